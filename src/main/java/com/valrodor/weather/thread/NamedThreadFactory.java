/*
 * Creates threads named prefix-N, where N counts up from 0 for each factory instance. The Android
 * thread priority is set at the start of run, so it applies to the new thread rather than to the
 * one calling newThread.
 */
package com.valrodor.weather.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 命名的ThreadFactory，带优先级设置
 */
public class NamedThreadFactory implements ThreadFactory {

    private final String namePrefix;

    private final int priority;

    private final AtomicInteger threadCount = new AtomicInteger();

    public NamedThreadFactory(String namePrefix, int priority) {
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(final Runnable target) {
        Thread thread = new Thread(target, namePrefix + '-' + threadCount.getAndIncrement()) {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(priority);
                super.run();
            }
        };

        return thread;
    }
}
