/*
 * Robolectric tests that drive the settings screen, the policy viewer and the tips pager through
 * their real activities, each reached from the screen that starts it: MainActivity leads to
 * SettingActivity, and SplashActivity leads to PolicyActivity or UserTipActivity. Each step reads
 * the intent the previous activity started, checks its target class, and builds the target with
 * that same intent, so extras such as the tips "first" flag arrive as the app sends them. Static
 * state is reset before every test, and the main looper is drained before clicks so that posted UI
 * work has already run.
 */
package com.dalmevex.photopencilpro.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;

import com.dalmevex.photopencilpro.R;
import com.dalmevex.photopencilpro.TestSupport;
import com.dalmevex.photopencilpro.ui.fragment.FragmentIndicator;
import com.dalmevex.photopencilpro.ui.fragment.UserTipFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    /**
     * The test expects this address both as the WebView's last loaded URL and in the
     * onPageFinished call, so a load of any other page fails it.
     */
    private static final String POLICY_URL = "https://app-publisher.example/policy";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        TestSupport.resetStatics();
    }

    /**
     * Pops the next started intent from the shadow, so each intent is checked once and a second
     * call sees the following start. If nothing was started, the intent is null and the component
     * lookup throws, which fails the test.
     */
    private Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Runs full setup with the real started intent, so extras read in onCreate are present.
     */
    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, next(from, expected)).setup().get();
    }

    /**
     * Draining the main looper first runs posted work, such as a dialog dismissal or a layout
     * pass, before the click lands.
     */
    private void click(Activity activity, int id) {
        shadowOf(getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Enters settings through the main screen's setting button, the way a user does, which also
     * checks that this button starts SettingActivity.
     */
    private SettingActivity settings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.view_setting);
        return follow(main, SettingActivity.class);
    }

    private SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Setup of the splash screen may start activities of its own, and clearing them leaves
        // next() to see only the intent from the test's click.
        shadowOf(splash).clearNextStartedActivities();
        return splash;
    }

    /**
     * Renders the indicator to a bitmap and samples three points on its vertical middle: the
     * centre and one step to each side, with the step taken as 20 dp. At density 1.5 and width
     * 120, the step is 30, so x = 30, 60 and 90 map to dots 0, 1 and 2. The method returns -1 when
     * none of the samples equals the primary colour exactly.
     */
    private int highlighted(FragmentIndicator indicator) {
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        int step = (int) (20 * indicator.getResources().getDisplayMetrics().density);
        int highlight = app.getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i < 3; i++) {
            if (bitmap.getPixel(indicator.getWidth() / 2 + (i - 1) * step, indicator.getHeight() / 2) == highlight) {
                return i;
            }
        }
        return -1;
    }

    // Version label, save-path dialog with OK, policy, tips (first=false), rate, close
    @Test
    public void settingsItems() {
        SettingActivity settings = settings();
        assertEquals("Version 1.2", settings.mTextVersion.getText().toString());
        click(settings, R.id.layout_path);
        // getLatestDialog returns the dialog shown most recently, so this line must follow the
        // click that opens the save-path dialog.
        Dialog path = ShadowDialog.getLatestDialog();
        assertTrue(path.isShowing());
        path.findViewById(R.id.btn_ok).performClick();
        assertFalse(path.isShowing());
        click(settings, R.id.view_policy);
        next(settings, PolicyActivity.class);
        click(settings, R.id.view_tips);
        // The default of true makes a missing "first" extra fail, so the assertion proves settings
        // passes false.
        assertFalse(next(settings, UserTipActivity.class).getBooleanExtra("first", true));
        click(settings, R.id.view_rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(R.id.btn_rate));
        // This is checked before close, so the later isFinishing assertion proves that close
        // caused the finish.
        assertFalse(settings.isFinishing());
        click(settings, R.id.iv_close);
        assertTrue(settings.isFinishing());
    }

    // Online, the WebView loads the policy url and the loading view hides when the page finishes
    @Test
    public void policyOnline() {
        SettingActivity settings = settings();
        click(settings, R.id.view_policy);
        PolicyActivity policy = follow(settings, PolicyActivity.class);
        assertEquals(POLICY_URL, shadowOf(policy.mWebview).getLastLoadedUrl());
        assertEquals(View.VISIBLE, policy.mLoadingView.getVisibility());
        assertEquals(View.GONE, policy.mTextNoInternet.getVisibility());
        // No real page loads under Robolectric, so the finish is fired by hand through the
        // registered client, and the loading view must stay visible until then.
        shadowOf(policy.mWebview).getWebViewClient().onPageFinished(policy.mWebview, POLICY_URL);
        assertEquals(View.GONE, policy.mLoadingView.getVisibility());
    }

    // Offline, opened from the splash policy link, only text_no_internet shows
    @Test
    public void policyOfflineFromSplash() {
        // The active network is cleared before the splash is built, so the PolicyActivity created
        // later sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = splash();
        splash.mTextPolicy.performClick();
        PolicyActivity policy = follow(splash, PolicyActivity.class);
        assertEquals(View.VISIBLE, policy.mTextNoInternet.getVisibility());
        assertEquals(View.GONE, policy.mWebview.getVisibility());
        // A null value proves the WebView was never asked to load anything while offline.
        assertNull(shadowOf(policy.mWebview).getLastLoadedUrl());
    }

    // Three pages with icon, title and text, the indicator follows; from settings Skip and close only finish
    @Test
    public void tipsFromSettings() {
        SettingActivity settings = settings();
        click(settings, R.id.view_tips);
        Intent intent = next(settings, UserTipActivity.class);
        // Built from the same intent that next() checked, so first=false is kept.
        UserTipActivity tips = Robolectric.buildActivity(UserTipActivity.class, intent).setup().get();
        int[] icons = {R.drawable.ic_onboarding1, R.drawable.ic_onboarding2, R.drawable.ic_onboarding3};
        int[] titles = {R.string.user_tip_1_tittle, R.string.user_tip_2_tittle, R.string.user_tip_3_tittle};
        int[] texts = {R.string.user_tip_1_sum, R.string.user_tip_2_sum, R.string.user_tip_3_sum};
        assertEquals(3, tips.mScroll.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            tips.mScroll.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            // instantiateItem returns the adapter's fragment for page i, so its views can be read
            // after that page is shown.
            UserTipFragment page = (UserTipFragment) tips.mScroll.getAdapter().instantiateItem(tips.mScroll, i);
            // getCreatedFromResId ties the drawable to the resource it came from, which drawable
            // equality cannot check.
            assertEquals(icons[i], shadowOf(page.mIcon.getDrawable()).getCreatedFromResId());
            assertEquals(app.getString(titles[i]), page.mTextTitle.getText().toString());
            assertEquals(app.getString(texts[i]), page.mTextContent.getText().toString());
            // The idle above lets the indicator redraw for the new page before its dots are
            // sampled.
            assertEquals(i, highlighted(tips.mCirclePageIndicator));
        }
        assertEquals(View.VISIBLE, tips.skipBtn.getVisibility());
        assertEquals(View.GONE, tips.mBtnGoApp.getVisibility());
        click(tips, R.id.skip);
        assertTrue(tips.isFinishing());
        // A null next intent proves that Skip from settings only finishes and starts no screen.
        assertNull(shadowOf(tips).getNextStartedActivity());
        // The first instance is already finishing, so a fresh one is built from the same intent to
        // test the close button on its own.
        UserTipActivity closed = Robolectric.buildActivity(UserTipActivity.class, intent).setup().get();
        click(closed, R.id.iv_close);
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    // First run from the splash, the last page swaps Skip for Start and both open MainActivity
    @Test
    public void tipsOnFirstRun() {
        SplashActivity splash = splash();
        // The policy box is ticked before Start is pressed, and the test then expects
        // UserTipActivity to be started.
        splash.mCheckPolicy.setChecked(true);
        splash.mBtnStart.performClick();
        UserTipActivity tips = follow(splash, UserTipActivity.class);
        assertEquals(View.GONE, tips.mBtnGoApp.getVisibility());
        tips.mScroll.setCurrentItem(2, false);
        // No looper idle comes between setCurrentItem(2) and these checks, so the swap of Skip for
        // Start has to happen during the page change itself.
        assertEquals(View.VISIBLE, tips.mBtnGoApp.getVisibility());
        assertEquals(View.GONE, tips.skipBtn.getVisibility());
        click(tips, R.id.btn_start);
        next(tips, MainActivity.class);
        assertTrue(tips.isFinishing());
        // The finishing instance still responds to paging, so the test reuses it to check that
        // leaving the last page brings Skip back.
        tips.mScroll.setCurrentItem(1, false);
        assertEquals(View.GONE, tips.mBtnGoApp.getVisibility());
        assertEquals(View.VISIBLE, tips.skipBtn.getVisibility());
        click(tips, R.id.skip);
        // On first run, Skip also opens MainActivity, unlike the settings path, where it only
        // finishes.
        next(tips, MainActivity.class);
    }
}
