// Stand-in for AppLovin MAX's ad (an ad service, not rebuilt): one loaded ad or one impression of it.
package com.applovin.mediation;

public class MaxAd
{
    private final String adUnitId;
    private final MaxAdFormat format;
    private final String placement;
    private final double revenue;

    public MaxAd( String adUnitId, MaxAdFormat format, String placement, double revenue )
    {
        this.adUnitId = adUnitId;
        this.format = format;
        this.placement = placement;
        this.revenue = revenue;
    }

    public String getAdUnitId() { return adUnitId; }
    public MaxAdFormat getFormat() { return format; }
    public String getPlacement() { return placement; }
    public String getNetworkName() { return "AppLovin"; }
    public String getNetworkPlacement() { return adUnitId; }
    public double getRevenue() { return revenue; }
}
