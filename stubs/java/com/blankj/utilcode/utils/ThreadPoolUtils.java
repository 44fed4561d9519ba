// Stand-in for the old blankj utilcode ThreadPoolUtils (com.blankj.utilcode.utils): runs tasks on a fixed or single-thread pool.
package com.blankj.utilcode.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadPoolUtils {

    public enum Type {
        FixedThread,
        SingleThread
    }

    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ThreadPoolUtils");
            t.setDaemon(true);
            return t;
        }
    };

    private final ExecutorService exec;

    /** A pool of corePoolSize threads (FixedThread) or of one thread (SingleThread). */
    public ThreadPoolUtils(Type type, int corePoolSize) {
        switch (type) {
            case FixedThread:
                exec = Executors.newFixedThreadPool(corePoolSize, DAEMON);
                break;
            case SingleThread:
            default:
                exec = Executors.newSingleThreadExecutor(DAEMON);
                break;
        }
    }

    public void execute(Runnable command) {
        exec.execute(command);
    }

    /** Lets the tasks already handed in finish, then ends the pool's threads. */
    public void shutDown() {
        exec.shutdown();
    }
}
