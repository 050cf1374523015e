// Stand-in for the Pushe push service's hook: Pushe would take over its own payloads here; this logs each one.
package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class PushMessageHandler {

    public static void handlePushPayload(JSONObject data, Context context, String source) {
        Log.i("PushMessageHandler", source + " payload: " + data);
    }
}
