/*
 * Robolectric tests for the sketch gallery, which lists only images in the Sketchy album, newest
 * first with day labels, and lets each row be opened, shared or deleted. ShowPhotoActivityTest
 * reuses the static helpers: answer opens the delete dialog and presses one of its buttons, and
 * shared unwraps a share chooser to the image URI it sends. Before every test, statics are reset
 * and the media store provider is installed; the test then writes its images and opens the gallery
 * from the main screen.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.TestSupport;
import com.dalmevex.photopencilpro.ui.adapter.SketchPhotoAdapter.SketchViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.dalmevex.photopencilpro.ui.activity.SelectPhotoActivityTest.holder;
import static com.dalmevex.photopencilpro.ui.activity.SelectPhotoActivityTest.image;
import static com.dalmevex.photopencilpro.ui.activity.SelectPhotoActivityTest.next;
import static com.dalmevex.photopencilpro.ui.activity.SelectPhotoActivityTest.openFromMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowScanner.class)
public class SketchGalleryActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        TestSupport.MediaStoreProvider.install();
    }

    /**
     * Returns the view holder bound at that position, cast to the adapter's SketchViewHolder.
     */
    static SketchViewHolder row(SketchGalleryActivity gallery, int position) {
        return (SketchViewHolder) holder(gallery.recyclerView, position);
    }

    /**
     * Idles first so that earlier posted work is done. After the button press it checks that the
     * dialog closed, then idles again so the button's effect, such as removing a row, is applied
     * before the caller asserts.
     */
    static void answer(View delete, int button) {
        shadowOf(getMainLooper()).idle();
        delete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Checks both actions, the chooser outside and SEND inside, and returns the stream URI for the
     * caller to compare.
     */
    static Uri shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test // Only Sketchy images, newest first with day labels; tap, share, close
    public void listsSketchesAndOpensThem() throws Exception {
        File old = image("Sketchy/a.jpg", 5, 12);
        File newer = image("Sketchy/b.png", 6, 9);
        // This Camera image must not be listed, so a count of two proves the album filter.
        image("Camera/c.jpg", 7, 9);
        SketchGalleryActivity gallery = openFromMain(R.id.view_gallery, SketchGalleryActivity.class);
        assertEquals(View.GONE, gallery.viewNoData.getVisibility());
        assertEquals(2, gallery.recyclerView.getAdapter().getItemCount());
        // Row 0 is b.png and row 1 is a.jpg, which matches newest first.
        assertEquals("06 March, 2023", row(gallery, 0).tvTime.getText().toString());
        assertEquals("05 March, 2023", row(gallery, 1).tvTime.getText().toString());

        row(gallery, 0).viewRoot.performClick();
        Intent show = next(gallery, ShowPhotoActivity.class);
        // Tapping a row passes its file path and flags the call as coming from the sketch list.
        assertEquals(newer.getPath(), show.getStringExtra("photo_path"));
        assertTrue(show.getBooleanExtra("is_call_from_sketch", false));
        // Sharing row 1 sends a.jpg, which shows that share uses the row's own file.
        row(gallery, 1).ivShare.performClick();
        assertEquals(Uri.fromFile(old), shared(shadowOf(gallery).getNextStartedActivity()));

        gallery.findViewById(R.id.iv_close).performClick();
        // With CLEAR_TOP, the return goes to an existing main screen in the task rather than
        // stacking another one on top.
        assertTrue((next(gallery, MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(gallery.isFinishing());
        // Drains the posted work left by finishing.
        shadowOf(getMainLooper()).idle();
    }

    @Test // Delete asks; Later keeps, Allow deletes the file and its row; the last one gone shows the empty view
    public void deletesSketches() throws Exception {
        File old = image("Sketchy/a.jpg", 5, 12);
        File newer = image("Sketchy/b.jpg", 6, 9);
        SketchGalleryActivity gallery = openFromMain(R.id.view_gallery, SketchGalleryActivity.class);
        answer(row(gallery, 0).ivDelete, R.id.btn_later);
        assertTrue(newer.exists());
        // Later keeps the file and both of its rows.
        assertEquals(2, gallery.recyclerView.getAdapter().getItemCount());
        answer(row(gallery, 0).ivDelete, R.id.btn_allow);
        assertFalse(newer.exists());
        assertEquals(1, gallery.recyclerView.getAdapter().getItemCount());
        // The remaining row is a.jpg, and it shows its own day label.
        assertEquals("05 March, 2023", row(gallery, 0).tvTime.getText().toString());
        answer(row(gallery, 0).ivDelete, R.id.btn_allow);
        assertFalse(old.exists());
        // The empty view is checked only after the main looper's clock moves 100 ms on, so an
        // update posted with a delay is counted.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, gallery.viewNoData.getVisibility());
    }

    @Test // No sketch (only other albums) shows the empty view
    public void noSketchShowsEmptyView() throws Exception {
        image("Camera/c.jpg", 7, 9);
        SketchGalleryActivity gallery = openFromMain(R.id.view_gallery, SketchGalleryActivity.class);
        // With no Sketchy images, the empty view is visible from the start.
        assertEquals(View.VISIBLE, gallery.viewNoData.getVisibility());
    }
}
