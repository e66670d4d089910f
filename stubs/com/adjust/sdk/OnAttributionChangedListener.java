// Stand-in for Adjust's attribution listener (Adjust sends to servers that can't be had here).
package com.adjust.sdk;

public interface OnAttributionChangedListener
{
    void onAttributionChanged( AdjustAttribution attribution );
}
