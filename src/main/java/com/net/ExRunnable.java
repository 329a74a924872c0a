/*
 * Runnable that hands its run to the callback's doInBackground on whatever thread executes it; a
 * null callback throws only then.
 */
package com.net;

public class ExRunnable implements Runnable {
    private final ExRunnableCallback callback;

    public ExRunnable(ExRunnableCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.doInBackground();
    }

    public interface ExRunnableCallback {
        void doInBackground();
    }
}
