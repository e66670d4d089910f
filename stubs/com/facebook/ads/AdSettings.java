// Stand-in for Facebook's ad settings (an ad service, not rebuilt): it logs the options under the tag "Facebook".
package com.facebook.ads;

import android.util.Log;

import java.util.Arrays;

public class AdSettings
{
    public static void setDataProcessingOptions( String[] options )
    {
        Log.v( "Facebook", "data processing options " + Arrays.toString( options ) );
    }
}
