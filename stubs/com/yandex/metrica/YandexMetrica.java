// Stand-in for AppMetrica's SDK, which sends to AppMetrica's servers that can't be had here: it logs
// under the tag "AppMetrica" what it would send.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.yandex.metrica.profile.UserProfile;

public class YandexMetrica
{
    /**
     * Unlike AppMetrica's activate, which starts the SDK, this starts nothing and only logs the
     * key and the session timeout.
     */
    public static void activate( Context context, YandexMetricaConfig metricaConfig )
    {
        Log.v( "AppMetrica", "activate " + metricaConfig.apiKey + ", session timeout " + metricaConfig.sessionTimeout + " s" );
    }

    public static void enableActivityAutoTracking( Application application )
    {
        // Only resumes and pauses are logged, by the activity's local class name, and the other
        // callbacks do nothing, where AppMetrica would track sessions itself.
        application.registerActivityLifecycleCallbacks( new Application.ActivityLifecycleCallbacks()
        {
            @Override public void onActivityResumed( Activity activity ) { Log.v( "AppMetrica", "resumed " + activity.getLocalClassName() ); }
            @Override public void onActivityPaused( Activity activity ) { Log.v( "AppMetrica", "paused " + activity.getLocalClassName() ); }
            @Override public void onActivityCreated( Activity activity, Bundle savedInstanceState ) {}
            @Override public void onActivityStarted( Activity activity ) {}
            @Override public void onActivityStopped( Activity activity ) {}
            @Override public void onActivitySaveInstanceState( Activity activity, Bundle outState ) {}
            @Override public void onActivityDestroyed( Activity activity ) {}
        } );
    }

    public static void reportEvent( String eventName )
    {
        Log.v( "AppMetrica", "event " + eventName );
    }

    public static void reportEvent( String eventName, String jsonValue )
    {
        Log.v( "AppMetrica", "event " + eventName + " " + jsonValue );
    }

    public static void reportAdRevenue( AdRevenue revenue )
    {
        Log.v( "AppMetrica", "ad revenue " + revenue.adRevenue + " " + revenue.currency + " type " + revenue.adType
                + " network " + revenue.adNetwork + " unit " + revenue.adUnitId
                + " placement " + revenue.adPlacementName + " (" + revenue.adPlacementId + ")" );
    }

    public static void reportRevenue( Revenue revenue )
    {
        Log.v( "AppMetrica", "revenue " + revenue.priceMicros + " micros " + revenue.currency + " product " + revenue.productID
                + " quantity " + revenue.quantity + " receipt " + revenue.receipt.data + " signed " + revenue.receipt.signature
                + " payload " + revenue.payload );
    }

    public static void reportUserProfile( UserProfile profile )
    {
        Log.v( "AppMetrica", "user profile " + profile );
    }
}
