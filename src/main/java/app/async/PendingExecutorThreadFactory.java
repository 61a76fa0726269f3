/*
 * Thread factory that names each thread with a fixed prefix plus that thread's id.
 */
package app.async;

import java.util.concurrent.ThreadFactory;

public final class PendingExecutorThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Priority and daemon status are left unchanged, so they follow the creating thread.
        thread.setName("OS_PENDING_EXECUTOR_" + thread.getId());
        return thread;
    }
}
