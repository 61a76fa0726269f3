/*
 * Shows the splash screen, checks for a network and, when one is present, downloads a JSON config
 * on a background thread and saves its values into the default shared preferences before opening
 * the main activity. With no network it shows a toast and hands the activity to SplashFinisher
 * after a delay instead of fetching. Other screens can only see the config through the preference
 * keys written here, so key names must stay in step with their readers.
 */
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

public class Kalindyai_SplashActivity_KK extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kalindyai_splashactivity);

        checkNetworkAndLoad();
    }

    /**
     * The network check decides between the two paths: the fetch task, or the toast plus a 5000 ms
     * delayed SplashFinisher on a Handler bound to the main thread's looper.
     */
    public void checkNetworkAndLoad() {
        if (this.isNetworkAvailable()) {
            new FetchConfigTask().execute();

        } else {
            Toast.makeText(getApplicationContext(), "You are not connected to Internet\nApp will Close.\nPlease Restart", Toast.LENGTH_LONG).show();
            (new Handler()).postDelayed(new SplashFinisher(this), 5000L);

        }
    }

    /**
     * Returns false when there is no active network, and a network that is still connecting counts
     * as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Its doInBackground runs off the main thread and onPostExecute back on it. The main activity
     * opens after every fetch, even when the download or parsing failed and the preferences keep
     * their earlier values.
     */
    public class FetchConfigTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            String jsonStr = null;
            // Connect and read timeouts of 120 seconds each mean a stalled server can hold the
            // splash screen for up to about four minutes before the task falls through.
            try {
                OkHttpClient okHttpClient = new OkHttpClient();
                okHttpClient.setConnectTimeout(120L, TimeUnit.SECONDS);
                okHttpClient.setReadTimeout(120L, TimeUnit.SECONDS);

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(AppConfig.configUrl);
                Request httpRequest = requestBuilder.build();

                jsonStr = okHttpClient.newCall(httpRequest).execute().body().string();

            } catch (Throwable throwable) {
                // a failed request leaves jsonStr null
            }
            if (jsonStr != null) {


                // Keys are read in a fixed order and each one is committed right after it is read.
                // A missing or wrongly typed key makes getBoolean or getString throw
                // JSONException, so the keys before it stay saved and the later ones keep their
                // old values.
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);


                    JSONArray cloudid = jsonObject.getJSONArray("cloudid");
                    String[] cloudids = new String[cloudid.length()];
                    for (int i = 0; i < cloudid.length(); i++) {
                        cloudids[i] = cloudid.getString(i);
                    }

                    Random rn = new Random();
                    // 3 ids give an index from 0 to 2. nextInt needs a positive bound, so "cloudid"
                    // must hold at least one entry.
                    int randomNum = rn.nextInt(cloudids.length);

                    String finalCloudId = cloudids[randomNum];
                    // getApplicationContext resolves to the enclosing activity, since this is an
                    // inner class.
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("thirdy_cloudid", finalCloudId);
                    // commit writes to disk synchronously, which is acceptable here because this
                    // runs on the background thread.
                    editor.commit();

                    Boolean isCloudOnly = jsonObject.getBoolean("cloudonly");
                    sharedPreferences.edit().putBoolean("thirdy_cloudonly", isCloudOnly).commit();

                    Boolean isCloudEnabled = jsonObject.getBoolean("enablecloud");
                    // The cloud-enabled flag is stored through ThirdyPrefs rather than written
                    // directly to this preferences object.
                    new ThirdyPrefs().setCloudEnabled(getApplicationContext(), isCloudEnabled);

                    Boolean isForceDisableCloud = jsonObject.getBoolean("forcedisablecloud");
                    sharedPreferences.edit().putBoolean("fmd_ForceDisable", isForceDisableCloud).commit();


                    Boolean regularRate = jsonObject.getBoolean("regular_rate");
                    sharedPreferences.edit().putBoolean("fmd_rate_dialog", regularRate).commit();


                    Boolean isShowRateOnDownload = jsonObject.getBoolean("rate_on_download");
                    sharedPreferences.edit().putBoolean("thirdy_download_rate", isShowRateOnDownload).commit();

                    Boolean isShowRateOnSearch = jsonObject.getBoolean("rate_on_search");
                    sharedPreferences.edit().putBoolean("thirdy_search_rate", isShowRateOnSearch).commit();

                    Boolean hasPromotion = jsonObject.getBoolean("haspromotion");
                    sharedPreferences.edit().putBoolean("thirdy_hasPromotion", hasPromotion).commit();

                    String promotionUrl = jsonObject.getString("promotion_url");
                    sharedPreferences.edit().putString("thirdy_promoURL", promotionUrl).commit();

                    String promotionTitle = jsonObject.getString("promotion_title");
                    sharedPreferences.edit().putString("thirdy_promoTitle", promotionTitle).commit();

                    String promotionMessage = jsonObject.getString("promotion_message");
                    sharedPreferences.edit().putString("thirdy_promoMessage", promotionMessage).commit();

                    String promotionYes = jsonObject.getString("promotion_yes");
                    sharedPreferences.edit().putString("thirdy_promoYes", promotionYes).commit();

                    String promotionNo = jsonObject.getString("promotion_no");
                    sharedPreferences.edit().putString("thirdy_promoNo", promotionNo).commit();

                    Boolean isEnableAdmob = jsonObject.getBoolean("enable_admob");
                    sharedPreferences.edit().putBoolean("thirdy_enableAdmob", isEnableAdmob).commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // finish takes the splash screen off the back stack, so Back from the main activity
            // does not return here.
            Intent intent = new Intent(Kalindyai_SplashActivity_KK.this, Kalindyai_MainActivity_KK.class);
            startActivity(intent);
            finish();

        }
    }

}
