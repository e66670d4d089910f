/*
 * Robolectric tests that launch QtFactoryActivity from the package's launch intent and call its
 * public methods as the Qt side would, then check results through log messages captured per tag
 * (Adjust, Facebook, AppMetrica, AppLovin, Firebase, C++) and through shadows of the decor view,
 * started intents and vibrator. Ad loads and their callbacks run as main looper tasks, so a test
 * idles the looper before asserting on them. start() sets the static ad unit ids before launching
 * and then calls initSDK, because the loads it triggers read those ids.
 */
package com.zenbeno.QtFactory;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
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
    /**
     * The six immersive flags ORed together; the tests expect the decor view to hold exactly this
     * value, with no extra bits.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
    /**
     * Used to resolve the launch intent and to build the expected store links and Facebook logger
     * line.
     */
    private static final String PACKAGE = "com.zenbeno.QtFactory";

    /**
     * Kept after launch so a test can drive later lifecycle steps, such as pause, on the same
     * activity.
     */
    private ActivityController<? extends QtFactoryActivity> controller;

    // Launches the activity as Android does, from the manifest's launcher entry.
    private QtFactoryActivity launch() throws Exception
    {
        // Resolves the manifest's launcher entry; if there is none this is null and the next line
        // throws NullPointerException.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage( PACKAGE );
        // asSubclass lets the launcher class be QtFactoryActivity or a subclass and throws
        // ClassCastException otherwise; setup() runs create through resume, so "session resumed"
        // is already logged on return.
        controller = Robolectric.buildActivity( Class.forName( launcher.getComponent().getClassName() )
                .asSubclass( QtFactoryActivity.class ), launcher ).setup();
        return controller.get();
    }

    // Launches, then makes the Qt side's start-up calls; the ads load once the main looper runs.
    private QtFactoryActivity start( String rewardedID, String interstitialID ) throws Exception
    {
        // These are read when initSDK starts the loads, so they must be set first; each start call
        // overwrites them.
        QtFactoryActivity.m_rewardedID = rewardedID;
        QtFactoryActivity.m_interstitialID = interstitialID;
        QtFactoryActivity activity = launch();
        activity.initSDK();
        return activity;
    }

    private static void idle()
    {
        // Runs only tasks already due without moving the clock, so a retry posted with a delay
        // stays queued.
        shadowOf( Looper.getMainLooper() ).idle();
    }

    private static List<String> log( String tag )
    {
        // Keeps the messages in logged order, so assertEquals on the result checks order and count
        // as well as content.
        return ShadowLog.getLogsForTag( tag ).stream().map( item -> item.msg ).collect( toList() );
    }

    @Test
    public void launchHidesSystemBarsAgainOnFocusAndTracksTheSession() throws Exception
    {
        View decorView = launch().getWindow().getDecorView();
        assertEquals( IMMERSIVE, decorView.getSystemUiVisibility() );

        // Clearing the flags stands for the bars coming back; regaining focus must set all six
        // again.
        decorView.setSystemUiVisibility( 0 );
        controller.get().onWindowFocusChanged( true );
        assertEquals( IMMERSIVE, decorView.getSystemUiVisibility() );

        controller.pause();
        // Only these two lines appear because launch() alone never calls initSDK.
        assertEquals( List.of( "session resumed", "session paused" ), log( "Adjust" ) );
    }

    @Test
    public void initSdkStartsTheSdksAndLoadsBothAds() throws Exception
    {
        QtFactoryActivity activity = start( "rv-init", "fs-init" );
        idle();

        // contains is used because "session resumed" from setup() comes first.
        assertTrue( log( "Adjust" ).contains( "start YOUR_ADJUST_APP_TOKEN in production" ) );
        // Arrays.toString of an empty options array gives "[]".
        assertEquals( List.of( "data processing options []", "logger for " + PACKAGE ), log( "Facebook" ) );
        // The user profile is written once the Organic attribution arrives on the looper; its
        // other fields are null.
        assertEquals( List.of( "activate YOUR_APPMETRICA_API_KEY, session timeout 300 s",
                "user profile network=Organic, campaign=null, adgroup=null, creative=null" ), log( "AppMetrica" ) );
        assertTrue( log( "AppLovin" ).containsAll( List.of( "mediation provider max", "load Rewarded rv-init", "load Interstitial fs-init" ) ) );
        // One availability callback per ad, rewarded first.
        assertEquals( List.of( "onRVAvailable", "onFSAvailable" ), log( "C++" ) );
        assertTrue( activity.IsRewardedAvailable() && activity.IsInterstitialAvailable() );
    }

    @Test
    public void rewardedShowsOnlyOnceLoadedThenReloads() throws Exception
    {
        QtFactoryActivity activity = start( "rv-show", "fs-beside-rv" );
        // The load finishes only when the looper idles, so a show before that returns false.
        assertFalse( activity.ShowRewarded( "menu" ) );
        idle();

        // After the show, the hidden ad triggers a reload, which the second idle completes.
        assertTrue( activity.ShowRewarded( "menu" ) );
        idle();
        assertTrue( log( "AppMetrica" ).containsAll( List.of( "event RV {\"placement\":\"menu\"}", "event Video {\"placement\":\"menu\"}" ) ) );
        assertTrue( log( "Facebook" ).containsAll( List.of( "event RV", "event Video" ) ) );
        // Disappeared comes before unavailable, and the reload makes the ad available again.
        assertEquals( List.of( "onRVAvailable", "onFSAvailable", "onRVAppeared", "onReward", "onRVPaid 0.01",
                "onRVDisappeared", "onRVUnavailable", "onRVAvailable" ), log( "C++" ) );
        assertTrue( activity.IsRewardedAvailable() );
    }

    @Test
    public void interstitialShowsWithoutRewardThenReloads() throws Exception
    {
        QtFactoryActivity activity = start( "rv-beside-fs", "fs-show" );
        // Same as the rewarded case: false until the load has run on the looper.
        assertFalse( activity.ShowInterstitial( "level" ) );
        idle();

        assertTrue( activity.ShowInterstitial( "level" ) );
        idle();
        assertTrue( log( "AppMetrica" ).containsAll( List.of( "event FS {\"placement\":\"level\"}", "event Video {\"placement\":\"level\"}" ) ) );
        // Unlike the rewarded flow there is no onReward line.
        assertEquals( List.of( "onRVAvailable", "onFSAvailable", "onFSAppeared", "onFSPaid 0.01",
                "onFSDisappeared", "onFSUnavailable", "onFSAvailable" ), log( "C++" ) );
        assertTrue( activity.IsInterstitialAvailable() );
    }

    @Test
    public void failedLoadRetriesAfter3000msAndFailedDisplayReloads() throws Exception
    {
        // An empty rewarded id makes every load fail, so the test can time the retry.
        QtFactoryActivity activity = start( "", "fs-twice" );
        idle();
        assertEquals( 1, Collections.frequency( log( "AppLovin" ), "load failed Rewarded" ) );
        // Advances the clock 2999 ms: one short of the 3000 ms retry delay, so the count stays at
        // 1; one more millisecond makes the retry due and it fails again.
        ShadowLooper.idleMainLooper( 2999, MILLISECONDS );
        assertEquals( 1, Collections.frequency( log( "AppLovin" ), "load failed Rewarded" ) );
        ShadowLooper.idleMainLooper( 1, MILLISECONDS );
        assertEquals( 2, Collections.frequency( log( "AppLovin" ), "load failed Rewarded" ) );
        // The first failure, the interstitial load, then the retried failure, in that order.
        assertEquals( List.of( "onRVUnavailable", "onFSAvailable", "onRVUnavailable" ), log( "C++" ) );

        // Both shows pass while the ad is ready, so the second one's display fails.
        assertTrue( activity.ShowInterstitial( "a" ) && activity.ShowInterstitial( "b" ) );
        // The first show takes the loaded ad, so the second finds it not ready and its display
        // fails.
        idle();
        assertTrue( log( "AppLovin" ).contains( "display failed Interstitial: not loaded" ) );
        // One load at start, one after the first ad hides and one after the failed display.
        assertEquals( 3, Collections.frequency( log( "AppLovin" ), "load Interstitial fs-twice" ) );
    }

    @Test
    public void adRevenueGoesToEveryAnalyticsSdkThenToCpp() throws Exception
    {
        QtFactoryActivity activity = start( "rv-beside-revenue", "fs-revenue" );
        idle();
        activity.ShowInterstitial( "shop" );
        idle();

        assertTrue( log( "Adjust" ).contains( "ad revenue applovin_max_sdk 0.01 USD network AppLovin unit fs-revenue placement shop" ) );
        // Only the start and end of the line are pinned, so the text between them may vary.
        assertTrue( log( "AppMetrica" ).stream().anyMatch( line -> line.startsWith( "ad revenue 0.0100" )
                && line.endsWith( " USD type INTERSTITIAL network AppLovin unit fs-revenue placement shop (fs-revenue)" ) ) );
        // The first Firebase line must be the impression; parameters are checked by contains, so
        // their order is free, and the line is the failure message.
        String impression = log( "Firebase" ).get( 0 );
        for ( String param : List.of( "ad_platform=appLovin", "ad_source=AppLovin", "ad_format=Interstitial",
                "ad_unit_name=fs-revenue", "value=0.01", "currency=USD" ) )
            assertTrue( impression, impression.startsWith( "event ad_impression " ) && impression.contains( param ) );
        assertTrue( log( "C++" ).contains( "onFSPaid 0.01" ) );
    }

    @Test
    public void videoEventsAlsoGoToAdjustAndFacebookStandardEvents() throws Exception
    {
        QtFactoryActivity activity = start( "rv-events", "fs-events" );
        // Each row holds the event name, the Adjust token it must map to, and the Facebook
        // standard event with its bundle.
        String[][] events = {
            { "Video5", "3q161f", "fb_mobile_tutorial_completion Bundle[{fb_description=Video5}]" },
            { "Video10", "ltrh6a", "fb_mobile_complete_registration Bundle[{fb_registration_method=Video10}]" },
            { "Video25", "wnukc1", "fb_mobile_level_achieved Bundle[{fb_description=Video25}]" },
            { "Video50", "xsr2di", "fb_mobile_achievement_unlocked Bundle[{fb_description=Video50}]" } };
        for ( String[] event : events )
        {
            activity.logEvent( event[0], "{\"level\":3}" );
            assertTrue( log( "AppMetrica" ).contains( "event " + event[0] + " {\"level\":3}" ) );
            // These events carry no revenue, so revenue, currency and order print as null.
            assertTrue( log( "Adjust" ).contains( "event " + event[1] + " revenue null null order null" ) );
            assertTrue( log( "Facebook" ).containsAll( List.of( "event " + event[0], "event " + event[2] ) ) );
        }
    }

    @Test
    public void otherEventsReachOnlyFacebookAndAppMetricaAndEmptyInfoHasNoParams() throws Exception
    {
        QtFactoryActivity activity = start( "rv-other", "fs-other" );
        // Clears start-up lines so the assertEquals calls below see only this event.
        ShadowLog.clear();
        // Empty info means the event is logged with no parameter text at all.
        activity.logEvent( "Video", "" );

        assertEquals( List.of( "event Video" ), log( "AppMetrica" ) );
        assertEquals( List.of( "event Video" ), log( "Facebook" ) );
        // "Video" is not one of the mapped names, so Adjust gets nothing.
        assertEquals( List.of(), log( "Adjust" ) );
    }

    @Test
    public void purchaseReportsToAdjustAndAppMetricaEvenWhenDataIsNotJson() throws Exception
    {
        QtFactoryActivity activity = launch();
        // Prices are in micros: 4990000 / 1,000,000 = 4.99 for Adjust, while AppMetrica gets
        // 4990000 unchanged.
        activity.trackPurchase( 4990000, "USD", "{\"orderId\":\"GPA.1\",\"productId\":\"gems\"}", "sig" );
        // Data that is not JSON still reports, with an empty order id and product.
        activity.trackPurchase( 990000, "EUR", "not json", "sig2" );

        // "session resumed" comes from setup(), before either purchase.
        assertEquals( List.of( "session resumed", "event thg5j1 revenue 4.99 USD order GPA.1",
                "event thg5j1 revenue 0.99 EUR order " ), log( "Adjust" ) );
        assertEquals( List.of( "revenue 4990000 micros USD product gems quantity 1 receipt {\"orderId\":\"GPA.1\",\"productId\":\"gems\"}"
                + " signed sig payload {\"source\":\"Google Play\"}",
                "revenue 990000 micros EUR product  quantity 1 receipt not json signed sig2 payload {\"source\":\"Google Play\"}" ),
                log( "AppMetrica" ) );
    }

    @Test
    public void userProfileAttributeGoesToAppMetrica() throws Exception
    {
        launch().updateUserProfile( "level", "7" );
        assertEquals( List.of( "user profile level=7" ), log( "AppMetrica" ) );
    }

    @Test
    public void rateAppOpensTheStoreApp() throws Exception
    {
        QtFactoryActivity activity = launch();
        activity.rateApp();

        Intent intent = shadowOf( activity ).getNextStartedActivity();
        assertEquals( "market://details?id=" + PACKAGE, intent.getDataString() );
        // Exactly these three flags, with no others.
        assertEquals( Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT, intent.getFlags() );
    }

    @Test
    public void rateAppOpensTheStorePageWhereNothingHandlesMarket() throws Exception
    {
        QtFactoryActivity activity = launch();
        String page = "https://play.google.com/store/apps/details?id=" + PACKAGE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only the https page gets a handler, so the market link resolves to nothing.
        shadowOf( activity.getPackageManager() ).addResolveInfoForIntent( new Intent( Intent.ACTION_VIEW, Uri.parse( page ) ), browser );
        // With this check on, starting an unresolved intent throws, which forces the fallback to
        // the page.
        shadowOf( activity.getApplication() ).checkActivities( true );

        activity.rateApp();
        assertEquals( page, shadowOf( activity ).getNextStartedActivity().getDataString() );
    }

    @Test
    public void hapticsVibrateTheNamedEffect() throws Exception
    {
        QtFactoryActivity activity = launch();
        activity.hapticsPrepare();
        activity.doHaptics( "Success" );

        ShadowVibrator vibrator = shadowOf( (Vibrator) activity.getSystemService( Vibrator.class ) );
        assertTrue( vibrator.isVibrating() );
        // Three 20 ms steps; a repeat of -1 means the pattern plays once.
        assertArrayEquals( new long[] {20, 20, 20}, vibrator.getPattern() );
        assertEquals( -1, vibrator.getRepeat() );
    }

    @Test
    public void hapticsDoNothingUnpreparedOrForUnknownNames() throws Exception
    {
        QtFactoryActivity activity = launch();
        // Before hapticsPrepare nothing vibrates; after it, an unknown name like "Buzz" does
        // nothing either.
        activity.doHaptics( "Select" );
        activity.hapticsPrepare();
        activity.doHaptics( "Buzz" );

        assertFalse( shadowOf( (Vibrator) activity.getSystemService( Vibrator.class ) ).isVibrating() );
    }

    @Test
    public void testLabOnlyWhenTheSettingIsTrue() throws Exception
    {
        QtFactoryActivity activity = launch();
        assertFalse( activity.IsTestLab() );
        // Only the exact value "true" counts; an unset setting and "yes" both give false.
        Settings.System.putString( activity.getContentResolver(), "firebase.test.lab", "yes" );
        assertFalse( activity.IsTestLab() );
        Settings.System.putString( activity.getContentResolver(), "firebase.test.lab", "true" );
        assertTrue( activity.IsTestLab() );
    }

    @Test
    public void mediationDebuggerOpens() throws Exception
    {
        launch().openMediationDebugger();
        assertEquals( List.of( "mediation debugger opens" ), log( "AppLovin" ) );
    }
}
