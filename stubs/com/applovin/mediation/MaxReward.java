// Stand-in for AppLovin MAX's reward (an ad service, not rebuilt): nothing reads it.
package com.applovin.mediation;

public class MaxReward
{
}
