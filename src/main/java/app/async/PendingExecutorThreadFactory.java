package app.async;

import java.util.concurrent.ThreadFactory;

import app.util.Strings;

public final class PendingExecutorThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // The thread id suffix keeps names distinct among live threads.
        thread.setName(Strings.builder("OS_PENDING_EXECUTOR_").append(thread.getId()).toString());
        return thread;
    }
}
