// Stand-in for AppLovin's SDK (an ad service, not rebuilt): one for the app, it logs under the tag
// "AppLovin" what it would set up or show, and reports initialization on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk
{
    public interface SdkInitializationListener
    {
        void onSdkInitialized( AppLovinSdkConfiguration configuration );
    }

    private static AppLovinSdk instance;

    public static synchronized AppLovinSdk getInstance( Context context )
    {
        if ( instance == null )
            instance = new AppLovinSdk();
        return instance;
    }

    public static void initializeSdk( Context context, final SdkInitializationListener listener )
    {
        Log.v( "AppLovin", "initialize SDK" );
        new Handler( Looper.getMainLooper() ).post( () -> listener.onSdkInitialized( new AppLovinSdkConfiguration() ) );
    }

    public void setMediationProvider( String provider )
    {
        Log.v( "AppLovin", "mediation provider " + provider );
    }

    public void showMediationDebugger()
    {
        Log.v( "AppLovin", "mediation debugger opens" );
    }
}
