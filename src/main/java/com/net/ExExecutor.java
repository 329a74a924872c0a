package com.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs request preparation off the caller's thread, one at a time.
 */
public class ExExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void enqueue(ExRunnable runnable) {
        executor.execute(runnable);
    }
}
