/*
 * Runnable that decides whether the owning runner continues with its target or stops, and passes
 * the callback along either way.
 */
package app.async;

import app.async.TaskHost.TaskCallback;

public class CompletionRunnable implements Runnable {
    public final TaskRunner owner;
    public final TaskCallback callback;

    public CompletionRunnable(TaskRunner owner, TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Both checks must pass to continue; an inactive runner or a null target takes the finish
        // path, where a null callback is tolerated.
        if (TaskRunner.isActive(this.owner) && TaskRunner.getTarget(this.owner) != null) {
            TaskRunner.runOn(this.owner, TaskRunner.getTarget(this.owner), this.callback);
        } else {
            TaskRunner.finish(this.owner);
            if (this.callback != null) {
                this.callback.onComplete();
            }
        }
    }
}
