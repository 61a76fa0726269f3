/*
 * Runnable that finishes the Kalindyai_SplashActivity_KK it was built with each time it runs.
 */
package app.player.listeners;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_SplashActivity_KK;

public class SplashFinisher implements Runnable {

    public final Kalindyai_SplashActivity_KK activity;

    public SplashFinisher(Kalindyai_SplashActivity_KK activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
