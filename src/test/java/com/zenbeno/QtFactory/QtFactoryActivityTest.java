package com.zenbeno.QtFactory;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class QtFactoryActivityTest
{
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
    private static final String PACKAGE = "com.zenbeno.QtFactory";

    private ActivityController<? extends QtFactoryActivity> controller;

    // Launches the activity as Android does, from the manifest's launcher entry.
    private QtFactoryActivity launch() throws Exception
    {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage( PACKAGE );
        controller = Robolectric.buildActivity( Class.forName( launcher.getComponent().getClassName() )
                .asSubclass( QtFactoryActivity.class ), launcher ).setup();
        return controller.get();
    }

    // Launches, then makes the Qt side's start-up calls; the ads load once the main looper runs.
    private QtFactoryActivity start( String rewardedID, String interstitialID ) throws Exception
    {
        QtFactoryActivity.m_rewardedID = rewardedID;
        QtFactoryActivity.m_interstitialID = interstitialID;
        QtFactoryActivity activity = launch();
        activity.initSDK();
        return activity;
    }

    private static void idle()
    {
        shadowOf( Looper.getMainLooper() ).idle();
    }

    private static List<String> log( String tag )
    {
        return ShadowLog.getLogsForTag( tag ).stream().map( item -> item.msg ).collect( toList() );
    }

    @Test
    public void launchHidesSystemBarsAgainOnFocusAndTracksTheSession() throws Exception
    {
        View decorView = launch().getWindow().getDecorView();
        assertEquals( IMMERSIVE, decorView.getSystemUiVisibility() );

        decorView.setSystemUiVisibility( 0 );
        controller.get().onWindowFocusChanged( true );
        assertEquals( IMMERSIVE, decorView.getSystemUiVisibility() );

        controller.pause();
        assertEquals( List.of( "session resumed", "session paused" ), log( "Adjust" ) );
    }
}
