/*
 * Robolectric tests of the browser side of the app. They cover the browser screen's tab, URL
 * field, sites dialog, drawer, permission flow and media interception. They cover the
 * downloaded-files list with its icons, rescans, delete and share. They cover the video screen's
 * playback, download, fullscreen back handling and ads. Helpers build the browser with storage
 * granted, write real files into BrowserFragment.downloadDir, and open the downloaded screen from
 * the drawer's intent, as the app does.
 */
package com.obvivio.freemusicapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_BrowserActivity_II;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_DownloadedActivity_II;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_VideoPlayActivity_II;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import ads.loader.InterstitialAdManager;
import app.browser.BrowserFragment;
import app.util.Toaster;

public class DownloaderTest extends AppTestSupport {

    /**
     * Must run before the browser is built. Without it the browser asks for permission with code
     * 1024 and leaves the pager empty, as storagePermissionGrantedFillsPagerRefusedFinishes
     * checks.
     */
    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static Ihatrayavivarjitayai_BrowserActivity_II browser() {
        grantStorage();
        // setup takes the activity through create, start, resume and visible; idle then runs
        // looper work queued during those steps.
        Ihatrayavivarjitayai_BrowserActivity_II browser = Robolectric.buildActivity(Ihatrayavivarjitayai_BrowserActivity_II.class).setup().get();
        idle();
        return browser;
    }

    static String lastViewed(Activity activity) {
        // Takes the next started intent off the queue and returns its data url, for example the
        // market url after the rate button.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    static File downloaded(String name) throws Exception {
        File dir = BrowserFragment.downloadDir();
        dir.mkdirs();
        File file = new File(dir, name);
        // The name is written as the content, so the file exists as a regular file, which
        // FileScanTask requires.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    @Test
    public void browserShowsItsTabLoadsUrlsAndSites() {
        Ihatrayavivarjitayai_BrowserActivity_II browser = browser();
        TabLayout tabs = browser.findViewById(R.id.tab_web);
        assertEquals("Browser", tabs.getTabAt(0).getText().toString());
        WebView webView = browser.browserFragment.webView;
        assertTrue(webView.isShown());
        // With every fill flag off, banner_ad must hold two children after setup.
        assertEquals(2, ((RelativeLayout) browser.findViewById(R.id.banner_ad)).getChildCount());

        // Go with the URL field untouched loads the default url checked on the next line.
        shadowOf(browser).clickMenuItem(R.id.go);
        assertEquals("https://tubidy.mobi/", shadowOf(webView).getLastLoadedUrl());
        ((EditText) browser.findViewById(R.id.et_url_web)).setText("https://example.com/");
        // Once the field has text, Go loads exactly that text.
        shadowOf(browser).clickMenuItem(R.id.go);
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());

        shadowOf(browser).clickMenuItem(R.id.sites);
        // clickOnItem(2) reaches SiteClickListener with which = 2, so both the field and the
        // WebView get popularSites[2].
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(browser.popularSites[2], shadowOf(webView).getLastLoadedUrl());
        assertEquals(browser.popularSites[2], ((EditText) browser.findViewById(R.id.et_url_web)).getText().toString());
    }

    @Test
    public void storagePermissionGrantedFillsPagerRefusedFinishes() {
        // Built without grantStorage, so the activity requests permission with code 1024 and sets
        // no adapter yet.
        Ihatrayavivarjitayai_BrowserActivity_II browser = Robolectric.buildActivity(Ihatrayavivarjitayai_BrowserActivity_II.class).setup().get();
        ViewPager pager = browser.findViewById(R.id.vp_web);
        assertEquals(null, pager.getAdapter());
        assertEquals(1024, shadowOf(browser).getLastRequestedPermission().requestCode);
        // A granted result sets pagerAdapter on the pager and the activity stays open. The denied
        // result below makes it finish.
        browser.onRequestPermissionsResult(1024, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(browser.pagerAdapter, pager.getAdapter());
        assertFalse(browser.isFinishing());
        browser.onRequestPermissionsResult(1024, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(browser.isFinishing());
    }

    @Test
    public void backClosesTheDrawerFirst() {
        Ihatrayavivarjitayai_BrowserActivity_II browser = browser();
        DrawerLayout drawer = browser.findViewById(R.id.drawer_layout);
        // Opening without animation changes the drawer's state at once, so the next back press
        // sees it open and only closes it.
        drawer.openDrawer(Gravity.START, false);
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        // the drawer slides shut; with it closed, back leaves
        drawer.closeDrawer(Gravity.START, false);
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void browserDrawerEntries() {
        Ihatrayavivarjitayai_BrowserActivity_II browser = browser();
        android.view.Menu menu = ((NavigationView) browser.findViewById(R.id.nav_view_web)).getMenu();
        menu.performIdentifierAction(R.id.dir_web, 0);
        // The folder is shown as the relative text ../MP3 Downloader, not as the full
        // external-storage path.
        assertEquals("../MP3 Downloader", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        menu.performIdentifierAction(R.id.score_web, 0);
        // The positive button is RatingClickListener: it starts the market url and stores
        // score_status 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.obvivio.freemusicapps", lastViewed(browser));
        assertEquals(1, Toaster.getPreferences().getInt("score_status", 0));

        menu.performIdentifierAction(R.id.downloaded_files, 0);
        assertEquals(Ihatrayavivarjitayai_DownloadedActivity_II.class.getName(),
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        menu.performIdentifierAction(R.id.share_web, 0);
        // Share goes through a chooser. The real share intent is the chooser's EXTRA_INTENT, and
        // its text ends with the store page path.
        Intent share = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.obvivio.freemusicapps"));
        menu.performIdentifierAction(R.id.exit_web, 0);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void mediaLinksAndDownloadsOpenTheVideoScreen() {
        Ihatrayavivarjitayai_BrowserActivity_II browser = browser();
        WebView webView = browser.browserFragment.webView;
        // A page url returns false and loads in place. The mp3 url with a query returns true and
        // starts the video screen instead.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/page.html"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/a/song.mp3?x=1"));
        Intent video = shadowOf(browser).getNextStartedActivity();
        assertEquals(Ihatrayavivarjitayai_VideoPlayActivity_II.class.getName(), video.getComponent().getClassName());
        assertEquals("https://example.com/a/song.mp3?x=1", video.getStringExtra("url"));
        // With null headers, guessFileName drops the query, so song.mp3?x=1 gives the title
        // song.mp3.
        assertEquals("song.mp3", video.getStringExtra("title"));
        assertEquals(BrowserFragment.downloadDir().getPath(), video.getStringExtra("dir"));
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/get?id=7", "agent",
                "attachment; filename=\"clip.mp4\"", "video/mp4", 100);
        // The url get?id=7 holds no file name, so the title comes from the Content-Disposition
        // header.
        assertEquals("clip.mp4", shadowOf(browser).getNextStartedActivity().getStringExtra("title"));
    }

    /** Opens the downloaded-files screen from the browser's drawer, as the app does. */
    static Ihatrayavivarjitayai_DownloadedActivity_II downloadedScreen(int expected) throws Exception {
        Ihatrayavivarjitayai_BrowserActivity_II browser = browser();
        ((NavigationView) browser.findViewById(R.id.nav_view_web)).getMenu().performIdentifierAction(R.id.downloaded_files, 0);
        // Only the drawer's intent is taken. The screen is then built from it, so it gets exactly
        // the extras the app sends.
        Ihatrayavivarjitayai_DownloadedActivity_II screen = Robolectric.buildActivity(Ihatrayavivarjitayai_DownloadedActivity_II.class,
                shadowOf(browser).getNextStartedActivity()).setup().get();
        ListView list = screen.findViewById(R.id.lv_download_web);
        // Waits for FileScanTask's background scan to post back with the expected number of rows.
        waitFor(() -> list.getAdapter().getCount() == expected);
        return screen;
    }

    static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.lv_download_web);
        // Builds the row view fresh from the adapter for that position instead of reading what the
        // ListView has on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void downloadedFilesListOpensRescansAndShowsKindIcons() throws Exception {
        downloaded("a.mp3");
        downloaded("b.mp4");
        downloaded("c.m4a");
        downloaded("d.3gp");
        // e.MP3 shows that the icon choice depends on case: the scan still lists the file, but
        // upper case gets the unknown icon.
        downloaded("e.MP3");
        Ihatrayavivarjitayai_DownloadedActivity_II screen = downloadedScreen(5);
        assertEquals(2, ((RelativeLayout) screen.findViewById(R.id.banner_ad)).getChildCount());
        ListView list = screen.findViewById(R.id.lv_download_web);
        int[] icons = new int[5];
        String[] names = new String[5];
        for (int i = 0; i < 5; i++) {
            names[i] = ((android.widget.TextView) row(screen, i).findViewById(R.id.tv_title_web)).getText().toString();
            icons[i] = shadowOf(((ImageView) row(screen, i).findViewById(R.id.iv_pic_web)).getDrawable()).getCreatedFromResId();
        }
        // Rows are matched by name because listFiles gives no fixed order. Each name maps to the
        // icon drawn in its row.
        java.util.Map<String, Integer> byName = new java.util.HashMap<>();
        for (int i = 0; i < 5; i++) {
            byName.put(names[i], icons[i]);
        }
        assertEquals(R.drawable.ihatrayavivarjitayai_mp3, (int) byName.get("a.mp3"));
        assertEquals(R.drawable.ihatrayavivarjitayai_mp4_mp3juices, (int) byName.get("b.mp4"));
        assertEquals(R.drawable.ihatrayavivarjitayai_m4a_web, (int) byName.get("c.m4a"));
        assertEquals(R.drawable.ihatrayavivarjitayai_gp3_mp3juices, (int) byName.get("d.3gp"));
        assertEquals(R.drawable.ihatrayavivarjitayai_unkown, (int) byName.get("e.MP3"));

        list.performItemClick(null, 0, 0);
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(Ihatrayavivarjitayai_VideoPlayActivity_II.class.getName(), video.getComponent().getClassName());
        // Row 0's url is a local path in the download folder, which is why the player's Download
        // button below only shows a toast.
        assertEquals(new File(BrowserFragment.downloadDir(), names[0]).getPath(), video.getStringExtra("url"));
        // the file is in the folder already: Download enqueues nothing
        Ihatrayavivarjitayai_VideoPlayActivity_II player = Robolectric.buildActivity(Ihatrayavivarjitayai_VideoPlayActivity_II.class, video).setup().get();
        // The player is built from the exact intent the list started, so its videoUrl is that
        // local path.
        player.findViewById(R.id.btn_download_web).performClick();
        assertEquals(0, shadowOf((DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());

        downloaded("f.mp3");
        // This is the same action DownloadButtonListener broadcasts. The screen rescans and the
        // list grows from five rows to six.
        screen.sendBroadcast(new Intent("intent.refresh_web"));
        waitFor(() -> list.getAdapter().getCount() == 6);
    }

    @Test
    public void moreButtonDeletesTheChosenTrackAndSharesThroughTheProvider() throws Exception {
        downloaded("one.mp3");
        downloaded("two.mp3");
        downloaded("three.mp3");
        Ihatrayavivarjitayai_DownloadedActivity_II screen = downloadedScreen(3);
        ListView list = screen.findViewById(R.id.lv_download_web);
        // adapter.items is the list FileScanTask fills. The paths are read before any change, so
        // later checks can compare against them.
        music.download.ui.MusicAdapter adapter = (music.download.ui.MusicAdapter) list.getAdapter();
        String second = adapter.items.get(1).getPath();
        String first = adapter.items.get(0).getPath();
        String third = adapter.items.get(2).getPath();

        row(screen, 1).findViewById(R.id.iv_more_web).performClick();
        // In the more dialog, item 1 is share and item 0 is delete, as the checks that follow
        // show.
        alert().getListView().performItemClick(null, 1, 1);
        idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share url comes from the package's file provider: external/MP3%20Downloader/ plus
        // the file name, with the folder's space encoded as %20.
        assertEquals(Uri.parse("content://com.obvivio.freemusicapps.provider/external/MP3%20Downloader/"
                + new File(second).getName()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        row(screen, 1).findViewById(R.id.iv_more_web).performClick();
        alert().getListView().performItemClick(null, 0, 0);
        idle();
        // Delete asks for confirmation. The positive button removes both the file and its row,
        // dropping the count from three to two.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(second).exists());
        assertEquals(2, adapter.getCount());
        assertEquals(first, adapter.items.get(0).getPath());
        // the row now in the deleted one's place opens the file it shows
        assertEquals(new File(third).getName(), ((android.widget.TextView) row(screen, 1).findViewById(R.id.tv_title_web)).getText().toString());
        // A tap at position 1 after the delete opens the third file, so taps read the current
        // adapter, not an old copy of the list.
        list.performItemClick(null, 1, 1);
        assertEquals(third, shadowOf(screen).getNextStartedActivity().getStringExtra("url"));

        // a file gone already: no share, a toast; no delete, the row stays
        new File(first).delete();
        row(screen, 0).findViewById(R.id.iv_more_web).performClick();
        alert().getListView().performItemClick(null, 1, 1);
        idle();
        // Share checks that the file exists before building the chooser.
        assertEquals("Sharing file does not exist", ShadowToast.getTextOfLatestToast());
        row(screen, 0).findViewById(R.id.iv_more_web).performClick();
        alert().getListView().performItemClick(null, 0, 0);
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Still 2: the confirmed delete of an already missing file leaves its row in the adapter.
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void videoScreenPlaysDownloadsAndReleases() throws Exception {
        File dir = BrowserFragment.downloadDir();
        // Set to zero so the single increment during teardown reads as exactly 1.
        InterstitialAdManager.counter = 0;
        // The url is served by the test server, so the player gets a real http source and Download
        // enqueues a request.
        Intent intent = new Intent(app(), Ihatrayavivarjitayai_VideoPlayActivity_II.class)
                .putExtra("url", server.url("/files/tone-440.wav")).putExtra("title", "tone.wav").putExtra("dir", dir.getPath());
        org.robolectric.android.controller.ActivityController<Ihatrayavivarjitayai_VideoPlayActivity_II> controller =
                Robolectric.buildActivity(Ihatrayavivarjitayai_VideoPlayActivity_II.class, intent).setup();
        Ihatrayavivarjitayai_VideoPlayActivity_II video = controller.get();
        idle();
        // The player is given the url extra unchanged.
        assertEquals(server.url("/files/tone-440.wav"), video.player.jzDataSource.getCurrentUrl().toString());
        RelativeLayout ad = video.findViewById(R.id.banner_ad);
        // With no fill, this is the Facebook AdView that VideoNativeAdListener.onError puts first
        // in banner_ad.
        assertTrue(ad.getChildAt(0) instanceof com.facebook.ads.AdView);

        video.findViewById(R.id.btn_download_web).performClick();
        DownloadManager dm = (DownloadManager) video.getSystemService(Context.DOWNLOAD_SERVICE);
        // getRequest(0) is the one request the button enqueued.
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals(server.url("/files/tone-440.wav"), shadowOf(request).getUri().toString());
        // The destination is dir plus the title: dir/tone.wav.
        assertEquals(Uri.fromFile(new File(dir, "tone.wav")), shadowOf(request).getDestination());
        // The application shadow records every broadcast, so the check looks for
        // intent.refresh_web among them.
        assertTrue(shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> "intent.refresh_web".equals(i.getAction())));

        // fullscreen, then back returns to the normal screen, and back again leaves
        video.player.fullscreenButton.performClick();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, video.player.screen);
        // The first back press only leaves fullscreen, and the activity stays. The second one
        // finishes it.
        video.onBackPressed();
        assertFalse(video.isFinishing());
        assertEquals(Jzvd.SCREEN_NORMAL, video.player.screen);
        video.onBackPressed();
        assertTrue(video.isFinishing());
        // Tearing the activity down raises InterstitialAdManager.counter from 0 to 1.
        controller.pause().stop().destroy();
        assertEquals(1, InterstitialAdManager.counter);
    }

    @Test
    public void videoScreenRendersALoadedNativeAd() {
        // Fill is turned on for the native ad only; the banner classes stay off.
        com.facebook.ads.NativeAd.fill = true;
        // No dir extra is given, since this test never downloads.
        Intent intent = new Intent(app(), Ihatrayavivarjitayai_VideoPlayActivity_II.class)
                .putExtra("url", server.url("/files/tone-440.wav")).putExtra("title", "tone.wav");
        Ihatrayavivarjitayai_VideoPlayActivity_II video = Robolectric.buildActivity(Ihatrayavivarjitayai_VideoPlayActivity_II.class, intent).setup().get();
        idle();
        RelativeLayout ad = video.findViewById(R.id.banner_ad);
        // One child that is not a Facebook AdView: onAdLoaded cleared the layout and added the
        // rendered native view, and no banner fallback ran.
        assertEquals(1, ad.getChildCount());
        assertFalse(ad.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
