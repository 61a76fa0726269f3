package com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Toast;

import com.obvivio.freemusicapps.R;

import ads.loader.AppConfig;
import app.player.listeners.SplashFinisher;
import app.player.listeners.ThirdyPrefs;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch screen. It loads the remote configuration into default shared preferences, then always
 * hands over to the main activity once the fetch task has run.
 */
public class Kalindyai_SplashActivity_KK extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kalindyai_splashactivity);

        checkNetworkAndLoad();
    }

    public void checkNetworkAndLoad() {
        // When offline the task never starts, so the main activity is not opened from here;
        // SplashFinisher runs after 5000 ms instead.
        if (this.isNetworkAvailable()) {
            new FetchConfigTask().execute();

        } else {
            Toast.makeText(getApplicationContext(), "You are not connected to Internet\nApp will Close.\nPlease Restart", Toast.LENGTH_LONG).show();
            (new Handler()).postDelayed(new SplashFinisher(this), 5000L);

        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // comes first.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A link that is still connecting also counts, so the fetch can start before the
        // connection is usable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The fetch and every preference write run off the main thread. onPostExecute runs only after
     * doInBackground returns, so the main activity sees every value this run saved.
     */
    public class FetchConfigTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            String jsonStr = null;
            try {
                OkHttpClient okHttpClient = new OkHttpClient();
                // Both limits are 120 seconds, so a slow server keeps the splash screen showing
                // until they run out.
                okHttpClient.setConnectTimeout(120L, TimeUnit.SECONDS);
                okHttpClient.setReadTimeout(120L, TimeUnit.SECONDS);

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(AppConfig.configUrl);
                Request httpRequest = requestBuilder.build();

                jsonStr = okHttpClient.newCall(httpRequest).execute().body().string();

            } catch (Throwable throwable) {
                // a failed request leaves jsonStr null
            }
            // A null body skips all parsing, so every key keeps whatever an earlier launch stored.
            if (jsonStr != null) {


                try {
                    // Keys are read and committed one at a time. A missing or mistyped key throws
                    // JSONException, which skips all later keys, while the ones before it stay
                    // saved.
                    JSONObject jsonObject = new JSONObject(jsonStr);


                    JSONArray cloudid = jsonObject.getJSONArray("cloudid");
                    String[] cloudids = new String[cloudid.length()];
                    for (int i = 0; i < cloudid.length(); i++) {
                        cloudids[i] = cloudid.getString(i);
                        new StringBuilder().append("cloudid: ").append(cloudids[i]);
                    }

                    Random rn = new Random();
                    // range equals cloudids.length, so 3 ids give an index from 0 to 2. nextInt
                    // needs a positive bound, so "cloudid" must hold at least one entry.
                    int range = (cloudids.length - 1) - 0 + 1;
                    int randomNum = rn.nextInt(range) + 0;

                    String finalcloudid = cloudids[randomNum];
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // A fresh random id is stored on each launch that gets this far, so the saved
                    // id can change between launches.
                    editor.putString("thirdy_cloudid", finalcloudid);
                    // commit blocks until the write is done. On this worker thread it finishes
                    // before onPostExecute starts the main activity.
                    editor.commit();

                    new StringBuilder().append("FINAL_cloudid: ").append(finalcloudid);


                    // getBoolean also accepts the strings "true" and "false" in any case; any
                    // other value throws JSONException.
                    Boolean isCloudOnly = jsonObject.getBoolean("cloudonly");
                    SharedPreferences sharedPreferences_isCloudOnly = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor_isCloudOnly = sharedPreferences_isCloudOnly.edit();
                    editor_isCloudOnly.putBoolean("thirdy_cloudonly", isCloudOnly);
                    editor_isCloudOnly.commit();

                    new StringBuilder().append("isCloudOnly: ").append(isCloudOnly);


                    Boolean isCloudEnabled = jsonObject.getBoolean("enablecloud");
                    new ThirdyPrefs().setCloudEnabled(getApplicationContext(), isCloudEnabled);
                    new StringBuilder().append("isCloudEnabled: ").append(isCloudEnabled);

                    // This is stored under "fmd_ForceDisable", apart from the "enablecloud" value
                    // handed to ThirdyPrefs. The two are written independently.
                    Boolean isforceDisableCloud = jsonObject.getBoolean("forcedisablecloud");
                    SharedPreferences sharedPreferencesFORCECLOUDENABLEDONOFF = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorFORCECLOUDENABLED = sharedPreferencesFORCECLOUDENABLEDONOFF.edit();
                    editorFORCECLOUDENABLED.putBoolean("fmd_ForceDisable", isforceDisableCloud);
                    editorFORCECLOUDENABLED.commit();
                    new StringBuilder().append("isforceDisableCloud: ").append(isforceDisableCloud);


                    // The JSON key and the preference key differ here ("regular_rate" is saved as
                    // "fmd_rate_dialog"), so readers must use the preference name.
                    Boolean regular_rate = jsonObject.getBoolean("regular_rate");
                    SharedPreferences shrRate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor edtRateDialog = shrRate.edit();
                    edtRateDialog.putBoolean("fmd_rate_dialog", regular_rate);
                    edtRateDialog.commit();
                    new StringBuilder().append("regular_rate: ").append(regular_rate);


                    Boolean isShowRateOnDownload = jsonObject.getBoolean("rate_on_download");
                    SharedPreferences sharedPreferencesrate_on_download = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorrate_on_download = sharedPreferencesrate_on_download.edit();
                    editorrate_on_download.putBoolean("thirdy_download_rate", isShowRateOnDownload);
                    editorrate_on_download.commit();
                    new StringBuilder().append("isShowRateOnDownload: ").append(isShowRateOnDownload);

                    Boolean isShowRateOnSearch = jsonObject.getBoolean("rate_on_search");
                    SharedPreferences sharedPreferencesrate_on_search = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor_rate_on_search = sharedPreferencesrate_on_search.edit();
                    editor_rate_on_search.putBoolean("thirdy_search_rate", isShowRateOnSearch);
                    editor_rate_on_search.commit();
                    new StringBuilder().append("isShowRateOnSearch: ").append(isShowRateOnSearch);

                    Boolean hasPromotionBoolean = jsonObject.getBoolean("haspromotion");
                    SharedPreferences sharedPreferenceshasPromotion = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor_hasPromotion = sharedPreferenceshasPromotion.edit();
                    editor_hasPromotion.putBoolean("thirdy_hasPromotion", hasPromotionBoolean);
                    editor_hasPromotion.commit();
                    new StringBuilder().append("hasPromotionBoolean: ").append(hasPromotionBoolean);

                    String PromotionURL = jsonObject.getString("promotion_url");
                    SharedPreferences sharedPreferencesPromotionURL = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorPromotionURL = sharedPreferencesPromotionURL.edit();
                    editorPromotionURL.putString("thirdy_promoURL", PromotionURL);
                    editorPromotionURL.commit();
                    new StringBuilder().append("PromotionURL: ").append(PromotionURL);

                    String PromotionTitle = jsonObject.getString("promotion_title");
                    SharedPreferences sharedPreferencesPromotionTitle = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorPromotionTitle = sharedPreferencesPromotionTitle.edit();
                    editorPromotionTitle.putString("thirdy_promoTitle", PromotionTitle);
                    editorPromotionTitle.commit();
                    new StringBuilder().append("PromotionTitle: ").append(PromotionTitle);

                    String PromotionMessage = jsonObject.getString("promotion_message");
                    SharedPreferences sharedPreferencesPromotionMessage = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorPromotionMessage = sharedPreferencesPromotionMessage.edit();
                    editorPromotionMessage.putString("thirdy_promoMessage", PromotionMessage);
                    editorPromotionMessage.commit();
                    new StringBuilder().append("PromotionMessage: ").append(PromotionMessage);

                    String PromotionYes = jsonObject.getString("promotion_yes");
                    SharedPreferences sharedPreferencesPromotionYes = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorPromotionYes = sharedPreferencesPromotionYes.edit();
                    editorPromotionYes.putString("thirdy_promoYes", PromotionYes);
                    editorPromotionYes.commit();
                    new StringBuilder().append("PromotionYes: ").append(PromotionYes);

                    String PromotionNo = jsonObject.getString("promotion_no");
                    SharedPreferences sharedPreferencesPromotionNo = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editorPromotionNo = sharedPreferencesPromotionNo.edit();
                    editorPromotionNo.putString("thirdy_promoNo", PromotionNo);
                    editorPromotionNo.commit();
                    new StringBuilder().append("PromotionNo: ").append(PromotionNo);

                    Boolean isEnableAdmob = jsonObject.getBoolean("enable_admob");
                    SharedPreferences sharedPreferences_isEnableAdmob = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor_isEnableAdmob = sharedPreferences_isEnableAdmob.edit();
                    editor_isEnableAdmob.putBoolean("thirdy_enableAdmob", isEnableAdmob);
                    editor_isEnableAdmob.commit();
                    new StringBuilder().append("isEnableAdmob: ").append(isEnableAdmob);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // This runs after every completion, including a failed fetch or parse, so the app goes
            // on with stored or default values. finish() keeps the splash out of the back stack.
            Intent intent = new Intent(Kalindyai_SplashActivity_KK.this, Kalindyai_MainActivity_KK.class);
            startActivity(intent);
            finish();

        }
    }

}
