package dorrolia.tool;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

/**
 * Loads and saves one string setting under its key.
 */
public class StringPreferenceLoader {

    private static final String PREFS_NAME = "dorrolia_setting";

    private String key;

    public StringPreferenceLoader(String key) {
        this.key = key;
    }

    private SharedPreferences preferences() {
        return x.app().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored value, or "" when nothing is stored
     */
    public String load() {
        return preferences().getString(key, "");
    }

    public void save(String value) {
        preferences().edit().putString(key, value).apply();
    }
}
