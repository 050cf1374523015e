package org.drpro.ui.activity;

import android.app.Activity;

/** The activity of drawer item 66; its contents are not in this source. */
public class MenuAction66Activity extends Activity {
}
