/*
 * Runs the holder's kept work and then starts the task on the computation executor, so the kept
 * work finishes before the task starts.
 */
package core;

import dk.lantevik.androidapi11.AsyncTaskSdk11;

/**
 * On the render thread: runs the work kept for it, then starts the start-up task.
 */
public final class StartTaskRunnable implements Runnable {
	private final GlViewHolder holder;
	private final ActivityAsyncTask task;

	public StartTaskRunnable(GlViewHolder holder, ActivityAsyncTask task) {
		this.holder = holder;
		this.task = task;
	}

	@Override
	public void run() {
		holder.runPending();
		AsyncTaskSdk11.executeOnExecutor(task.task, AsyncTaskSdk11.computationExecutor);
	}
}
