/*
 * Turns a filter id into its tint colour and passes it to the callback at once, on the caller's
 * thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

public class FilterLoader {

    /** Tint colours by filter id: 0 green, 1 blue, 2 red. */
    private static final int[] COLORS = {
            Color.rgb(46, 125, 50), Color.rgb(21, 101, 192), Color.rgb(198, 40, 40)
    };

    public static void loadFilter(int id, Context context, FilterCallback callback) {
        // Ids outside 0 to 2 throw ArrayIndexOutOfBoundsException.
        callback.onFilterLoaded(new FilterResult(COLORS[id]));
    }

    public interface FilterCallback {
        void onFilterLoaded(FilterResult result);
    }
}
