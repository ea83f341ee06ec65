/*
 * Runs AsyncTasks on the executors from SDK 11: either the shared thread pool, where tasks may
 * overlap, or the serial executor, which runs queued tasks one after another in order.
 */
package dk.lantevik.androidapi11;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Runs AsyncTasks on the executors that SDK 11 brought.
 */
public final class AsyncTaskSdk11 {
	/** For work that may run beside other work. */
	public static final Executor computationExecutor = AsyncTask.THREAD_POOL_EXECUTOR;

	@SafeVarargs
	public static <P> void executeOnExecutor(AsyncTask<P, ?, ?> task, Executor executor, P... params) {
		task.executeOnExecutor(executor, params);
	}

	@SafeVarargs
	public static <P> void executeOnSerialExecutor(AsyncTask<P, ?, ?> task, P... params) {
		// The serial executor is process-wide, so these tasks also wait behind any other task
		// queued there.
		task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
	}
}
