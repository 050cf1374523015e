// Stand-in for the host messenger client's ApplicationLoader (the host program, not in this
// source): the application class, which keeps the application context for the mod's parts.
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
