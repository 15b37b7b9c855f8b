package unnamed;

import android.content.Context;

/**
 * The app's configuration, one per process. create must run before getInstance returns anything
 * but null.
 */
public class ConfigHelper {
    private static ConfigHelper instance;

    public static synchronized ConfigHelper create(Context context) {
        if (instance == null) {
            instance = new ConfigHelper();
        }
        return instance;
    }

    public static ConfigHelper getInstance() {
        return instance;
    }
}
