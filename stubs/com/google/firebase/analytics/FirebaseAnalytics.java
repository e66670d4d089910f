// Stand-in for Firebase Analytics, which sends to Google's servers that can't be had here: it logs
// under the tag "Firebase" each event it would send, with its params.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics
{
    public static class Param
    {
        public static final String AD_SOURCE = "ad_source";
        public static final String AD_FORMAT = "ad_format";
        public static final String AD_UNIT_NAME = "ad_unit_name";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
    }

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance( Context context )
    {
        if ( instance == null )
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent( String name, Bundle params )
    {
        Log.v( "Firebase", "event " + name + " " + params );
    }
}
