/*
 * Shows the image whose path arrives in the PATH_FILE extra and offers ways to share it, plus a
 * rate prompt. onCreate reads filePath once, and every share action sends that same file as a file
 * Uri with type image/png. Four buttons target single apps by package name and open the store page
 * for that package when it is not installed; the more button uses the system chooser. The rate row
 * is hidden once the is_rated setting is stored, which is checked on every resume. Close and back
 * both go to SelectPhotoActivity, tapping the photo goes to SketchGalleryActivity, and all three
 * finish this activity.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import unnamed.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import unnamed.SettingsPreferences;

public class ShareActivity extends BaseActivity {

    /**
     * Intent extra key holding the path of the image file to show and share.
     */
    public static final String PATH_FILE = "path_file";
    /**
     * These package names are checked with AppUtils.isAppInstalled, used as the share target, and
     * used as the store page id when the app is missing.
     */
    public static final String PACKAGE_FACE = "com.facebook.katana";
    public static final String PACKAGE_INSTAGRAM = "com.instagram.android";
    public static final String PACKAGE_TWITTER = "com.twitter.android";
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    @BindView(R.id.layout_rate)
    public View mLayoutRate;
    @BindView(R.id.iv_photo)
    public CircleImageView mIvPhoto;
    @BindView(R.id.layout_ads)
    public LinearLayout mLayoutAd;

    private SettingsPreferences preferences;

    /**
     * Stays empty until onCreate reads the extra; an empty or missing path leaves the photo view
     * without an image.
     */
    private String filePath = "";

    @Override
    protected Object getContentView() {
        return R.layout.activity_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = SettingsPreferences.getInstance(this);

        if (getIntent() != null) {
            // A missing extra yields the empty-string default.
            filePath = getIntent().getExtras().getString(PATH_FILE, "");
        }

        File file = new File(filePath);
        // Loads the image only if the file exists; DiskCacheStrategy.ALL keeps both the source and
        // the transformed image in Glide's disk cache.
        if (file.exists()) {
            Glide
                    .with(this)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .dontAnimate()
                    .into(mIvPhoto);
        }

        init();
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume on every resume, so the row disappears on returning from
        // the store page opened by doRate.
        mLayoutRate.setVisibility(preferences.getSetting("is_rated", false) ? View.GONE : View.VISIBLE);
        super.onResume();
    }

    private void init() {
    }

    @OnClick({R.id.iv_close})
    public void doClose() {
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.btn_rate})
    public void doRate() {
        try {


            // The flag is stored before the store opens, so it stays set even if opening throws,
            // in which case the error is only logged.
            preferences.putSetting("is_rated", true);
            AppUtils.openStorePage(this, getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_photo})
    public void doOpenSketchyGallery() {
        Intent intent = new Intent(this, SketchGalleryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.layout_share_fb})
    public void doShareFaceBook() {
        // All four share handlers follow this pattern: share straight to the app if it is
        // installed, otherwise open its store page.
        if (AppUtils.isAppInstalled(PACKAGE_FACE, this)) {
            shareToApp(PACKAGE_FACE);
        } else {
            AppUtils.openStorePage(this, PACKAGE_FACE);
        }
    }

    @OnClick({R.id.layout_share_insta})
    public void doShareInstagram() {
        if (AppUtils.isAppInstalled(PACKAGE_INSTAGRAM, this)) {
            shareToApp(PACKAGE_INSTAGRAM);
        } else {
            AppUtils.openStorePage(this, PACKAGE_INSTAGRAM);
        }
    }

    @OnClick({R.id.layout_share_twitter})
    public void doShareTwitter() {
        if (AppUtils.isAppInstalled(PACKAGE_TWITTER, this)) {
            shareToApp(PACKAGE_TWITTER);
        } else {
            AppUtils.openStorePage(this, PACKAGE_TWITTER);
        }
    }

    @OnClick({R.id.layout_share_wechat})
    public void doShareWechat() {
        if (AppUtils.isAppInstalled(PACKAGE_WECHAT, this)) {
            shareToApp(PACKAGE_WECHAT);
        } else {
            AppUtils.openStorePage(this, PACKAGE_WECHAT);
        }
    }

    @OnClick({R.id.more})
    public void doShowMore() {
        shareWithChooser(filePath);
    }

    private void shareToApp(String packageName) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The NEW_TASK flag starts the send in its own task; setPackage limits the intent to
            // that one app, so no chooser appears.
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.filePath)));
            share.setType("image/png");
            share.setPackage(packageName);
            startActivity(share);
        } catch (Exception e) {
            // Any failure, such as the app not accepting the send, is only logged.
            e.printStackTrace();
        }
    }

    private void shareWithChooser(String pathName) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(pathName)));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share an image");
        try {
            // The chooser lists apps that accept an image/png send; if none can be started, a
            // plain "Share failed" alert appears whose OK button only closes it.
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.tittle_dialog_share)));
        } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(this)
                    .setMessage("Share failed")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; like doClose, it opens SelectPhotoActivity
        // with CLEAR_TOP and finishes.
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
