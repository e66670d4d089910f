// Stand-in for AppMetrica's user profile attribute (AppMetrica sends to servers that can't be had
// here): a named string attribute that keeps the value it is given.
package com.yandex.metrica.profile;

public class Attribute
{
    final String name;
    String value;

    private Attribute( String name )
    {
        this.name = name;
    }

    public static Attribute customString( String name )
    {
        return new Attribute( name );
    }

    public Attribute withValue( String value )
    {
        this.value = value;
        return this;
    }
}
