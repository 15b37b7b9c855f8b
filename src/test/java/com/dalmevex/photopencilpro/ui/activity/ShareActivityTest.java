/*
 * Robolectric tests for the share screen, opened on a freshly written image and held until Glide
 * has put that image in the photo view. The click helper presses a view, runs the main looper and
 * pops the next started intent, so each assertion reads the intent that this press produced. The
 * tests cover the chooser, rating with its stored flag, the gallery and exit paths, and four
 * per-app buttons that switch from a store link to a direct send once the target package is
 * installed.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private File file;
    private ActivityController<ShareActivity> controller;
    private ShareActivity a;

    @Before
    public void open() throws Exception {
        TestSupport.resetStatics();
        // The nanoTime suffix gives each run its own file name under Sketchy.
        file = TestSupport.writeImage(new File(Environment.getExternalStorageDirectory(), "Sketchy/s" + System.nanoTime() + ".jpg"));
        controller = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("path_file", file.getPath()));
        a = controller.setup().get();
        // Setup counts as done only once Glide's drawable is in place, because earlier assertions
        // could see an empty view.
        TestSupport.waitFor(() -> a.mIvPhoto.getDrawable() instanceof GlideDrawable);
    }

    /**
     * Returns null when the click started nothing.
     */
    private Intent click(int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    // Preview (in open), More, Rate, photo -> gallery, close and back -> SelectPhotoActivity
    @Test
    public void previewMoreRateGalleryClose() {
        Intent chooser = click(R.id.more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(View.VISIBLE, a.mLayoutRate.getVisibility());
        assertEquals(Uri.parse("market://details?id=com.dalmevex.photopencilpro"), click(R.id.btn_rate).getData());
        // Rating stores is_rated in the setting_pre preferences, and the pause and resume cycle
        // below checks that the rate layout is then hidden.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("setting_pre", 0).getBoolean("is_rated", false));
        controller.pause().resume();
        assertEquals(View.GONE, a.mLayoutRate.getVisibility());
        assertEquals(SketchGalleryActivity.class.getName(), click(R.id.iv_photo).getComponent().getClassName());
        assertEquals(SelectPhotoActivity.class.getName(), click(R.id.iv_close).getComponent().getClassName());
        // Back acts like close: it starts SelectPhotoActivity and also finishes the screen.
        a.onBackPressed();
        assertEquals(SelectPhotoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // Each app button sends the image to its app when installed, else opens its store page
    @Test
    public void appButtonsShareOrOpenStore() {
        int[] ids = {R.id.layout_share_fb, R.id.layout_share_insta, R.id.layout_share_twitter, R.id.layout_share_wechat};
        String[] packages = {ShareActivity.PACKAGE_FACE, ShareActivity.PACKAGE_INSTAGRAM, ShareActivity.PACKAGE_TWITTER, ShareActivity.PACKAGE_WECHAT};
        for (int i = 0; i < ids.length; i++) {
            // While the app is not installed, its button opens the app's store page.
            assertEquals(Uri.parse("market://details?id=" + packages[i]), click(ids[i]).getData());
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            // Installing the package in the shadow package manager makes the same button send
            // directly to that package.
            shadowOf(a.getPackageManager()).installPackage(info);
            Intent send = click(ids[i]);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/png", send.getType());
            assertEquals(packages[i], send.getPackage());
            assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
