package com.zalvania.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background threads: one cached pool for named tasks and for RxJava
 * (Schedulers.from(getExecutor())). The name of a task names its thread while it runs, which the
 * logs show. post runs a task on the main thread after the current message.
 */
public class SchedulerProvider {

    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "app-task-" + count.incrementAndGet());
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ExecutorService getIo() {
        return executor;
    }

    /** The name some callers use; a null name keeps the pool thread's own name. */
    public void runAsync(String name, Runnable task) {
        if (name == null) {
            execute(task);
        } else {
            execute(name, task);
        }
    }

    public void addTask(String name, Runnable task) {
        execute(name, task);
    }

    public ExecutorService io() {
        return executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void execute(final String name, final Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String old = thread.getName();
                thread.setName(name);
                try {
                    task.run();
                } finally {
                    thread.setName(old);
                }
            }
        });
    }

    public void executeNamed(String name, Runnable task) {
        execute(name, task);
    }

    public void submit(String name, Runnable task) {
        execute(name, task);
    }

    public void schedule(String name, Runnable task) {
        execute(name, task);
    }

    public void post(String name, Runnable task) {
        mainHandler.post(task);
    }
}
