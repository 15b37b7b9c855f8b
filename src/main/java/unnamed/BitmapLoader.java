package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {

    /**
     * Decodes a texture drawable as a length x length bitmap, or returns null when it cannot.
     */
    public static Bitmap loadBitmap(Context context, int res, int length) {
        Bitmap texture = BitmapFactory.decodeResource(context.getResources(), res);
        if (texture == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(texture, length, length, true);
    }
}
