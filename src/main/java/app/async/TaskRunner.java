/*
 * Static helpers over a TaskRunner's active flag and target view. runOn starts fading the given
 * view to full transparency and hands the runner and callback to an AnimationEndListener; finish
 * clears both fields.
 */
package app.async;

import android.view.View;

import app.async.TaskHost.TaskCallback;

/**
 * A task that is active until finished, with an optional target view that is faded out before the
 * task completes.
 */
public class TaskRunner {
    public boolean active;
    public View target;

    public static boolean isActive(TaskRunner runner) {
        return runner.active;
    }

    public static View getTarget(TaskRunner runner) {
        return runner.target;
    }

    public static void runOn(TaskRunner runner, View target, TaskCallback callback) {
        // Only the fade is started here, and runOn returns at once. It sets neither runner.target
        // nor runner.active.
        target.animate().alpha(0f).setListener(new AnimationEndListener(runner, callback));
    }

    public static void finish(TaskRunner runner) {
        runner.active = false;
        runner.target = null;
    }
}
