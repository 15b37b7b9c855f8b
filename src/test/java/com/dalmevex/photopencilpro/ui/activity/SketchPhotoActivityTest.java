/*
 * Robolectric tests for the pencil-sketch screen. The screen decodes a photo, shows a pencil
 * sketch revealed through a blur view added to viewContainer, and lets the user pick among effects
 * 0 to 10, each applied asynchronously and cached. OK saves the shown result under a .filterTemp
 * folder in Sketchy and starts SketchColorActivity, while close asks through a dialog before
 * finishing. The helpers open the activity on a written photo, wait for the blur view, and draw it
 * until the sketch appears. The last test checks the threshold filter's luminance weighting on two
 * pixels.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.SketchFilterMedium;
import unnamed.ThresholdFilter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SketchPhotoActivityTest {
    @Before
    public void reset() throws Exception {
        TestSupport.resetStatics();
    }

    /**
     * The same photo path serves open() and the test that decodes the photo again to recompute the
     * expected sketch.
     */
    private final File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg");

    private static Bitmap shown(SketchPhotoActivity activity) {
        return ((BitmapDrawable) activity.ivSketchPhoto.getDrawable()).getBitmap();
    }

    /**
     * Effect buttons are found by their index used as a view id, from 0 to 10, and the click goes
     * to their parent container, not the inner view.
     */
    private static void tap(SketchPhotoActivity activity, int effect) {
        ((View) activity.findViewById(effect).getParent()).performClick();
    }

    private SketchPhotoActivity open() throws Exception {
        TestSupport.writeImage(photo);
        SketchPhotoActivity activity = Robolectric.buildActivity(SketchPhotoActivity.class,
                new Intent().putExtra("photo_path", photo.getPath())).setup().get();
        // The blur view's arrival in viewContainer marks the activity as ready for reveal.
        TestSupport.waitFor(() -> activity.viewContainer.getChildCount() > 0);
        return activity;
    }

    /**
     * Draws the blur view again and again into a throwaway 8x8 canvas, relying on each draw to
     * advance the reveal, until the sketch view turns visible. The 5000-frame cap stops a reveal
     * that never ends from hanging the test, and the caller asserts visibility afterwards.
     */
    private static SketchPhotoActivity reveal(SketchPhotoActivity activity) {
        View blurView = activity.viewContainer.getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 5000 && activity.ivSketchPhoto.getVisibility() != View.VISIBLE; frame++) {
            blurView.draw(canvas);
        }
        return activity;
    }

    @Test
    public void revealsPencilThenSavesAndAsksBeforeLeaving() throws Exception {
        // Pencil on load, revealed by BlurView; OK saves and opens SketchColorActivity; close asks first
        SketchPhotoActivity activity = open();
        assertEquals(View.GONE, activity.ivSketchPhoto.getVisibility());
        tap(activity, 2);
        assertEquals(View.INVISIBLE, activity.findViewById(2).getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        reveal(activity);
        assertEquals(View.VISIBLE, activity.ivSketchPhoto.getVisibility());
        assertEquals(View.GONE, activity.viewContainer.getVisibility());
        // The expected sketch is recomputed with the same filter on the photo decoded at the
        // screen width, so sameAs compares pixels, not instances.
        Bitmap pencil = new SketchFilterMedium(activity).applySketch(
                AppUtils.decodeSampled(photo.getPath(), activity.displayMetrics.widthPixels));
        assertTrue(pencil.sameAs(shown(activity)));

        activity.findViewById(R.id.view_ok).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SketchColorActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("photo_path"));
        // The file is saved in the .filterTemp subfolder, not in Sketchy itself, which is the
        // folder the gallery lists.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Sketchy/.filterTemp"), saved.getParentFile());
        Bitmap savedBitmap = BitmapFactory.decodeFile(saved.getPath());
        // Only the size of the saved image is compared; its pixels are not checked.
        assertEquals(pencil.getWidth() + "x" + pencil.getHeight(), savedBitmap.getWidth() + "x" + savedBitmap.getHeight());

        activity.findViewById(R.id.view_close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Later dismisses the dialog without leaving, and the looper is idled before the second
        // close so that the first dismissal is complete.
        dialog.findViewById(R.id.btn_later).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.view_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_allow).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void eachEffectGivesItsOwnCachedBitmap() throws Exception {
        // Effects 0..10 differ, are cached per effect, and taps during a filter are ignored
        SketchPhotoActivity activity = reveal(open());
        List<Bitmap> results = new ArrayList<>();
        for (int effect = 0; effect <= 10; effect++) {
            tap(activity, effect);
            // While effect 2 is still being processed, a tap on effect 3 must be ignored.
            if (effect == 2) {
                tap(activity, 3);
                assertEquals(View.INVISIBLE, activity.findViewById(3).getVisibility());
            }
            // Each filter is done once the loading view hides, and only then is its result read.
            TestSupport.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
            Bitmap result = shown(activity);
            // Every result must match the first result's size, so the effects keep the photo's
            // dimensions.
            assertEquals(results.isEmpty() ? result.getWidth() : results.get(0).getWidth(), result.getWidth());
            assertEquals(results.isEmpty() ? result.getHeight() : results.get(0).getHeight(), result.getHeight());
            // Each new bitmap must differ in pixels from every earlier one; across eleven effects
            // this makes 0 + 1 + ... + 10 = 55 comparisons.
            for (Bitmap earlier : results) {
                assertFalse("effect " + effect, result.sameAs(earlier));
            }
            results.add(result);
        }
        // Tapping an effect that was already computed must not show the loading view and must show
        // the same Bitmap object, which proves it came from the cache.
        tap(activity, 5);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertSame(results.get(5), shown(activity));
    }

    @Test
    public void failedFilterLeavesOtherFiltersOpen() throws Exception {
        // A filter that gives no result (out of memory) hides the loading view and later taps still work
        SketchPhotoActivity activity = reveal(open());
        tap(activity, 3);
        // Calls the callback directly with a null bitmap, the result a failed filter gives, while
        // effect 3 is pending.
        activity.onFilterApplied(3, null);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        tap(activity, 4);
        // After the failure the tap on effect 4 is taken, and the wait below confirms that its
        // filter finishes.
        assertEquals(View.VISIBLE, activity.findViewById(4).getVisibility());
        TestSupport.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
    }

    @Test
    public void thresholdWeighsRedAboveBlue() {
        // The sketch filters' binarizing: luminance weighs red 77, green 151, blue 28 (of 256)
        Bitmap photo = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        photo.setPixel(0, 0, Color.RED);
        photo.setPixel(1, 0, Color.BLUE);
        ThresholdFilter filter = new ThresholdFilter();
        // With those weights, pure red scores 255*77/256, about 77, which is above 50, so it turns
        // white. Pure blue scores 255*28/256, about 28, which is below 50, so it turns black. With
        // equal weights both would score 85 and both would turn white.
        filter.setThreshold(50);
        Bitmap binary = filter.binarize(photo);
        assertEquals(Color.WHITE, binary.getPixel(0, 0));
        assertEquals(Color.BLACK, binary.getPixel(1, 0));
    }
}
