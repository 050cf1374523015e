/*
 * Builds a channel configuration from a JSON object: the hide and mute flags go through readFlag,
 * which accepts string or integer encodings, while fakeview, channel and count fall back to 0,
 * empty or 0 when the key is missing or null.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelConfig {
    public String channel;
    public int count;
    public int fakeView;
    public boolean hasFakeView;
    public boolean hidden;
    public boolean muted;

    public ChannelConfig(JSONObject json) throws JSONException {
        readFlag(json, "noexit", false);
        this.hidden = readFlag(json, "hide", false);
        // Muting defaults to true, so a missing, null or non-string, non-integer "mute" value
        // leaves the channel muted.
        this.muted = readFlag(json, "mute", true);
        readFlag(json, "nhide", false);
        readFlag(json, "lastinlist", false);
        int countValue = 0;
        this.fakeView = !json.isNull("fakeview") ? json.getInt("fakeview") : 0;
        // Only a positive fakeview sets the flag; 0 or -3 both give false.
        this.hasFakeView = this.fakeView > 0;
        this.channel = !json.isNull("channel") ? json.getString("channel") : "";
        if (!json.isNull("count")) {
            countValue = json.getInt("count");
        }
        this.count = countValue;
    }

    // Accepts either a string flag ("no" means false) or an integer flag (> 0 means true).
    private boolean readFlag(JSONObject json, String key, boolean defaultValue) throws JSONException {
        if (json.isNull(key)) {
            return defaultValue;
        }
        Object value = json.get(key);
        if (value instanceof String) {
            // Any string other than exactly "no" counts as true, so "off" yields true.
            return !value.equals("no");
        } else if (!(value instanceof Integer)) {
            // Other JSON types, such as a Boolean or a Double, fall back to the default.
            return defaultValue;
        } else {
            return ((Integer) value).intValue() > 0;
        }
    }
}
