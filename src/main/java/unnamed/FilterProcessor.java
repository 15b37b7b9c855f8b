package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Tints a sketch: each pixel's brightness picks a colour between the filter's tint (black) and
 * white (white), so the pencil strokes take the tint and the paper stays white.
 */
public class FilterProcessor {

    private FilterResult filter;
    private int[] red, green, blue;
    private int[] pixels;

    public FilterProcessor(Context context) {
    }

    public void setFilter(FilterResult filter) {
        this.filter = filter;
    }

    /** Builds the brightness-to-colour tables of the filter. */
    public void prepare() {
        red = table(Color.red(filter.getColor()));
        green = table(Color.green(filter.getColor()));
        blue = table(Color.blue(filter.getColor()));
    }

    private static int[] table(int tint) {
        int[] table = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = tint + (255 - tint) * i / 255;
        }
        return table;
    }

    /** Reads the pixels the tint is computed from. */
    public void setSource(Bitmap source) {
        pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
    }

    /** Returns a new bitmap of the given one's size holding the tinted source. */
    public Bitmap process(Bitmap bitmap) {
        final int w = bitmap.getWidth(), h = bitmap.getHeight();
        final int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) {
            int p = pixels[i];
            int y = (((p >> 16) & 0xff) * 77 + ((p >> 8) & 0xff) * 151 + (p & 0xff) * 28) >> 8;
            out[i] = (p & 0xff000000) | (red[y] << 16) | (green[y] << 8) | blue[y];
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
