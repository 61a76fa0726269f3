/*
 * Declares TaskCallback, the single onComplete hook that TaskRunner.runOn passes, together with
 * the runner, to AnimationEndListener.
 */
package app.async;

public interface TaskHost {

    interface TaskCallback {
        void onComplete();
    }
}
