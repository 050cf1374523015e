// Stand-in for the host messenger client's LaunchActivity (the host program, not in this
// source): the main activity and its stack of fragments; presenting one puts it on top.
package org.telegram.ui;

import android.app.Activity;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.a1;

public class LaunchActivity extends Activity {
    public static ArrayList<a1> T = new ArrayList<>();

    public void a(a1 fragment) {
        T.add(fragment);
    }
}
