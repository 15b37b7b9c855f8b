/*
 * Receives either a produced bitmap through onResult or a reset through onReset.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapResultListener {
    void onResult(Bitmap bitmap);

    void onReset();
}
