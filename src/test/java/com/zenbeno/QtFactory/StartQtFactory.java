package com.zenbeno.QtFactory;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (Robolectric, the host) launches the app from its launcher entry, and the Qt side
 * makes its start-up calls. Run: mvn -q test -Dtest=StartQtFactory
 */
@RunWith(RobolectricTestRunner.class)
public class StartQtFactory
{
    @Test
    public void start() throws Exception
    {
        ShadowLog.stream = System.out;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage( "com.zenbeno.QtFactory" );
        QtFactoryActivity activity = Robolectric.buildActivity( Class.forName(
                launcher.getComponent().getClassName() ).asSubclass( QtFactoryActivity.class ), launcher ).setup().get();

        QtFactoryActivity.m_rewardedID = "rewarded-unit";
        QtFactoryActivity.m_interstitialID = "interstitial-unit";
        activity.initSDK();
        activity.hapticsPrepare();
        shadowOf( Looper.getMainLooper() ).idle();
    }
}
