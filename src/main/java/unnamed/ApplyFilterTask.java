/*
 * Runs one filter over a bitmap off the main thread and hands the result to a listener on the main
 * thread. doInBackground loads the filter picked by filterId into a FilterProcessor, sets the
 * first bitmap as its source and returns the processed bitmap, which onPostExecute passes on.
 * Context and listener are held weakly, so a listener that has been collected simply gets nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class ApplyFilterTask extends AsyncTask<Bitmap, Void, Bitmap> {

    private WeakReference<Context> contextRef;
    private WeakReference<BitmapSelectListener> listenerRef;
    private FilterProcessor processor;
    private int filterId;

    public ApplyFilterTask(Context context, BitmapSelectListener listener, int filterId) {
        contextRef = new WeakReference<Context>(context);
        listenerRef = new WeakReference<BitmapSelectListener>(listener);
        // The processor is built from the context at construction time, on the calling thread, and
        // every later step of this task reuses it.
        processor = new FilterProcessor(contextRef.get());
        this.filterId = filterId;

    }

    private void applyFilter(int filterId){

        // Without a live context no filter is loaded, and the processor runs with whatever filter
        // it already has.
        if(contextRef != null) {
            if (contextRef.get() != null) {
                FilterLoader.loadFilter(filterId, contextRef.get(), new FilterLoader.FilterCallback() {

                    @Override
                    public void onFilterLoaded(FilterResult result) {
                        processor.setFilter(result);
                        processor.prepare();
                    }

                });

            }
        }
    }

    protected Bitmap processInBackground(Bitmap... params) {
        applyFilter(filterId);
        // Only the first bitmap passed to execute is used.
        processor.setSource(params[0]);
        return processor.process(params[0]);
    }


    protected void deliverResult(Bitmap result) {
        super.onPostExecute(result);

        if (this.listenerRef != null) {
            if (this.listenerRef.get() != null) {
                this.listenerRef.get().onBitmapSelected(result);
            }
        }

    }

    @Override
    protected Bitmap doInBackground(Bitmap... params) {
        return processInBackground(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        deliverResult(result);
    }



}
