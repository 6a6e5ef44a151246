package com.elbemex.ky;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elbemex.ky.module.activity.ImageDetailsActivity;
import com.elbemex.ky.module.activity.LoginActivity;
import com.elbemex.ky.module.activity.Other_BiaoqingbaoDownloadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import cn.sharesdk.framework.ShareSDK;
import stubserver.StubServer;
import unnamed.ApiUrls;
import unnamed.PayStateHolder;

/** One image full screen (ImageDetailsActivity): save, collect, share and the ad gate, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ImageDetailsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        tapsOn();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.setStatic(ShareSDK.class, "answer", ShareSDK.Answer.CANCEL);
        PayStateHolder.setPaySuccess(false);
    }

    /** The run: a pack's grid opens the viewer on the tapped image; after a swipe, save and both shares act on the image shown. */
    @Test
    public void packGridOpensTheViewerWhichSavesAndSharesTheImageShown() throws Exception {
        PayStateHolder.putInt("biaoqing_num", 4); // past the ad gate's limit: no ad first
        Other_BiaoqingbaoDownloadActivity pack = start(Other_BiaoqingbaoDownloadActivity.class, new Intent()
                .putExtra("title", "pack").putExtra("id", 101).putExtra("fromWay", "biaoqing").putExtra("type", 3));
        RecyclerView rv = pack.findViewById(R.id.rv_expression_details);
        assertTrue(TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 3));
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent opened = shadowOf(pack).getNextStartedActivity();
        List<String> urls = opened.getStringArrayListExtra("mImageUrls");

        ImageDetailsActivity viewer = start(ImageDetailsActivity.class, opened);
        ShadowActivity.PermissionsRequest asked = shadowOf(viewer).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        ViewPager pager = viewer.findViewById(R.id.vp_pics);
        assertEquals(urls.size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);

        tap(viewer.findViewById(R.id.img_download));
        assertTrue(TestSupport.waitUntil(() -> "已保存至相册".equals(TestSupport.toast())));
        File saved = savedFiles().get(0);
        assertTrue(saved.getName().endsWith(".gif"));
        assertArrayEquals(bytes(urls.get(2)), Files.readAllBytes(saved.toPath()));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()) && Uri.fromFile(saved).equals(i.getData())));

        tap(viewer.findViewById(R.id.ll_wechat));
        assertTrue(TestSupport.waitUntil(() -> "WEIXIN 分享成功啦".equals(TestSupport.toast())));
        TestSupport.setStatic(ShareSDK.class, "answer", ShareSDK.Answer.COMPLETE);
        tap(viewer.findViewById(R.id.ll_qq));
        assertTrue(TestSupport.waitUntil(() -> "分享成功！".equals(TestSupport.toast())));
        TestSupport.setStatic(ShareSDK.class, "answer", ShareSDK.Answer.ERROR);
        tap(viewer.findViewById(R.id.ll_qq));
        assertTrue(TestSupport.waitUntil(() -> "分享失败！".equals(TestSupport.toast())));
    }

    @Test
    public void collectSendsTheShownImageOnlyForALoggedInUser() throws Exception {
        ImageDetailsActivity viewer = viewer("biaoqing", 3, 0, 1001, 1002);
        ImageView icon = viewer.findViewById(R.id.img_collect);
        tap(icon);
        assertTrue(started(viewer).contains(LoginActivity.class.getName()));

        TestSupport.guestLogin();
        tap(icon);
        assertTrue(TestSupport.waitUntil(() -> StubServer.MSG_COLLECTED.equals(TestSupport.toast())));
        assertEquals(R.drawable.icon_collect_h, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(started(viewer).isEmpty());
        tap(icon);
        assertTrue(TestSupport.waitUntil(() -> "already collected".equals(TestSupport.toast())));
        ((ViewPager) viewer.findViewById(R.id.vp_pics)).setCurrentItem(1); // the next image is a new collect
        tap(icon);
        assertTrue(TestSupport.waitUntil(() -> StubServer.MSG_COLLECTED.equals(TestSupport.toast())));

        // a login the server no longer knows: its message shows and the icon goes back to not collected
        PayStateHolder.putString("userToken", "stale");
        tap(icon);
        assertTrue(TestSupport.waitUntil(() -> StubServer.MSG_BAD_TOKEN.equals(TestSupport.toast())));
        assertEquals(R.drawable.icon_collect_n, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unpaidSaveFirstPlaysAnAdUntilTheSourcesCounterPassesThree() throws Exception {
        PayStateHolder.putInt("biaoqing_num", 3);
        ImageDetailsActivity viewer = viewer("biaoqing", 3, 0, 1001);
        tap(viewer.findViewById(R.id.img_download));
        assertTrue("the ad played to its end", TestSupport.waitUntil(() -> PayStateHolder.getInt("biaoqing_num", 0) == 4));
        assertEquals("the tap that played the ad saves nothing", 0, savedFiles().size());
        tap(viewer.findViewById(R.id.img_download)); // after the ad the tap goes through
        assertTrue(TestSupport.waitUntil(() -> savedFiles().size() == 1));

        // a new viewer: the counter (4) is past the limit, so save goes straight through
        viewer = viewer("biaoqing", 3, 0, 1001);
        tap(viewer.findViewById(R.id.img_download));
        assertTrue(TestSupport.waitUntil(() -> savedFiles().size() == 2));
        assertEquals(4, PayStateHolder.getInt("biaoqing_num", 0));

        // avatars count on their own counter, and a PNG is saved as .png
        viewer = viewer("touxiang", 4, 0, 5001);
        tap(viewer.findViewById(R.id.img_download));
        assertTrue(TestSupport.waitUntil(() -> PayStateHolder.getInt("touxiang_num", 0) == 1));
        assertEquals(2, savedFiles().size());
        tap(viewer.findViewById(R.id.img_download));
        assertTrue(TestSupport.waitUntil(() -> savedFiles().stream().anyMatch(f -> f.getName().endsWith(".png"))));
    }

    // ---------------------------------------------------------------- helpers

    /** The viewer as a grid opens it, on the stub server's meme (id 1xxx) or avatar (5xxx) images. */
    static ImageDetailsActivity viewer(String fromWay, int type, int position, Integer... ids) {
        ArrayList<String> urls = new ArrayList<>();
        for (int id : ids) {
            urls.add(ApiUrls.apiBaseUrl + (id < 5000 ? "img/meme/" + id + ".gif" : "img/avatar/" + id + ".png"));
        }
        return start(ImageDetailsActivity.class, new Intent().putStringArrayListExtra("mImageUrls", urls)
                .putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(ids)))
                .putExtra("position", position).putExtra("fromWay", fromWay).putExtra("type", type));
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** A tap after the main loop has run: ButterKnife's click listeners take one tap per main-loop turn. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * ButterKnife turns taps back on by a message to the main loop; a test that ends right after a tap
     * leaves them off for the next test (Robolectric drops the message), so they are turned on here.
     */
    static void tapsOn() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Activities started since the last call (Robolectric keeps one list for the app; the permission screen left out). */
    static List<String> started(Activity a) {
        List<String> names = new ArrayList<>();
        for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
            if (i.getComponent() != null) {
                names.add(i.getComponent().getClassName());
            }
        }
        return names;
    }


    /** Images the viewer saved to the gallery folder (external storage root). */
    static List<File> savedFiles() {
        File[] files = Environment.getExternalStorageDirectory().listFiles(f -> f.isFile() && f.getName().matches("\\d+\\.(gif|png)"));
        return files == null ? new ArrayList<>() : Arrays.asList(files);
    }

    static byte[] bytes(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            assertNotNull(in);
            return in.readAllBytes();
        }
    }
}
