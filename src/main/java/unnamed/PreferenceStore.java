/*
 * Subclasses call open with a file name; the overloaded get and put then use that private
 * preferences file, get falling back to the default for an absent key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;

/**
 * Base of the settings classes: one SharedPreferences file, opened by name, with typed get and
 * put.
 */
public class PreferenceStore {
    private SharedPreferences prefs;

    /**
     * Must run before any get or put, since prefs stays null until then.
     */
    protected void open(String name) {
        prefs = ApplicationLoader.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean get(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void put(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
