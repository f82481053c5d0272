/*
 * Typed wrapper over one named SharedPreferences file opened in private mode. Each getter and
 * setter looks the file up again through the stored Context instead of caching it. Setters commit
 * with apply, which updates memory at once and writes to disk in the background.
 */
package tai.mengzhu.circle.formula;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private final String prefsName;
    private final Context context;

    public PrefsHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    /**
     * Getters return the default when the key is absent. A value stored under the key with a
     * different type makes SharedPreferences throw ClassCastException.
     */
    public float getFloat(String key, float defaultValue) {
        return prefs().getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /**
     * Every put opens a fresh editor, so several puts in a row become separate apply calls.
     */
    public void putFloat(String key, float value) {
        edit().putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    private SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
