// Stand-in for Adjust's SDK, which sends to Adjust's servers that can't be had here: it logs under the
// tag "Adjust" what it would send. Nothing here refers the install, so its attribution is organic.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Adjust
{
    // The first session starts here, and its attribution comes back on the main looper.
    public static void onCreate( final AdjustConfig adjustConfig )
    {
        Log.v( "Adjust", "start " + adjustConfig.appToken + " in " + adjustConfig.environment );
        if ( adjustConfig.attributionListener == null )
            return;
        final AdjustAttribution organic = new AdjustAttribution();
        organic.network = "Organic";
        new Handler( Looper.getMainLooper() ).post( () -> adjustConfig.attributionListener.onAttributionChanged( organic ) );
    }

    public static void onResume()
    {
        Log.v( "Adjust", "session resumed" );
    }

    public static void onPause()
    {
        Log.v( "Adjust", "session paused" );
    }

    public static void trackEvent( AdjustEvent event )
    {
        Log.v( "Adjust", "event " + event.token + " revenue " + event.revenue + " " + event.currency + " order " + event.orderId );
    }

    public static void trackAdRevenue( AdjustAdRevenue adRevenue )
    {
        Log.v( "Adjust", "ad revenue " + adRevenue.source + " " + adRevenue.revenue + " " + adRevenue.currency
                + " network " + adRevenue.network + " unit " + adRevenue.unit + " placement " + adRevenue.placement );
    }
}
