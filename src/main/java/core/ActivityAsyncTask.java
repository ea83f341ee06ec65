/*
 * Runs a job off the main thread. The task field's AsyncTask calls the subclass's doInBackground
 * on its worker thread, and attachActivity sets the activity that job works for.
 */
package core;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * A background job run by an AsyncTask (task), with the activity it works for.
 */
public abstract class ActivityAsyncTask {
	protected Activity activity;

	public final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
		@Override
		protected Void doInBackground(Void... params) {
			ActivityAsyncTask.this.doInBackground();
			return null;
		}
	};

	public final void attachActivity(Activity activity) {
		this.activity = activity;
	}

	protected abstract void doInBackground();
}
