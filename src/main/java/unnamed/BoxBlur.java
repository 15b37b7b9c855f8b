package unnamed;

import android.graphics.Bitmap;

import java.util.Arrays;

/**
 * Blurs a bitmap with the plain average of the pixels within the radius.
 */
public final class BoxBlur extends ImageEffect {
    private int radius = 1;

    public final Bitmap blur(final Bitmap image) {
        final float[] kernel = new float[2 * radius + 1];
        Arrays.fill(kernel, 1f / kernel.length);
        return convolve(image, kernel);
    }

    public final void setRadius(final int radius) {
        this.radius = radius;
    }
}
