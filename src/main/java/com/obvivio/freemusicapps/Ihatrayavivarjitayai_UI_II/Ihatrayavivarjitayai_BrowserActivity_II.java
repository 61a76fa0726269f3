/*
 * Hosts the app's web browser screen: a navigation drawer, a toolbar, a URL field and a ViewPager
 * holding a single BrowserFragment tab. onCreate builds the fragment and title lists and copies
 * them into the pager adapter. The adapter is attached to the ViewPager only once both storage
 * permissions are held: immediately below API 23 or when both are already granted, otherwise in
 * onRequestPermissionsResult, and a denial closes the screen. The Go menu item loads the field's
 * text into browserFragment.webView. Drawer items open dialogs, the downloaded-files screen or a
 * share chooser.
 */
package com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;
import ads.loader.InterstitialAdManager;
import app.browser.BannerAdListener;
import app.browser.BrowserFragment;
import app.browser.RatingClickListener;
import app.browser.SiteClickListener;
import app.util.Toaster;
import music.download.ui.FragmentPagerAdapterList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Ihatrayavivarjitayai_BrowserActivity_II extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * Filled in onCreate, but attached to viewPager only after the storage permission check
     * passes, so until then the pager shows nothing.
     */
    public FragmentPagerAdapterList pagerAdapter;

    /**
     * The one fragment in the pager; onOptionsItemSelected reads its webView field directly when
     * Go is pressed.
     */
    public BrowserFragment browserFragment;
    public com.google.android.gms.ads.AdView gmsAdView;
    public EditText urlInput;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Parallel to tabTitles: the title at index i belongs to the fragment at index i, and each
     * list holds exactly one entry.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Static, so these are shared by every instance of this activity, and each onCreate overwrites
     * them through loadBannerAd.
     */
    public static AdView bannerAdView;
    public static RelativeLayout bannerLayout;
    public static RelativeLayout spareLayout;
    /**
     * Shown in this order in the sites dialog; AlertDialog passes the clicked index to
     * SiteClickListener.
     */
    public String[] popularSites = {
        "https://my-free-mp3s.com/mp3juice",
        "https://www.google.com/search?q=Mp3Juices",
        "https://www.mp3juices.cc/",
        "https://mp3juices2.cc/",
        "https://tubidy.mobi/"
    };

    /**
     * Lets other classes write into the URL field; it needs onCreate to have run first, or
     * urlInput is still null.
     */
    public void setUrlText(String url) {
        urlInput.setText(url);
    }

    /**
     * Must run after setContentView, because R.id.banner_ad is looked up in the inflated layout.
     */
    public void loadBannerAd() {
        bannerLayout = findViewById(R.id.banner_ad);
        bannerAdView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        bannerLayout.addView(bannerAdView);
        bannerAdView.loadAd();
        bannerAdView.setAdListener(new BannerAdListener(this));
        InterstitialAdManager.maybeShowInterstitial(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only otherwise takes the default action.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Toaster is set up before anything else, and later in this method
        // Toaster.getPreferences() is read.
        Toaster.init(this);
        Toaster.setContext(getApplicationContext());
        setContentView(R.layout.ihatrayavivarjitayai_activity_main_web);
        loadBannerAd();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation button, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view_web);
        navigationView.setNavigationItemSelectedListener(this);

        urlInput = findViewById(R.id.et_url_web);

        tabLayout = findViewById(R.id.tab_web);
        viewPager = findViewById(R.id.vp_web);

        BrowserFragment fragment = new BrowserFragment();
        tabTitles.add("Browser");
        fragments.add(fragment);
        browserFragment = fragment;
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        pagerAdapter = new FragmentPagerAdapterList(getSupportFragmentManager());
        // The adapter's fragments and titles lists each receive the single browser tab.
        pagerAdapter.fragments.addAll(fragments);
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.titles.addAll(tabTitles);

        viewPager.addOnPageChangeListener(this);

        Random random = new Random();
        // nextInt(30) returns 0 to 29, so it equals 1 with a chance of 1 in 30, and the prompt
        // also needs "score_status" to be 0, which is also the default when the key is unset.
        if (random.nextInt(30) == 1) {
            int status = Toaster.getPreferences()
                    .getInt("score_status", 0);
            if (status == 0) {
                new AlertDialog.Builder(this)
                        .setTitle("Willing to give us a five-star rating?")
                        .setPositiveButton("Yes, I would.", new RatingClickListener(this))
                        .setNegativeButton("No", null).create().show();
            }
        }

        // Runtime permission checks exist only from API 23; below that the adapter is attached at
        // once in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List list = new ArrayList<>();

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            // An empty list means both storage permissions are already granted.
            if (list.size() == 0) {
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabsFromPagerAdapter(pagerAdapter);

            } else {
                // requestPermissions takes a String array; the code 1024 is matched again in
                // onRequestPermissionsResult.
                String[] array = new String[list.size()];
                list.toArray(array);

                requestPermissions(array, 1024);
            }

        } else {
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ihatrayavivarjitayai_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.go) {

            // An empty field gets the fallback address written into it, so the field and the
            // loaded page agree.
            if (TextUtils.isEmpty(urlInput.getText().toString())) {
                urlInput.setText("https://tubidy.mobi/");
            }
            browserFragment.webView.loadUrl(urlInput.getText().toString());
            return true;

        }else if (id == R.id.sites) {
            // This branch does not return true, so it falls through to the superclass call below.
            new AlertDialog.Builder(this)
                    .setTitle("Popular multimedia websites:")
                    .setItems(popularSites, new SiteClickListener(this)).create().show();
                    
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch, and any unmatched id, ends by closing the drawer and returning true.
        if (id == R.id.dir_web) {

            new AlertDialog.Builder(this)
                    .setTitle("The MP3 download directory：")
                    .setMessage("../MP3 Downloader")
                    .setPositiveButton("Yes, I know", null).create().show();

        } else if (id == R.id.score_web) {

            new AlertDialog.Builder(this)
                    .setTitle("Willing to give us a five-star rating?")
                    .setPositiveButton("Yes, I would.", new RatingClickListener(this))
                    .setNegativeButton("No", null).create().show();

        } else if (id == R.id.exit_web) {
            finish();
        } else if (id == R.id.downloaded_files) {
            Intent intent = new Intent(this, Ihatrayavivarjitayai_DownloadedActivity_II.class);
            startActivity(intent);
        } else if (id == R.id.share_web) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text ends with a store listing address built from getPackageName().
            intent.putExtra(Intent.EXTRA_TEXT,
                    "MP3 Downloader is a web Browser That Supports Multimedia and can download audio and video." +
                            "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "share"));
        }


        ((DrawerLayout)findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any other request code also finishes the activity.
        if (requestCode == 1024) {

            boolean permission = true;

            // A single DENIED entry blocks. An empty grantResults skips the loop and leaves
            // permission true, so the adapter is still attached.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    permission = false;
                    break;
                }
            }

            if (permission) {
                // run after obtaining SD card permission
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabsFromPagerAdapter(pagerAdapter);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * These three page callbacks are registered in onCreate but do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // NO-OP
    }

    @Override
    public void onPageSelected(int position) {
        // NO-OP
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // NO-OP
    }

}
