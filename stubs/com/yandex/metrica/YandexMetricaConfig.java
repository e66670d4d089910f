// Stand-in for AppMetrica's configuration (AppMetrica sends to servers that can't be had here): its
// builder is the configuration itself.
package com.yandex.metrica;

public class YandexMetricaConfig
{
    final String apiKey;
    Integer sessionTimeout;

    private YandexMetricaConfig( String apiKey )
    {
        this.apiKey = apiKey;
    }

    public static YandexMetricaConfig newConfigBuilder( String apiKey )
    {
        return new YandexMetricaConfig( apiKey );
    }

    public YandexMetricaConfig withSessionTimeout( int seconds )
    {
        sessionTimeout = seconds;
        return this;
    }

    public YandexMetricaConfig build()
    {
        return this;
    }
}
