// Stand-in for Qt's Android activity (Qt is the host): it only loads the game's native library, named
// by the activity's android.app.lib_name meta-data, as Qt's loader does. Qt's own start-up is not rebuilt.
package org.qtproject.qt.android.bindings;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class QtActivity extends Activity
{
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        try
        {
            Bundle metaData = getPackageManager().getActivityInfo( getComponentName(), PackageManager.GET_META_DATA ).metaData;
            System.loadLibrary( metaData.getString( "android.app.lib_name" ) );
        }
        catch ( PackageManager.NameNotFoundException e )
        {
            throw new IllegalStateException( e );
        }
    }
}
