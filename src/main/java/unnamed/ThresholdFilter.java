package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Translates a given bitmap into a binary image.
 */
public final class ThresholdFilter extends ImageEffect {
    private int threshold = 102;

    public final Bitmap binarize(final Bitmap image){

        if(image.isRecycled())
        {
            return null;
        }

        final int w = image.getWidth(), h = image.getHeight();
        final int[] pixels = new int[w * h];               // Temp array for holding the pixels
        image.getPixels(pixels, 0, w, 0, 0, w, h);         // Get pixels


        int r,g,b,y;

        /* Process every pixel */
        for(int x=0;x<w;x++){
            for(int y_=0;y_<h;y_++){
                int idx = (y_ * w + x);
                r = (pixels[idx] & 0x00ff0000) >> 16;
                g = (pixels[idx] & 0x0000ff00) >> 8;
                b = (pixels[idx] & 0x000000ff);


                // To grayscale (0-255)

                y=(r*77+g*151+b*28)>>8;
                if(y>threshold)
                {
                    y=255;
                }
                else
                {
                    y=0;
                }

                /* Write pixels back to array */
                pixels[idx] = Color.rgb(y, y, y);
            }
        }

        /* Create and return a new image based on the altered pixel array */

        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);

        System.gc();

        return result ;
    }


    /**
     * Sets the threshold level.
     */
    public final void setThreshold(final int threshold){
        this.threshold = threshold;
    }
}
