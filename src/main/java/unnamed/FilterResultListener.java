/*
 * Hears when a filter run starts and when its bitmap is ready.
 */
package unnamed;

import android.graphics.Bitmap;

public interface FilterResultListener {

    void onFilterStart();

    void onFilterApplied(int effectId, Bitmap result);
}
