// Stand-in for the host messenger client's z20 (the host program, not in this source): the
// obfuscated name of LocaleController's getString, handed on to it.
package org.telegram.messenger;

public class z20 {
    public static String c(String key, int resId) {
        return LocaleController.getString(key, resId);
    }
}
