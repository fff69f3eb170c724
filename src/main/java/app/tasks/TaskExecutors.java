/*
 * Its one constant holds the shared background pool that tasks run on.
 */
package app.tasks;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The executors tasks run on (Play Core's TaskExecutors). */
public enum TaskExecutors {
    BACKGROUND;

    /**
     * A core size of 0 lets every worker end after 30 idle seconds. The queue is unbounded, so
     * tasks wait rather than being rejected.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            runnable -> {
                Thread thread = new Thread(runnable, "TaskExecutors");
                // Daemon workers do not keep the process alive.
                thread.setDaemon(true);
                return thread;
            });
}
