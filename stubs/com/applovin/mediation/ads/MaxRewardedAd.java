// Stand-in for AppLovin MAX's rewarded ad (an ad service, not rebuilt): one for each ad unit id.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxFullscreenAd
{
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd( String adUnitId )
    {
        super( adUnitId, MaxAdFormat.REWARDED );
    }

    public static synchronized MaxRewardedAd getInstance( String adUnitId, Activity activity )
    {
        return instances.computeIfAbsent( adUnitId, MaxRewardedAd::new );
    }
}
