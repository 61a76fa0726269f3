/*
 * Dialog button handler with an empty body, so its click does nothing here.
 */
package app.player.listeners;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int clickedButton) { }
}
