/*
 * Builds a normalised kernel and hands it to ImageEffect.convolve, which applies it along the rows
 * and then the columns.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a Gaussian kernel spanning the radius (sigma is half the radius).
 */
public final class GaussianBlur extends ImageEffect {
    private int radius = 3;

    public final Bitmap blur(final Bitmap image) {
        final float[] kernel = new float[2 * radius + 1];
        // The 0.5 floor keeps sigma positive for radius 0; radius 3 gives sigma 1.5.
        final float sigma = Math.max(radius / 2f, 0.5f);
        float sum = 0;
        for (int i = 0; i < kernel.length; i++) {
            int x = i - radius;
            kernel[i] = (float) Math.exp(-(x * x) / (2 * sigma * sigma));
            sum += kernel[i];
        }
        // Dividing by the sum makes the weights add up to 1, so flat areas keep their brightness.
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        return convolve(image, kernel);
    }

    public final void setRadius(final int radius) {
        this.radius = radius;
    }
}
