// Stand-in for Adjust's configuration (Adjust sends to servers that can't be had here).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig
{
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public static final String AD_REVENUE_APPLOVIN_MAX = "applovin_max_sdk";

    final String appToken;
    final String environment;
    OnAttributionChangedListener attributionListener;

    /**
     * The context is ignored here; Adjust's own config keeps it.
     */
    public AdjustConfig( Context context, String appToken, String environment )
    {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setOnAttributionChangedListener( OnAttributionChangedListener listener )
    {
        attributionListener = listener;
    }
}
