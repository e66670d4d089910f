// Stand-in for Facebook's app events logger, which sends to Facebook's servers that can't be had here:
// it logs under the tag "Facebook" each event it would send, with its params.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger
{
    public static AppEventsLogger newLogger( Context context )
    {
        Log.v( "Facebook", "logger for " + context.getPackageName() );
        return new AppEventsLogger();
    }

    public void logEvent( String eventName )
    {
        Log.v( "Facebook", "event " + eventName );
    }

    public void logEvent( String eventName, Bundle parameters )
    {
        Log.v( "Facebook", "event " + eventName + " " + parameters );
    }
}
