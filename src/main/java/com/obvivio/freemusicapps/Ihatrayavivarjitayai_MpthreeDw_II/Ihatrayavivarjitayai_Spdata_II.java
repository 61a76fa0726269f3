/*
 * Launch screen that gates the app on the remote config. onCreate starts RemoteConfigTask.
 * onPreExecute connects the rate_app view and posts two runnables to the main thread.
 * doInBackground fetches AppConfig.configUrl with OkHttp. onPostExecute opens the hub and finishes
 * if a body came back; otherwise it shows a dialog that cannot be cancelled, whose OK goes to
 * FinishActivityListener.
 */
package com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.obvivio.freemusicapps.R;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import ads.loader.AppConfig;
import ads.loader.FinishActivityListener;
import ads.loader.IdleRunnableOne;
import ads.loader.IdleRunnableTwo;
import ads.loader.OpenUrlListener;

import java.util.concurrent.TimeUnit;

/**
 * Launch screen. It asks the app's server for its remote config; with an answer the hub opens,
 * without one a dialog says so and its button closes the app.
 */
public class Ihatrayavivarjitayai_Spdata_II extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ihatrayavivarjitayai_spdata);
        new RemoteConfigTask(this).execute();
    }

    /**
     * A static nested class, so it reaches the activity only through its field, not through a
     * hidden reference to an outer instance.
     */
    public static class RemoteConfigTask extends AsyncTask<Void, Void, String> {
        public final Ihatrayavivarjitayai_Spdata_II activity;

        public RemoteConfigTask(Ihatrayavivarjitayai_Spdata_II activity) {
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            activity.findViewById(R.id.rate_app).setOnClickListener(new OpenUrlListener(this));
            // onPreExecute runs on the main thread, so this Handler binds to the main looper. The
            // two runnables run later, in the order they were posted.
            Handler handler = new Handler();
            handler.post(new IdleRunnableOne(this));
            handler.post(new IdleRunnableTwo(this));
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                OkHttpClient client = new OkHttpClient();
                // The 30-second connect and read limits turn a silent server into an exception,
                // and so into the dialog, instead of an endless wait.
                client.setConnectTimeout(30, TimeUnit.SECONDS);
                client.setReadTimeout(30, TimeUnit.SECONDS);
                // The body is returned unparsed. Only null versus non-null matters to
                // onPostExecute, and OkHttp does not throw on an error status, so an error page's
                // body also counts as an answer.
                return client.newCall(new Request.Builder().url(AppConfig.configUrl).build()).execute().body().string();
            } catch (Throwable throwable) {
                // no answer: null
                return null;
            }
        }

        @Override
        public void onPostExecute(String config) {
            // Any non-null body, even an empty string, opens the hub.
            if (config != null) {
                activity.startActivity(new Intent(activity, Ihatrayavivarjitayai_Miami_II.class));
                activity.finish();
            } else {
                // setCancelable(false) leaves OK as the only way out; back cannot dismiss the
                // dialog and leave the user on the launch screen.
                new AlertDialog.Builder(activity)
                        .setMessage("Unable to reach the server. Please check your connection and restart the app.")
                        .setPositiveButton("OK", new FinishActivityListener(activity))
                        .setCancelable(false)
                        .show();
            }
        }
    }
}
