// Stand-in for AppLovin MAX's error (an ad service, not rebuilt): nothing reads it.
package com.applovin.mediation;

public class MaxError
{
}
