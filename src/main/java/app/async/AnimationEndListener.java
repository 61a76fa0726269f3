/*
 * Reacts to the end of an animation by calling TaskRunner.finish on the owning runner and then
 * notifying an optional callback.
 */
package app.async;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.async.TaskHost.TaskCallback;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final TaskRunner owner;
    public final TaskCallback callback;

    public AnimationEndListener(TaskRunner owner, TaskCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The runner is finished before the callback runs, so callback code observes the runner
        // after finish; a null callback skips notification only.
        TaskRunner.finish(this.owner);
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
