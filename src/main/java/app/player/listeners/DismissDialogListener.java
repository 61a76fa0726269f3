/*
 * Dialog button handler that dismisses its dialog for any button; unlike cancel, dismiss does not
 * fire the dialog's cancel listener.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_MainActivity_KK;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(Kalindyai_MainActivity_KK activity) { }

    @Override
    public void onClick(DialogInterface dialog, int closeButton) {
        dialog.dismiss();
    }
}
