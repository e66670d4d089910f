// Stand-in for Adjust's attribution (Adjust sends to servers that can't be had here).
package com.adjust.sdk;

public class AdjustAttribution
{
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
}
