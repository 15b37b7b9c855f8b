/*
 * Produces a new ARGB_8888 bitmap and only reads the source, which is left unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Inverts the colours of a bitmap, keeping its alpha.
 */
public final class ColorInverter extends ImageEffect {

    public final Bitmap invert(final Bitmap image) {
        final int w = image.getWidth(), h = image.getHeight();
        final int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // XOR with 0x00ffffff turns each colour channel c into 255 - c and keeps the alpha
            // byte, e.g. 0xff204060 becomes 0xffdfbf9f.
            pixels[i] = pixels[i] ^ 0x00ffffff;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
