package unnamed;

import android.graphics.Bitmap;

/**
 * Base of the filters that turn one bitmap into a new one of the same size.
 */
public abstract class ImageEffect {

    /**
     * Convolves the image with an odd-length 1D kernel along the rows, then along the columns.
     * Pixels beyond the edges repeat the edge pixel.
     */
    protected static Bitmap convolve(final Bitmap image, final float[] kernel) {
        final int w = image.getWidth(), h = image.getHeight();
        final int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        final int[] rows = new int[w * h];
        pass(pixels, rows, kernel, w, h, 1, w);
        pass(rows, pixels, kernel, h, w, w, 1);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void pass(int[] in, int[] out, float[] kernel, int length, int lines, int step, int lineStep) {
        final int radius = kernel.length / 2;
        for (int line = 0; line < lines; line++) {
            final int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                float a = 0, r = 0, g = 0, b = 0;
                for (int k = 0; k < kernel.length; k++) {
                    int p = in[start + Math.min(length - 1, Math.max(0, i + k - radius)) * step];
                    a += kernel[k] * (p >>> 24);
                    r += kernel[k] * ((p >> 16) & 0xff);
                    g += kernel[k] * ((p >> 8) & 0xff);
                    b += kernel[k] * (p & 0xff);
                }
                out[start + i * step] = (Math.round(a) << 24) | (Math.round(r) << 16)
                        | (Math.round(g) << 8) | Math.round(b);
            }
        }
    }
}
