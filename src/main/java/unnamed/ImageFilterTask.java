package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Runs one sketch effect on the photo. Effect ids follow SketchPhotoActivity's items: 1 Pencil,
 * 2 Color, 3 Pencil 1, 4 Color 2, 5 Pencil 2, 6 Pencil 3, 7 Pencil 4, 8 Sepia, 9 Watercolor,
 * 10 Grain. Every result is a new bitmap of the photo's size.
 */
public class ImageFilterTask extends AsyncTask<Integer, Void, Bitmap> {

    private WeakReference<Context> contextRef;
    private WeakReference<FilterResultListener> listenerRef;
    private Bitmap photo;
    private int effectId;

    public ImageFilterTask(Context context, FilterResultListener listener, Bitmap photo) {
        this.contextRef = new WeakReference<Context>(context);
        this.listenerRef = new WeakReference<FilterResultListener>(listener);
        this.photo = photo;
    }

    protected Bitmap filterInBackground(Integer... params) {
        effectId = params[0];
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        Bitmap sketch;
        switch (effectId) {
            case 1:
                // Pencil.
                return new SketchFilterMedium(context).applySketch(photo);
            case 2:
                // Color: the photo's colours darkened by the pencil lines.
                return overPhoto(new SketchFilterBright(context).applySketch(photo), photo, PorterDuff.Mode.MULTIPLY);
            case 3:
                // Pencil 1.
                return new SketchFilterDark(context).applySketch(photo);
            case 4:
                // Color 2: the darker of the dark sketch and the photo, channel by channel.
                return overPhoto(new SketchFilterDark(context).applySketch(photo), photo, PorterDuff.Mode.DARKEN);
            case 5:
                // Pencil 2.
                return new SketchFilterBright(context).applySketch(photo);
            case 6:
                // Pencil 3.
                return new SketchFilterSoft(context).applySketch(photo);
            case 7:
                // Pencil 4: hard threshold lines, smudged and shaded with a pencil texture.
                ThresholdFilter threshold = new ThresholdFilter();
                threshold.setThreshold(100);
                BoxBlur boxBlur = new BoxBlur();
                boxBlur.setRadius(2);
                sketch = boxBlur.blur(threshold.binarize(photo));
                int length = Math.min(photo.getWidth(), photo.getHeight());
                BitmapUtils.blend(BitmapLoader.loadBitmap(context, BlendLayers.layerListA.get(3), length), sketch, PorterDuff.Mode.SCREEN);
                return sketch;
            case 8:
                // Sepia: the bright sketch with its dark strokes turned brown.
                sketch = new SketchFilterBright(context).applySketch(photo);
                new Canvas(sketch).drawColor(Color.rgb(112, 66, 20), PorterDuff.Mode.SCREEN);
                return sketch;
            case 9:
                // Watercolor: blurred colours under the dark sketch's lines.
                GaussianBlur gaussianBlur = new GaussianBlur();
                gaussianBlur.setRadius(4);
                Bitmap wash = gaussianBlur.blur(photo);
                BitmapUtils.blend(new SketchFilterDark(context).applySketch(photo), wash, PorterDuff.Mode.MULTIPLY);
                return wash;
            case 10:
                // Grain: the soft sketch under a grain texture.
                sketch = new SketchFilterSoft(context).applySketch(photo);
                int grain = BlendLayers.layerListA.get(1);
                BitmapUtils.applyBlendLayer(context, sketch, BlendLayers.createLayer(sketch, grain, grain), PorterDuff.Mode.MULTIPLY);
                return sketch;
        }
        return null;
    }

    /** Blends the sketch onto a copy of the photo and recycles the sketch. */
    private static Bitmap overPhoto(Bitmap sketch, Bitmap photo, PorterDuff.Mode mode) {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        BitmapUtils.blend(sketch, result, mode);
        sketch.recycle();
        return result;
    }

    protected void deliverResult(Bitmap result) {
        super.onPostExecute(result);

        if (this.listenerRef != null) {
            if (this.listenerRef.get() != null) {
                this.listenerRef.get().onFilterApplied(effectId, result);
            }
        }
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        return filterInBackground(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {

        if (this.listenerRef != null) {
            if (this.listenerRef.get() != null) {
                this.listenerRef.get().onFilterStart();
            }
        }

        super.onPreExecute();
    }
}
