package app.player.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens url with ACTION_VIEW through the given context. The string is parsed as given, so a URL
 * without a scheme may match no activity; then a toast says so.
 */
public final class UrlClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final String url;

    public UrlClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url))
            );
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show();
        }
    }
}
