/*
 * Robolectric tests for the colour step that follows sketching, opened on a written sketch image.
 * Each colour button should show its own marker and swap in a tinted copy of the bitmap, while
 * None brings back the untouched one. OK saves whichever bitmap is shown into the Sketchy folder
 * and starts ShareActivity with its path. The tests wait for that start because the save completes
 * asynchronously, and one test blocks the folder to show that a failed save starts nothing.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowScanner.class)
public class SketchColorActivityTest {
    @Before
    public void reset() throws Exception {
        TestSupport.resetStatics();
    }

    private SketchColorActivity open() throws Exception {
        // The checks below read the left quarter of this image as ink and the right part as white,
        // and the saved-file checks read the ink at (10, 10).
        File sketch = TestSupport.writeImage(new File(Environment.getExternalStorageDirectory(), "in/sketch.jpg"),
                60, 40, Color.BLACK, Color.WHITE);
        SketchColorActivity a = Robolectric.buildActivity(SketchColorActivity.class,
                new Intent().putExtra("photo_path", sketch.getPath())).setup().get();
        // The loading view hides once the sketch is ready, so the first shown() is the untinted
        // bitmap.
        TestSupport.waitFor(() -> a.loadingView.getVisibility() == View.GONE);
        return a;
    }

    /**
     * If the view holds any drawable other than a BitmapDrawable, the cast throws and the test
     * fails.
     */
    private static Bitmap shown(SketchColorActivity a) {
        return ((BitmapDrawable) a.ivSketchPhoto.getDrawable()).getBitmap();
    }

    private static Intent okAndShare(SketchColorActivity a) {
        a.findViewById(R.id.view_ok).performClick();
        // Peeking leaves the intent queued, so the get that follows returns it.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    // Each colour shows its marker and its tint of the sketch; OK saves the shown one and opens ShareActivity
    @Test
    public void coloursTintAndOkSavesAndShares() throws Exception {
        SketchColorActivity a = open();
        Bitmap original = shown(a);
        int[] ids = {R.id.iv_green, R.id.iv_blue, R.id.iv_red, R.id.iv_none};
        // Listed in the same order as ids, so marker i must be VISIBLE and every other marker
        // INVISIBLE, not GONE.
        View[] marks = {a.viewGreen, a.viewBlue, a.viewRed, a.viewNone};
        for (int i = 0; i < ids.length; i++) {
            Bitmap before = shown(a);
            a.findViewById(ids[i]).performClick();
            for (int j = 0; j < marks.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.INVISIBLE, marks[j].getVisibility());
            }
            // None must restore the very first bitmap instance, not a copy of it.
            if (ids[i] == R.id.iv_none) {
                TestSupport.waitFor(() -> true);
                assertSame(original, shown(a));
                continue;
            }
            // Tinting replaces the bitmap object, so a change of identity shows that the new tint
            // is on screen.
            TestSupport.waitFor(() -> shown(a) != before);
            Bitmap tinted = shown(a);
            assertNotSame(original, tinted);
            assertEquals(original.getWidth(), tinted.getWidth());
            int ink = tinted.getPixel(tinted.getWidth() / 4, tinted.getHeight() / 2);
            int[] rgb = {Color.green(ink), Color.blue(ink), Color.red(ink)};
            int[] others = {Color.red(ink) + Color.blue(ink), Color.red(ink) + Color.green(ink), Color.green(ink) + Color.blue(ink)};
            // The picked channel, doubled, must beat the sum of the other two by more than 40. For
            // green with ink (r, g, b) = (60, 180, 60), 360 > 160 passes.
            assertTrue("tint " + i, rgb[i] * 2 > others[i] + 40);
            // ORing with 0x030303 raises any channel from 252 to 255 to 255, so near-white pixels
            // still equal WHITE, while alpha must already be full.
            assertEquals(Color.WHITE, tinted.getPixel(tinted.getWidth() * 3 / 4, tinted.getHeight() / 2) | 0x030303);
        }
        a.findViewById(R.id.iv_red).performClick();
        // After None the untouched sketch is shown again, so waiting for a different bitmap
        // ensures OK saves the red tint.
        TestSupport.waitFor(() -> shown(a) != original);
        Intent share = okAndShare(a);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("path_file"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Sketchy"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        int ink = BitmapFactory.decodeFile(saved.getPath()).getPixel(10, 10);
        // The saved file must keep the red tint at (10, 10), with red more than 60 above green.
        assertTrue(Color.red(ink) > Color.green(ink) + 60);
        // Building the share screen from this intent and waiting for its image confirms that the
        // saved path loads.
        ShareActivity next = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        TestSupport.waitFor(() -> next.mIvPhoto.getDrawable() instanceof GlideDrawable);
    }

    // OK before any colour is picked saves the unfiltered sketch
    @Test
    public void okWithoutColourSavesOriginal() throws Exception {
        Intent share = okAndShare(open());
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("path_file"));
        int ink = saved.getPixel(10, 10);
        // With no colour picked, the ink stays near black, with every channel below 30.
        assertTrue(Color.red(ink) < 30 && Color.green(ink) < 30 && Color.blue(ink) < 30);
        // The mask 0x070707 accepts channels from 248 to 255 as white, a wider margin than the
        // on-screen check.
        assertEquals(Color.WHITE, saved.getPixel(saved.getWidth() - 10, 10) | 0x070707);
    }

    // A save that cannot write (the Sketchy folder's name taken by a file) opens no share screen
    @Test
    public void failedSaveOpensNothing() throws Exception {
        SketchColorActivity a = open();
        // A plain file named Sketchy blocks the creation of a folder by that name, so the save
        // cannot write.
        new File(Environment.getExternalStorageDirectory(), "Sketchy").createNewFile();
        a.findViewById(R.id.view_ok).performClick();
        // There is no started activity to wait for here, so the test sleeps to give the save time
        // to fail before it checks.
        Thread.sleep(500);
        TestSupport.waitFor(() -> true);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
