/*
 * Keeps one shared wrapper around the private "setting_pre" preferences file and stores or reads
 * boolean settings by key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPreferences {
    private SharedPreferences preferences;
    private static SettingsPreferences instance;
    private SettingsPreferences(Context context) {
        preferences = context.getSharedPreferences("setting_pre", Context.MODE_PRIVATE);
    }

    public static SettingsPreferences getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context opens the file; later calls ignore the context they
            // pass.
            instance = new SettingsPreferences(context);
        }
        return instance;
    }

    public void putSetting(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply writes to disk in the background, but a getSetting right after already sees the
        // new value.
        editor.apply();
    }

    public boolean getSetting(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
