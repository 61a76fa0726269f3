/*
 * Shows search results for the query passed in the "query" extra. It adds a banner ad, enables the
 * toolbar up button, puts the query in the title and fills the list through SearchLoader with its
 * flag set to false. A tap on a row goes to ResultItemClickListener, which receives the same
 * loader, and openPlayer starts the player with url, title and image extras.
 */
package com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;
import ads.loader.InterstitialAdManager;
import app.player.listeners.FacebookResultAdListener;
import app.player.listeners.ResultItemClickListener;
import app.player.listeners.SearchLoader;
import app.player.listeners.ThirdyPrefs;

public class Kalindyai_ResultActivity_KK extends AppCompatActivity {

    public ListView resultList;
    public static RelativeLayout bannerContainer;
    public static AdView bannerAd;
    public com.google.android.gms.ads.AdView gmsBannerAd;
    public static RelativeLayout secondaryContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kalindyai_activityresults);

        // Runs after setContentView, because the banner container is looked up in the inflated
        // layout.
        setupBannerAd();


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        resultList = findViewById(R.id.contentresult).findViewById(R.id.listview_result);

        // Requires the launching intent to carry extras; without them getExtras returns null and
        // this line throws.
        String search = getIntent().getExtras().getString("query");
        setTitle("Search: "+ search);

        loadResultList(search);

    }

    @Override
    public void onBackPressed() {
        // Back goes to the activity's own back-press, which leaves this screen.
        super.onBackPressed();
    }

    /**
     * Same flow as the home screen's list, but with the loader flag set to false and a different
     * click listener.
     */
    public void loadResultList(String search) {

        SearchLoader loader = new SearchLoader();
        resultList.setAdapter(null);
        Boolean cloudEnabled = new ThirdyPrefs().isCloudEnabled(getApplicationContext());
        loader.startSearch(this, resultList, search, false,cloudEnabled);
        resultList.setOnItemClickListener(new ResultItemClickListener(this, loader));

    }


    /**
     * Unlike the home screen, this also sends an "image" extra, which the player reads in
     * onCreate.
     */
    public void openPlayer(String url, String title, String image) {

        Intent intent = new Intent(this.getApplicationContext(), Kalindyai_PlayerActivity_KK.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("image", image);

        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    public void setupBannerAd() {

        bannerContainer = findViewById(R.id.adViewbh);

            bannerAd = new AdView(getApplicationContext(), AppConfig.bannerId, AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(bannerAd);
            bannerAd.loadAd();
            bannerAd.setAdListener(new FacebookResultAdListener(this));

        InterstitialAdManager.maybeShowInterstitial(getApplicationContext());

    }

}
