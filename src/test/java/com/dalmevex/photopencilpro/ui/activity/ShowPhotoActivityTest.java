/*
 * A Robolectric test of the photo viewer as reached from the sketch gallery. It reuses helpers
 * from SelectPhotoActivityTest and SketchGalleryActivityTest to write an image into Sketchy, open
 * the gallery from the main screen and tap its first row. It checks that the viewer shows the
 * image with its extra views, shares the file through a chooser, and deletes the file only after
 * the dialog's Allow button, finishing the viewer at that point.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.net.Uri;
import android.view.View;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static com.dalmevex.photopencilpro.ui.activity.SelectPhotoActivityTest.image;
import static com.dalmevex.photopencilpro.ui.activity.SelectPhotoActivityTest.next;
import static com.dalmevex.photopencilpro.ui.activity.SelectPhotoActivityTest.openFromMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowScanner.class)
public class ShowPhotoActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // Installed fresh for each test, before any image is written.
        TestSupport.MediaStoreProvider.install();
    }

    @Test // From the sketch gallery: image, extra views, share, delete with Later then Allow
    public void showsSharesAndDeletesPhoto() throws Exception {
        File sketch = image("Sketchy/a.jpg", 5, 12);
        SketchGalleryActivity gallery = openFromMain(R.id.view_gallery, SketchGalleryActivity.class);
        // The only image is in Sketchy, so row 0 is that sketch.
        SketchGalleryActivityTest.row(gallery, 0).viewRoot.performClick();
        ShowPhotoActivity viewer = Robolectric.buildActivity(ShowPhotoActivity.class,
                next(gallery, ShowPhotoActivity.class)).setup().get();
        // The viewer loads the image asynchronously, and waiting for a non-null drawable keeps the
        // later assertions from racing that load.
        TestSupport.waitFor(() -> viewer.ivPhoto.getDrawable() != null);
        assertEquals(View.VISIBLE, viewer.mIvAnimal.getVisibility());
        assertEquals(View.VISIBLE, viewer.mLayoutBottom.getVisibility());

        viewer.findViewById(R.id.iv_share).performClick();
        assertEquals(Uri.fromFile(sketch), SketchGalleryActivityTest.shared(shadowOf(viewer).getNextStartedActivity()));
        // Later must leave both the file and the viewer as they were; only the second answer,
        // Allow, deletes and finishes.
        SketchGalleryActivityTest.answer(viewer.findViewById(R.id.iv_delete), R.id.btn_later);
        assertTrue(sketch.exists());
        assertFalse(viewer.isFinishing());
        SketchGalleryActivityTest.answer(viewer.findViewById(R.id.iv_delete), R.id.btn_allow);
        assertFalse(sketch.exists());
        assertTrue(viewer.isFinishing());
    }
}
