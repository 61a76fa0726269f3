/*
 * Dialog button handler whose click does nothing in this class.
 */
package app.player.listeners;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) { }
}
