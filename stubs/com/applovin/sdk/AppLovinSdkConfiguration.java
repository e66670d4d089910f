// Stand-in for AppLovin's SDK configuration (an ad service, not rebuilt): nothing reads it.
package com.applovin.sdk;

public class AppLovinSdkConfiguration
{
}
