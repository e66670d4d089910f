// Stand-in for AppMetrica's ad type (AppMetrica sends to servers that can't be had here).
package com.yandex.metrica;

public enum AdType
{
    REWARDED,
    INTERSTITIAL
}
