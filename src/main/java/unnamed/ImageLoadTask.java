/*
 * Decodes an image file in the background, sampled for the given size, and reports it to a
 * listener. onPreExecute calls onReset before any work starts, doInBackground decodes the first
 * path, and onPostExecute hands the bitmap, possibly null, to onResult. The listener is held
 * weakly and is skipped once it has been collected.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    private WeakReference<BitmapResultListener> listenerRef;
    private int size;

    public ImageLoadTask(int size, BitmapResultListener listener) {

        this.listenerRef = new WeakReference<BitmapResultListener>(listener);
        this.size = size;
    }

    protected Bitmap decodeInBackground(String... params) {
        String filePath = params[0];
        Bitmap bitmap = null;
        // The extension is matched in any case, so "IMG.JPG" is decoded too.
        String lowerPath = filePath.toLowerCase();

        // Only .png, .jpg, .jpeg and .bmp paths are decoded; any other path, such as "scan.gif",
        // gives null without the file being read.
        if (lowerPath.endsWith(".png") || lowerPath.endsWith(".jpg")
                || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".bmp")) {
            bitmap = AppUtils.decodeSampled(filePath, size);
        }


        return bitmap;
    }


    protected void deliverResult(Bitmap result) {
        super.onPostExecute(result);

        // A null bitmap, or one with a side of 5 pixels or less, only prints a stack trace; the
        // listener below still gets the result, null included.
        if (result == null || result.getHeight() <= 5 || result.getWidth() <= 5) {
            try {
                throw new Exception("Image Format not support");
            } catch (Exception e) {
                e.printStackTrace();

            }
        }



        if (this.listenerRef != null) {
            if (this.listenerRef.get() != null) {
                this.listenerRef.get().onResult(result);
            }
        }


    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return decodeInBackground(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {

        if (this.listenerRef != null) {
            if (this.listenerRef.get() != null) {

                // This runs on the main thread before doInBackground, so the listener can clear
                // old state first.
                this.listenerRef.get().onReset();
            }
        }

        super.onPreExecute();
    }



}
