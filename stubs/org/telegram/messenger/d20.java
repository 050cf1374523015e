// Stand-in for the host messenger client's d20 (the host program, not in this source): the
// tablet check, from the screen configuration.
package org.telegram.messenger;

import android.content.res.Configuration;

public class d20 {
    public static boolean o() {
        int size = ApplicationLoader.applicationContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
