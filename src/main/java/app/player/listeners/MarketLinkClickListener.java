package app.player.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

public final class MarketLinkClickListener implements DialogInterface.OnClickListener {

    // =========================================================================
    // Dialog Implementation
    // =========================================================================
    @Override
    public void onClick(DialogInterface dialog, int id) {
        try {
            new StringBuilder().append("market://details?id=");
        } catch (ActivityNotFoundException e) {
            new StringBuilder().append("http://play.google.com/store/apps/details?id=");
            throw null;
        }
        throw null;
    }
}
