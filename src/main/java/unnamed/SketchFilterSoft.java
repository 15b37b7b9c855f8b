/*
 * Runs the same three-layer sketch steps as the medium filter, at levels 80, 120 and 40, but uses
 * the sketch_7 and sketch_8 drawables on the first two layers. After the paper texture or its
 * fallback is multiplied into the last layer, that layer is screened onto a copy of the base
 * rotated by 90 degrees. Both branches return that copy.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import com.dalmevex.photopencilpro.R;

public class SketchFilterSoft extends EffectBase {

    public SketchFilterSoft(Context context ) {
        super(context);
    }


    public Bitmap applySketch(Bitmap src){

        Bitmap base = BitmapUtils.scaleBitmap(src,1.0);


        ThresholdFilter t = new ThresholdFilter();
        t.setThreshold(80);
        Bitmap dest = t.binarize(base);
        Bitmap layer = BlendLayers.createLayer(dest,R.drawable.sketch_7,R.drawable.sketch_7);
        BitmapUtils.applyBlendLayer(context,dest,layer,PorterDuff.Mode.SCREEN);

        t.setThreshold(120);
        Bitmap d2 = t.binarize(base);
        layer =BlendLayers.createLayer(d2,R.drawable.sketch_8,R.drawable.sketch_8);
        BitmapUtils.applyBlendLayer(context,d2,layer,PorterDuff.Mode.SCREEN);

        // Only d2 is used after this merge, so dest is recycled at once, before the next layer is
        // made.
        BitmapUtils.blend(dest, d2, PorterDuff.Mode.DARKEN);
        if (dest != null && !dest.isRecycled()) {
            dest.recycle();
            System.gc();
        }



        t.setThreshold(40);
        Bitmap d3 = t.binarize(base);
        layer =BlendLayers.createLayer(d3,R.drawable.sketch_1,R.drawable.sketch_1);
        BitmapUtils.applyBlendLayer(context,d3,layer,PorterDuff.Mode.SCREEN);
        // Contrast 50 is applied to the darkest-outline layer before d2 is multiplied into it.
        BitmapUtils.adjustContrast(d3,50);

        BitmapUtils.blend(d2, d3, PorterDuff.Mode.MULTIPLY);
        if (d2 != null && !d2.isRecycled()) {
            d2.recycle();
            System.gc();
        }


        int length = Math.min(src.getWidth(),src.getHeight());
        Bitmap texture = BitmapLoader.loadBitmap(context, BlendLayers.layerListB.get(2), length);

        Bitmap result = null;
        if(texture == null){

            // No radius is set here, so the blur uses GaussianBlur's default, while the other
            // filters set a radius of 2.
            GaussianBlur gaussianBlur = new GaussianBlur();

            Bitmap ref = gaussianBlur.blur(src);

            ColorInverter ci = new ColorInverter();
            ref = ci.invert(ref);

            BitmapUtils.blend(ref, d3, PorterDuff.Mode.MULTIPLY);
            if (ref != null && !ref.isRecycled()) {
                ref.recycle();
            }

            result = BitmapUtils.rotate(base,90);
            BitmapUtils.blend(d3, result, PorterDuff.Mode.SCREEN);
            if (d3 != null && !d3.isRecycled()) {
                d3.recycle();
                System.gc();
            }

            System.gc();

        }
        else{
            texture = new ColorInverter().invert(texture);
            BitmapUtils.blend(texture, d3, PorterDuff.Mode.MULTIPLY);
            // This branch recycles without calling System.gc, unlike the fallback branch; in both,
            // the texture and d3 are freed before result is returned.
            if (texture != null && !texture.isRecycled()) {
                texture.recycle();
            }
            result = BitmapUtils.rotate(base,90);
            BitmapUtils.blend(d3, result, PorterDuff.Mode.SCREEN);
            if (d3 != null && !d3.isRecycled()) {
                d3.recycle();
            }
        }
        return result;
    }

}
