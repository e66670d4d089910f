// Stand-in for AppMetrica's user profile (AppMetrica sends to servers that can't be had here): its
// builder is the profile itself, and keeps the attributes in the order they are applied.
package com.yandex.metrica.profile;

public class UserProfile
{
    private final StringBuilder attributes = new StringBuilder();

    public static UserProfile newBuilder()
    {
        return new UserProfile();
    }

    public UserProfile apply( Attribute attribute )
    {
        attributes.append( attributes.length() == 0 ? "" : ", " ).append( attribute.name ).append( '=' ).append( attribute.value );
        return this;
    }

    public UserProfile build()
    {
        return this;
    }

    @Override
    public String toString()
    {
        return attributes.toString();
    }
}
