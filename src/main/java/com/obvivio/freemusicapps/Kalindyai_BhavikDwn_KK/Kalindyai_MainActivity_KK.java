/*
 * Runs the app's home screen. On creation it shows at most one startup dialog: a promotion, or
 * otherwise a rate prompt on every other counted launch. It then builds the download progress
 * dialog, attaches a banner ad, wires the navigation drawer and fills the result list with a
 * search for "Free". A search either opens a rate-before-search dialog or starts the results
 * screen with the query as an extra. Most decisions read the same default SharedPreferences keys,
 * chiefly "rated_already" (1 means rated) and "fmd_rate_dialog". The only key this class writes is
 * the launch "counter".
 */
package com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;
import ads.loader.InterstitialAdManager;
import app.player.listeners.CancelDialogListener;
import app.player.listeners.DismissDialogListener;
import app.player.listeners.FinishActivityListener;
import app.player.listeners.MainAdListener;
import app.player.listeners.MainItemClickListener;
import app.player.listeners.MarketLinkClickListener;
import app.player.listeners.NoOpClickListener;
import app.player.listeners.NoOpDialogListener;
import app.player.listeners.NoOpMainDialogListener;
import app.player.listeners.NoOpMainListener;
import app.player.listeners.RateAppListener;
import app.player.listeners.RateYesListener;
import app.player.listeners.SearchLoader;
import app.player.listeners.ThirdyPrefs;
import app.player.listeners.UrlClickListener;

public class Kalindyai_MainActivity_KK extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by loadResultList, which clears its adapter and replaces its click listener on each
     * call.
     */
    public ListView resultList;
    /**
     * Static, so every instance of this activity shares the container and banner, and each
     * onCreate overwrites what the previous one stored.
     */
    public static RelativeLayout bannerContainer;
    public static AdView bannerAd;
    public com.google.android.gms.ads.AdView gmsBannerAd;
    public static RelativeLayout secondaryContainer;
    /**
     * Built and configured in setupStartupDialogs, but no method of this class shows it.
     */
    public ProgressDialog progressDialog;
    Boolean rated = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kalindyai_activitymain);

        // Both setup calls use findViewById or dialogs, so they must run after setContentView; the
        // banner lookup of adViewbh would find nothing before the layout is set.
        setupStartupDialogs();
        setupBannerAd();

        new ThirdyPrefs().isCloudEnabled(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home icon to the drawer; syncState after registering
        // makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The list is looked up inside the included content view, so the id resolves within that
        // subtree.
        resultList = findViewById(R.id.contentmain).findViewById(R.id.listview_result);

        // The home screen lists a fixed "Free" search with the loader flag set to true, while the
        // results screen passes false.
        loadResultList("Free");


    }

    @Override
    public void onBackPressed() {

        // Non-cancelable, so the dialog can only be left through Yes or No. Since this override
        // never calls super, the back key never closes the activity directly.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes",
                new FinishActivityListener(this));
        builder.setNegativeButton("No", new CancelDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only three item ids are handled and any other is ignored. Returning false leaves the
        // tapped item unmarked as selected.
        int id = item.getItemId();

        if (id == R.id.downloads) {
            Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            startActivity(i);
        } else if (id == R.id.exit) {


            try {
                // The rated flag is stored as an int, with 1 meaning rated and the default 0
                // meaning not rated.
                boolean ratedAlready = PreferenceManager.getDefaultSharedPreferences(this).getInt("rated_already" , 0) == 1;
                Boolean rateflag = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("fmd_rate_dialog", false);

                // The rate prompt on exit shows only when "fmd_rate_dialog" is on and the user has
                // not rated. Otherwise exit goes the way of the back key.
                if (ratedAlready == false && rateflag == true) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogStyle123));
                    builder.setTitle("Rate this app")
                            .setMessage("Love this app? How about giving it 5 Stars? Thanks for your support!")
                            .setPositiveButton("Rate now", new RateYesListener(this))
                            .setNegativeButton("Later", new NoOpMainListener(this))
                            .setCancelable(false)
                            .show();
                } else {
                    // Calls this class's own onBackPressed, so exit still asks for confirmation
                    // instead of closing at once.
                    onBackPressed();
                }

            }catch (Exception e){
                // If anything in the exit branch throws, the drawer is simply closed and no dialog
                // appears.
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.closeDrawer(GravityCompat.START);
            }

        } else if (id == R.id.rate) {
            try {
                // The market scheme opens an installed store app. When none can handle it,
                // startActivity throws ActivityNotFoundException and the store web page is opened
                // instead.
                Intent goMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(goMarket);
            } catch (ActivityNotFoundException e) {

                Intent goMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName()));
                startActivity(goMarket);
            }
        }
        return false;
    }


    /**
     * Reads the query from the text field, hands it on, then clears the field; an empty query is
     * passed on unchanged.
     */
    public void onSearchClick(View view) {
        EditText query = findViewById(R.id.text_query);
        startSearch(query.getText().toString());
        query.setText("");
    }

    public void startSearch(String query) {

        // The search is gated only when "thirdy_search_rate" is true and the user has not rated.
        // For example, with the flag true and rated_already 0, the dialog shows and no results
        // screen opens; with rated_already 1, the results screen opens with the query.
        Boolean searchRate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("thirdy_search_rate", false);

        boolean ratedAlready = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("rated_already" , 0) == 1;
        if( searchRate== true && ratedAlready == false){

            // The query is not passed to the dialog, so this search is not carried out.
            showRateBeforeSearchDialog();

        }else {
            Intent intent = new Intent(this, Kalindyai_ResultActivity_KK.class);
            intent.putExtra("query", query);
            startActivity(intent);
        }
    }


    /**
     * Setting the adapter to null empties the old rows before the loader fills new ones. The click
     * listener receives the same loader instance that ran the search.
     */
    public void loadResultList(String search) {

        SearchLoader loader = new SearchLoader();
        resultList.setAdapter(null);
        Boolean cloudEnabled = new ThirdyPrefs().isCloudEnabled(getApplicationContext());
        loader.startSearch(this, resultList, search, true,cloudEnabled);
        resultList.setOnItemClickListener(new MainItemClickListener(this, loader));

    }


    /**
     * Only url and title are sent, so the player reads no "image" extra when started from here.
     */
    public void openPlayer(String url, String title) {

        Intent intent = new Intent(this.getApplicationContext(), Kalindyai_PlayerActivity_KK.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);

        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The permission check's return value is ignored; the dialogs below are built whether or not
     * storage access is granted.
     */
    public void setupStartupDialogs() {

        checkStoragePermission();

        Boolean hasPromotion = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("thirdy_hasPromotion", false);
        final Boolean rateflag = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("fmd_rate_dialog", false);

        // The promotion takes priority over the rate prompt, and while it is on the launch counter
        // is not advanced.
        if (hasPromotion) {

            try {
                String promoTitle = PreferenceManager.getDefaultSharedPreferences(this).getString("thirdy_promoTitle", "");
                String promoURL = PreferenceManager.getDefaultSharedPreferences(this).getString("thirdy_promoURL", "");
                String promoYes = PreferenceManager.getDefaultSharedPreferences(this).getString("thirdy_promoYes", "Yes");
                String promoNo = PreferenceManager.getDefaultSharedPreferences(this).getString("thirdy_promoNo", "No");
                String promoMessage = PreferenceManager.getDefaultSharedPreferences(this).getString("thirdy_promoMessage", "");

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogStyle123));
                builder.setTitle(promoTitle)
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage(promoMessage)
                        .setPositiveButton(promoYes, new UrlClickListener(this, promoURL))
                        .setNegativeButton(promoNo, new NoOpDialogListener())
                        .setCancelable(false)
                        .show();
            }catch (Exception e){
            }
        }
        else if(rateflag==true) {

            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                // The counter defaults to 1 and the prompt shows on even values. On the first
                // launch it reads 1 (no dialog) and stores 2; on the next it reads 2, shows the
                // dialog if not rated and stores 3. The nonzero test keeps a stored 0 from
                // counting as even.
                int launchCount = preferences.getInt("counter", 1);
                boolean ratedAlready = preferences.getInt("rated_already" , 0) == 1;

                if (launchCount != 0 && (launchCount % 2) == 0 && ratedAlready == false) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogStyle123));
                    builder1.setTitle("Rate this app")
                            .setMessage("Love this app? How about giving it 5 Stars? Thanks for your support!")
                            .setPositiveButton("Rate now", new MarketLinkClickListener())
                            .setNegativeButton("Later", new NoOpClickListener())
                            .setCancelable(false)
                            .show();
                }
                // The counter advances whether or not the dialog showed; commit writes
                // synchronously before returning.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("counter", launchCount+1);
                editor.commit();

            }catch (Exception e){
            }
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading mp3... Downloaded File Goes To 'Tuneload' Folder");
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        // The positive button is labelled HIDE and its click goes to DismissDialogListener.
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "HIDE",new DismissDialogListener(this));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);

    }

    /**
     * Must run after setContentView, because the container is looked up in the inflated layout.
     * The listener is attached after loadAd is called.
     */
    public void setupBannerAd() {

        bannerContainer = findViewById(R.id.adViewbh);

            bannerAd = new AdView(getApplicationContext(), AppConfig.bannerId, AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(bannerAd);
            bannerAd.loadAd();
            bannerAd.setAdListener(new MainAdListener(this));

        InterstitialAdManager.maybeShowInterstitial(getApplicationContext());

    }


    /**
     * If the user has already rated, nothing at all happens, and any exception while building the
     * dialog is swallowed.
     */
    public void showRateBeforeSearchDialog() {

        try {
            boolean ratedAlready = (PreferenceManager.getDefaultSharedPreferences(this).getInt("rated_already" , 0) == 1);
            if (!ratedAlready) {
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogStyle123));
                builder.setTitle("Rate this app")
                        .setMessage("Before you search for music, Please Rate this app with 5 stars!")
                        .setPositiveButton("Rate now", new RateAppListener(this))
                        .setNegativeButton("Later", new NoOpMainDialogListener(this))
                        .setCancelable(false)
                        .show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when running below API 23 or when permission is already granted. Otherwise it
     * starts a request with request code 1 and returns false, and the user's answer arrives
     * asynchronously.
     */
    public boolean checkStoragePermission() {
        // Runtime permissions only exist from API 23 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Ask for permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},  1);

                return false;
            }

            return true;
        }

    }


}
