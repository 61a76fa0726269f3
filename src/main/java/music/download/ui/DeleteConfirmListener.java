/*
 * Positive-button handler of the dialog built by MusicAdapter.showDeleteDialog. It deletes the
 * music file on disk, and only on success removes the entry at the stored position from the
 * adapter's list and refreshes the list.
 */
package music.download.ui;

import android.content.DialogInterface;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_Bean_II.Music;

import app.util.Toaster;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final MusicAdapter adapter;
    public final int position;
    public final Music music;

    public DeleteConfirmListener(MusicAdapter adapter, Music music, int position) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 抽象出具体的文件路径
        File musicFile = new File(music.getPath());
        // A missing file ends here silently: there is no toast, and the list entry is kept.
        if (!musicFile.exists()) {
            return;
        }
        // A file that could not be deleted keeps its entry, and a toast says so.
        if (!musicFile.delete()) {
            Toaster.showToast("File could not be deleted");
            return;
        }
        // Removes by index, so position must still point at this music; MusicOptionsListener looks
        // it up with indexOf just before the dialog opens.
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
    }
}
