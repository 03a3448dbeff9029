/*
 * Creates one thread per call, named from a shared prefix and a counter, with the daemon flag
 * chosen once at construction.
 */
package com.belsatro.sdk.util.concurrency;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names its threads namePrefix-1, namePrefix-2, ... so they can be told apart in logs and dumps.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String namePrefix;
    private final boolean daemon;
    /**
     * Atomic, so concurrent newThread calls never get the same number; the first thread gets 1.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory(String namePrefix) {
        // Non-daemon by default, so these threads keep the JVM alive until they finish.
        this(namePrefix, false);
    }

    public NamedThreadFactory(String namePrefix, boolean daemon) {
        this.namePrefix = namePrefix;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, namePrefix + "-" + threadNumber.getAndIncrement());
        thread.setDaemon(daemon);
        return thread;
    }
}
