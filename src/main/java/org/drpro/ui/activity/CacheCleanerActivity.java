package org.drpro.ui.activity;

import org.telegram.ui.ActionBar.a1;

/** A screen of the drawer menu; its contents are not in this source. */
public class CacheCleanerActivity extends a1 {
}
