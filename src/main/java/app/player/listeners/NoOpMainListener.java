/*
 * Empty dialog click handler whose constructor accepts Kalindyai_MainActivity_KK and discards it,
 * so clicks do nothing.
 */
package app.player.listeners;

import android.content.DialogInterface;

import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_MainActivity_KK;

public class NoOpMainListener implements DialogInterface.OnClickListener {
    public NoOpMainListener(Kalindyai_MainActivity_KK activity) { }

    @Override
    public void onClick(DialogInterface dialog, int id) { }
}
