/*
 * Single-method callback that hands over the bitmap that was selected.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapSelectListener {

    void onBitmapSelected(Bitmap bitmap);
}
