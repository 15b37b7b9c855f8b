/*
 * Drives the home screen under Robolectric through its permission rationale dialogs, the camera
 * capture round trip, feedback, rating, recommend and the remote-config update prompt. start seeds
 * granted permissions and the is_ask_storage flag in the setting_pre preferences before the
 * activity is built, so each test chooses which first-run path the screen takes. The controller is
 * kept so a test can recreate the same activity. rationale, press and click idle the main looper
 * after acting, since the screen shows dialogs and starts screens from posted work. Statics are
 * reset before each test and the remote-config source property is cleared after it, so served
 * values never reach the next test.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.TestSupport;
import com.dalmevex.photopencilpro.ui.dialog.RecommendDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start; cameraResultAfterRecreationOpensCrop recreates through it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() throws Exception {
        TestSupport.resetStatics();
    }

    @After
    public void clearConfig() {
        // A system property outlives the test in this JVM, so a value served by one test would
        // otherwise reach the next.
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
    }

    /**
     * With no permission names nothing new is granted, but grants from an earlier start in the
     * same test still hold. The flag is committed before the build so the screen reads it on
     * creation; the idle lets dialogs posted at startup appear.
     */
    private MainActivity start(boolean askedStorage, String... granted) {
        shadowOf(app).grantPermissions(granted);
        app.getSharedPreferences("setting_pre", 0).edit().putBoolean("is_ask_storage", askedStorage).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Takes the latest dialog and checks it shows the given message, so a wrong rationale fails
     * here rather than at a later button press.
     */
    private AlertDialog rationale(int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * which is a DialogInterface.BUTTON_* constant; the idle runs whatever the button's handler
     * posts.
     */
    private void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Compared with filterEquals, which matches action, data, type, component and categories but
     * ignores extras and flags.
     */
    private Intent storePage() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalmevex.photopencilpro"));
    }

    // Granted, never asked: rationale; Deny shows the permission box, its button asks again, Allow shows the content.
    @Test
    public void storageGate() {
        // Storage already granted but is_ask_storage false, so the storage rationale shows before
        // any content.
        MainActivity activity = start(false, Manifest.permission.READ_EXTERNAL_STORAGE);
        press(rationale(R.string.read_external_permission_storage), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.GONE, activity.mLayoutMain.getVisibility());
        assertEquals(View.VISIBLE, activity.mLayoutPermission.getVisibility());
        click(activity, R.id.btn_grant_permisson);
        press(rationale(R.string.read_external_permission_storage), DialogInterface.BUTTON_POSITIVE);
        // Allow is what records that storage was asked, so later starts skip this rationale.
        assertTrue(app.getSharedPreferences("setting_pre", 0).getBoolean("is_ask_storage", false));
        assertEquals(View.VISIBLE, activity.mLayoutMain.getVisibility());
        assertEquals(View.GONE, activity.mLayoutPermission.getVisibility());
    }

    // Not granted: Allow asks the system (request code 119), Deny shows the permission box.
    @Test
    public void storageNotGrantedAsksSystem() {
        // Nothing granted: the rationale is the generic permission_request message, not the
        // storage one.
        MainActivity activity = start(true);
        press(rationale(R.string.permission_request), DialogInterface.BUTTON_POSITIVE);
        assertEquals(119, shadowOf(activity).getLastRequestedPermission().requestCode);
        // One system request asks for three permissions together under code 119.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        // The grant button on the permission box shows the same rationale again; Deny leaves the
        // box in place.
        click(activity, R.id.btn_grant_permisson);
        press(rationale(R.string.permission_request), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, activity.mLayoutPermission.getVisibility());
    }

    private void installCamera() throws Exception {
        // ACTION_IMAGE_CAPTURE with CATEGORY_DEFAULT, so an implicit capture intent resolves to
        // the fake camera activity and the screen goes ahead and starts it.
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    // Camera rationale once, capture into a FileProvider uri, RESULT_OK opens the crop screen with the JPEG_ file.
    @Test
    public void cameraOpensCrop() throws Exception {
        installCamera();
        // is_ask_storage true with storage granted skips the storage rationale; only the camera
        // one can appear.
        MainActivity activity = start(true, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity, R.id.view_camera);
        press(rationale(R.string.read_external_permission_camera), DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.getSharedPreferences("setting_pre", 0).getBoolean("is_ask_camera", false));
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.dalmevex.photopencilpro.fileprovider", output.getAuthority());
        // The second tap below must show no new dialog, since is_ask_camera is now set.
        Dialog shown = ShadowDialog.getLatestDialog();
        click(activity, R.id.view_camera);
        assertEquals(shown, ShadowDialog.getLatestDialog());
        capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK arrives with null data, so the screen must remember on its own which file it
        // handed the camera.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        File photo = new File(crop.getStringExtra("photo_path"));
        // The file already exists at this point; it is created before the camera is started.
        assertTrue(photo.getName().startsWith("JPEG_") && photo.exists());
        // The capture uri's last segment is the file's name, tying the FileProvider uri to the
        // path passed to cropping.
        assertEquals(photo.getName(), ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        // The created file is empty, so a real image is written before the crop screen tries to
        // load it.
        TestSupport.writeImage(photo);
        CropPhotoActivity cropper = Robolectric.buildActivity(CropPhotoActivity.class, crop).setup().get();
        TestSupport.waitFor(() -> cropper.loadingView.getVisibility() == View.GONE);
    }

    // The home screen recreated while the camera app is in front still hands the photo to cropping.
    @Test
    public void cameraResultAfterRecreationOpensCrop() throws Exception {
        installCamera();
        // Camera already asked, so the tap goes straight to capture without a rationale.
        app.getSharedPreferences("setting_pre", 0).edit().putBoolean("is_ask_camera", true).commit();
        MainActivity activity = start(true, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(activity, R.id.view_camera);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // recreate() saves state, destroys the activity and builds a new one from that state; the
        // result is then delivered to the new instance.
        activity = controller.recreate().get();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment(),
                new File(crop.getStringExtra("photo_path")).getName());
    }

    // Feedback opens a mail chooser with the subject naming the app.
    @Test
    public void feedbackMail() {
        MainActivity activity = start(true, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(activity, R.id.view_feedback);
        // The feedback mail is wrapped in a chooser, so the SENDTO intent is read from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
        assertEquals("Feedback on Photo Pencil", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    // RateDialog: Later dismisses, Rate opens the store page and dismisses.
    @Test
    public void rateDialog() {
        MainActivity activity = start(true, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Tapping the cover opens the rate dialog.
        click(activity, R.id.iv_cover);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_later).performClick();
        assertFalse(dialog.isShowing());
        // Later starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.iv_cover);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(storePage().filterEquals(shadowOf(activity).getNextStartedActivity()));
    }

    // Without a store app: Rate opens the store's web page instead.
    @Test
    public void rateFallsBackToWebStore() {
        MainActivity activity = start(true, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A browser handles only https, so the store's market intent has no handler.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With activity checking on, starting an intent nothing resolves throws
        // ActivityNotFoundException, which forces the screen onto its web-page path.
        shadowOf(app).checkActivities(true);
        click(activity, R.id.iv_cover);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.dalmevex.photopencilpro",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    // Recommend opens RecommendDialog with its loading view; close finishes it; a second tap opens it again.
    @Test
    public void recommendDialog() {
        MainActivity activity = start(true, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Run twice so that reopening after close is covered, not only the first open.
        for (int i = 0; i < 2; i++) {
            click(activity, R.id.view_recommend);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(RecommendDialog.class.getName(), next.getComponent().getClassName());
            // The dialog is an activity, so it is built from the started intent.
            RecommendDialog dialog = Robolectric.buildActivity(RecommendDialog.class, next).setup().get();
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.loading_view).getVisibility());
            click(dialog, R.id.iv_close);
            assertTrue(dialog.isFinishing());
        }
    }

    /**
     * Writes the served values as a properties file and points SOURCE_PROPERTY at it; the next
     * start reads them from there.
     */
    private void serve(String values) throws Exception {
        File file = File.createTempFile("remoteconfig", ".properties");
        try (FileWriter out = new FileWriter(file)) {
            out.write(values);
        }
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, file.getPath());
    }

    // A served app_version above versionCode 12 shows the update dialog; Update opens the store, Later dismisses.
    @Test
    public void updatePrompt() throws Exception {
        // 13 is above versionCode 12, so the update dialog is shown on start.
        serve("app_version=13\n");
        MainActivity activity = start(true, Manifest.permission.READ_EXTERNAL_STORAGE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_update).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(storePage().filterEquals(shadowOf(activity).getNextStartedActivity()));
        // No new grants are needed: the storage grant from the first start still holds, so the
        // update dialog is the latest one shown.
        activity = start(true);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_later).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // No values served, a version not above 12, or offline (no fetch): no update dialog.
    @Test
    public void noUpdatePrompt() throws Exception {
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
        // No source property at all.
        start(true, Manifest.permission.READ_EXTERNAL_STORAGE);
        // 12 equals versionCode, which is not above it.
        serve("app_version=12\n");
        start(true);
        serve("app_version=13\n");
        // A null active network means offline, so no fetch happens even though 13 is served.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start(true);
        // The shadow tracks dialogs per test, so null means none of the three starts showed any
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
