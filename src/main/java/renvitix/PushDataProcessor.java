package renvitix;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;

// Saves the remote ad settings a push carries. Their keys (AdmobEnableStatus, AdmobFullAdKey, anAdConfig...)
// sit beside the push's own, and AdManager only writes the keys present, so the whole data goes to it.
public class PushDataProcessor {

    private final Context context;

    public PushDataProcessor(Context context) {
        this.context = context;
    }

    public void process(JSONObject data) throws JSONException {
        AdManager.applyRemoteConfig(data, context);
    }
}
