package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.dalmevex.photopencilpro.R;

import java.util.Arrays;
import java.util.List;

/**
 * Pencil and paper textures, and the layers the sketch filters blend from them.
 */
public class BlendLayers {

    public static final List<Integer> layerListA = Arrays.asList(R.drawable.sketch_1, R.drawable.sketch_2,
            R.drawable.sketch_3, R.drawable.sketch_4, R.drawable.sketch_5, R.drawable.sketch_6, R.drawable.sketch_7);
    public static final List<Integer> layerListB = Arrays.asList(R.drawable.sketch_8, R.drawable.sketch_9,
            R.drawable.sketch_10);

    /** Set by EffectBase; the textures are read from its resources. */
    static Context context;

    /**
     * Returns a layer of the bitmap's size: the first texture tiled across it, crossed by the second
     * one turned a quarter (the darker of the two wins). Black where no texture could be read.
     */
    public static Bitmap createLayer(Bitmap bitmap, int res, int crossRes) {
        Bitmap layer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        canvas.drawColor(Color.BLACK);
        drawTiled(canvas, res, 0, PorterDuff.Mode.SRC);
        drawTiled(canvas, crossRes, 90, PorterDuff.Mode.DARKEN);
        return layer;
    }

    private static void drawTiled(Canvas canvas, int res, float degrees, PorterDuff.Mode mode) {
        Bitmap texture = context == null ? null : BitmapFactory.decodeResource(context.getResources(), res);
        if (texture == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawPaint(paint);
        texture.recycle();
    }
}
