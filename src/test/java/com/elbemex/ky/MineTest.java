/*
 * Tests the 我的 tab and the screens its rows open, against the stub server. openMineTab gives a
 * fresh tab view, and assertRowsOpen taps rows and checks which activity each one starts. start
 * launches an activity from a class or an intent and runs pending main-thread work. upload sends a
 * test PNG through the Qiniu upload manager, pointed at the local port, and returns an address
 * built from the key. Tests set up login and server data through TestSupport, PayStateHolder and
 * the Retrofit APIs. They then check lists, toasts, stored preferences and started intents, both
 * logged out and as a guest.
 */
package com.elbemex.ky;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.module.activity.AboutActivity;
import com.elbemex.ky.module.activity.ChangeInfoActivity;
import com.elbemex.ky.module.activity.FavoriteActivity;
import com.elbemex.ky.module.activity.FeedBackActivity;
import com.elbemex.ky.module.activity.ImageDetailsActivity;
import com.elbemex.ky.module.activity.LoginActivity;
import com.elbemex.ky.module.activity.MyMessageActivity;
import com.elbemex.ky.module.activity.MyTouxiangActivity;
import com.elbemex.ky.module.activity.MyZhizuoActivity;
import com.elbemex.ky.module.activity.ProtocolActivity;
import com.elbemex.ky.module.activity.ProtocolActivity2;
import com.elbemex.ky.module.activity.SelectSexActivity;
import com.elbemex.ky.module.activity.SettingActivity;
import com.elbemex.ky.module.activity.VipActivity;
import com.elbemex.ky.module.activity.WenzhangDetailsActivity;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.fragment.MineFragment_dt2;
import com.elbemex.ky.qrcode.RecordActivity;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiUrls;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The application shadowOf reads started intents from; openMineTab clears that queue, so only
     * taps made after it are seen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        // Runs before every test; the lists, the login and the uploads below all reach the server.
        TestSupport.server();
    }

    @Test
    public void eachRowReachesItsScreenAndTheUsersOwnRowsAskALoggedOutUserToLogIn() throws Exception {
        View mine = openMineTab();
        assertEquals("点击登录", TestSupport.text(mine, R.id.tv_number));
        // Insertion order is kept, so rows are tapped in the order written and the first row that
        // fails is the one reported.
        Map<Integer, Class<?>> loggedOut = new LinkedHashMap<>();
        loggedOut.put(R.id.img_head, LoginActivity.class);
        loggedOut.put(R.id.ll_biaoqing, LoginActivity.class);
        loggedOut.put(R.id.ll_touxiang, LoginActivity.class);
        loggedOut.put(R.id.ll_collect, LoginActivity.class);
        loggedOut.put(R.id.rl_message, LoginActivity.class);
        // The rows that are not the user's own open their own screens even without a login.
        loggedOut.put(R.id.ll_qrcode, RecordActivity.class);
        loggedOut.put(R.id.img_vip, VipActivity.class);
        loggedOut.put(R.id.rl_user_protocol, ProtocolActivity2.class);
        loggedOut.put(R.id.rl_private_policy, ProtocolActivity.class);
        loggedOut.put(R.id.rl_set, SettingActivity.class);
        loggedOut.put(R.id.rl_feedback, FeedBackActivity.class);
        assertRowsOpen(mine, loggedOut);

        // A fresh tab is built after the login and the nickname are stored, so the header shows
        // the new state.
        TestSupport.guestLogin();
        PayStateHolder.putString("nickName", "小明");
        mine = openMineTab();
        assertEquals("小明", TestSupport.text(mine, R.id.tv_number));
        // Only the user's own rows are checked again; logged in, each opens its real screen
        // instead of the login.
        Map<Integer, Class<?>> loggedIn = new LinkedHashMap<>();
        loggedIn.put(R.id.img_head, ChangeInfoActivity.class);
        loggedIn.put(R.id.ll_biaoqing, MyZhizuoActivity.class);
        loggedIn.put(R.id.ll_touxiang, MyTouxiangActivity.class);
        loggedIn.put(R.id.ll_collect, FavoriteActivity.class);
        loggedIn.put(R.id.rl_message, MyMessageActivity.class);
        assertRowsOpen(mine, loggedIn);

        // the agreement pages show the server's pages in their WebView
        Activity agreement = start(ProtocolActivity2.class, null);
        assertEquals("用户协议", TestSupport.text(agreement.getWindow().getDecorView(), R.id.title));
        // The WebView's last loaded address must be the user agreement page under the server's
        // base URL.
        assertEquals(ApiUrls.baseUrl + "agreement/user.html",
                shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void myMemesAndAvatarsPageTheUsersUploadsAndOpenTheViewer() throws Exception {
        TestSupport.guestLogin();
        String token = PayStateHolder.getString("userToken", "");
        // Both pictures are uploaded first; their addresses are then registered on the server
        // through the API as the user's meme and avatar.
        String meme = upload("made-meme");
        String avatar = upload("made-avatar");
        // A code of 1 is the success the test expects from each call.
        assertEquals(1, RetrofitHelper.createApiAlt().addCollect(1, "", "YOUR_APP_ID", token, meme, 1).toBlocking().first().getData().getCode());
        assertEquals(1, RetrofitHelper.createApiAlt().submitImage(1, "", "9iwoq0q0siw", token, avatar, 2).toBlocking().first().getData().getCode());

        // Each row gives the row id and the fromWay value the viewer intent must carry.
        for (Object[] row : new Object[][]{{R.id.ll_biaoqing, "biaoqing", "made-meme"}, {R.id.ll_touxiang, "touxiang", "made-avatar"}}) {
            // A fresh tab for each row, so the row's intent is the next one in the
            // started-activity queue.
            openMineTab().findViewById((Integer) row[0]).performClick();
            Activity works = start(null, shadowOf(app).getNextStartedActivity());
            RecyclerView grid = works.findViewById(R.id.recyclerView);
            // Exactly one tile, the upload registered above; the empty view must be hidden.
            assertTrue(TestSupport.waitUntil(() -> grid.getChildCount() == 1));
            assertEquals(View.GONE, works.findViewById(R.id.rl_no_message).getVisibility());
            grid.getChildAt(0).performClick();
            Intent viewer = shadowOf(app).getNextStartedActivity();
            assertEquals(ImageDetailsActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(row[1], viewer.getStringExtra("fromWay"));
            // Both lists open the viewer with type 7.
            assertEquals(7, viewer.getIntExtra("type", 0));
            List<?> urls = (List<?>) viewer.getSerializableExtra("mImageUrls");
            assertEquals(1, urls.size());
            // the saved address is the upload's own file on the server
            assertTrue(String.valueOf(urls.get(0)), String.valueOf(urls.get(0)).startsWith(ApiUrls.baseUrl + "files/"));
        }
    }

    @Test
    public void messagesListAndClearTheNewMessageFlag() throws Exception {
        TestSupport.guestLogin();
        // The flag is set before the messages screen starts.
        PayStateHolder.put("hasNewMessage", true);
        Activity messages = start(MyMessageActivity.class, null);
        // The default is true, so this passes only if opening the screen stored false.
        assertFalse(PayStateHolder.getBoolean("hasNewMessage", true));
        RecyclerView list = messages.findViewById(R.id.recycleView);
        assertTrue(TestSupport.waitUntil(() -> list.getChildCount() > 0));
        assertEquals("系统消息1：新表情包已上架，快去看看吧。", TestSupport.text(list.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void favouritesListTheImagesAndArticlesTheUserCollected() throws Exception {
        TestSupport.guestLogin();
        String token = PayStateHolder.getString("userToken", "");
        // One favourite is stored straight through the API before the article is collected through
        // the UI.
        assertEquals(1, RetrofitHelper.createApi().collect(3, 1, "", "9iwoq0q0siw", token, 1001).toBlocking().first().getData().getCode());

        // an article page: its address in the WebView, collected with the heart
        Activity article = start(WenzhangDetailsActivity.class,
                new Intent(app, WenzhangDetailsActivity.class).putExtra("title", "头像怎么选").putExtra("id", 2));
        WebView web = article.findViewById(R.id.webView);
        // The article with id 2 loads its page address from the server.
        assertTrue(TestSupport.waitUntil(() -> (ApiUrls.baseUrl + "article/page/2").equals(shadowOf(web).getLastLoadedUrl())));
        article.findViewById(R.id.img_collect).performClick();
        assertTrue(TestSupport.waitUntil(() -> shadowOf(((android.widget.ImageView) article.findViewById(R.id.img_collect))
                .getDrawable()).getCreatedFromResId() == R.drawable.icon_like_p));

        Activity favourites = start(FavoriteActivity.class, null);
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        // Two entries: the one collected through the API and the article collected with the heart,
        // shown in that order.
        assertTrue(TestSupport.waitUntil(() -> list.getChildCount() == 2));
        assertEquals(Arrays.asList("晚安搞笑", "头像怎么选"),
                Arrays.asList(TestSupport.text(list.getChildAt(0), R.id.tv_name), TestSupport.text(list.getChildAt(1), R.id.tv_name)));
    }

    @Test
    public void profileSexAndFeedbackReachTheServer() throws Exception {
        // feedback from a logged-out user gets the server's refusal and the page stays
        Activity feedback = start(FeedBackActivity.class, null);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望多一些头像");
        // Submitted before any login.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestSupport.waitUntil(() -> "token invalid, please log in".equals(ShadowToast.getTextOfLatestToast())));
        // A refused submit keeps the page open, so the same page is used again after logging in.
        assertFalse(feedback.isFinishing());

        TestSupport.guestLogin();
        feedback.findViewById(R.id.tv_submit).performClick();
        // The same filled-in text is sent again; this time the page closes and thanks the user.
        assertTrue(TestSupport.waitUntil(feedback::isFinishing));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // the profile's sex row opens SelectSexActivity, which sends the choice and closes
        Activity profile = start(ChangeInfoActivity.class, null);
        profile.findViewById(R.id.rl_sex).performClick();
        // The intent the sex row started is launched for real, so its click handling can be
        // tested.
        Activity sex = start(SelectSexActivity.class, shadowOf(app).getNextStartedActivity());
        sex.findViewById(R.id.rl_girl).performClick();
        assertTrue(TestSupport.waitUntil(sex::isFinishing));
        // Choosing 女 stores "2" as sexStr before the screen closes.
        assertEquals("2", PayStateHolder.getString("sexStr", ""));
    }

    @Test
    public void settingsOpenAboutAndTheProtocolsClearTheCacheAndLogoutClearsTheLogin() throws Exception {
        TestSupport.guestLogin();
        // A 2048-byte file in the cache folder, whose removal proves the cache was cleared.
        java.nio.file.Files.write(new java.io.File(app.getCacheDir(), "page.tmp").toPath(), new byte[2048]); // something to clear
        Activity settings = start(SettingActivity.class, null);
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.rl_about, AboutActivity.class);
        rows.put(R.id.rl_yh, ProtocolActivity2.class);
        rows.put(R.id.rl_yinsi, ProtocolActivity.class);
        // The three rows are checked on the settings window's decor view.
        assertRowsOpen(settings.getWindow().getDecorView(), rows);

        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertTrue(TestSupport.waitUntil(() -> "缓存清理完毕".equals(TestSupport.toast())));
        // After the toast, the file must be gone from the cache folder.
        assertFalse(new java.io.File(app.getCacheDir(), "page.tmp").exists());

        settings.findViewById(R.id.rl_log_out).performClick();
        // Logout finishes the settings screen at once, so no wait is needed.
        assertTrue(settings.isFinishing());
        assertFalse(PayStateHolder.isLoggedIn());
        // The default "x" tells a token stored as empty apart from one that is missing.
        assertEquals("", PayStateHolder.getString("userToken", "x"));
        View mine = openMineTab();
        assertEquals("点击登录", TestSupport.text(mine, R.id.tv_number));
        // After logout, a user's own row again leads to the login screen.
        mine.findViewById(R.id.ll_biaoqing).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** Starts MainActivity, taps the 我的 tab and gives back the tab's view. */
    private View openMineTab() throws Exception {
        // A new MainActivity on each call, so the tab reflects the login state stored at that
        // moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) TestSupport.findText(main.findViewById(R.id.tb), "我的").getParent()).performClick();
        AtomicReference<View> view = new AtomicReference<>();
        // Waits until the 我的 fragment exists and has a view; if several match, the last one wins.
        assertTrue(TestSupport.waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment_dt2 && f.getView() != null) {
                    view.set(f.getView());
                }
            }
            return view.get() != null;
        }));
        // Drops anything MainActivity started on the way here, so the next started intent belongs
        // to a tap made by the caller.
        shadowOf(app).clearNextStartedActivities();
        return view.get();
    }

    /** Taps each row; each must start its screen, and that screen must start. */
    private void assertRowsOpen(View root, Map<Integer, Class<?>> rows) throws Exception {
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            root.findViewById(row.getKey()).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            // The row's resource name serves as the failure message, which tells which row failed.
            String name = app.getResources().getResourceEntryName(row.getKey());
            // A tap that starts nothing fails here instead of causing a null dereference on the
            // line below.
            assertNotNull(name, started);
            assertEquals(name, row.getValue().getName(), started.getComponent().getClassName());
            // Launching each started intent checks that the target screen can also get through
            // setup.
            start(null, started);
        }
    }

    private Activity start(Class<? extends Activity> cls, Intent intent) throws Exception {
        // A given intent takes precedence over the class; any intent used must name its component
        // explicitly.
        Intent i = intent != null ? intent : new Intent(app, cls);
        // The class is resolved from the intent's component name, so callers holding only a
        // started intent need not know the class.
        Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        // Runs the work setup posted to the main looper, so callbacks from creation have taken
        // effect before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The maker's upload: a picture goes to the (stub) Qiniu host; its address comes back. */
    private static String upload(String name) throws Exception {
        // An upload token from the server's API.
        String token = RetrofitHelper.createApi().getQiniuToken("YOUR_APP_ID", "").toBlocking().first().getData().getData();
        byte[] png;
        // The test picture is fetched from the server under img/test/ by name.
        try (InputStream in = new URL(ApiUrls.apiBaseUrl + "img/test/" + name + ".png").openStream()) {
            png = in.readAllBytes();
        }
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{"127.0.0.1:" + ApiUrls.port})).useHttps(false).build();
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        // A null key leaves naming to the server; the callback stores the server's JSON answer.
        new UploadManager(config).put(png, null, token, (key, info, res) -> answer.set(res), null);
        // Waits for the callback, because put completes asynchronously.
        assertTrue(TestSupport.waitUntil(() -> answer.get() != null));
        // The returned address is a fixed prefix followed by the key from the upload answer.
        return "https://images.example/" + answer.get().getString("key");
    }



}
