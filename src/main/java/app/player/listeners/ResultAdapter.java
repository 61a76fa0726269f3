/*
 * List adapter that shows Track objects as rows with a title and an artwork image. Each row is
 * inflated from kalindyai_listitem once and then reused through a ViewHolder stored in the view's
 * tag. Picasso loads the artwork asynchronously and shows the launcher icon as a placeholder.
 */
package app.player.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivio.freemusicapps.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ResultAdapter extends BaseAdapter {

    /**
     * The list is stored by reference, so the adapter shows whatever the caller's list holds and
     * positions index it directly.
     */
    public ArrayList<Track> tracks;
    public Context context;
    public LayoutInflater inflater;

    public ResultAdapter(Context context, ArrayList<Track> tracks) {
        super();
        this.tracks = tracks;
        this.context = context;
        // A null context leaves inflater null, so getView needs the adapter to have been built
        // with a real context.
        if (context != null) {
            try {
                this.inflater = LayoutInflater.from(context);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public String getTitle(int i) {
        return tracks.get(i).title;
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        Track data = tracks.get(position);
        ViewHolder holder;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // cached in the tag; otherwise the cached holder is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.kalindyai_listitem, null);
            holder = new ViewHolder();
            holder.title = view.findViewById(R.id.textTitle);
            holder.artwork = view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.title.setText(data.title);
        Picasso.with(context).load(data.artworkUrl).placeholder(R.mipmap.ic_launcher).into(holder.artwork);

        return view;
    }

    public class ViewHolder {
        public ImageView artwork;
        public TextView title;
    }
}
