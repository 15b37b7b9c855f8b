/*
 * Exercises the crop screen under Robolectric, opened either with a file path extra or with a
 * shared image uri, then drives its ratio items, OK and close buttons. Each test first clears
 * statics left by earlier tests. The scanner shadow stands in for the media scanner. open waits
 * until the loading view is gone, which is how the tests know the bitmap is in place. shown reads
 * that bitmap straight out of the cropper's private field.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.TestSupport;
import com.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowScanner.class)
public class CropPhotoActivityTest {
    @Before
    public void reset() throws Exception {
        TestSupport.resetStatics();
    }

    /**
     * Expected width/height of the crop for each ratio item, indexed like the items' view ids; the
     * first, 1.25, equals the 50x40 test photo's own aspect.
     */
    private static final double[] RATIOS = {50 / 40.0, 1, 1 / 2.0, 2, 2 / 3.0, 3 / 2.0, 4 / 3.0, 4 / 5.0, 4 / 6.0,
            5 / 6.0, 5 / 7.0, 9 / 16.0, 16 / 9.0};

    private static File photo() throws Exception {
        // A real 50x40 JPEG; the two colours only make its halves differ.
        return TestSupport.writeImage(new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg"), 50, 40, 0xffc83c28, 0xff285adc);
    }

    private static Bitmap shown(CropPhotoActivity activity) throws Exception {
        // Reads the cropper's private bitmap by reflection; null means nothing was loaded.
        Field field = CropImageView.class.getDeclaredField("mBitmap");
        field.setAccessible(true);
        return (Bitmap) field.get(activity.ivCrop);
    }

    private static CropPhotoActivity open(Intent intent) throws Exception {
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().get();
        // The loading view turns GONE once the image is shown, so later asserts can read the
        // bitmap.
        TestSupport.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void cropsAtEachRatioSavesAndOpensSketch() throws Exception {
        // photo_path -> ratio items -> OK saves the crop and opens SketchPhotoActivity; close goes back
        CropPhotoActivity activity = open(new Intent().putExtra("photo_path", photo().getPath()));
        // The photo is scaled to the screen width, so a 50-pixel-wide source still shows at
        // widthPixels.
        assertEquals(activity.displayMetrics.widthPixels, shown(activity).getWidth());
        // Each ratio item is tapped once; items carry view ids equal to their index, and the tap
        // goes to the iv_photo inside each item's parent.
        for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 11}) {
            ((View) activity.findViewById(i).getParent()).findViewById(R.id.iv_photo).performClick();
            for (int j = 0; j < RATIOS.length; j++) {
                // Only the selected item's indicator is VISIBLE; the others are INVISIBLE, not
                // GONE.
                assertEquals(i == j ? View.VISIBLE : View.INVISIBLE, activity.findViewById(j).getVisibility());
            }
            Bitmap crop = activity.ivCrop.getCroppedImage();
            // Within 0.02, so a pixel of rounding in the crop size still passes: 16/9 is about
            // 1.778 and accepts 1.758 to 1.798.
            assertEquals("ratio " + i, RATIOS[i], crop.getWidth() / (double) crop.getHeight(), 0.02);
        }
        Bitmap crop = activity.ivCrop.getCroppedImage();
        activity.findViewById(R.id.iv_ok).performClick();
        // Saving runs in the background, so the next screen is polled for rather than read at
        // once.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SketchPhotoActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("photo_path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Sketchy/.cropTemp"), saved.getParentFile());
        // Only the header is decoded, enough to check that the file is a JPEG with exactly the
        // crop's size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(crop.getWidth() + "x" + crop.getHeight(), options.outWidth + "x" + options.outHeight);

        // A second OK, given half a second of background time, starts no further screen and leaves
        // the saved crop in place.
        activity.findViewById(R.id.iv_ok).performClick();
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(saved.exists());
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void sharedImageLoadsFromFileOrMediaStoreUri() throws Exception {
        // By ACTION_SEND: file and content uris load the image, an upper-case extension too; an unresolvable uri loads nothing
        File file = photo();
        // The fake MediaStore table is new and empty, so the row added next gets _id 1, the id the
        // content uri below points at.
        TestSupport.MediaStoreProvider.install();
        TestSupport.MediaStoreProvider.add(file, 0);
        Uri content = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        // Same folder with an upper-case extension, so loading must not depend on the extension's
        // case.
        File upper = TestSupport.writeImage(new File(file.getParentFile(), "B.JPG"));
        for (Uri uri : new Uri[]{Uri.fromFile(file), content, Uri.fromFile(upper)}) {
            CropPhotoActivity activity = open(share(uri));
            assertEquals(activity.displayMetrics.widthPixels, shown(activity).getWidth());
        }
        // open() is not used here: its wait would time out, because the loading view never hides
        // when the uri cannot be resolved.
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class,
                share(Uri.parse("content://nowhere/images/1"))).setup().get();
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertNull(shown(activity));
    }

    /**
     * The shape of a share from another app: an image type, and the uri in EXTRA_STREAM.
     */
    private static Intent share(Uri uri) {
        return new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
    }
}
