// Stand-in for the host messenger client's LocaleController (the host program, not in this
// source): a string from the app's resources.
package org.telegram.messenger;

public class LocaleController {
    public static String getString(String key, int resId) {
        return ApplicationLoader.applicationContext.getString(resId);
    }
}
