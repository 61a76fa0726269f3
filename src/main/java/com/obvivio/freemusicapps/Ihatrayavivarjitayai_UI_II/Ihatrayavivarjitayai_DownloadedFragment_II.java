/*
 * Lists downloaded music. onCreateView builds the adapter and ListView and starts a FileScanTask.
 * It also registers a receiver for the "intent.refresh_web" action that rescans on each broadcast.
 * onDestroy unregisters that receiver from the hosting activity.
 */
package com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_Bean_II.Music;
import com.obvivio.freemusicapps.R;

import app.browser.FileItemClickListener;
import app.browser.FileScanTask;
import music.download.ui.MusicAdapter;

import java.util.ArrayList;
import java.util.List;

public class Ihatrayavivarjitayai_DownloadedFragment_II extends Fragment {

    public ListView listView;

    public MusicAdapter listAdapter;

    public List<Music> musicList = new ArrayList<>();

    /**
     * One instance is created with the fragment, so the object unregistered in onDestroy is the
     * same one registered in onCreateView.
     */
    public DownloadReceiver receiver = new DownloadReceiver();

    /**
     * Each call starts a new FileScanTask for this fragment, so back-to-back broadcasts start one
     * scan per broadcast.
     */
    public void loadDownloads() {
        new FileScanTask(this).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate
                (R.layout.ihatrayavivarjitayai_fragment_my_download_list_web, container, false);

        listAdapter = new MusicAdapter(getActivity());

        listView = view.findViewById(R.id.lv_download_web);
        listView.setOnItemClickListener(new FileItemClickListener(this));
        listView.setAdapter(listAdapter);

        loadDownloads();
        // The action string must match the one the sender broadcasts, or the list is never
        // refreshed.
        getActivity().registerReceiver(receiver, new IntentFilter("intent.refresh_web"));
        
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needs getActivity() to still return the host, and the receiver to have been registered
        // in onCreateView.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Reloads the list when a refresh broadcast arrives
    class DownloadReceiver extends BroadcastReceiver {
        public DownloadReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            loadDownloads();
        }
    }
}
