/*
 * Robolectric tests that drive SplashActivity through launch, taps, main-looper time and
 * permission results, then check what it starts next, whether it finishes, which toast shows and
 * the stored first-run setting. launch fills the shared request and controller fields, and answer
 * needs the request that launch or an earlier answer captured, so a test calls launch first.
 * Statics are reset before each test so settings and the permission state do not leak between
 * tests.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.SettingsPreferences;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The started intent that the next answer call replies to; launch sets it first and each
     * answer replaces it.
     */
    private Intent request;
    private ActivityController<SplashActivity> controller;

    @Before
    public void reset() throws Exception {
        TestSupport.resetStatics();
    }

    private SplashActivity launch() {
        // The launcher intent for the app package, so the splash starts the way the home screen
        // would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.dalmevex.photopencilpro");
        controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity activity = controller.get();
        // Taking the intent started during setup off the queue stores it for answer, and later
        // getNextStartedActivity checks then see only what the activity starts afterwards.
        request = shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    private void answer(SplashActivity activity, String[] permissions, int... results) {
        // These extras use the platform's permission-result keys, so the activity receives the
        // names and grant results as a permission answer; names and results pair up by index.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        // A new permission request started by the activity's re-check becomes the target of the
        // next answer.
        request = shadowOf(activity).getNextStartedActivity();
    }

    // The launcher opens the splash; Start needs the policy box, then opens the tips with first=true
    @Test
    public void firstRunFromLauncher() {
        SplashActivity activity = launch();
        assertEquals(View.VISIBLE, activity.mLayoutPolicy.getVisibility());
        assertTrue(activity.mTextPolicy.getText().toString().contains("Privacy Policy"));
        activity.mBtnStart.performClick();
        assertEquals(app.getString(R.string.splash_uncheck_notify), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        activity.mCheckPolicy.performClick();
        activity.mBtnStart.performClick();
        // After a tap with the box ticked, the setting is stored as true, which makes the next
        // launch take the returning-user path.
        assertTrue(SettingsPreferences.getInstance(app).getSetting("is_firt_run_app", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserTipActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("first", false));
        assertTrue(activity.isFinishing());
    }

    // A returning user sees no policy or Start and gets MainActivity after 4744 ms
    @Test
    public void returningUserOpensMainAfterDelay() {
        SettingsPreferences.getInstance(app).putSetting("is_firt_run_app", true);
        long start = SystemClock.uptimeMillis();
        SplashActivity activity = launch();
        assertEquals(View.GONE, activity.mLayoutPolicy.getVisibility());
        assertEquals(View.GONE, activity.mBtnStart.getVisibility());
        // Idles up to 4743 ms after start, subtracting the uptime already spent in launch, so the
        // activity is exactly one millisecond short of its delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 4743 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // One more millisecond reaches 4744 ms, and MainActivity must start now and not before.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Setting up MainActivity from the captured intent shows that this intent can open it.
        Robolectric.buildActivity(MainActivity.class, home).setup();
    }

    // A returning user who leaves the splash before the delay is not sent to MainActivity later
    @Test
    public void leftSplashOpensNothing() {
        SettingsPreferences.getInstance(app).putSetting("is_firt_run_app", true);
        SplashActivity activity = launch();
        // Tearing the splash down before any time passes means the delayed start would fire on an
        // activity that is already destroyed.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4744));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // onResume asks for the missing permissions (119); all granted checks again, a denial toasts and finishes
    @Test
    public void permissionsAskedOnResume() {
        SplashActivity activity = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Code 119 is what onResume uses, and all three permissions are asked for because none was
        // granted.
        assertEquals(119, asked.requestCode);
        assertArrayEquals(new String[]{CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Granting these two before answering makes the activity's re-check find only
        // WRITE_EXTERNAL_STORAGE still missing.
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
        answer(activity, new String[]{CAMERA, READ_EXTERNAL_STORAGE}, PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(activity.isFinishing());
        // A single denial is enough to make the activity show the toast and finish.
        answer(activity, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_DENIED);
        assertEquals("Please Allow Permissions", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
