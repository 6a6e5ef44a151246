/*
 * Drives the app's startup flows under Robolectric by building real activities, clicking their
 * views and moving the main looper's clock with idle or TestSupport.waitUntil. Each started
 * activity is then read back as an intent from the application shadow. State shared between steps
 * sits in PayStateHolder ("hasReadProtocol", "checkingState", "auditPassed") and in the stub
 * server that setUp starts. This is why the protocol accepted in the first test's opening launch
 * changes what its second launch does. The helpers next, clickAndNext and assertMainNext each
 * remove intents from one started-activity queue, so every check reads the oldest intent not yet
 * taken.
 */
package com.elbemex.ky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bounceviewlib.BounceView;
import com.elbemex.ky.module.activity.BiaoQingZhizhuoActivity;
import com.elbemex.ky.module.activity.ProtocolActivity;
import com.elbemex.ky.module.activity.ProtocolActivity2;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.common.SplashActivity;
import com.elbemex.ky.module.common.SplashActivityAd;
import com.elbemex.ky.module.dialog.UserProtocolDialog;
import com.elbemex.ky.module.fragment.HomeFragment;
import com.elbemex.ky.module.fragment.MineFragment_dt2;
import com.elbemex.ky.module.fragment.TouxiangFragment;
import com.elbemex.ky.module.fragment.ZhanshimianFragment;
import com.elbemex.ky.qrcode.HomeQrCodeActivity;
import com.lanrazo.ky.activity.GifHomeActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.PayStateHolder;

/**
 * The launcher, the privacy-protocol dialog, the main screen with its tab bar and the
 * "制作" overlay, and the splash-ad variant driven by the server's review list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * The tab pages assertShown compares; any other fragment in the manager is ignored, so only
     * these four decide which page counts as shown.
     */
    private static final List<Class<?>> PAGES = List.of(HomeFragment.class, TouxiangFragment.class,
            ZhanshimianFragment.class, MineFragment_dt2.class);

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The server must be listening on ApiUrls.port before any activity starts, because the
        // splash screens request the review list from it.
        TestSupport.server();
        TestSupport.enableClicks();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstLaunchAcceptsProtocolToMainTabsAndSecondLaunchSkipsDialog() throws Exception {
        // The package manager's launch intent starts SplashActivity the way the launcher would,
        // and is kept so the second launch below can reuse it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        UserProtocolDialog dialog = (UserProtocolDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // One full second is longer than the 500 ms delay a returning user gets, so an empty queue
        // here shows the dialog blocks the splash rather than a timer not having fired yet.
        idle(1000);
        assertNull("nothing leaves the splash before the protocol is accepted", next());

        // btn_know is the accept button: it closes the dialog, stores "hasReadProtocol" and starts
        // MainActivity.
        dialog.findViewById(R.id.btn_know).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PayStateHolder.getBoolean("hasReadProtocol", false));
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // MainActivity is built from the very intent the splash produced, so any extras it carried
        // reach the activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull("the Application loaded its font", BaseApplicaton.getInstance().getTypeface());
        ViewGroup bar = activity.findViewById(R.id.tab_bar);
        String[] titles = {"首页", "头像", "制作", "展示面", "我的"};
        assertEquals(titles.length, bar.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            LinearLayout item = (LinearLayout) bar.getChildAt(i);
            assertEquals(titles[i], ((TextView) item.getChildAt(1)).getText().toString());
            // Only the centre tab (index 2, "制作") has no icon drawable: i != 2 expects a drawable
            // for the four pages and none for the overlay opener.
            assertEquals("icon of " + titles[i], i != 2, ((ImageView) item.getChildAt(0)).getDrawable() != null);
        }
        assertShown(activity, HomeFragment.class);
        // Indexed like the tab bar; 0 and 2 are null because the home tab is checked separately
        // afterwards and tab 2 opens the overlay instead of a page.
        Class<?>[] pages = {null, TouxiangFragment.class, null, ZhanshimianFragment.class, MineFragment_dt2.class};
        for (int i : new int[]{1, 3, 4}) {
            bar.getChildAt(i).performClick();
            assertShown(activity, pages[i]);
        }
        bar.getChildAt(0).performClick();
        assertShown(activity, HomeFragment.class);

        // A second start: no dialog, MainActivity after the 500 ms delay, and the splash finishes.
        Dialog before = ShadowDialog.getLatestDialog();
        // The same launch intent again; "hasReadProtocol" is now true, so this start takes the
        // delayed path.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The same dialog object as before proves this launch created no new dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        // 400 ms stays below the 500 ms delay, so nothing may be started yet; waitUntil then moves
        // the clock in 20 ms steps until the splash finishes.
        idle(400);
        assertNull(next());
        assertTrue(TestSupport.waitUntil(() -> again.isFinishing()));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void protocolDialogStaysUntilAcceptedAndItsLinksOpenThePages() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserProtocolDialog dialog = (UserProtocolDialog) ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        // A touch with ACTION_OUTSIDE at the origin plays a tap outside the dialog's window.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue("back and a touch outside leave it open", dialog.isShowing());

        // Each link is checked through clickAndNext, whose looper turn re-arms the debounced
        // listener so the second link still takes its tap.
        assertEquals(ProtocolActivity.class.getName(), clickAndNext(dialog.findViewById(R.id.tv_ys)));
        assertEquals(ProtocolActivity2.class.getName(), clickAndNext(dialog.findViewById(R.id.tv_yh)));

        // "不同意": AgreementManager asks again; "再看看" returns to the dialog, "退出应用" leaves.
        dialog.findViewById(R.id.btn_finish).performClick();
        // The latest dialog is now the AlertDialog shown over the protocol dialog, which stays
        // open underneath.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && dialog.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismissal of the question run so both dialogs' states are final before they are
        // read.
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertTrue(dialog.isShowing() && !splash.isFinishing());
        // A further looper turn re-arms ButterKnife's debouncer; without it the second tap on
        // btn_finish would be dropped.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.btn_finish).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button finishes the splash without starting anything and without storing
        // the protocol flag.
        assertTrue(splash.isFinishing());
        assertNull(next());
        assertFalse(PayStateHolder.getBoolean("hasReadProtocol", false));
    }

    @Test
    public void makeOverlayOpensTheFourMakersAndBackClosesItThenDoubleBackLeaves() throws Exception {
        // CAMERA is granted before MainActivity starts, so a tile that checks it finds it granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BounceView overlay = main.findViewById(R.id.bounce);
        ViewGroup bar = main.findViewById(R.id.tab_bar);
        int[] tiles = {R.id.ll_folder, R.id.ll_note, R.id.ll_qr_code, R.id.ll_gif};
        Class<?>[] screens = {BiaoQingZhizhuoActivity.class, ImageGridActivity.class, HomeQrCodeActivity.class,
                GifHomeActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            (i % 2 == 0 ? bar.getChildAt(2) : main.findViewById(R.id.tab_post_icon)).performClick();
            // Lets whatever the opener posts on the main looper run before the overlay's
            // visibility is read.
            idle(1000);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // Opening the overlay does not switch pages: HomeFragment stays the only tab page
            // shown.
            assertShown(main, HomeFragment.class);
            assertEquals(screens[i].getName(), clickAndNext(main.findViewById(tiles[i])));
            assertEquals("a tile closes the overlay", View.GONE, overlay.getVisibility());
        }

        bar.getChildAt(2).performClick();
        idle(1000);
        // Three backs in a row: the first only closes the overlay, the second only toasts, the
        // third leaves.
        back(main);
        assertEquals("back closes the overlay", View.GONE, overlay.getVisibility());
        assertFalse(main.isFinishing());
        back(main);
        assertEquals("再按一次退出", TestSupport.toast());
        assertFalse(main.isFinishing());
        // back idles 1000 ms after each press, so this press comes about one second after the
        // toast, inside the two-second window.
        back(main);
        assertTrue("a second back within 2 s leaves", main.isFinishing());
    }

    /**
     * The review list (stubs/server/data.json "checking") matched against UMENG_CHANNEL and version
     * code 1: type 3 shows no ad, type 4 the splash ad unless the review passed, a channel not listed
     * the ad; each ends in MainActivity, and before the protocol is read only "know" leaves.
     */
    @Test
    public void splashAdFollowsTheReviewConfig() throws Exception {
        // With the protocol marked read, the next four launches go straight to the review-list
        // check and then to MainActivity.
        PayStateHolder.putBoolean("hasReadProtocol", true);

        // The first channel is listed with type 3, stored as "checkingState" 3, and shows no ad.
        SplashActivityAd ad = startAd("huawei");
        assertTrue(TestSupport.waitUntil(ad::isFinishing));
        assertEquals(3, PayStateHolder.getInt("checkingState", 0));
        assertNoAdShown(ad);
        assertMainNext();

        ad = startAd("xiaomi");
        ViewGroup container = ad.findViewById(R.id.splash_container);
        // The ad view is added as the container's single child once the list answers with type 4;
        // the background image is hidden behind it.
        assertTrue(TestSupport.waitUntil(() -> container.getChildCount() == 1));
        assertEquals(4, PayStateHolder.getInt("checkingState", 0));
        assertEquals(View.GONE, ad.findViewById(R.id.img_bg).getVisibility());
        // The ad's only child takes the skip click, which finishes the splash at once.
        container.getChildAt(0).performClick(); // skip
        assertTrue(ad.isFinishing());
        assertMainNext();

        // A passed review turns the same type 4 channel into a launch with no ad; the flag is
        // cleared afterwards so later launches show the ad again.
        PayStateHolder.putBoolean("auditPassed", true);
        ad = startAd("xiaomi");
        assertTrue(TestSupport.waitUntil(ad::isFinishing));
        assertNoAdShown(ad);
        assertMainNext();
        PayStateHolder.putBoolean("auditPassed", false);

        // A channel absent from the list still gets the ad; this time nothing is clicked and the
        // ad's own countdown must end the splash.
        ad = startAd("official");
        ViewGroup unlisted = ad.findViewById(R.id.splash_container);
        assertTrue(TestSupport.waitUntil(() -> unlisted.getChildCount() == 1));
        assertTrue("the ad's countdown ends in MainActivity", TestSupport.waitUntil(ad::isFinishing));
        assertMainNext();

        // With the protocol unread, the ad and the protocol dialog appear together.
        PayStateHolder.putBoolean("hasReadProtocol", false);
        ad = startAd("xiaomi");
        ViewGroup behind = ad.findViewById(R.id.splash_container);
        assertTrue(TestSupport.waitUntil(() -> behind.getChildCount() == 1));
        UserProtocolDialog dialog = (UserProtocolDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        behind.getChildAt(0).performClick(); // skipping the ad does not pass the dialog
        // Four seconds pass after the skip and still nothing leaves; only btn_know starts
        // MainActivity.
        idle(4000);
        assertFalse(ad.isFinishing());
        assertNull(next());
        dialog.findViewById(R.id.btn_know).performClick();
        assertMainNext();
    }

    @Test
    public void splashAdServerErrorGoesToMain() throws Exception {
        PayStateHolder.putBoolean("hasReadProtocol", true);
        // failNext makes only the next "app/checking" request answer with status 500, so the
        // splash falls back to its error toast and MainActivity.
        TestSupport.server().failNext("app/checking", 500);
        SplashActivityAd ad = startAd("xiaomi");
        assertTrue(TestSupport.waitUntil(ad::isFinishing));
        assertEquals("程序猿小哥正在更新数据，不要着急哦~", TestSupport.toast());
        assertNoAdShown(ad);
        assertMainNext();
    }

    /**
     * Writes the channel into the meta-data of the package info Robolectric keeps, so the activity
     * built next reads this channel; it must run before buildActivity.
     */
    private SplashActivityAd startAd(String channel) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
        return Robolectric.buildActivity(SplashActivityAd.class).setup().get();
    }

    private static void assertNoAdShown(SplashActivityAd ad) {
        // Idles first so an ad added late would already be present; then the container must be
        // empty and the background image still visible.
        idle(1000);
        assertEquals(0, ((ViewGroup) ad.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.img_bg).getVisibility());
    }

    /**
     * Takes exactly one MainActivity intent, then drains the rest of the queue so later starts of
     * the same flow cannot satisfy the next check.
     */
    private void assertMainNext() {
        Intent next = next();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        while (next() != null) {
            // later starts of the same flow
        }
    }

    /**
     * Removes and returns the oldest started intent the application recorded, or null once the
     * queue is empty.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private String clickAndNext(View view) {
        view.performClick();
        // Without this looper turn, a second clickAndNext on another debounced view would be
        // dropped and return null.
        ShadowLooper.idleMainLooper(); // lets the debounced click listeners take the next tap
        Intent next = next();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void assertShown(MainActivity activity, Class<?> page) {
        // Commits any pending tab switch first; otherwise the previous page could still be the one
        // shown.
        activity.getSupportFragmentManager().executePendingTransactions();
        List<String> shown = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && PAGES.contains(f.getClass())) {
                shown.add(f.getClass().getName());
            }
        }
        // Exactly one tab page may be added and not hidden, and it must be the expected one: two
        // visible pages or none both fail.
        assertEquals(List.of(page.getName()), shown);
    }

    private static void back(Activity activity) {
        // A full press, down then up, so handlers on either key event see it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The looper then runs for a second, letting the toast, the overlay change or finish take
        // effect before the caller checks.
        idle(1000);
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the given span and moves the looper's clock
        // forward by it.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

}
