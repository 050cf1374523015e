// Stand-in for the host messenger client's b1 (the host program, not in this source): the
// action of drawer item 67; it only logs.
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.Log;

public class b1 {
    public static void a(Context context, Object a, Object b) {
        Log.i("b1", "a(" + context + ", " + a + ", " + b + ")");
    }
}
