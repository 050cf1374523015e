// Stand-in for the host messenger client's quick action (the host program, not in this source):
// the action of drawer item 65; it only logs.
package unnamed;

import android.content.Context;
import android.util.Log;

public class QuickAction {
    public static void run(Context context) {
        Log.i("QuickAction", "run " + context);
    }
}
