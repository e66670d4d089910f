/*
 * Connects the native side of a Qt app to Android services: AppLovin MAX rewarded and interstitial
 * ads, analytics through Adjust, AppMetrica, Firebase and Facebook, haptics, and opening the store
 * page. initSDK must run first, because it sets up the trackers, assigns the Facebook logger and
 * the Firebase instance, and creates both ad objects only once the AppLovin SDK has initialised.
 * Ad state lives in two fields that are created on the UI thread and can be read from any thread.
 * Ad lifecycle changes and paid revenue go back to native code through static native callbacks.
 */
package com.zenbeno.QtFactory;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnAttributionChangedListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.Param;
import com.safedk.android.utils.Logger;
import com.yandex.metrica.AdRevenue;
import com.yandex.metrica.AdType;
import com.yandex.metrica.Revenue;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.profile.Attribute;
import com.yandex.metrica.profile.UserProfile;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;
import org.qtproject.qt.android.bindings.QtActivity;

public class QtFactoryActivity extends QtActivity
{
    // Haptics
    private Vibrator vibrator = null;
    /**
     * Each effect stays null until hapticsPrepare runs on API 26 or higher; doHaptics only reads
     * them after finding vibrator set, which happens in that same branch.
     */
    private VibrationEffect hapticSelect = null;
    private VibrationEffect hapticImpactLight = null;
    private VibrationEffect hapticImpactMedium = null;
    private VibrationEffect hapticImpactHeavy = null;
    private VibrationEffect hapticSuccess = null;
    private VibrationEffect hapticWarning = null;
    private VibrationEffect hapticFailure = null;

    // Ads
    private MaxRewardedAd m_Rewarded;
    /**
     * Null until InitializeInterstitial's UI-thread task runs; ShowInterstitial and
     * IsInterstitialAvailable both treat null as not ready.
     */
    private MaxInterstitialAd m_Interstitial;
    @SuppressWarnings("FieldCanBeLocal")
    private ViewGroup m_ViewGroup;
    
    /**
     * These IDs are read only when the ad objects are created, so assigning them after
     * InitializeRewarded or InitializeInterstitial has run has no effect on the existing ads.
     */
    public static String m_interstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID"; 
    public static String m_rewardedID = "YOUR_REWARDED_AD_UNIT_ID"; 
    
    // C++ to java
    public boolean ShowRewarded( final String placement )
    {
        // Readiness is checked on the calling thread, but the show runs later on the UI thread. A
        // true result only means a show was queued; if display then fails, onAdDisplayFailed
        // reports onRVUnavailable instead.
        if ( IsRewardedAvailable() )
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    m_Rewarded.showAd( placement );
                    // Each show sends two events through logAdViewEvent and logEvent: one for the
                    // format ("RV") and one shared with interstitials ("Video"). Both carry the
                    // placement.
                    logAdViewEvent("RV", placement);
                    logAdViewEvent("Video", placement);
                }
            });

            return true;
        }
        else
            return false;
    }

    public boolean IsRewardedAvailable()
    {
        return m_Rewarded != null && m_Rewarded.isReady();
    }

    public void InitializeRewarded()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Because this check runs on the UI thread, repeated or concurrent calls are
                // handled one at a time there, and only the first one creates the ad and attaches
                // the listeners.
                if (m_Rewarded != null)
                    return;

                m_Rewarded = MaxRewardedAd.getInstance(m_rewardedID, QtFactoryActivity.this );
                m_Rewarded.setListener(new MaxRewardedAdListener()
                {
                    @Override
                    public void onAdLoaded(final MaxAd ad) 
                    {
                        // Native code learns about availability only from these paired calls:
                        // Available after each successful load, and Unavailable after a failure, a
                        // display failure or a hide.
                        onRVAvailable();
                        Log.v("ApplovinMax", "onAdLoaded (rewarded)");
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) 
                    {
                        onRVUnavailable();
                        // Each failure posts a new reload after 3000 ms on the looper of the
                        // thread running this callback. While loads keep failing, this repeats
                        // every 3 seconds with no limit.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                           public void run() {
                                  m_Rewarded.loadAd();
                            }
                        }, 3000);
                        Log.v("ApplovinMax", "onAdLoadFailed (rewarded)");
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) 
                    {
                        onRVUnavailable();
                        // A display failure reloads at once, with no delay, unlike a load failure.
                        m_Rewarded.loadAd();
                        Log.v("ApplovinMax", "onAdDisplayFailed (rewarded)");
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) 
                    {
                        onRVAppeared();
                        Log.v("ApplovinMax", "onAdDisplayed (rewarded)");
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {}

                    @Override
                    public void onAdHidden(final MaxAd ad) 
                    {
                        // The shown ad is used up, so native code receives Disappeared and then
                        // Unavailable. The next load then raises onRVAvailable again when it
                        // succeeds.
                        onRVDisappeared();
                        onRVUnavailable();
                        m_Rewarded.loadAd();
                        Log.v("ApplovinMax", "onAdHidden (rewarded)");
                    }

                    @Override
                    public void onRewardedVideoStarted(final MaxAd ad) {}

                    @Override
                    public void onRewardedVideoCompleted(final MaxAd ad) {}

                    @Override
                    public void onUserRewarded(final MaxAd ad, final MaxReward reward) 
                    {
                        // The reward is reported on its own callback; its order relative to
                        // onAdHidden is decided by the SDK.
                        onReward();
                        Log.v("ApplovinMax", "onUserRewarded");
                    }
                });
                
                m_Rewarded.setRevenueListener(new MaxAdRevenueListener()
                {
                    @Override
                    public void onAdRevenuePaid( final MaxAd ad )
                    {
                        // One payout goes to three trackers through trackAdRevenue and to native
                        // code, which receives the raw revenue value.
                        trackAdRevenue( ad, AdType.REWARDED );
                        onRVPaid( ad.getRevenue() );
                        Log.v("ApplovinMax", "onAdRevenuePaid (rewarded)");
                    }
                });

                // Load the first ad
                m_Rewarded.loadAd();
            }
        });
    }
    
    public boolean ShowInterstitial( final String placement )
    {
        // Same contract as ShowRewarded: true means a show was queued on the UI thread, not that
        // it was displayed.
        if (m_Interstitial != null && m_Interstitial.isReady())
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run() 
                {
                    m_Interstitial.showAd( placement );
                    logAdViewEvent("FS", placement);
                    logAdViewEvent("Video", placement);
                }
            });

            return true;
        }
        else
            return false;
    }

    public boolean IsInterstitialAvailable()
    {
        return m_Interstitial != null && m_Interstitial.isReady();
    }

    public void InitializeInterstitial() 
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run() 
            {
                if ( m_Interstitial != null )
                    return;

                // Unlike the rewarded ad, which comes from the SDK's getInstance factory, the
                // interstitial is constructed directly.
                m_Interstitial = new MaxInterstitialAd( m_interstitialID, QtFactoryActivity.this  );                
                m_Interstitial.setListener(new MaxAdListener()
                {
                    @Override
                    public void onAdLoaded(final MaxAd ad) 
                    {
                        onFSAvailable();
                        Log.v("ApplovinMax", "onAdLoaded (interstitial)");
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) 
                    {
                        onFSUnavailable();
                        // Same retry as for rewarded ads: another load after 3000 ms, repeated on
                        // every failure.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                   m_Interstitial.loadAd();
                             }
                        }, 3000);
                        Log.v("ApplovinMax", "onAdLoadFailed (interstitial)");
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) 
                    {
                        onFSUnavailable();
                        m_Interstitial.loadAd();
                        Log.v("ApplovinMax", "onAdDisplayFailed (interstitial)");
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) 
                    {
                        onFSAppeared();
                        Log.v("ApplovinMax", "onAdDisplayed (interstitial)");
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {}

                    @Override
                    public void onAdHidden(final MaxAd ad) 
                    {
                        // As for rewarded ads, a hide reports Disappeared, then Unavailable, then
                        // starts the next load.
                        onFSDisappeared();
                        onFSUnavailable();
                        m_Interstitial.loadAd();
                        Log.v("ApplovinMax", "onAdHidden (interstitial)");
                    }
                });

                m_Interstitial.setRevenueListener(new MaxAdRevenueListener() 
                {
                    @Override
                    public void onAdRevenuePaid( final MaxAd ad) 
                    {
                        trackAdRevenue( ad, AdType.INTERSTITIAL );
                        onFSPaid( ad.getRevenue() );
                        Log.v("ApplovinMax", "onAdRevenuePaid (interstitial)");
                    }
                });
        
                m_Interstitial.loadAd();
             }
        });
   }
    
    // Ad revenue     
    private void trackAdRevenue( final MaxAd ad, AdType adType )
    {       
        // The value is passed unchanged to Adjust, AppMetrica and Firebase, and all three label it
        // USD.
        double cpmRevenue = ad.getRevenue();

        // Adjust
        
        AdjustAdRevenue adRevenue = new AdjustAdRevenue( AdjustConfig.AD_REVENUE_APPLOVIN_MAX );
        adRevenue.setRevenue( cpmRevenue, "USD" );
        adRevenue.setAdRevenueNetwork( ad.getNetworkName() );
        adRevenue.setAdRevenueUnit( ad.getAdUnitId() );
        adRevenue.setAdRevenuePlacement( ad.getPlacement() );
        Adjust.trackAdRevenue( adRevenue );
        
        // Yandex Analytics
        
        AdRevenue yandexAdRevenue = AdRevenue.newBuilder( new BigDecimal( cpmRevenue ), Currency.getInstance( "USD" ) )
                .withAdNetwork( ad.getNetworkName() )
                .withAdPlacementId( ad.getNetworkPlacement() )
                .withAdPlacementName( ad.getPlacement() )
                .withAdType( adType )
                .withAdUnitId( ad.getAdUnitId() )
                .build();

        YandexMetrica.reportAdRevenue( yandexAdRevenue );
        
        // Firebase
        Bundle bundle = new Bundle();
        // Firebase gets an ad_impression event built from its standard parameters, plus a fixed
        // ad_platform string.
        bundle.putString( "ad_platform", "appLovin" );
        bundle.putString( Param.AD_SOURCE, ad.getNetworkName() );
        bundle.putString( Param.AD_FORMAT, ad.getFormat().getDisplayName() ); 
        bundle.putString( Param.AD_UNIT_NAME, ad.getAdUnitId() );
        bundle.putDouble( Param.VALUE, ad.getRevenue() );
        bundle.putString( Param.CURRENCY, "USD" ); 
        
        // mFirebaseAnalytics is assigned only in initSDK, so initSDK must run before any ad pays
        // out. initSDK itself creates the ads only after making that assignment.
        mFirebaseAnalytics.logEvent( "ad_impression", bundle );
    }
    
    /**
     * The RV callbacks fire only from the rewarded listeners and the FS callbacks only from the
     * interstitial ones. Their bodies come from native code registered at runtime; calling one
     * that was not registered throws UnsatisfiedLinkError.
     */
    private static native void onRVAvailable();
    private static native void onRVUnavailable();
    private static native void onRVAppeared();
    private static native void onRVDisappeared();
    private static native void onRVPaid( double revenue );
    private static native void onReward();
    private static native void onFSAvailable();
    private static native void onFSUnavailable();
    private static native void onFSAppeared();
    private static native void onFSDisappeared();
    private static native void onFSPaid( double revenue );

    // Default full screen behavior
    private void hideSystemUI()
    {
        // The LAYOUT flags keep the content laid out as if the bars were hidden, so it does not
        // jump when they appear. IMMERSIVE_STICKY lets a swipe show the bars briefly without
        // clearing the hide flags.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY 
            | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    @Override
    public void onWindowFocusChanged( boolean hasFocus)
    {
        super.onWindowFocusChanged( hasFocus );

        // Reapplied whenever focus comes back, for example after a full-screen ad or a dialog,
        // because the system can reset these flags while the window has no focus.
        if ( hasFocus )
            hideSystemUI();
    }

    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Applied at creation as well, so the app starts full screen before any focus event
        // arrives.
        hideSystemUI();
        Log.v("QtFactoryActivity", "onCreate");
    }

    public void onResume()
    {
        super.onResume();
        // Adjust tracks sessions from these onResume and onPause calls, so they must stay paired
        // with the activity lifecycle.
        Adjust.onResume();
    }

    public void onPause()
    {
        super.onPause();
        Adjust.onPause();
    }

    public void openMediationDebugger()
    {
        // Show the mediation debugger
        AppLovinSdk.getInstance(this).showMediationDebugger();
    }

    // Rate App
    public void rateApp() 
    {
        try 
        {
            // The store app's market URI is tried first. If no app handles it, startActivity
            // throws ActivityNotFoundException, which safedkStartActivity passes on, and the same
            // page is opened as an https URL instead.
            safedkStartActivity( this, rateIntentForUrl("market://details") );
        } 
        catch ( ActivityNotFoundException e ) 
        {
            safedkStartActivity( this, rateIntentForUrl("https://play.google.com/store/apps/details") );
        }
    }

    private Intent rateIntentForUrl(String url) 
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( String.format("%s?id=%s", url, getPackageName()) ) );
        // NO_HISTORY keeps the store page out of the back stack. MULTIPLE_TASK together with
        // NEW_DOCUMENT opens it as a separate task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);

        return intent;
    }
    
    /**
     * Null until initSDK runs. Events logged before then skip Facebook but still go to AppMetrica.
     */
    private AppEventsLogger logger = null;
    
    public void logEvent( String eventName, String info )
    {
        // Every event name goes to Facebook without its info. AppMetrica also receives the info
        // when it is not empty.
        if ( logger != null )
            logger.logEvent( eventName );
        
        // info is basically json
        if ( info.equals("") )
            YandexMetrica.reportEvent( eventName );
        else
            YandexMetrica.reportEvent( eventName, info );
        
        // Exactly four names, matched by exact, case-sensitive comparison, also send a fixed
        // Adjust event and a Facebook standard event; any other name is sent only as the generic
        // events above.
        if ( eventName.equals("Video5") )
        {
            Adjust.trackEvent( new AdjustEvent( "3q161f" ) ); 
            Bundle logBundle = new Bundle();
            logBundle.putString( AppEventsConstants.EVENT_PARAM_DESCRIPTION, eventName );
            
            if ( logger != null )
                logger.logEvent( AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, logBundle );
        }
        else if ( eventName.equals("Video10") )
        {
            Adjust.trackEvent( new AdjustEvent( "ltrh6a" ) );
            Bundle logBundle = new Bundle();
            // Unlike the other three branches, this one stores the name under the
            // registration-method parameter instead of description.
            logBundle.putString( AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, eventName );
            
            if ( logger != null )
                logger.logEvent( AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, logBundle );
        }
        else if ( eventName.equals("Video25") )
        {
            Adjust.trackEvent( new AdjustEvent( "wnukc1" ) );
            Bundle logBundle = new Bundle();
            logBundle.putString( AppEventsConstants.EVENT_PARAM_DESCRIPTION, eventName );
            
            if ( logger != null )
                logger.logEvent( AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, logBundle );
        }
        else if ( eventName.equals("Video50") )
        {
            Adjust.trackEvent( new AdjustEvent( "xsr2di" ) );
            Bundle logBundle = new Bundle();
            logBundle.putString( AppEventsConstants.EVENT_PARAM_DESCRIPTION, eventName );
            
            if ( logger != null )
                logger.logEvent( AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, logBundle );
        }
    }

    private void logAdViewEvent( String adFormat, String placement )
    {
        // For placement "main" the info becomes {"placement":"main"}.
        logEvent( adFormat, "{\"placement\":\"" + placement + "\"}" );
    }
    
    private FirebaseAnalytics mFirebaseAnalytics;

    public void trackPurchase( long micros, String currency_code, String data, String signature )
    {
        // The price comes in micros, so 1990000 becomes 1.99. Adjust gets this decimal price,
        // while AppMetrica below gets the micros unchanged.
        double price = micros / 1000000.0;

        String productId = "";
        String orderId = "";

        // If the data cannot be parsed, orderId and productId stay empty and the purchase is still
        // reported.
        try
        {
            JSONObject reader = new JSONObject( data );
            // optString returns an empty string for a missing key, so a receipt without an orderId
            // still reaches Adjust, with an empty order ID.
            orderId = reader.optString( "orderId" );
            productId = reader.optString( "productId" );
        }
        catch ( JSONException ex ) {}

        // Adjust
        AdjustEvent adjustEvent = new AdjustEvent( "thg5j1" );
        // currency_code must be an ISO 4217 code. Otherwise Currency.getInstance, used in the
        // AppMetrica step below, throws IllegalArgumentException, and it does so after this Adjust
        // event has already been sent.
        adjustEvent.setRevenue( price, currency_code );
        adjustEvent.setOrderId( orderId );
        Adjust.trackEvent( adjustEvent );

        // Yandex
        Revenue.Receipt receipt = Revenue.Receipt.newBuilder()
                .withData( data )
                .withSignature( signature )
                .build();

        // 1 quantity
        Revenue revenue = Revenue.newBuilderWithMicros( micros, Currency.getInstance( currency_code ) )
                .withProductID( productId )
                .withQuantity( 1 )
                .withReceipt( receipt )
                .withPayload( "{\"source\":\"Google Play\"}" )
                .build();

        // The receipt carries the raw purchase data and its signature. The revenue is reported as
        // one unit of the parsed productId.
        YandexMetrica.reportRevenue( revenue );
    }
    
    public void updateUserProfile( String name, String value )
    {
        // Each call sets a single custom string attribute on the AppMetrica user profile.
        YandexMetrica.reportUserProfile( UserProfile.newBuilder()
            .apply( Attribute.customString( name ).withValue( value ) )
            .build() );
    }

    /**
     * The steps run in this order: Adjust, Facebook, AppMetrica, Firebase, then AppLovin. Ads are
     * created last, because they need mFirebaseAnalytics for revenue tracking.
     */
    public void initSDK()
    {
        // Adjust
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig( this, appToken, environment );
  
        config.setOnAttributionChangedListener( new OnAttributionChangedListener()
        {
            @Override
            public void onAttributionChanged( AdjustAttribution attribution )
            {
                // Whenever attribution changes, its network, campaign, ad group and creative are
                // copied into the AppMetrica user profile.
                Log.v( "Attribution", attribution.network );

                // Yandex
                YandexMetrica.reportUserProfile( UserProfile.newBuilder()
                    .apply( Attribute.customString( "network" ).withValue( attribution.network ) )
                    .apply( Attribute.customString( "campaign" ).withValue( attribution.campaign ) )
                    .apply( Attribute.customString( "adgroup" ).withValue( attribution.adgroup ) )
                    .apply( Attribute.customString( "creative" ).withValue( attribution.creative ) )
                    .build() );
            }
        } );

        Adjust.onCreate( config );
        
        // Facebook
        AdSettings.setDataProcessingOptions( new String[] {} );
        // Facebook event logging starts only here; logEvent checks for null before this point.
        logger = AppEventsLogger.newLogger( this );

        // Yandex
        String apiKey = "YOUR_APPMETRICA_API_KEY";

        // A session ends after 300 seconds in the background.
        YandexMetricaConfig yandexConfig = YandexMetricaConfig.newConfigBuilder( apiKey ).withSessionTimeout( 300 ).build(); // 5 min

        YandexMetrica.activate( getApplicationContext(), yandexConfig );
        // Activity auto-tracking is enabled on the Application, so AppMetrica follows activity
        // changes without manual calls.
        YandexMetrica.enableActivityAutoTracking( getApplication() );

        // Firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance( this );
       
        // Applovin
        
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );

        // The ads are created only after the SDK reports it has initialised; each init method then
        // posts its setup to the UI thread and ignores repeat calls.
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized( final AppLovinSdkConfiguration sdkConfiguration )
            {
                InitializeRewarded();
                InitializeInterstitial();
            }
        });
    }

    // Haptics: predefined one-shot and waveform effects (durations in ms, amplitudes 0..255)
    public void hapticsPrepare()
    {
        // Below API 26, vibrator stays null, so every later doHaptics call returns at once.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
        {
            vibrator =( Vibrator ) getSystemService(VIBRATOR_SERVICE );

            hapticSelect = VibrationEffect.createOneShot( 15, 128 );
            hapticImpactLight = VibrationEffect.createOneShot( 20, 128 );
            hapticImpactMedium = VibrationEffect.createOneShot( 20, 192 );
            hapticImpactHeavy = VibrationEffect.createOneShot( 20, 255 );
            // Plays 20 ms at 192, then 20 ms off, then 20 ms at 255, for 60 ms in total. A repeat
            // index of -1 means it plays once.
            hapticSuccess = VibrationEffect.createWaveform( new long[] {20, 20, 20}, new int[] {192, 0, 255}, -1 );
            hapticWarning = VibrationEffect.createWaveform( new long[] {20, 20, 20, 20}, new int[] {240, 0, 0, 192}, -1 );
            // Eight 20 ms segments make 160 ms, with pulses separated by silent gaps and ending on
            // two 128 segments.
            hapticFailure = VibrationEffect.createWaveform( new long[] {20, 20, 20, 20, 20, 20, 20, 20}, new int[] {192, 0, 192, 0, 255, 0, 128, 128}, -1 );
        }
    }

    public void doHaptics( String type )
    {
        if ( vibrator == null )
            return; // haptics not prepared or not supported

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
        {
            // Any name not listed here matches no case and does nothing.
            switch ( type )
            {
                case "Select":
                    vibrator.vibrate( hapticSelect );
                    break;
                case "ImpactLight":
                    vibrator.vibrate( hapticImpactLight );
                    break;
                case "ImpactMedium":
                    vibrator.vibrate( hapticImpactMedium );
                    break;
                case "ImpactHeavy":
                    vibrator.vibrate( hapticImpactHeavy );
                    break;
                case "Success":
                    vibrator.vibrate( hapticSuccess );
                    break;
                case "Warning":
                    vibrator.vibrate( hapticWarning );
                    break;
                case "Failure":
                    vibrator.vibrate( hapticFailure );
                    break;
            }
        }
    }

    public boolean IsTestLab()
    {
        // The setting is read from the system settings table. A missing value gives null, so only
        // the exact string "true" counts as running in Test Lab.
        String testLabSetting = Settings.System.getString(
                getApplicationContext().getContentResolver(),
                "firebase.test.lab");

        return "true".equals( testLabSetting );
    }

    public static void safedkStartActivity( QtFactoryActivity activity, Intent intent )
    {
        // Every call is logged, including calls with a null intent, which are then ignored.
        // Exceptions from startActivity reach the caller, and rateApp depends on that for its
        // fallback.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/zenbeno/QtFactory/QtFactoryActivity;->startActivity(Landroid/content/Intent;)V");
        if ( intent == null )
            return;

        activity.startActivity( intent );
    }
}
