/*
 * Drives the home screen's meme sub-tabs and a single pack page under Robolectric against the stub
 * server, checking list contents, paging, the intents each tap starts and the pay-gated whole-pack
 * download. Each test starts MainActivity or a pack activity, finds the fragment or views, and
 * then acts through the helpers: tap and cell press views, pull drags the SmartRefreshLayout,
 * TestSupport.waitUntil polls until asynchronous requests land, and next reads the intent a tap
 * queued. Expected values are either literals or are derived from the server's data file through
 * data and ids. The pay flag in PayStateHolder is process-wide, so tests that set it rely on
 * tearDown to clear it.
 */
package com.elbemex.ky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elbemex.ky.module.activity.BiaoqingbaoMoreActivity;
import com.elbemex.ky.module.activity.H_BiaoqingbaoDownloadActivity;
import com.elbemex.ky.module.activity.ImageDetailsActivity;
import com.elbemex.ky.module.activity.Other_BiaoqingbaoDownloadActivity;
import com.elbemex.ky.module.activity.VipActivity;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.fragment.BiaoqingbaoFragment;
import com.elbemex.ky.module.fragment.FenleiFragment;
import com.elbemex.ky.module.fragment.HomeFragment;
import com.elbemex.ky.module.fragment.HotFragment;
import com.elbemex.ky.module.fragment.LiaotianOrDoutuActivity;
import com.elbemex.ky.module.fragment.NewFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ApiUrls;
import unnamed.FileUtil;
import unnamed.PayStateHolder;

/** The 首页 tab's meme sub-tabs and a meme pack, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeMemesTest {

    @Before
    public void setUp() throws Exception {
        // Calls TestSupport.server() before any activity is built and does not keep the result;
        // later tests call the same method again to reach the server handle, for example to make
        // one request fail.
        TestSupport.server();
    }

    @After
    public void tearDown() {
        // The pay flag outlives the test instance, so a test that sets it to true would otherwise
        // carry a paid state into the next test, where an unpaid download is expected to open
        // VipActivity.
        PayStateHolder.setPaySuccess(false);
        // ButterKnife's click debouncing is re-armed by a posted task; let it run before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- 表情包

    @Test
    public void memesTabShowsSectionsAndOpensTheirLists() throws Exception {
        // tab finds the home fragment, clicks the sub-tab titled "表情包" and returns the current
        // pager page, failing if it is not a BiaoqingbaoFragment.
        BiaoqingbaoFragment f = tab(startMain(), "表情包", BiaoqingbaoFragment.class);
        RecyclerView hot = f.getView().findViewById(R.id.recyclerView_hot);
        RecyclerView newest = f.getView().findViewById(R.id.recyclerView);
        RecyclerView picked = f.getView().findViewById(R.id.recyclerView_jingxuan);
        // All three sections load asynchronously, and only the picked section is waited on; the
        // hot and new counts are then asserted directly, so they must be filled by the time 6
        // picked items are shown.
        assertTrue(TestSupport.waitUntil(() -> count(picked) == 6));
        assertEquals(3, count(hot));
        assertEquals(3, count(newest));
        // hot: the packs with most downloads first; new: the highest ids first
        assertEquals("日常表情2", text(cell(hot, 0), R.id.tv_title));
        assertEquals("日常表情3", text(cell(newest, 0), R.id.tv_title));
        // Position 1 of the picked section must open pack 105 with fromWay "biaoqing" and type 3,
        // the same extras startPack puts on a pack intent.
        cell(picked, 1).performClick();
        Intent pack = next(f.getActivity());
        assertEquals(Other_BiaoqingbaoDownloadActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals(105, pack.getIntExtra("id", 0));
        assertEquals("可爱表情2", pack.getStringExtra("title"));
        assertEquals("biaoqing", pack.getStringExtra("fromWay"));
        assertEquals(3, pack.getIntExtra("type", 0));

        // 聊天 / 斗图: the packs of type 1 / 2
        int[] types = {1, 2};
        int[] rows = {R.id.rl_liaotian, R.id.rl_doutu};
        // Index i pairs each row with the pack type its list is expected to show: rl_liaotian with
        // type 1 and rl_doutu with type 2.
        for (int i = 0; i < 2; i++) {
            tap(f.getView().findViewById(rows[i]));
            // next returns the intent the row tap queued, and start sends that same intent to
            // LiaotianOrDoutuActivity so the list screen actually runs.
            LiaotianOrDoutuActivity list = start(LiaotianOrDoutuActivity.class, next(f.getActivity()));
            RecyclerView rv = list.findViewById(R.id.recyclerView);
            assertTrue(TestSupport.waitUntil(() -> count(rv) == 9));
            int type = types[i];
            // The expected packs keep the data file's order after filtering by type, so cell 0 and
            // cell 8 are compared with the first and ninth matching entries.
            List<JSONObject> expected = data("memePacks", k -> k.optInt("type") == type);
            assertEquals(expected.get(0).getString("className"), text(cell(rv, 0), R.id.tv_title));
            // With nine items loaded, the list must already be marked ended before any pull up.
            assertTrue(noMoreData((SmartRefreshLayout) list.findViewById(R.id.srf)));
            cell(rv, 8).performClick();
            assertEquals(expected.get(8).getInt("id"), next(list).getIntExtra("id", 0));
        }

        // "more" of hot / new / selected: BiaoqingbaoMoreActivity type 2 / 1 / 3 with that whole section
        int[][] more = {{R.id.rl_hot, 2}, {R.id.rl_new, 1}, {R.id.rl_jingxuan, 3}};
        // Each pair holds a row id and the type the "more" intent must carry: hot gives 2, new
        // gives 1, picked gives 3.
        for (int[] m : more) {
            tap(f.getView().findViewById(m[0]));
            Intent intent = next(f.getActivity());
            assertEquals(BiaoqingbaoMoreActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(m[1], intent.getIntExtra("type", 0));
        }
        // The "more" screen is started from a fresh intent with type 2 rather than from a captured
        // one, so it shows the hot section under the title "最热".
        BiaoqingbaoMoreActivity all = start(BiaoqingbaoMoreActivity.class,
                new Intent().putExtra("type", 2));
        RecyclerView rv = all.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 6));
        assertEquals("最热", ((TextView) all.findViewById(R.id.title)).getText().toString());
        // Position 5 is the last of the six items the wait above requires.
        assertEquals("搞笑表情2", text(cell(rv, 5), R.id.tv_title));
    }

    // ---------------------------------------------------------------- 最新 / 最热

    @Test
    public void newestTabPagesToTheEndAndRefreshes() throws Exception {
        NewFragment f = tab(startMain(), "最新", NewFragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout srf = f.getView().findViewById(R.id.srf);
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 10));
        // The newest list is a three-column grid, so the 10 first-page items fill rows of 3, 3, 3
        // and 1.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        ImageView first = cell(rv, 0).findViewById(R.id.img_view);
        assertTrue("the decrypted image loads into the cell", TestSupport.waitUntil(() -> loaded(first)));

        // The total covers every meme in the data file with no filter; the loop below must end
        // with exactly that many cells.
        int total = data("memes", m -> true).size();
        // Each round records the count, pulls up and waits for the count to grow and the layout to
        // settle; a load that never grows fails the wait instead of looping forever.
        while (!noMoreData(srf)) {
            int before = count(rv);
            pull(srf, -1);
            assertTrue(TestSupport.waitUntil(() -> count(rv) > before && atRest(srf)));
        }
        assertEquals(total, count(rv));

        // A pull down refreshes, so the list must drop back to its first page of 10 and the ended
        // flag must be cleared.
        pull(srf, 1);
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 10 && atRest(srf)));
        assertFalse(noMoreData(srf));

        cell(rv, 4).performClick();
        Intent details = next(f.getActivity());
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        List<String> urls = details.getStringArrayListExtra("mImageUrls");
        List<Integer> ids = details.getIntegerArrayListExtra("ids");
        assertEquals(10, urls.size());
        assertEquals(4, details.getIntExtra("position", -1));
        // The viewer gets the ids of the refreshed first page: the 10 memes with the highest ids,
        // highest first, because the comparator sorts by the negated id.
        assertEquals(ids(data("memes", m -> true), Comparator.comparingInt(m -> -m.optInt("id")), 10), ids);
        // The image URL for position 4 is expected to start with the API base, then img/meme/,
        // then that meme's id.
        assertTrue(urls.get(4), urls.get(4).startsWith(ApiUrls.apiBaseUrl + "img/meme/" + ids.get(4)));
        assertEquals("biaoqing", details.getStringExtra("fromWay"));
        assertEquals(3, details.getIntExtra("type", 0));
    }

    @Test
    public void hottestTabListsByDownloadsAndPages() throws Exception {
        HotFragment f = tab(startMain(), "最热", HotFragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout srf = f.getView().findViewById(R.id.srf);
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 10));
        pull(srf, -1);
        // One pull up adds a second page of 10, which makes 20.
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 20));

        cell(rv, 12).performClick();
        Intent details = next(f.getActivity());
        // The 20 ids passed to the viewer must equal the data file's memes sorted by descending
        // "hot" value, which means the list contains the first two pages in download order.
        assertEquals(ids(data("memes", m -> true), Comparator.comparingInt(m -> -m.optInt("hot")), 20),
                details.getIntegerArrayListExtra("ids"));
        assertEquals(12, details.getIntExtra("position", -1));
        // the viewer's share/download switch reads fromWay; without it a tap there fails
        assertEquals("biaoqing", details.getStringExtra("fromWay"));
        assertEquals(3, details.getIntExtra("type", 0));
    }

    // ---------------------------------------------------------------- 分类

    @Test
    public void categoriesTabOpensTheCategorysPacks() throws Exception {
        // The categories tab is found by its title "分类"; its list must show 6 categories before
        // any cell is pressed.
        FenleiFragment f = tab(startMain(), "分类", FenleiFragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 6));
        cell(rv, 2).performClick();
        Intent intent = next(f.getActivity());
        assertEquals(H_BiaoqingbaoDownloadActivity.class.getName(), intent.getComponent().getClassName());
        // Cell 2 is expected to open category id 3 with the title "萌宠".
        assertEquals(3, intent.getIntExtra("id", 0));
        assertEquals("萌宠", intent.getStringExtra("title"));

        // The captured intent is started as it is, so the pack list receives the same id and title
        // the tap sent.
        H_BiaoqingbaoDownloadActivity packs = start(H_BiaoqingbaoDownloadActivity.class, intent);
        RecyclerView list = packs.findViewById(R.id.rv_expression_details);
        assertTrue(TestSupport.waitUntil(() -> count(list) == 3));
        assertEquals("萌宠", ((TextView) packs.findViewById(R.id.title)).getText().toString());
        assertEquals("萌宠表情2", text(cell(list, 1), R.id.tv_title));
        // Three packs make one short page, so the list is already marked ended.
        assertTrue(noMoreData((SmartRefreshLayout) packs.findViewById(R.id.srf)));
        cell(list, 1).performClick();
        Intent details = next(packs);
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // In this list each image URL is the pack's cover image, img/pack/ followed by the id and
        // .png; position 1 gives pack 108.
        assertEquals(ApiUrls.apiBaseUrl + "img/pack/108.png", details.getStringArrayListExtra("mImageUrls").get(1));
        assertEquals("biaoqing", details.getStringExtra("fromWay"));
        assertEquals(3, details.getIntExtra("type", 0));

        // The pay flag is still false here, so the download button has to open VipActivity.
        tap(packs.findViewById(R.id.tv_download));
        assertEquals(VipActivity.class.getName(), next(packs).getComponent().getClassName());

        // paid (set here by the test): each image of the list saved as a picture file
        PayStateHolder.setPaySuccess(true);
        // Granting storage access before the tap lets the download start without a permission
        // request; the pack-page test below instead answers the request itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(packs.findViewById(R.id.tv_download));
        // Each saved image is announced with a media-scanner broadcast, so counting these
        // broadcasts counts saved files; 3 matches the three listed packs.
        assertTrue(TestSupport.waitUntil(() -> scans().size() == 3));
        for (Intent scan : scans()) {
            assertTrue(scan.getData().getPath().endsWith(".png"));
        }
        assertTrue(TestSupport.waitUntil(() -> "下载成功!".equals(TestSupport.toast())));
    }

    // ---------------------------------------------------------------- a pack

    @Test
    public void packPagePagesOpensAnImageAndGatesTheWholeDownload() throws Exception {
        // startPack builds the pack intent the picked section would send, here for pack 101.
        Other_BiaoqingbaoDownloadActivity page = startPack(101, "搞笑表情1");
        RecyclerView rv = page.findViewById(R.id.rv_expression_details);
        SmartRefreshLayout srf = page.findViewById(R.id.srf);
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 10));
        assertEquals("搞笑表情1", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The header image comes from the "head" extra that startPack sets.
        assertTrue("header image", TestSupport.waitUntil(() -> loaded(page.findViewById(R.id.img_view))));
        assertTrue(TestSupport.waitUntil(() -> loaded(cell(rv, 0).findViewById(R.id.img_expression_details))));
        // Pack 101 has 23 memes and pages hold 10, so the first pull up gives 20 and leaves the
        // list open, and the second adds the last 3 and ends it (10 + 10 + 3).
        pull(srf, -1);
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 20 && atRest(srf)));
        assertFalse(noMoreData(srf));
        pull(srf, -1);
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 23 && noMoreData(srf)));

        cell(rv, 21).performClick();
        Intent details = next(page);
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(23, details.getStringArrayListExtra("mImageUrls").size());
        assertEquals(21, details.getIntExtra("position", -1));
        // The viewer's ids are all 23 of pack 101's memes, highest id first, which matches the
        // order the three pages were loaded in.
        assertEquals(ids(data("memes", m -> m.optInt("packId") == 101), Comparator.comparingInt(m -> -m.optInt("id")), 23),
                details.getIntegerArrayListExtra("ids"));
        assertEquals("biaoqing", details.getStringExtra("fromWay"));

        // not paid: the whole-pack download opens VipActivity and saves nothing
        File dir = FileUtil.getSaveDir("");
        int filesBefore = files(dir);
        tap(page.findViewById(R.id.tv_download));
        assertEquals(VipActivity.class.getName(), next(page).getComponent().getClassName());
        // Nothing observable is expected to happen, so the test waits a fixed time instead of a
        // condition before checking that no file appeared.
        settle();
        assertEquals(filesBefore, files(dir));

        // paid (set here by the test): storage permission, then every image saved and scanned
        PayStateHolder.setPaySuccess(true);
        // Paid now, but storage access has not been granted, so this tap must first ask for the
        // permission.
        tap(page.findViewById(R.id.tv_download));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests by itself, so the test calls the
        // activity's callback directly with request code 1 and a grant.
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(TestSupport.waitUntil(() -> scans().size() == 23));
        assertEquals(filesBefore + 23, files(dir));
        for (Intent scan : scans()) {
            // Every scanned file must sit directly in the save directory, not in a subfolder.
            assertTrue(new File(scan.getData().getPath()).getParentFile().equals(dir));
        }
        assertTrue(TestSupport.waitUntil(() -> "下载成功!".equals(TestSupport.toast())));
        // The latest dialog is the download's progress dialog, which must be closed once the
        // success toast has shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadingAPackWithNoImagesEndsItsDialog() throws Exception {
        // The flag and the permission are both set before the page opens, so the single tap goes
        // straight to downloading a pack that yields no images.
        PayStateHolder.setPaySuccess(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Other_BiaoqingbaoDownloadActivity page = startPack(999, "空");
        tap(page.findViewById(R.id.tv_download));
        assertTrue(TestSupport.waitUntil(() -> "下载成功!".equals(TestSupport.toast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void packPageKeepsItsListOnAnEmptyPageAServerErrorAndNoNetwork() throws Exception {
        // pack 117 has exactly ten images: the next page is empty and ends the list
        Other_BiaoqingbaoDownloadActivity page = startPack(117, "日常表情2");
        RecyclerView rv = page.findViewById(R.id.rv_expression_details);
        SmartRefreshLayout srf = page.findViewById(R.id.srf);
        // The wait also needs the layout at rest, because the ended flag is only checked once the
        // first load has finished.
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 10 && atRest(srf)));
        assertFalse(noMoreData(srf));
        pull(srf, -1);
        // The empty second page must end the list without adding anything, so the count stays at
        // 10.
        assertTrue(TestSupport.waitUntil(() -> noMoreData(srf)));
        assertEquals(10, count(rv));

        // a server error on a refresh: the list stays, the code shows no message
        TestSupport.server().failNext("expression/list", 500);
        pull(srf, 1);
        // A failed refresh changes nothing observable, so the test waits a fixed time instead of a
        // condition.
        settle();
        assertEquals(10, count(rv));
        assertNull(TestSupport.toast());

        // no network: nothing is asked for and the page stays empty
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network a new pack page is expected to make no request at all, leaving
        // its list empty and showing no toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        Other_BiaoqingbaoDownloadActivity offline = startPack(101, "搞笑表情1");
        settle();
        assertEquals(0, count(offline.findViewById(R.id.rv_expression_details)));
        assertNull(TestSupport.toast());
    }

    @Test
    public void packPageAsksForAPageAgainAfterItsLoadMoreFailed() throws Exception {
        Other_BiaoqingbaoDownloadActivity page = startPack(101, "搞笑表情1");
        RecyclerView rv = page.findViewById(R.id.rv_expression_details);
        SmartRefreshLayout srf = page.findViewById(R.id.srf);
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 10 && atRest(srf)));
        // The failed load-more must leave the 10 items in place and must not end the list, or the
        // second pull below could not load page two.
        TestSupport.server().failNext("expression/list", 500);
        pull(srf, -1);
        assertTrue(TestSupport.waitUntil(() -> atRest(srf)));
        assertEquals(10, count(rv));
        pull(srf, -1);
        // The retried pull loads page two (20 items), and the list stays open because pack 101 has
        // 23.
        assertTrue(TestSupport.waitUntil(() -> count(rv) == 20 && atRest(srf)));
        assertFalse(noMoreData(srf));
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity startMain() {
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the home tab's sub-tab with this title and returns the page's fragment. */
    private static <T extends Fragment> T tab(MainActivity main, String title, Class<T> type) throws Exception {
        // Scans every fragment in the activity's manager; if there were several HomeFragments, the
        // last one listed would be used.
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        assertNotNull(home);
        // The match is the tab's TextView, and the click goes to its parent, the tab view that
        // handles selection.
        View label = find(home.getView().findViewById(R.id.sliding_tabs), title);
        ((View) label.getParent()).performClick();
        settle();
        ViewPager pager = home.getView().findViewById(R.id.viewpager);
        // The page is read from the pager adapter's getItem for the current position, not from the
        // fragment manager, and must be an instance of the requested class.
        Fragment page = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertTrue(page.getClass().getName(), type.isInstance(page));
        return type.cast(page);
    }

    private static View find(View v, String text) {
        // contentEquals compares characters, so a styled CharSequence with the same text still
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first in child order, so the first matching view in layout order wins; null means
        // no TextView under v has that text.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Other_BiaoqingbaoDownloadActivity startPack(int id, String title) {
        // The extras copy what the picked section sends when it opens a pack: title, cover URL
        // built from the id, id, fromWay "biaoqing" and type 3.
        return start(Other_BiaoqingbaoDownloadActivity.class, new Intent()
                .putExtra("title", title)
                .putExtra("head", ApiUrls.apiBaseUrl + "img/pack/" + id + ".png")
                .putExtra("id", id)
                .putExtra("fromWay", "biaoqing")
                .putExtra("type", 3));
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        // setClass points both a fresh intent and an intent captured from a tap at the requested
        // activity, so either kind can be started.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** A user's tap: what the looper holds runs first (ButterKnife re-arms its debounced clicks there). */
    static void tap(View view) {
        // Running queued main-looper tasks first re-arms the debounced click, so several taps in a
        // row each register.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only if a click listener ran, so a tap on a view with no
        // handler fails here.
        assertTrue(view.performClick());
    }

    /** Lets the app's pending work (requests, posted tasks) land for about half a second. */
    static void settle() throws InterruptedException {
        // The condition turns true only after 500 ms of wall time; the result of waitUntil is
        // ignored because only the elapsed time matters.
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
    }


    static Intent next(Activity a) {
        // Robolectric keeps started intents in a queue; each call removes and returns the oldest
        // one, or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    static int count(RecyclerView rv) {
        // A list with no adapter yet counts as 0, so waits can start polling before the screen has
        // set its adapter.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The cell's view at this adapter position, scrolled into view and laid out. */
    static View cell(RecyclerView rv, int position) {
        // Scrolling and then idling the main looper for 100 ms lets RecyclerView lay out the cell;
        // a position that still has no view holder fails the assertion.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("cell " + position, holder);
        return holder.itemView;
    }

    static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /** An image (not a placeholder colour or picture) has been set. */
    static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        // The placeholder is loaded fresh to compare its ConstantState with the one shown;
        // drawables from the same resource share that state, so sharing it means the placeholder
        // is still showing.
        Drawable placeholder = view.getContext().getDrawable(R.drawable.icon_img_default);
        // Colour drawables and drawables with no intrinsic width are also treated as not loaded.
        return d != null && !(d instanceof ColorDrawable) && d.getIntrinsicWidth() > 0
                && d.getConstantState() != placeholder.getConstantState();
    }

    /** Whether the app has ended the list: the footer says there is no more, and a pull up loads nothing. */
    static boolean noMoreData(SmartRefreshLayout srf) {
        // Reads SmartRefreshLayout's private noMoreData field through TestSupport.field, because
        // the test checks the layout's own flag.
        return (Boolean) TestSupport.field(srf, "noMoreData");
    }

    /** Whether the refresh layout is at rest: no refresh or load under way or finishing. */
    static boolean atRest(SmartRefreshLayout srf) {
        // The private state field must be exactly RefreshState.None; any refreshing, loading or
        // finishing state returns false.
        return TestSupport.field(srf, "state") == RefreshState.None;
    }

    /**
     * A finger drag on the refresh layout: direction 1 pulls down (refresh), -1 pulls up (load more).
     * The list is first scrolled to the end the drag pulls from.
     */
    static void pull(SmartRefreshLayout srf, int direction) {
        // The first RecyclerView found depth-first is taken as the layout's content list; with
        // none, or an empty one, the drag is sent without scrolling first.
        RecyclerView rv = (RecyclerView) findList(srf);
        if (rv != null && count(rv) > 0) {
            // A pull up (direction -1) needs the list at its last item and a pull down needs it at
            // the first, otherwise the layout would scroll the list instead of starting a load or
            // refresh.
            rv.scrollToPosition(direction < 0 ? count(rv) - 1 : 0);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        long t = SystemClock.uptimeMillis();
        float x = srf.getWidth() / 2f;
        float y = srf.getHeight() / 2f;
        // From the layout's centre y, a pull up moves the finger to y-30, y-150 and y-400; a pull
        // down mirrors these offsets below the centre.
        float[] ys = {y, y + direction * 30, y + direction * 150, y + direction * 400};
        srf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            // Moves are stamped 10 ms apart after the down event and the up comes at 50 ms, so the
            // drag has increasing event times.
            srf.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        srf.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }

    private static View findList(View v) {
        if (v instanceof RecyclerView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Items of one list in the stub server's data file, in file order. */
    static List<JSONObject> data(String list, java.util.function.Predicate<JSONObject> keep) throws Exception {
        // The path is relative to the working directory the tests run in, and the whole file is
        // read and parsed again on every call.
        JSONArray array = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getJSONArray(list);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            if (keep.test(array.getJSONObject(i))) {
                out.add(array.getJSONObject(i));
            }
        }
        return out;
    }

    /**
     * The input is copied before sorting, so the caller's list keeps its order; asking for more
     * than items.size() ids throws IndexOutOfBoundsException.
     */
    private static List<Integer> ids(List<JSONObject> items, Comparator<JSONObject> order, int n) {
        List<JSONObject> sorted = new ArrayList<>(items);
        sorted.sort(order);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ids.add(sorted.get(i).optInt("id"));
        }
        return ids;
    }

    private static List<Intent> scans() {
        List<Intent> out = new ArrayList<>();
        // All broadcasts the application has sent are scanned and only media-scanner ones kept, so
        // the count includes scans from earlier in the same test.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    private static int files(File dir) {
        // File.list returns null when the directory does not exist, which counts here as zero
        // files.
        String[] names = dir.list();
        return names == null ? 0 : names.length;
    }
}
