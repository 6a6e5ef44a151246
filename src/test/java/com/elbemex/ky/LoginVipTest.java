/*
 * Drives login, VIP purchase and logout through real activities against the stub server, then
 * checks the gates that read the result: collect needs a login, and the bulk downloads and the
 * viewer's save need a paid state. Each test reads the stored values in PayStateHolder and the
 * latest toast, and polls with TestSupport.waitUntil because the network calls finish off the test
 * thread. ShareSDK's static "answer" and "user" fields decide how a QQ or WeChat sign-in ends. The
 * activity helpers come from ImageDetailsTest, so taps share its one-tap-per-loop-turn rule.
 */
package com.elbemex.ky;

import static com.elbemex.ky.ImageDetailsTest.savedFiles;
import static com.elbemex.ky.ImageDetailsTest.start;
import static com.elbemex.ky.ImageDetailsTest.tap;
import static com.elbemex.ky.ImageDetailsTest.started;
import static com.elbemex.ky.ImageDetailsTest.viewer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elbemex.ky.bean.LoginBean;
import com.elbemex.ky.module.activity.ImageDetailsActivity;
import com.elbemex.ky.module.activity.LoginActivity;
import com.elbemex.ky.module.activity.Other_BiaoqingbaoDownloadActivity;
import com.elbemex.ky.module.activity.SettingActivity;
import com.elbemex.ky.module.activity.TouxiangDownloadActivity;
import com.elbemex.ky.module.activity.VipActivity;
import com.elbemex.ky.module.common.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import stubserver.StubServer;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;

/** Log in (guest, QQ, WeChat), buy VIP (the pay stand-ins answer unpaid), log out; the gates that read them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LoginVipTest {

    /**
     * Runs before every test: it sets up the stub server through TestSupport and turns
     * ButterKnife's taps back on, since the previous test may have ended right after a tap.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        ImageDetailsTest.tapsOn();
    }

    /**
     * Puts back the two statics these tests change, the sign-in answer and the paid flag, so a
     * COMPLETE answer or a paid state cannot carry into the next test.
     */
    @After
    public void tearDown() throws Exception {
        TestSupport.setStatic(ShareSDK.class, "answer", ShareSDK.Answer.CANCEL);
        PayStateHolder.setPaySuccess(false);
    }

    /** The run: VipActivity sends a new user to log in as a guest, then both pay ways leave the user unpaid. */
    @Test
    public void guestLogsInFromTheVipScreenAndBothPayWaysStayUnpaid() throws Exception {
        // The controller is kept, not just the activity, so pause().resume() can later run
        // VipActivity's lifecycle again to see how it reacts to the stored paid state.
        ActivityController<VipActivity> vipController = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = vipController.get();
        tap(vip.findViewById(R.id.tv_pay));
        // A logged-out tap on tv_pay starts LoginActivity instead of opening the pay sheet; the
        // intent is taken from the activity's queue of started activities.
        Intent login = shadowOf(vip).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // LoginActivity is built from the exact intent VipActivity sent, so whatever extras that
        // intent carries reach it.
        LoginActivity loginScreen = start(LoginActivity.class, login);
        tap(loginScreen.findViewById(R.id.rl_youke));
        assertTrue(TestSupport.waitUntil(loginScreen::isFinishing));
        assertTrue(PayStateHolder.isLoggedIn());
        assertEquals("登录成功！", TestSupport.toast());
        // the server knows this device by the stored identity and gives it the same account again
        LoginBean.DataBeanX.DataBean account = RetrofitHelper.createApi()
                .guestLogin(4, "9iwoq0q0siw", "", PayStateHolder.getString("identity", "")).toBlocking().first().getData().getData();
        // The server gives the same account again for the same stored identity, so its token and
        // account number must equal what the login screen stored.
        assertEquals(account.getToken(), PayStateHolder.getString("userToken", ""));
        assertEquals(String.valueOf(account.getAccountNumber()), PayStateHolder.getString("id", ""));

        // logged in: the pay way sheet with the price, Alipay's order goes to the stand-in, which answers unpaid
        pay(vip, R.id.rl_alipay);
        // The Alipay order ends unpaid, and the activity shows its cancel message.
        assertTrue(TestSupport.waitUntil(() -> "支付取消！".equals(TestSupport.toast())));
        // WeChat's order goes to the WeChat stand-in, which answers unpaid
        StubServer server = TestSupport.server();
        // The order count is read before the WeChat pay so the wait can tell that this new order
        // reached the server; it also waits for the latest dialog to close.
        int orders = server.orderCount();
        pay(vip, R.id.rl_wechat);
        assertTrue(TestSupport.waitUntil(() -> server.orderCount() == orders + 1 && !ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(PayStateHolder.isPaySuccess());
        // A pause and resume while unpaid must leave VipActivity open; the paid test below runs
        // the same cycle and expects it to finish.
        vipController.pause().resume();
        assertFalse(vip.isFinishing());

        // a login the server does not know: the order is refused and the server's message shows
        PayStateHolder.putString("userToken", "stale");
        // With a token the server does not know, the order is refused and the server's own message
        // is the toast.
        pay(vip, R.id.rl_alipay);
        assertTrue(TestSupport.waitUntil(() -> StubServer.MSG_BAD_TOKEN.equals(TestSupport.toast())));
        assertFalse(PayStateHolder.isPaySuccess());
    }

    @Test
    public void qqAndWechatSignInRunTheCodesPathForEachAnswer() throws Exception {
        // A COMPLETE answer makes the QQ sign-in succeed; the five strings are the user it
        // returns, and the asserts below read back the second as the nickname and the third as the
        // photo.
        TestSupport.setStatic(ShareSDK.class, "answer", ShareSDK.Answer.COMPLETE);
        TestSupport.setStatic(ShareSDK.class, "user", new String[]{"qq-open-1", "小明", "http://127.0.0.1/icon.png", "f", "qq-token"});
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.ll_qq));
        assertTrue(TestSupport.waitUntil(login::isFinishing));
        assertTrue(PayStateHolder.isLoggedIn());
        assertEquals("小明", PayStateHolder.getString("nickName", ""));
        assertEquals("http://127.0.0.1/icon.png", PayStateHolder.getString("userPhoto", ""));
        assertNotEquals("", PayStateHolder.getString("userToken", ""));
        // A successful third-party login starts MainActivity before finishing.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // the gates see the login: collect reaches the server with the new token
        ImageDetailsActivity viewer = viewer("biaoqing", 3, 0, 1001);
        // The collect gate now passes, and the request carries the token this login stored.
        tap(viewer.findViewById(R.id.img_collect));
        assertTrue(TestSupport.waitUntil(() -> StubServer.MSG_COLLECTED.equals(TestSupport.toast())));

        // Logged out first, so the isLoggedIn check after each answer shows that the answer itself
        // logged no one in.
        PayStateHolder.setLoggedIn(false);
        // Both CANCEL and ERROR close the login screen; only the toast differs.
        for (ShareSDK.Answer answer : new ShareSDK.Answer[]{ShareSDK.Answer.CANCEL, ShareSDK.Answer.ERROR}) {
            TestSupport.setStatic(ShareSDK.class, "answer", answer);
            // A new LoginActivity each round, because the last round finished the previous one.
            login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            tap(login.findViewById(R.id.ll_wechat));
            assertTrue(TestSupport.waitUntil(login::isFinishing));
            assertEquals(answer == ShareSDK.Answer.CANCEL ? "授权登陆取消" : "授权登陆失败", TestSupport.toast());
            assertFalse(PayStateHolder.isLoggedIn());
        }
    }

    @Test
    public void aFailedLoginShowsItsMessageClosesTheDialogAndLeavesTheUserLoggedOut() throws Exception {
        // Starts logged out, so the final check shows that none of the failures below logged the
        // user in.
        PayStateHolder.setLoggedIn(false);
        StubServer server = TestSupport.server();
        // guest: the request fails, then a proxy stops it before it is sent
        server.failNext("user/guestLogin", 500);
        LoginActivity guest = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(guest.findViewById(R.id.rl_youke));
        assertTrue(TestSupport.waitUntil(() -> "登录失败".equals(TestSupport.toast()) && !ShadowDialog.getLatestDialog().isShowing()));
        // The proxy points at a host in the reserved .invalid domain, so the next request fails
        // before it is sent; the finally clears both properties so later requests connect
        // directly.
        System.setProperty("http.proxyHost", "proxy.invalid");
        System.setProperty("http.proxyPort", "8080");
        try {
            tap(guest.findViewById(R.id.rl_youke));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // Even when the request never left the device, the progress dialog is closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // QQ: the server refuses an account without an open id, then the request fails
        TestSupport.setStatic(ShareSDK.class, "answer", ShareSDK.Answer.COMPLETE);
        // An empty open id is the account the server refuses in the first round.
        TestSupport.setStatic(ShareSDK.class, "user", new String[]{"", "小明", "http://127.0.0.1/icon.png", "f", "qq-token"});
        LoginActivity qq = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Round 0 is the server's refusal and round 1 is a 500 error. Both show the same text, so
        // the toast is reset each round to make the wait match this round's toast, not the last
        // one.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            if (i == 1) {
                server.failNext("user/thirdLogin", 500);
            }
            tap(qq.findViewById(R.id.ll_qq));
            assertTrue(TestSupport.waitUntil(() -> "登录失败".equals(TestSupport.toast()) && !ShadowDialog.getLatestDialog().isShowing()));
        }
        // After both failures the user is still logged out, and unlike cancel or error the login
        // screen stays open for another try.
        assertFalse(PayStateHolder.isLoggedIn());
        assertFalse(qq.isFinishing());
    }

    @Test
    public void vipGatesStayClosedUntilAPaidStateAndOpenWithIt() throws Exception {
        // A guest login comes first so that tv_pay opens the pay sheet instead of LoginActivity.
        TestSupport.guestLogin();
        ActivityController<VipActivity> vipController = Robolectric.buildActivity(VipActivity.class).setup();
        pay(vipController.get(), R.id.rl_alipay);
        assertTrue(TestSupport.waitUntil(() -> "支付取消！".equals(TestSupport.toast())));

        // unpaid: the whole download of a meme pack and of an avatar category open VipActivity, the viewer's save plays an ad first
        Other_BiaoqingbaoDownloadActivity pack = start(Other_BiaoqingbaoDownloadActivity.class, new Intent()
                .putExtra("title", "pack").putExtra("id", 101).putExtra("fromWay", "biaoqing").putExtra("type", 3));
        TouxiangDownloadActivity avatars = start(TouxiangDownloadActivity.class, new Intent()
                .putExtra("title", "avatars").putExtra("id", 1).putExtra("fromWay", "touxiang").putExtra("type", 4));
        // Unpaid, the whole-pack download sends the user to VipActivity; the avatar category below
        // does the same.
        tap(pack.findViewById(R.id.tv_download));
        assertTrue(started(pack).contains(VipActivity.class.getName()));
        tap(avatars.findViewById(R.id.tv_download));
        assertTrue(started(avatars).contains(VipActivity.class.getName()));
        ImageDetailsActivity viewer = viewer("biaoqing", 3, 0, 1001);
        tap(viewer.findViewById(R.id.img_download));
        // The unpaid save plays an ad, which raises biaoqing_num to 1, and the same tap saves no
        // file.
        assertTrue(TestSupport.waitUntil(() -> PayStateHolder.getInt("biaoqing_num", 0) == 1));
        assertEquals(0, savedFiles().size());

        // paid, set here by the test: the same taps go through
        PayStateHolder.setPaySuccess(true);
        // Once the paid flag is set, a pause and resume makes VipActivity finish itself.
        vipController.pause().resume();
        assertTrue(vipController.get().isFinishing());
        tap(pack.findViewById(R.id.tv_download));
        tap(avatars.findViewById(R.id.tv_download));
        // With the paid state, the pack's download no longer sends the user to VipActivity.
        assertFalse(started(pack).contains(VipActivity.class.getName()));
        viewer = viewer("biaoqing", 3, 0, 1001);
        tap(viewer.findViewById(R.id.img_download));
        assertTrue(TestSupport.waitUntil(() -> savedFiles().size() == 1));
        // The counter stays at 1: a paid save skips the ad and does not count.
        assertEquals(1, PayStateHolder.getInt("biaoqing_num", 0));
    }

    @Test
    public void logoutInSettingsClearsTheLogin() throws Exception {
        // Logged out, the settings screen hides the logout row.
        assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.rl_log_out).getVisibility());
        TestSupport.guestLogin();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.rl_log_out);
        assertEquals(View.VISIBLE, logout.getVisibility());
        // Logout acts within the tap, so the finish, the toast and the cleared login are checked
        // without waiting.
        tap(logout);
        assertTrue(settings.isFinishing());
        assertEquals("退出成功！", TestSupport.toast());
        assertFalse(PayStateHolder.isLoggedIn());
        // The token is set to an empty string, not removed; a removed key would return the null
        // default here.
        assertEquals("", PayStateHolder.getString("userToken", null));
        // the gates see the user logged out again
        ImageDetailsActivity viewer = viewer("biaoqing", 3, 0, 1001);
        tap(viewer.findViewById(R.id.img_collect));
        assertTrue(started(viewer).contains(LoginActivity.class.getName()));
    }

    /** tv_pay, then in the pay way sheet (it shows the price) the way, then 确定; each a tap of its own. */
    private static void pay(VipActivity vip, int way) {
        // Each step goes through tap(), because ButterKnife takes only one tap per main-loop turn
        // and the three taps would otherwise collide.
        tap(vip.findViewById(R.id.tv_pay));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet must show the price before a pay way is chosen.
        assertEquals("¥ 30元", ((TextView) sheet.findViewById(R.id.tv_price)).getText().toString());
        tap(sheet.findViewById(way));
        tap(sheet.findViewById(R.id.rl_sure));
    }
}
