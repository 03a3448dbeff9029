package com.belsatro.sdk.service;

import android.os.Handler;
import android.os.Looper;

import com.belsatro.sdk.service.log.QLog;
import com.belsatro.sdk.util.concurrency.NamedThreadFactory;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * This class is used to post new Runnables onto an executor so that work can be done asynchronously to any activity.
 */

@SuppressWarnings("unused")
public class BelsatroWorkService {

    private final static String TAG = "BelsatroWorkService";

    private final ExecutorService threadPool;
    private final Handler uiHandler;

    /**
     * Assigned once by init. The static helpers dereference it directly, so calling them before
     * init throws NullPointerException, not the IllegalStateException that getInstance throws.
     */
    private static BelsatroWorkService instance;

    private BelsatroWorkService(int workThreads) {
        // Fixed pool: at most workThreads tasks run at once and the rest wait in the queue. A
        // count of zero or less makes newFixedThreadPool throw IllegalArgumentException.
        this.threadPool = Executors.newFixedThreadPool(workThreads, new NamedThreadFactory("Belsatro-WS"));
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Cancels a delayed ui task which is planned to run on the ui thread.
     *
     * @param runnable The work itself which was ran with {@link #runOnUiThreadDelayed(long, Runnable)}
     */
    public static void cancelDelayedUiTask(Runnable runnable) {
        // Matches by Runnable identity, so pass the same instance that was posted. Pending
        // non-delayed posts of that instance are removed as well.
        instance.uiHandler.removeCallbacks(runnable);
    }

    /**
     * Execute task on the thread pool.
     *
     * @param task Task to be executed.
     */
    public static void execute(Runnable task) {
        instance.threadPool.execute(task);
    }

    /**
     * @return Instance of BelsatroWorkService.
     */
    public static BelsatroWorkService getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BelsatroWorkService not initialized!");
        }
        return instance;
    }

    /**
     * Creates new instance with ThreadPool. Should only run once.
     *
     * @param threadCount Amount of Threads to use by the ThreadPool.
     */
    public static void init(int threadCount) {
        // A second call throws instead of replacing the pool and handler already in use.
        if (instance != null) {
            throw new IllegalStateException("BelsatroWorkService has already been initialized!");
        }
        instance = new BelsatroWorkService(threadCount);
    }

    /**
     * Checks if the thread is running on UI/Main thread.
     *
     * @return <b>true</b> if thread run on UI/Main thread,
     * <b>false</b> if thread does not run on UI/Main thread
     */
    public static boolean isCurrentThreadMainThread() {
        // Threads without a looper, such as pool workers, get null here. That case is logged and
        // reported as not main.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            QLog.w(TAG, "isUiThread: Current looper is null");
        }
        return looper != null && looper.equals(Looper.getMainLooper());
    }

    /**
     * Post a new work to be run on the UI thread.
     *
     * @param work The work itself.
     */
    public static void runOnUiThread(Runnable work) {
        // Always posts, even from the main thread, so the work runs later and never inline.
        instance.uiHandler.post(work);
    }

    /**
     * Post a new work to be run on the UI thread after a delay. Note! Use
     * {@link #cancelDelayedUiTask(Runnable)} to cancel the task.
     *
     * @param delayMillis Time to wait before running the task.
     * @param work The work itself.
     */
    public static void runOnUiThreadDelayed(long delayMillis, Runnable work) {
        instance.uiHandler.postDelayed(work, delayMillis);
    }

    /**
     * Submit a task to be run in the thread pool.
     *
     * @param task The work itself.
     * @param <T>  Type definition for task.
     * @return Future of this task.
     */
    public static <T> Future<T> submit(Callable<T> task) {
        return instance.threadPool.submit(task);
    }

    /**
     * Post a new work to be run on the thread pool.
     *
     * @param work The work itself.
     */
    public void postWork(Runnable work) {
        threadPool.execute(work);
    }

    /**
     * Post a new work to be run on the UI thread after a delay. Note! Use
     * {@link #cancelDelayedUiTask(Runnable)} to cancel the task.
     *
     * @param work The work itself.
     * @param delayMillis Time to wait before running the task.
     */
    public static void runOnUiThreadDelayed(Runnable work, long delayMillis) {
        // Same as the other overload with the arguments swapped.
        instance.uiHandler.postDelayed(work, delayMillis);
    }

    /**
     * Submit a collection of tasks to be run in the thread pool.
     *
     * @param tasks Tasks to be queued
     * @return Completion service for the submitted tasks.
     */
    public <T> ExecutorCompletionService<T> submit(Collection<Callable<T>> tasks) {
        // Results come out of the completion service in finish order, not submission order.
        ExecutorCompletionService<T> completionService = new ExecutorCompletionService<>(threadPool);
        for (Callable<T> task : tasks) {
            completionService.submit(task);
        }
        return completionService;
    }
}
