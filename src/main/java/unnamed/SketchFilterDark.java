/*
 * Makes a darker sketch from two black-and-white layers of the photo, at levels 70 and 140, each
 * screened with a stroke drawable and merged in darken mode. A texture from layerListA, or a
 * box-blurred and inverted copy of the source when the texture can't be loaded, is multiplied in.
 * The second layer is returned, with no third pass and no rotation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import com.dalmevex.photopencilpro.R;

public class SketchFilterDark extends EffectBase {

    public SketchFilterDark(Context context) {
        super(context);
    }




    public Bitmap applySketch(Bitmap src){

        Bitmap base = BitmapUtils.scaleBitmap(src,1.0);

        ThresholdFilter t = new ThresholdFilter();
        t.setThreshold(70);
        Bitmap dest = t.binarize(base);
        Bitmap layer = BlendLayers.createLayer(dest,R.drawable.sketch_3,R.drawable.sketch_3);
        BitmapUtils.applyBlendLayer(context,dest,layer,PorterDuff.Mode.SCREEN);
        // At 140 only pixels with a weighted gray above 140 stay white, so this layer holds more
        // black than the one made at 70.
        t.setThreshold(140);
        Bitmap d2 = t.binarize(base);
        layer = BlendLayers.createLayer(d2,R.drawable.sketch_5,R.drawable.sketch_5);
        BitmapUtils.applyBlendLayer(context,d2,layer,PorterDuff.Mode.SCREEN);
        BitmapUtils.blend(dest, d2, PorterDuff.Mode.DARKEN);

        // dest is not used after the merge, so it is recycled to free its pixels before the
        // texture is loaded.
        dest.recycle();

        int length = Math.min(src.getWidth(),src.getHeight());
        Bitmap texture = BitmapLoader.loadBitmap(context, BlendLayers.layerListA.get(6), length);

        if(texture == null){
            BoxBlur boxBlur = new BoxBlur();
            // Radius 6 is used only when the texture could not be loaded.
            boxBlur.setRadius(6);
            Bitmap ref = boxBlur.blur(src);
            ColorInverter ci = new ColorInverter();
            ref = ci.invert(ref);

            BitmapUtils.blend(ref, d2, PorterDuff.Mode.MULTIPLY);
            ref.recycle();
            System.gc();


        }
        else{
            texture = new ColorInverter().invert(texture);
            BitmapUtils.blend(texture, d2, PorterDuff.Mode.MULTIPLY);
            texture.recycle();
            System.gc();
        }
        return d2;
    }

}
