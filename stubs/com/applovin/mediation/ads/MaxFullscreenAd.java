// Stand-in for what AppLovin MAX's rewarded and interstitial ads share (an ad service, not rebuilt):
// it logs under the tag "AppLovin" and answers loads and shows on the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

abstract class MaxFullscreenAd
{
    // What one impression pays, in USD.
    private static final double IMPRESSION_REVENUE = 0.01;

    private final String adUnitId;
    private final MaxAdFormat format;
    private final Handler handler = new Handler( Looper.getMainLooper() );
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    MaxFullscreenAd( String adUnitId, MaxAdFormat format )
    {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener( MaxAdListener listener )
    {
        this.listener = listener;
    }

    public void setRevenueListener( MaxAdRevenueListener revenueListener )
    {
        this.revenueListener = revenueListener;
    }

    public boolean isReady()
    {
        return ready;
    }

    // An empty ad unit id fails to load, as an unknown one does.
    public void loadAd()
    {
        Log.v( "AppLovin", "load " + format.getDisplayName() + " " + adUnitId );
        handler.post( () -> {
            // Only an empty id fails here; MAX also fails loads for no fill or network errors.
            if ( adUnitId.isEmpty() )
            {
                Log.v( "AppLovin", "load failed " + format.getDisplayName() );
                listener.onAdLoadFailed( adUnitId, new MaxError() );
                return;
            }
            ready = true;
            listener.onAdLoaded( new MaxAd( adUnitId, format, null, 0 ) );
        } );
    }

    public void showAd( String placement )
    {
        final MaxAd ad = new MaxAd( adUnitId, format, placement, IMPRESSION_REVENUE );
        // Display, reward, revenue and hide all run in one post with no ad on screen; MAX calls
        // onAdHidden when the user closes the ad.
        handler.post( () -> {
            if ( !ready )
            {
                Log.v( "AppLovin", "display failed " + format.getDisplayName() + ": not loaded" );
                listener.onAdDisplayFailed( ad, new MaxError() );
                return;
            }
            ready = false;
            Log.v( "AppLovin", "show " + format.getDisplayName() + " " + adUnitId + " at " + placement );
            listener.onAdDisplayed( ad );
            if ( listener instanceof MaxRewardedAdListener )
                ( (MaxRewardedAdListener) listener ).onUserRewarded( ad, new MaxReward() );
            revenueListener.onAdRevenuePaid( ad );
            listener.onAdHidden( ad );
        } );
    }
}
