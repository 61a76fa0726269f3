/*
 * Runs a track search in the background and fills a ListView with the results. startSearch stores
 * the inputs, reads the cloud id from default preferences and starts SearchTask. The task clears
 * results and shows a blocking progress dialog, fills results off the main thread, then wraps them
 * in a new ResultAdapter on the main thread. The search either scrapes an HTML page from
 * AppConfig.searchUrl or queries the SoundCloud tracks API as JSON, chosen by the limited and
 * cloudSearch flags. All state lives in public fields that the loader and its inner task share.
 */
package app.player.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.ListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.loader.AppConfig;

public class SearchLoader {

    public Context context;
    /**
     * The same list is reused for every search: onPreExecute clears it, and each new ResultAdapter
     * gets it by reference.
     */
    public ArrayList<Track> results = new ArrayList<Track>();
    public ResultAdapter adapter;
    public ListView listView;
    public String query;
    public ProgressDialog progressDialog;
    public Boolean cloudSearch;
    public Boolean limited;
    /**
     * Client id appended to both the API query and each stream URL; it stays empty until
     * startSearch reads it from preferences.
     */
    public String cloudId = "";

    public void startSearch(
            Context context,
            ListView view,
            String query,
            Boolean limited,
            Boolean cloudSearch
    ) {

        this.listView = view;
        this.context = context;
        this.query = query;
        this.limited = limited;
        this.cloudSearch = cloudSearch;
        // A new dialog is built for each search, and making it non-cancelable keeps back presses
        // from closing it before onPostExecute does.
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage("Loading..");
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setGravity(Gravity.CENTER);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read once per search before the task starts, so the background thread uses the value
        // stored at that moment; a missing key gives an empty id.
        this.cloudId = preferences.getString("thirdy_cloudid" ,"");
        // A new task is created each time because an AsyncTask instance can execute only once.
        new SearchTask().execute();
    }

    public class SearchTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            results.clear();
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // limited takes priority: when it is true the page is scraped even if cloudSearch is
            // true, cloudSearch alone uses the JSON API, and both false also scrape. A null
            // Boolean here throws on unboxing.
            if(limited){
                scrapeTracks(query);
            }else if(cloudSearch){
                try {
                    fetchTracks(query);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                scrapeTracks(query);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            // Back on the main thread, a fresh adapter wraps the same results list and replaces
            // whatever the list showed before.
            adapter = new ResultAdapter(context, results);
            listView.setAdapter(adapter);
            // A screen rotated or finished meanwhile has already taken the dialog's window with it.
            if (progressDialog.getWindow().getDecorView().getWindowToken() != null) {
                progressDialog.dismiss();
            }
            super.onPostExecute(v);
        }

        public void scrapeTracks(String searchText) {
            // Every network error is swallowed, so a failed request leaves this empty. An empty
            // page splits into a single piece, so the loop below adds nothing.
            String html = "";
            try {
                OkHttpClient c = new OkHttpClient();
                c.setConnectTimeout(10000, TimeUnit.MILLISECONDS);
                c.setReadTimeout(10000, TimeUnit.MILLISECONDS);
                Request.Builder aRequest = new Request.Builder();
                String url = AppConfig.searchUrl;
                // A search URL containing "static" is fetched as is. Otherwise the text is appended
                // URL-encoded, e.g. "red sky" as "red+sky".
                if (!url.contains("static")) {
                    url = url+URLEncoder.encode(searchText, "UTF-8");
                }
                aRequest.url(url);
                Request request = aRequest.build();
                html = c.newCall(request).execute().body().string();
            } catch (Throwable e) {
            }
            if (html != "Failed") {
                try {
                    // Each piece after the first follows one occurrence of playtxt and is treated
                    // as one song; starting at 1 skips the text before the first marker. A
                    // malformed entry throws out of the whole loop into the empty catch, so it and
                    // every later entry are dropped, while earlier ones stay.
                    String[] splittedList = html.split("playtxt");
                    for (int i = 1; i < splittedList.length; i++) {
                        String aSong = splittedList[i];
                        // Title trace: the entry is cut from the first link tag up to the closing
                        // span, then from the first quote-angle pair up to the closing anchor. For
                        // example, <a href="x">Song</a></span> gives ">Song, and the replace chain
                        // strips the quote and the angle bracket to leave Song.
                        String aSong1 = aSong.substring(aSong.indexOf("<a href=\""));
                        String aSong2 = aSong1.substring(0, aSong1.indexOf("</span>"));
                        String aSong3 = aSong2.substring(aSong2.indexOf("\">"));
                        String finalTitle = aSong3.substring(0, aSong3.indexOf("</a>"))
                                .replace(",", "")
                                .replace("\",\"", "")
                                .replace(",", "")
                                .replace("\"", "")
                                .replace(">", "")
                                .trim();
                        // Stream URL trace: the text is taken from the playicn marker, then from
                        // the next link tag up to the word class, and the href prefix and quotes
                        // are stripped. For example, <a href="u" class gives u.
                        aSong = aSong.substring(aSong.indexOf("playicn"));
                        aSong1 = aSong.substring(aSong.indexOf("<a href=\""));
                        aSong2 = aSong1.substring(0, aSong1.indexOf("class"));
                        String streamUrl = aSong2.replace("<a href=\"", "").replace("\"", "").trim();
                        // Scraped tracks get a " - " suffix on the title and the literal artwork
                        // value "default".
                        results.add(new Track(finalTitle + " - ", "default", streamUrl));
                    }
                } catch (Throwable e) {
                }
            }
        }

        public void fetchTracks(String query) throws JSONException {
            // Empty after a network failure; that case reaches the parse below and ends at the
            // null return.
            String html = "";

            try {OkHttpClient c = new OkHttpClient();
                c.setConnectTimeout(10000, TimeUnit.MILLISECONDS);
                c.setReadTimeout(10000, TimeUnit.MILLISECONDS);
                Request.Builder aRequest = new Request.Builder();
                // The query is sent URL-encoded. Called from doInBackground, limited is false
                // here, so the limit is 200.
                aRequest.url("http://api.soundcloud.com/tracks.json?client_id=" + cloudId + "&q=" + URLEncoder.encode(query, "UTF-8") +
                        (limited ? "&limit=15" : "&limit=200"));
                Request request = aRequest.build();
                html = c.newCall(request).execute().body().string();

            } catch (Throwable e) {
            }

            JSONArray json = null;
            try {
                // A top-level JSON array is expected; an object or a non-JSON page fails to parse
                // here.
                json = new JSONArray(html);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // nothing to list when the response could not be parsed
            if (json == null) {
                return;
            }

            // A missing field makes getJSONObject or getString throw. The exception leaves
            // fetchTracks and is caught in doInBackground, so tracks added before that entry
            // remain.
            for (int i = 0; i < json.length(); i++) {
                JSONObject track = json.getJSONObject(i);
                String finalTitle = track.getString("title");
                String streamUrl = track.getString("stream_url");
                String artworkUrl = (limited ? "default" : track.getString("artwork_url"));
                // The client id is appended to each stream URL as a query parameter; for example,
                // stream_url s and id k give s?client_id=k.
                results.add(
                        new Track(
                                finalTitle,
                                artworkUrl,
                                streamUrl + "?client_id=" + cloudId
                        )
                );
            }
        }
    }
}
