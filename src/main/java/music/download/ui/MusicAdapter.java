/*
 * A list adapter for downloaded files. Each row shows the file name, the path and an icon chosen
 * by extension, and its more button opens the options menu. The public items list is filled by
 * callers and read directly by getCount, getItem and getView. DeleteConfirmListener removes from
 * that list and calls notifyDataSetChanged, and any other change to it needs the same refresh to
 * appear.
 */
package music.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_Bean_II.Music;
import com.obvivio.freemusicapps.R;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends BaseAdapter {

    public Context context;
    public List<Music> items = new ArrayList<Music>();

    public MusicAdapter(Context context) {
        this.context = context;
    }

    /**
     * position goes straight to DeleteConfirmListener, which removes that index once the file is
     * gone, so it must be the index of music in items.
     */
    public void showDeleteDialog(Music music, final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String fileName = music.getFileName();
        // The file name fills the placeholder in the delete_music string resource.
        String delete = context.getString(R.string.delete_music, fileName);
        builder.setMessage(delete);

        DeleteConfirmListener delListener = new DeleteConfirmListener(this, music, position);
        builder.setPositiveButton("delete", delListener);
        // A null listener makes this button just dismiss the dialog.
        builder.setNegativeButton("Cannel", null);

        builder.show();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Music music = items.get(position);

        ViewHolder holder;

        // A new row inflates the layout and caches its four child views in a ViewHolder stored as
        // the tag, and a recycled row reuses them without calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout params of the XML root are not applied to the row.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ihatrayavivarjitayai_adapter_my_download_web, null);
            holder.titleText = convertView.findViewById(R.id.tv_title_web);
            holder.moreButton = convertView.findViewById(R.id.iv_more_web);
            holder.pathText = convertView.findViewById(R.id.tv_path_web);
            holder.picture = convertView.findViewById(R.id.iv_pic_web);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleText.setText(music.getFileName());
        holder.pathText.setText(music.getPath());

        // The suffix match is case-sensitive: song.mp3 gets the mp3 icon, while SONG.MP3 falls
        // through to the unknown icon.
        if (music.getFileName().endsWith(".mp3")) {
            holder.picture.setImageResource(R.drawable.ihatrayavivarjitayai_mp3);
        } else if (music.getFileName().endsWith(".mp4")) {
            holder.picture.setImageResource(R.drawable.ihatrayavivarjitayai_mp4_mp3juices);
        } else if (music.getFileName().endsWith(".m4a")) {
            holder.picture.setImageResource(R.drawable.ihatrayavivarjitayai_m4a_web);
        } else if (music.getFileName().endsWith(".3gp")) {
            holder.picture.setImageResource(R.drawable.ihatrayavivarjitayai_gp3_mp3juices);
        } else {
            holder.picture.setImageResource(R.drawable.ihatrayavivarjitayai_unkown);
        }
        // A new listener is made on each bind because a recycled row must point at the music it
        // shows now, not the one it showed before.
        holder.moreButton.setOnClickListener(new MoreButtonListener(this, music));
        return convertView;
    }

    /**
     * Holds one row's views and is kept as that row's tag.
     */
    class ViewHolder {
        public TextView titleText;
        public TextView pathText;
        public ImageView moreButton;
        public ImageView picture;

        public ViewHolder() {}
    }

}
