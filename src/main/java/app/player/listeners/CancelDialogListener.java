/*
 * Dialog button handler that cancels its own dialog; the constructor takes an activity but keeps
 * no reference to it.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_MainActivity_KK;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(Kalindyai_MainActivity_KK activity) { }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
