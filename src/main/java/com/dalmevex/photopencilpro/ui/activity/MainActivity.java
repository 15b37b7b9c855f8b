/*
 * Home screen of the app. On creation it restores a pending camera photo path, preloads two ads
 * and checks storage permission. Depending on that check it shows the main buttons or a box asking
 * for permission. The camera button checks camera permission, then has a capture app write into a
 * temp file exposed through a FileProvider Uri. A successful capture opens CropPhotoActivity with
 * that file's path. The other buttons open the gallery, photo picker, settings, a feedback email,
 * an ad or the rate dialog.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.ads.AdSettings;
import com.dalmevex.photopencilpro.AdMedia;
import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.PermissionHelper;
import unnamed.RateDialog;
import unnamed.SettingsPreferences;
import unnamed.UpdateDialog;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

public class MainActivity extends BaseActivity {
    /**
     * Matched in onActivityResult to recognise the camera capture's result.
     */
    public static final int REQUEST_TAKE_PHOTO = 13;
    @BindView(R.id.iv_cover)
    public ImageView mIvCover;
    @BindView(R.id.content_main)
    public View mLayoutMain;
    @BindView(R.id.main_perm_box)
    public View mLayoutPermission;
    @BindView(R.id.layout_ads)
    public LinearLayout mLayoutAd;
    private boolean coverShown = false;
    private PermissionHelper permissionHelper;
    private SettingsPreferences prefs;
    /**
     * Written by createImageFile, saved in onSaveInstanceState and passed to the crop screen once
     * the capture succeeds.
     */
    private String mCurrentPhotoPath;
    private Handler handler;

    @Override
    public Object getContentView() {
        return getLayoutId();
    }

    /**
     * Uses a mailto Uri with the address from resources and a subject formatted with the app name.
     * It is offered through a chooser titled from resources.
     */
    private void sendFeedbackEmail(Context context, String appName) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_to_mail)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_mail_subject, appName));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(emailIntent, getString(R.string.tittle_dialog_feedback)));
    }

    private void onDelayedInit() {
    }

    /**
     * Below Android M, permissions are granted at install, so content is shown directly. On M and
     * above with permission held, a rationale is shown once, tracked by "is_ask_storage":
     * confirming stores the flag and shows content, while declining swaps in the permission box.
     * Without permission, the helper asks for it. On grant it calls AppUtils.requestAppPermissions
     * rather than showing content, and on denial it shows the permission box.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int storagePermission = PermissionChecker.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
            boolean isAskStorage = prefs.getSetting("is_ask_storage", false);
            if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                if(!isAskStorage) {
                    permissionHelper.showRationale(R.string.read_external_permission_storage, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            prefs.putSetting("is_ask_storage", true);
                            showMainContent();
                        }

                        @Override
                        public void onDenied() {
                            mLayoutMain.setVisibility(View.GONE);
                            mLayoutPermission.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    showMainContent();
                }
            } else {
                permissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        AppUtils.requestAppPermissions(MainActivity.this);
                    }

                    @Override
                    public void onDenied() {
                        mLayoutMain.setVisibility(View.GONE);
                        mLayoutPermission.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            showMainContent();
        }
    }

    /**
     * Same flow as the storage check with the "is_ask_camera" flag, except every path that
     * proceeds ends in launchCamera and a denial changes nothing on screen.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int cameraPermission = PermissionChecker.checkSelfPermission(this, CAMERA);
            final boolean isAskCamera = prefs.getSetting("is_ask_camera", false);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                if(!isAskCamera) {
                    permissionHelper.showRationale(R.string.read_external_permission_camera, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            prefs.putSetting("is_ask_camera", true);
                            launchCamera();
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
                } else {
                    launchCamera();
                }
            } else {
                permissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        AppUtils.requestAppPermissions(MainActivity.this);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        } else {
            launchCamera();
        }
    }

    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returning null means no app handles image capture, and then nothing is
        // started.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the temp file could not be created, the capture is skipped; the IOException is
            // only logged.
            if (photoFile != null) {
                // The authority string has to match the FileProvider declared for the app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(this, "com.dalmevex.photopencilpro.fileprovider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Locale.US keeps the timestamp in ASCII digits. createTempFile adds random characters
        // before ".jpg", so two shots within the same second still get distinct files in the app's
        // external pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void showMainContent() {
        mLayoutMain.setVisibility(View.VISIBLE);
        mLayoutPermission.setVisibility(View.GONE);
    }

    protected Integer getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may be in front while this screen is recreated; its photo path is kept.
        if (savedInstanceState != null) {
            // The saved key matches the one written in onSaveInstanceState.
            mCurrentPhotoPath = savedInstanceState.getString("photo_path");
        }
        // Preloads the ads for keys "s" and "p"; "p" is the one shown by the recommend button.
        AdMedia.loadAd(this, "s");
        AdMedia.loadAd(this, "p");
        this.prefs = SettingsPreferences.getInstance(this);
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onDelayedInit();
            }
        }, 500);
        // prefs and permissionHelper are both set before requestStoragePermission, which uses them
        // right away.
        permissionHelper = new PermissionHelper(this);
        requestStoragePermission();
        new UpdateDialog(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mCurrentPhotoPath);
    }

    @Override
    protected void onResume() {
        // When coverShown is set, the ad area is hidden and the tappable cover image, which opens
        // the rate dialog, is shown instead.
        if (this.coverShown) {
            this.mLayoutAd.setVisibility(View.GONE);
            this.mIvCover.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @OnClick(R.id.view_camera)
    public void onCameraClicked() {
        requestCameraPermission();
    }

    @OnClick(R.id.view_gallery)
    public void onGalleryClicked() {
        startActivity(new Intent(this, SketchGalleryActivity.class));
    }

    @OnClick(R.id.view_filter)
    public void onFilterClicked() {
        startActivity(new Intent(this, SelectPhotoActivity.class));
    }

    @OnClick(R.id.view_setting)
    public void onSettingClicked() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @OnClick(R.id.view_feedback)
    public void onFeedbackClicked() {
        sendFeedbackEmail(this, getString(R.string.app_name));
    }

    @OnClick(R.id.view_recommend)
    public void onRecommendClicked() {
        // Shows the "p" ad, then loads it again so a later tap has one ready.
        AdMedia.showAd(this, "p");
        AdMedia.loadAd(this, "p");
    }

    @OnClick(R.id.btn_grant_permisson)
    public void doGrantPermission() {
        // Button in the permission box, to run the storage check again after a denial.
        requestStoragePermission();
    }

    @OnClick(R.id.iv_cover)
    public void doRate() {
        new RateDialog(this).show(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture for REQUEST_TAKE_PHOTO opens the crop screen, using the path
        // kept in mCurrentPhotoPath.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            Intent startCropIntent = new Intent(this, CropPhotoActivity.class)
                    .putExtra("photo_path", mCurrentPhotoPath);
            startActivity(startCropIntent);
        }
    }
}
