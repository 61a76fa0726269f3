/*
 * Walks through the app's screens under Robolectric, moving on only through the intents each
 * screen starts itself. start grants storage, builds the launcher and waits for it to finish. From
 * then on, handOn builds each next activity from the intent the previous one started, while the
 * test clicks the hub's two buttons and the first result row. save draws each screen into a
 * numbered PNG.
 */
package com.obvivio.freemusicapps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Spdata_II;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as the Android host: the launcher is created as Android would,
 * the app's own code hands on from screen to screen, and each screen is saved as a PNG under
 * target/screens. Not part of the default test run: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {
    /**
     * Running shot count. The pre-increment in save numbers files from 01 in the order they are
     * taken.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // Granted before the launcher exists, so screens that check storage permission go ahead
        // without a request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity launcher = Robolectric.buildActivity(Ihatrayavivarjitayai_Spdata_II.class).setup().get();
        save(launcher);
        // The launcher finishes only after its config fetch answers and it has started the hub, so
        // this waits out the background task.
        waitFor(launcher::isFinishing);
        Activity hub = handOn(launcher);
        hub.findViewById(R.id.btn_browser).performClick();
        // handOn takes the browser's intent off the queue, so after the music click the next
        // started intent is the splash screen's, not the browser's.
        handOn(hub);
        hub.findViewById(R.id.btn_music).performClick();
        Activity splash = handOn(hub);
        waitFor(splash::isFinishing);
        Activity main = handOn(splash);
        // Results arrive from the search server in the background. The screen is saved only once
        // at least one row is there.
        waitFor(() -> ((ListView) main.findViewById(R.id.listview_result)).getCount() > 0);
        save(main);
        // the host knows the stream: a one-minute track
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url("/stream/101")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ((ListView) main.findViewById(R.id.listview_result)).performItemClick(null, 0, 0);
        // Row 0 was clicked with no view. The activity that click started is the last one built
        // and saved.
        handOn(main);
    }

    /** Starts the activity that the given one asked for, as Android would, and saves its screen. */
    private Activity handOn(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is resolved by name from the intent's component, so handOn works for any
        // screen without a list of them.
        Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent carries its extras into the new activity, as a real start would.
        Activity activity = Robolectric.buildActivity(next, intent).setup().get();
        idle();
        save(activity);
        return activity;
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so save needs a window that has been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // %02d pads the count. The hub is the second shot, so it is saved as
        // 02-Ihatrayavivarjitayai_Miami_II.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath() + "  " + activity.getClass().getName());
    }
}
