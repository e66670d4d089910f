// Stand-in for AppLovin MAX's ad format (an ad service, not rebuilt).
package com.applovin.mediation;

public class MaxAdFormat
{
    public static final MaxAdFormat REWARDED = new MaxAdFormat( "Rewarded" );
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat( "Interstitial" );

    private final String displayName;

    private MaxAdFormat( String displayName )
    {
        this.displayName = displayName;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}
