/*
 * Dialog button listener that does nothing; the activity argument is unused.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_PlayerActivity_KK;

public class EmptyDialogListener implements DialogInterface.OnClickListener {

    public EmptyDialogListener(Kalindyai_PlayerActivity_KK playerActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
