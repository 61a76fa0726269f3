/*
 * Dialog button handler with an empty body; its constructor takes Kalindyai_MainActivity_KK but
 * neither stores nor uses it.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_MainActivity_KK;

public class NoOpMainDialogListener implements DialogInterface.OnClickListener {
    public NoOpMainDialogListener(Kalindyai_MainActivity_KK activity) { }

    @Override
    public void onClick(DialogInterface dialog, int closeButton) { }
}
