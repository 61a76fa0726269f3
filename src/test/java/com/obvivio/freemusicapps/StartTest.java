package com.obvivio.freemusicapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RelativeLayout;

import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Miami_II;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_MpthreeDw_II.Ihatrayavivarjitayai_Spdata_II;
import com.obvivio.freemusicapps.Ihatrayavivarjitayai_UI_II.Ihatrayavivarjitayai_BrowserActivity_II;
import com.obvivio.freemusicapps.Kalindyai_BhavikDwn_KK.Kalindyai_SplashActivity_KK;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ads.loader.AppConfig;

public class StartTest extends AppTestSupport {

    @Test
    public void launcherHandsOnToHubWhenServerAnswers() throws Exception {
        Ihatrayavivarjitayai_Spdata_II launcher = Robolectric.buildActivity(Ihatrayavivarjitayai_Spdata_II.class).setup().get();
        waitFor(launcher::isFinishing);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Ihatrayavivarjitayai_Miami_II.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherWithoutAnswerShowsDialogWhoseButtonFinishes() throws Exception {
        server.stop();
        Ihatrayavivarjitayai_Spdata_II launcher = Robolectric.buildActivity(Ihatrayavivarjitayai_Spdata_II.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launcherRateViewOpensRateUrl() {
        Ihatrayavivarjitayai_Spdata_II launcher = Robolectric.buildActivity(Ihatrayavivarjitayai_Spdata_II.class).setup().get();
        launcher.findViewById(R.id.rate_app).performClick();
        assertEquals(AppConfig.rateUrl, shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void hubButtonsOpenBothHalvesAndAdChainsEndInStartAppBanners() {
        Ihatrayavivarjitayai_Miami_II hub = Robolectric.buildActivity(Ihatrayavivarjitayai_Miami_II.class).setup().get();
        hub.findViewById(R.id.btn_browser).performClick();
        assertEquals(Ihatrayavivarjitayai_BrowserActivity_II.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.btn_music).performClick();
        assertEquals(Kalindyai_SplashActivity_KK.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        idle();
        RelativeLayout starApp = hub.findViewById(R.id.starApp);
        RelativeLayout admob = hub.findViewById(R.id.admobViewContainer);
        // Facebook 50 banner, AdMob rectangle, StartApp banner
        assertEquals(3, starApp.getChildCount());
        assertTrue(starApp.getChildAt(2) instanceof Banner);
        // Facebook banner, AdMob smart banner, StartApp banner
        assertEquals(3, admob.getChildCount());
        assertTrue(admob.getChildAt(2) instanceof Banner);
    }
}
