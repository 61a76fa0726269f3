/*
 * Acts on the choice made in the menu that MoreButtonListener opens. Index 0 passes the music and
 * its current index in the list to MusicAdapter.showDeleteDialog. Index 1 shares the file through
 * a chooser, and any other index does nothing.
 */
package music.download.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.util.Toaster;

import java.io.File;
import java.io.IOException;

public class MusicOptionsListener implements DialogInterface.OnClickListener {
    public final MoreButtonListener menu;

    public MusicOptionsListener(MoreButtonListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // indexOf runs at the moment of choosing rather than when the row was bound, so
                // the index matches the list after any earlier removals.
                menu.adapter.showDeleteDialog(menu.music, menu.adapter.items.indexOf(menu.music));
                break;

            case 1:
                MusicAdapter adapter = menu.adapter;
                Context context = adapter.context;
                File musicFile = new File(menu.music.getPath());
                // A missing file is reported by a toast, and nothing is shared.
                if (!musicFile.exists()) {
                    Toaster.showToast("Sharing file does not exist");
                    break;
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Above API 23 the file goes out as a content URI from a FileProvider whose
                // authority is the package name plus .provider, which must be declared for
                // getUriForFile to succeed; API 23 and below use a plain file URI.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                            context.getPackageName() + ".provider", musicFile));
                else
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(musicFile));

                // This stays the type when reading the file fails, because the retriever's
                // RuntimeException is caught and ignored.
                String strMimeType = "*/*";
                android.media.MediaMetadataRetriever mmr = new android.media.MediaMetadataRetriever();
                String path = musicFile.getAbsolutePath();
                try {
                    if (path != null) {
                        mmr.setDataSource(path);
                        strMimeType = mmr
                                .extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    }
                } catch (RuntimeException ignore) {
                } finally {
                    // release runs in finally, so the retriever is freed whether or not the read
                    // worked.
                    try {
                        mmr.release();
                    } catch (IOException ignore) {
                    }
                }

                shareIntent.setType(strMimeType);
                // setFlags replaces every flag, so it has to come before addFlags or the read
                // grant would be lost. NEW_TASK lets a non-activity context start the chooser, and
                // the grant lets the receiving app open the content URI.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareIntent, "share"));
                break;

        }
    }
}
