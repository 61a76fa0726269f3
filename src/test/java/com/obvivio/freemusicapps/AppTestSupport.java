/*
 * Base class for the Robolectric tests. Before each test it starts AppServer from stubs/appserver,
 * points AppConfig's config and search urls at it, sets downloadCount to zero and sets every ad
 * class's fill flag to false. After each test it stops the server and clears the http proxy
 * properties. Its helpers drive the main looper and find alert dialogs.
 */
package com.obvivio.freemusicapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.function.BooleanSupplier;

import ads.loader.AppConfig;
import appserver.AppServer;

/** Starts the server stand-in of stubs/ and points the app's settings at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(new File("stubs/appserver"));
        // Set before any activity is built, since the launcher reads configUrl when its task runs.
        AppConfig.configUrl = server.url("/config.json");
        AppConfig.searchUrl = server.url("/search/");
        AppConfig.downloadCount = 0;
        // Every fill flag starts false in every test. videoScreenRendersALoadedNativeAd turns
        // NativeAd.fill on for its own case.
        com.facebook.ads.AdView.fill = false;
        com.facebook.ads.NativeAd.fill = false;
        com.facebook.ads.InterstitialAd.fill = false;
        com.google.android.gms.ads.AdView.fill = false;
        com.google.android.gms.ads.reward.RewardedVideoAd.fill = false;
        com.google.android.gms.ads.reward.RewardedVideoAd.watchToEnd = false;
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing these after each test keeps one test's proxy setting out of the next.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 tries 10 ms apart, about five seconds of sleep plus idling, before the
        // AssertionError.
        for (int i = 0; i < 500; i++) {
            // Idling first runs whatever background tasks have posted back to the main thread;
            // only then is the condition checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /** Clicks a button of the newest androidx alert dialog, as a user would. */
    protected static void clickDialogButton(int which) {
        // Throws NullPointerException if no AlertDialog has been shown, since alert then returns
        // null.
        alert().getButton(which).performClick();
        // Idling after the click runs any work that the button's listener posted.
        idle();
    }

    /** The newest androidx alert dialog; progress dialogs are passed over. */
    protected static AlertDialog alert() {
        AlertDialog alert = null;
        // Shown dialogs are walked in order, so the last AlertDialog found wins. The result is
        // null when none has been shown.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                alert = (AlertDialog) dialog;
            }
        }
        return alert;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
