// Stand-in for AppMetrica's ad revenue (AppMetrica sends to servers that can't be had here): its
// builder is the ad revenue itself, and keeps what it is given.
package com.yandex.metrica;

import java.math.BigDecimal;
import java.util.Currency;

public class AdRevenue
{
    final BigDecimal adRevenue;
    final Currency currency;
    String adNetwork;
    String adPlacementId;
    String adPlacementName;
    AdType adType;
    String adUnitId;

    private AdRevenue( BigDecimal adRevenue, Currency currency )
    {
        this.adRevenue = adRevenue;
        this.currency = currency;
    }

    public static AdRevenue newBuilder( BigDecimal adRevenue, Currency currency )
    {
        return new AdRevenue( adRevenue, currency );
    }

    public AdRevenue withAdNetwork( String adNetwork ) { this.adNetwork = adNetwork; return this; }
    public AdRevenue withAdPlacementId( String adPlacementId ) { this.adPlacementId = adPlacementId; return this; }
    public AdRevenue withAdPlacementName( String adPlacementName ) { this.adPlacementName = adPlacementName; return this; }
    public AdRevenue withAdType( AdType adType ) { this.adType = adType; return this; }
    public AdRevenue withAdUnitId( String adUnitId ) { this.adUnitId = adUnitId; return this; }
    public AdRevenue build() { return this; }
}
