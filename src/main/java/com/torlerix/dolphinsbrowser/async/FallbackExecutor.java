/*
 * Process-wide executor backed by a fixed pool of four threads. Tasks the pool rejects are queued
 * in pending instead of being dropped. runPending resubmits one of them per call, and
 * FaviconLoader calls it each time a load finishes.
 */
package com.torlerix.dolphinsbrowser.async;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class FallbackExecutor implements Executor {
    private static final String tag = FallbackExecutor.class.getSimpleName();
    private static final FallbackExecutor instance = new FallbackExecutor();

    // holds tasks the pool rejected until runPending() is called
    private final Queue pending = new ArrayDeque(1);
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private FallbackExecutor() {
    }

    public static FallbackExecutor getInstance() {
        return instance;
    }

    /**
     * Takes only one queued task; if the pool rejects it again, execute puts it back at the tail.
     */
    public final synchronized void runPending() {
        if (!this.pending.isEmpty())
            execute((Runnable)this.pending.remove());
    }

    @Override
    public void execute(Runnable command) {
        try {
            this.pool.execute(command);
        } catch (RejectedExecutionException e) {
            this.pending.add(command);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // shutdownNow interrupts running workers and discards tasks still queued in the pool.
        this.pool.shutdownNow();
        super.finalize();
    }
}
