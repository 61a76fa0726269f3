/*
 * Drives the app's screens end to end under Robolectric: splash with remote config, the main list
 * with its promotion, rate and exit dialogs, search results by page scraping or the cloud API,
 * playback, gated downloads, ad chains and the cloud flag. Screens fetch from the local test
 * server and run work in the background, so tests wait on a condition before checking. State
 * passes between screens through default shared preferences (the thirdy_* keys, counter,
 * rated_already, fmd_rate_dialog) and static fields of AppConfig and InterstitialAdManager.
 * Results are read back from started intents, toasts, dialogs and the shadow media and download
 * managers.
 */
package com.obvivio.freemusicapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_MainActivity_KK;
import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;
import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_ResultActivity_KK;
import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_SplashActivity_KK;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import ads.loader.AppConfig;
import ads.loader.InterstitialAdManager;
import app.player.listeners.ThirdyPrefs;

public class MusicTest extends AppTestSupport {

    /**
     * Same preferences file the app reads, so tests can seed flags before a screen starts and
     * inspect what it stored.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    static <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        // setup runs create, start and resume, so the returned screen has already done its launch
        // work.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Consumes the next started intent. An explicit one gives its class name; an implicit one
     * gives its action, a space and its data URI. If nothing was started, the call on the null
     * intent throws NullPointerException.
     */
    static String nextStarted(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getDataString();
    }

    @Test
    public void splashOfflineToastsAndFinishesAfterFiveSeconds() {
        // A null active network makes the splash treat the device as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Kalindyai_SplashActivity_KK splash = Robolectric.buildActivity(Kalindyai_SplashActivity_KK.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You are not connected to Internet"));
        // At 4900 ms the screen is still open, and 100 ms later it finishes, so the close is timed
        // at five seconds.
        ShadowLooper.idleMainLooper(4900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOnlineStoresRemoteConfigThenOpensMain() throws Exception {
        Kalindyai_SplashActivity_KK splash = Robolectric.buildActivity(Kalindyai_SplashActivity_KK.class).setup().get();
        // The splash closes only after its config request returns, which happens off the main
        // thread.
        waitFor(splash::isFinishing);
        assertEquals(Kalindyai_MainActivity_KK.class.getName(), nextStarted(splash));
        assertTrue(prefs().getString("thirdy_cloudid", "").startsWith("stub-client-"));
        assertEquals("Try our other app", prefs().getString("thirdy_promoTitle", null));
        // Default true, so this passes only if the splash stored false.
        assertFalse(prefs().getBoolean("thirdy_enableAdmob", true));
    }

    @Test
    public void configParseStopsAtBadKeyKeepingEarlierOnes() throws Exception {
        File bad = File.createTempFile("config", ".json");
        // cloudid is an array, cloudonly holds a string, and enablecloud comes after it. The
        // checks expect the first key kept, parsing to stop at cloudonly, and enablecloud (stored
        // as thirdy_cloudenabled) never written.
        Files.write(bad.toPath(), "{\"cloudid\":[\"only-id\"],\"cloudonly\":\"maybe\",\"enablecloud\":true}".getBytes());
        server.configFile = bad;
        Kalindyai_SplashActivity_KK splash = Robolectric.buildActivity(Kalindyai_SplashActivity_KK.class).setup().get();
        waitFor(splash::isFinishing);
        // The stored id is the array's single element.
        assertEquals("only-id", prefs().getString("thirdy_cloudid", null));
        assertFalse(prefs().contains("thirdy_cloudonly"));
        assertFalse(prefs().contains("thirdy_cloudenabled"));
        assertEquals(Kalindyai_MainActivity_KK.class.getName(), nextStarted(splash));
    }

    @Test
    public void promotionDialogYesOpensPromotionUrl() {
        // Both the promotion and the rate dialog are enabled, with the launch counter already at
        // 2.
        prefs().edit().putBoolean("thirdy_hasPromotion", true).putBoolean("fmd_rate_dialog", true).putInt("counter", 2)
                .putString("thirdy_promoURL", "https://example.com/promo").commit();
        Kalindyai_MainActivity_KK main = start(Kalindyai_MainActivity_KK.class, new Intent());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Positive opens the promotion link with a VIEW intent.
        assertEquals("android.intent.action.VIEW https://example.com/promo", nextStarted(main));
        // the promotion takes the launch: the counter is not touched
        assertEquals(2, prefs().getInt("counter", 0));
        // a link that no installed app opens gives a toast
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities makes startActivity throw when no activity resolves the intent, which
        // the screen must catch and show as a toast.
        shadowOf(app()).checkActivities(true);
        start(Kalindyai_MainActivity_KK.class, new Intent());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptOnlyOnEvenLaunchCountAndRateNowOpensStorePage() {
        prefs().edit().putBoolean("fmd_rate_dialog", true).commit();
        start(Kalindyai_MainActivity_KK.class, new Intent());
        // No dialog on the first launch; the counter then reads 2, and the second launch shows the
        // rate prompt.
        assertNull(alert());
        assertEquals(2, prefs().getInt("counter", 0));
        Kalindyai_MainActivity_KK main = start(Kalindyai_MainActivity_KK.class, new Intent());
        assertTrue(alert().isShowing());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW market://details?id=com.obvivio.freemusicapps", nextStarted(main));
        // Once rated_already is 1, two more launches (covering both counter parities) show no
        // prompt; the dialog record is reset first so an older dialog can't answer.
        prefs().edit().putInt("rated_already", 1).commit();
        ShadowDialog.reset();
        start(Kalindyai_MainActivity_KK.class, new Intent());
        start(Kalindyai_MainActivity_KK.class, new Intent());
        assertNull(alert());
    }

    @Test
    public void homeListShowsFreeTracksAndRowOpensPlayer() throws Exception {
        Kalindyai_MainActivity_KK main = start(Kalindyai_MainActivity_KK.class, new Intent());
        ListView list = main.findViewById(R.id.listview_result);
        waitFor(() -> list.getAdapter() != null);
        // The test server's free list has three rows; position 1 is the second row.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent player = shadowOf(main).getNextStartedActivity();
        // The title extra keeps a trailing " - " separator with nothing after it.
        assertEquals("Born Free Tonight - ", player.getStringExtra("title"));
        assertEquals(server.url("/stream/102"), player.getStringExtra("url"));
    }

    @Test
    public void searchBoxOpensResultOrAsksForRatingFirst() {
        Kalindyai_MainActivity_KK main = start(Kalindyai_MainActivity_KK.class, new Intent());
        ((EditText) main.findViewById(R.id.text_query)).setText("red sky");
        // A null view is enough for the handler. The query goes out as the "query" extra and the
        // box is cleared.
        main.onSearchClick(null);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals("red sky", result.getStringExtra("query"));
        assertEquals("", ((EditText) main.findViewById(R.id.text_query)).getText().toString());

        // With thirdy_search_rate set, a search asks for a rating first. Rating opens the store
        // page and sets rated_already to 1, and the next search then goes straight to results.
        prefs().edit().putBoolean("thirdy_search_rate", true).commit();
        main.startSearch("red sky");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW market://details?id=com.obvivio.freemusicapps", nextStarted(main));
        assertEquals(1, prefs().getInt("rated_already", 0));
        main.startSearch("red sky");
        assertEquals("red sky", shadowOf(main).getNextStartedActivity().getStringExtra("query"));
    }

    @Test
    public void drawerDownloadsRateAndExit() {
        Kalindyai_MainActivity_KK main = start(Kalindyai_MainActivity_KK.class, new Intent());
        android.view.Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction reaches the drawer's item listener the same way a tap does.
        menu.performIdentifierAction(R.id.downloads, 0);
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(main).getNextStartedActivity().getAction());
        menu.performIdentifierAction(R.id.rate, 0);
        assertEquals("android.intent.action.VIEW market://details?id=com.obvivio.freemusicapps", nextStarted(main));

        prefs().edit().putBoolean("fmd_rate_dialog", true).commit();
        // The rate dialog is on and no rating has been stored, so Exit offers rating first;
        // positive records rated_already.
        menu.performIdentifierAction(R.id.exit, 0);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, prefs().getInt("rated_already", 0));
        // Consumes the store intent left by rating.
        nextStarted(main);

        // rated: Exit asks the back key's question
        menu.performIdentifierAction(R.id.exit, 0);
        // Once rated, Exit shows the same exit question as the back key.
        assertExitQuestion(main);
    }

    @Test
    public void backKeyAsksToExit() {
        Kalindyai_MainActivity_KK main = start(Kalindyai_MainActivity_KK.class, new Intent());
        main.onBackPressed();
        // Negative only dismisses the dialog; the screen stays open, and a later back press must
        // ask again.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(alert().isShowing());
        assertFalse(main.isFinishing());
        assertExitQuestion(main);
    }

    /**
     * The question is read from the alert's standard message view, and positive must finish the
     * screen.
     */
    private void assertExitQuestion(Kalindyai_MainActivity_KK main) {
        main.onBackPressed();
        TextView message = alert().findViewById(android.R.id.message);
        assertEquals("Do you want to Exit?", message.getText().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void resultScrapesQueryRowOpensPlayerBackLeaves() throws Exception {
        Kalindyai_ResultActivity_KK result = start(Kalindyai_ResultActivity_KK.class, new Intent().putExtra("query", "red sky"));
        ListView list = result.findViewById(R.id.listview_result);
        waitFor(() -> list.getAdapter() != null);
        // The scraped page gives one row for this query. The row has no artwork, so "default" is
        // sent as the image.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent player = shadowOf(result).getNextStartedActivity();
        assertEquals("Red Sky Morning - ", player.getStringExtra("title"));
        assertEquals(server.url("/stream/104"), player.getStringExtra("url"));
        assertEquals("default", player.getStringExtra("image"));
        // a search whose screen is rotated away meanwhile, which takes the dialog's window along
        ActivityController<Kalindyai_ResultActivity_KK> gone = Robolectric.buildActivity(Kalindyai_ResultActivity_KK.class,
                new Intent().putExtra("query", "red sky")).create();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        // Detaches the dialog's window as a configuration change would, then destroys the screen.
        // The search must still complete and fill the list without failing on the gone dialog.
        gone.get().getWindowManager().removeViewImmediate(loading.getWindow().getDecorView());
        gone.destroy();
        ListView goneList = gone.get().findViewById(R.id.listview_result);
        waitFor(() -> goneList.getAdapter() != null);
        // the up arrow returns to the main list
        assertEquals(Kalindyai_MainActivity_KK.class.getName(), result.getSupportParentActivityIntent().getComponent().getClassName());
        assertTrue(result.onSupportNavigateUp());
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }

    @Test
    public void resultUsesCloudApiWhenCloudEnabled() throws Exception {
        // Standard JVM proxy properties send plain HTTP through the local server, so cloud API
        // requests reach it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        new ThirdyPrefs().setCloudEnabled(app(), true);
        prefs().edit().putString("thirdy_cloudid", "stub-client-two").commit();
        Kalindyai_ResultActivity_KK result = start(Kalindyai_ResultActivity_KK.class, new Intent().putExtra("query", "free wind"));
        ListView list = result.findViewById(R.id.listview_result);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent player = shadowOf(result).getNextStartedActivity();
        assertEquals("Free As The Wind", player.getStringExtra("title"));
        // The stream URL gets "?client_id=" plus the stored cloud id appended.
        assertEquals(server.url("/stream/103") + "?client_id=stub-client-two", player.getStringExtra("url"));
        assertEquals(server.url("/art/103.png"), player.getStringExtra("image"));
    }

    @Test
    public void refusedCloudIdAndNonHtmlPagesGiveEmptyLists() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        new ThirdyPrefs().setCloudEnabled(app(), true);
        // An id the server refuses gives an empty list, not an error.
        prefs().edit().putString("thirdy_cloudid", "not-an-id").commit();
        Kalindyai_ResultActivity_KK cloud = start(Kalindyai_ResultActivity_KK.class, new Intent().putExtra("query", "free"));
        ListView cloudList = cloud.findViewById(R.id.listview_result);
        waitFor(() -> cloudList.getAdapter() != null);
        assertEquals(0, cloudList.getAdapter().getCount());

        new ThirdyPrefs().setCloudEnabled(app(), false);
        // Force-disable turns the latched cloud flag off, so this search is scraped. It points at
        // the config JSON, a page with no HTML rows, and gets zero results.
        prefs().edit().putBoolean("fmd_ForceDisable", true).commit();
        AppConfig.searchUrl = server.url("/config.json?q=");
        Kalindyai_ResultActivity_KK scraped = start(Kalindyai_ResultActivity_KK.class, new Intent().putExtra("query", "free"));
        ListView list = scraped.findViewById(R.id.listview_result);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }

    static Kalindyai_PlayerActivity_KK startPlayer(String url, int duration) {
        // Registers duration and a zero preparation delay for this source, so the shadow player
        // can prepare it; the title extra is given, the image is not.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 0));
        return start(Kalindyai_PlayerActivity_KK.class, new Intent().putExtra("url", url).putExtra("title", "Red Sky Morning"));
    }

    @Test
    public void playerPlaysFollowsProgressSeeksAndReleasesOnBack() {
        Kalindyai_PlayerActivity_KK player = startPlayer(server.url("/stream/104"), 60000);
        // Two seconds of looper time advance playback: the current time reads 00:00:02, the 60000
        // ms total reads 00:01:00, and the seek bar's max is the duration in milliseconds.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("Now Playing...", ((TextView) player.findViewById(R.id.message)).getText().toString());
        assertEquals("00:01:00", ((TextView) player.findViewById(R.id.totalTime)).getText().toString());
        assertEquals("00:00:02", ((TextView) player.findViewById(R.id.currentTime)).getText().toString());
        assertEquals(60000, player.seekBar.getMax());

        player.pause(null);
        assertFalse(player.mediaPlayer.isPlaying());
        player.mediaPlayer.seekTo(3200);
        idle();
        // Going back from 3200 ms lands on 0, not a negative position.
        player.seekBackward(null);
        idle();
        assertEquals(0, player.mediaPlayer.getCurrentPosition());
        // Forward from 0 lands on 5000, so one step is five seconds.
        player.seekForward(null);
        idle();
        assertEquals(5000, player.mediaPlayer.getCurrentPosition());
        player.mediaPlayer.seekTo(58000);
        idle();
        // 58000 + 5000 would pass the end, so the position stops at 60000.
        player.seekForward(null);
        idle();
        assertEquals(60000, player.mediaPlayer.getCurrentPosition());
        player.play(null);
        assertTrue(player.mediaPlayer.isPlaying());
        // 3725000 ms is 1 h, 2 min and 5 s, and the hours are printed as a field of their own.
        assertEquals("01:02:05", player.formatTime(3725000));

        // dragging the bar seeks
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 30000, true);
        idle();
        assertEquals(30000, player.mediaPlayer.getCurrentPosition());

        // Back releases the player, which puts it in the END state.
        player.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
        assertTrue(player.isFinishing());

        // closed another way (up arrow, or by the system), the screen lets its player go too
        ActivityController<Kalindyai_PlayerActivity_KK> other = Robolectric.buildActivity(Kalindyai_PlayerActivity_KK.class,
                new Intent().putExtra("url", server.url("/stream/104"))).setup();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        other.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(other.get().mediaPlayer).getState());
        assertFalse(other.get().handler.hasCallbacks(other.get().seekRunnable));
    }

    @Test
    public void playerErrorShowsSongUnavailable() {
        Kalindyai_PlayerActivity_KK player = startPlayer(server.url("/stream/105"), 1000);
        // The error listener's (what, extra) values don't matter; any error shows the message.
        shadowOf(player.mediaPlayer).invokeErrorListener(1, 0);
        assertEquals("Song Unavailable", ((TextView) player.findViewById(R.id.message)).getText().toString());
    }

    static long lastDownloadCount(Context context) {
        // Counts every request enqueued on the shadow DownloadManager, across all screens of the
        // test.
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount();
    }

    static String lastDownloadUri(Context context) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        int n = shadowOf(dm).getRequestCount();
        // The newest request is at index n - 1.
        return shadowOf(shadowOf(dm).getRequest(n - 1)).getUri().toString();
    }

    @Test
    public void firstThreeDownloadsAreDirectThroughTheRedirectsLocation() throws Exception {
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Kalindyai_PlayerActivity_KK player = startPlayer(server.url("/stream/101"), 1000);
        // The first three clicks download with no ad. /stream/101 redirects, and the URI enqueued
        // is the redirect's target, not the stream URL.
        for (int i = 1; i <= 3; i++) {
            final int n = i;
            player.findViewById(R.id.buttonDownload).performClick();
            waitFor(() -> lastDownloadCount(player) == n);
            assertEquals(server.url("/files/tone-440.wav"), lastDownloadUri(player));
        }
        // Downloading creates the public Download folder and registers a PlayerReceiver.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "Download").isDirectory());
        assertTrue(shadowOf(app()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof app.player.listeners.PlayerReceiver));

        // the fourth goes behind the interstitial; with no ad at all the download still starts
        player.findViewById(R.id.buttonDownload).performClick();
        assertTrue(player.progressDialog.isShowing());
        waitFor(() -> lastDownloadCount(player) == 4);
        assertEquals(3, AppConfig.downloadCount);
    }

    @Test
    public void aUrlWithoutRedirectIsDownloadedItself() throws Exception {
        Kalindyai_PlayerActivity_KK player = startPlayer(server.url("/files/silence.wav"), 1000);
        // The URL doesn't redirect, so it is enqueued unchanged.
        player.startDownload();
        waitFor(() -> lastDownloadCount(player) == 1);
        assertEquals(server.url("/files/silence.wav"), lastDownloadUri(player));
        // a link that is no web address starts nothing and says so
        Kalindyai_PlayerActivity_KK local = startPlayer("files/silence.wav", 1000);
        local.startDownload();
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, lastDownloadCount(local));
    }

    @Test
    public void rateBeforeDownloadDialogReplacesDownloadUntilRated() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With thirdy_download_rate set and no rating stored, the first click shows the rate
        // dialog in place of a download, so downloadCount stays 0. After rating, the next click
        // downloads directly.
        prefs().edit().putBoolean("thirdy_download_rate", true).commit();
        Kalindyai_PlayerActivity_KK player = startPlayer(server.url("/stream/101"), 1000);
        player.findViewById(R.id.buttonDownload).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW market://details?id=com.obvivio.freemusicapps", nextStarted(player));
        assertEquals(1, prefs().getInt("rated_already", 0));
        assertEquals(0, AppConfig.downloadCount);
        player.findViewById(R.id.buttonDownload).performClick();
        assertEquals(1, AppConfig.downloadCount);
    }

    @Test
    public void gatedDownloadBranches() throws Exception {
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // At 3, the next click is past the free downloads and goes through the ads.
        AppConfig.downloadCount = 3;
        Kalindyai_PlayerActivity_KK player = startPlayer(server.url("/stream/101"), 1000);
        // interstitial shown and dismissed
        com.facebook.ads.InterstitialAd.fill = true;
        player.findViewById(R.id.buttonDownload).performClick();
        waitFor(() -> lastDownloadCount(player) == 1);
        // interstitial fails, rewarded video watched to the end
        com.facebook.ads.InterstitialAd.fill = false;
        // The interstitial fails, so a rewarded video is tried; watching it to the end gives the
        // download.
        com.google.android.gms.ads.reward.RewardedVideoAd.fill = true;
        com.google.android.gms.ads.reward.RewardedVideoAd.watchToEnd = true;
        player.findViewById(R.id.buttonDownload).performClick();
        waitFor(() -> lastDownloadCount(player) == 2);
        // closed early: a toast and no download
        com.google.android.gms.ads.reward.RewardedVideoAd.watchToEnd = false;
        player.findViewById(R.id.buttonDownload).performClick();
        waitFor(() -> "Please Watch Full Ad For Download Mp3".equals(ShadowToast.getTextOfLatestToast()));
        // Sleeping and then idling lets late callbacks run, so the count of 2 shows no third
        // request came afterwards.
        Thread.sleep(200);
        idle();
        assertEquals(2, lastDownloadCount(player));
    }

    @Test
    public void bannerChainsEndInStartAppBannersAndInterstitialEveryThirdScreen() {
        // The main and result screens each add 1 to the counter; the third screen shows the
        // interstitial and resets it to 0.
        InterstitialAdManager.counter = 0;
        Kalindyai_MainActivity_KK main = start(Kalindyai_MainActivity_KK.class, new Intent());
        Kalindyai_ResultActivity_KK result = start(Kalindyai_ResultActivity_KK.class, new Intent().putExtra("query", "x"));
        assertEquals(2, InterstitialAdManager.counter);
        Kalindyai_PlayerActivity_KK player = startPlayer(server.url("/stream/101"), 1000);
        assertEquals(0, InterstitialAdManager.counter);
        idle();
        // On each screen the ad container holds three children, and the last one is a Banner.
        for (android.app.Activity screen : new android.app.Activity[] {main, result, player}) {
            RelativeLayout ads = screen.findViewById(R.id.adViewbh);
            assertEquals(3, ads.getChildCount());
            assertTrue(ads.getChildAt(2) instanceof Banner);
        }
    }

    @Test
    public void cloudFlagLatchesUntilForceDisabled() {
        ThirdyPrefs flags = new ThirdyPrefs();
        // The flag starts off, and after being set true, a later false doesn't clear it.
        assertFalse(flags.isCloudEnabled(app()));
        flags.setCloudEnabled(app(), true);
        flags.setCloudEnabled(app(), false);
        assertTrue(flags.isCloudEnabled(app()));
        // fmd_ForceDisable overrides a set flag.
        prefs().edit().putBoolean("fmd_ForceDisable", true).commit();
        assertFalse(flags.isCloudEnabled(app()));
        prefs().edit().clear().putBoolean("fmd_ForceDisable", true).commit();
        flags.setCloudEnabled(app(), true);
        // The flag is stored as thirdy_cloudenabled, and writing false there directly turns it off
        // even with force-disable cleared.
        prefs().edit().putBoolean("fmd_ForceDisable", false).putBoolean("thirdy_cloudenabled", false).commit();
        assertFalse(flags.isCloudEnabled(app()));
    }
}
