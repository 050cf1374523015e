// Stand-in for the host messenger client's ThemeActivity (the host program, not in this
// source): the themes screen.
package org.telegram.ui;

import org.telegram.ui.ActionBar.a1;

public class ThemeActivity extends a1 {
    public ThemeActivity(int type) {
    }
}
