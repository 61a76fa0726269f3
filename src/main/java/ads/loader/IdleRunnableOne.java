/*
 * A Runnable whose constructor drops its RemoteConfigTask argument and whose run has no effect.
 */
package ads.loader;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Spdata_II;

public class IdleRunnableOne implements Runnable {

    public IdleRunnableOne(Ihatrayavivarjitayai_Spdata_II.RemoteConfigTask remoteConfigTask) {
    }

    @Override
    public void run() {
    }
}
