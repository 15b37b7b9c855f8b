package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Bitmap helpers of the sketch filters. blend, applyBlendLayer and adjustContrast change the
 * bitmap they are given, which must be mutable; the others return a new bitmap.
 */
public class BitmapUtils {

    public static Bitmap scaleBitmap(Bitmap src, double scale) {
        int w = (int) Math.round(src.getWidth() * scale);
        int h = (int) Math.round(src.getHeight() * scale);
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    /**
     * Draws src over the whole of dst with the given blend mode.
     */
    public static void blend(Bitmap src, Bitmap dst, PorterDuff.Mode mode) {
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(mode));
        new Canvas(dst).drawBitmap(src, null, new Rect(0, 0, dst.getWidth(), dst.getHeight()), paint);
    }

    /**
     * Blends a layer made by BlendLayers.createLayer onto the target, then recycles the layer.
     */
    public static void applyBlendLayer(Context context, Bitmap target, Bitmap layer, PorterDuff.Mode mode) {
        blend(layer, target, mode);
        layer.recycle();
    }

    /**
     * Changes the contrast around mid grey; contrast runs from -255 to 255 and 0 keeps the bitmap.
     */
    public static void adjustContrast(Bitmap bitmap, int contrast) {
        final int w = bitmap.getWidth(), h = bitmap.getHeight();
        final int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        final float factor = (259f * (contrast + 255)) / (255f * (259 - contrast));
        final int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = Math.min(255, Math.max(0, Math.round(factor * (i - 128) + 128)));
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xff000000) | (table[(p >> 16) & 0xff] << 16)
                    | (table[(p >> 8) & 0xff] << 8) | table[p & 0xff];
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Returns a new bitmap of the same size with the hue turned by the given degrees; greys stay.
     */
    public static Bitmap rotate(Bitmap src, int degrees) {
        final int w = src.getWidth(), h = src.getHeight();
        final int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        final double rad = Math.toRadians(degrees);
        final float c = (float) Math.cos(rad), s = (float) Math.sin(rad);
        // Hue rotation about the grey axis, with the luminance weights 0.213, 0.715, 0.072.
        final float[] m = {
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f
        };
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
            pixels[i] = (p & 0xff000000) | (channel(m[0] * r + m[1] * g + m[2] * b) << 16)
                    | (channel(m[3] * r + m[4] * g + m[5] * b) << 8) | channel(m[6] * r + m[7] * g + m[8] * b);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static int channel(float value) {
        return Math.min(255, Math.max(0, Math.round(value)));
    }
}
