/*
 * Same shape as IdleRunnableOne: the RemoteConfigTask passed in is not kept, and run does nothing.
 */
package ads.loader;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Spdata_II;

public class IdleRunnableTwo implements Runnable {
    public IdleRunnableTwo(Ihatrayavivarjitayai_Spdata_II.RemoteConfigTask remoteConfigTask) {

    }

    @Override
    public void run() {

    }
}
