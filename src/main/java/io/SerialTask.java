/*
 * Runs a subclass's doWork on an AsyncTask background thread, then onSuccess on the main thread;
 * executeSerially queues it on the serial executor, so tasks run there one at a time.
 */
package io;

import android.os.AsyncTask;

public abstract class SerialTask extends AsyncTask<Void, Void, Void> {

    protected abstract void doWork();

    protected Void runInBackground(final Void... params) {
        doWork();
        // completes normally with no result
        return null;
    }

    public void executeSerially() {
        executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    protected Void doInBackground(final Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(final Void result) {
        onSuccess();
    }

    protected void onSuccess() {
    }

}
