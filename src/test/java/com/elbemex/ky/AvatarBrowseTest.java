/*
 * Drives MainActivity's avatar tab and a category's download page under Robolectric, against
 * whatever TestSupport.server() answers, checking page loading, viewer intents, pay gating and
 * saving. Helpers find views by their shown text, tap grid cells after scrolling them into place,
 * and ask for the next page either by scrolling to the end or by a made-up upward drag on the
 * SmartRefreshLayout. Started activities are not launched by Robolectric: the tests read each
 * intent from the shadow and build the next screen by hand when they need it. Asynchronous results
 * are awaited with TestSupport.waitUntil, and PayStateHolder.setPaySuccess(true) switches a test
 * onto the paid branches.
 */
package com.elbemex.ky;

import static com.elbemex.ky.HomeMemesTest.atRest;
import static com.elbemex.ky.HomeMemesTest.noMoreData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.module.activity.ImageDetailsActivity;
import com.elbemex.ky.module.activity.TouxiangDownloadActivity;
import com.elbemex.ky.module.activity.VipActivity;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.fragment.T_FenleiFragment;
import com.elbemex.ky.module.fragment.T_NewFragment;
import com.elbemex.ky.module.fragment.T_RecommendFragment;
import com.elbemex.ky.module.fragment.TouxiangFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.FileUtil;
import unnamed.PayStateHolder;

/** The avatar tab (最新 / 推荐 / 分类) and a category's page with its download-all. */
@RunWith(RobolectricTestRunner.class)
public class AvatarBrowseTest {
    /**
     * Runs before each test; the tests later call failNext on the same object that
     * TestSupport.server() returns.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    /** MainActivity with the 头像 tab chosen in its bottom bar; the tab's fragment. */
    private static TouxiangFragment openAvatarTab() throws Exception {
        // setup() takes the activity through create, start and resume, so the bottom bar with id
        // tb exists before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickText(main.findViewById(R.id.tb), "头像");
        // The tab's fragment is looked up among the activity's top-level fragments after the
        // click; the assert below catches a click that added none.
        TouxiangFragment tab = fragment(main.getSupportFragmentManager().getFragments(), TouxiangFragment.class);
        assertNotNull(tab);
        return tab;
    }

    /**
     * Returns the first fragment in list order that is an instance of type, subclasses included,
     * or null when none is.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps the view that shows this text (or the nearest clickable parent). */
    private static void clickText(View root, String text) {
        // Depth-first search; the first match in child order wins, and the root itself can match.
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        // Climbs until a clickable view is found or the parent is no longer a View; if nothing on
        // the way is clickable, the topmost view gets the tap.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    private static void click(View v) {
        v.performClick();
        // Runs every task now due on the main looper, so handlers posted by the click have
        // finished before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View findText(View v, String text) {
        // contentEquals compares characters only, so styled text still matches the plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(RecyclerView rv) {
        // Zero before an adapter is set, which lets waitUntil predicates poll a list that is not
        // yet bound.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps the cell at this position (scrolled into view first). */
    private static void tapCell(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // The idle lets the scroll lay the row out; without it findViewHolderForAdapterPosition
        // returns null for a position that was off screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("cell " + position + " shown", holder);
        // No idle follows; the tests read the intent this tap started straight away from the
        // activity's shadow.
        holder.itemView.performClick();
    }

    /**
     * Scrolls the list to its end (a list with auto load-more asks for the next page there); if no
     * page is asked for, the finger pulls the list up past its end.
     */
    private static void loadMore(View srf) throws InterruptedException {
        SmartRefreshLayout layout = (SmartRefreshLayout) srf;
        // Assumes the list is the refresh layout's first child; any other child fails the cast.
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        assertTrue(TestSupport.waitUntil(() -> atRest(layout)));
        // At most 20 jumps of 10000 px; stops early once the list cannot scroll further down or
        // once the layout leaves rest, for example because reaching the end already started a
        // load.
        for (int i = 0; i < 20 && list.canScrollVertically(1) && atRest(layout); i++) {
            list.scrollBy(0, 10000);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // A load already in progress needs no drag.
        if (!atRest(layout)) {
            return;
        }
        // All events share the down time t; each move is 10 ms later than the last.
        long t = SystemClock.uptimeMillis();
        // On a view 1280 px high the finger starts at y 1024; ten moves of 60 px bring it to 424,
        // where the up event is sent at t + 120.
        float x = srf.getWidth() / 2f, y = srf.getHeight() * 0.8f;
        srf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            srf.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        srf.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    private static Intent nextStarted(Activity activity) {
        // Removes the intent from the shadow's queue, so a second call returns the next one or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newestAvatarsPageInAGridAndACellOpensTheViewer() throws Exception {
        TouxiangFragment tab = openAvatarTab();
        T_NewFragment newest = fragment(tab.getChildFragmentManager().getFragments(), T_NewFragment.class);
        RecyclerView grid = newest.getView().findViewById(R.id.recyclerView);
        // The first page holds 10 avatars; the second load brings the count to 20.
        assertTrue(TestSupport.waitUntil(() -> count(grid) == 10));

        loadMore(newest.getView().findViewById(R.id.srf));
        assertTrue(TestSupport.waitUntil(() -> count(grid) == 20));

        // Position 12 lies in the second page, so the viewer must receive all 20 loaded items, not
        // only that page.
        tapCell(grid, 12);
        Intent viewer = nextStarted(newest.getActivity());
        assertEquals(ImageDetailsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("touxiang", viewer.getStringExtra("fromWay"));
        // These extras are compared with literal values as the viewer receives them; fromWay
        // "touxiang" and type 4 go unchanged into the intent.
        assertEquals(4, viewer.getIntExtra("type", 0));
        assertEquals(12, viewer.getIntExtra("position", -1));
        List<String> urls = (List<String>) viewer.getSerializableExtra("mImageUrls");
        List<Integer> ids = (List<Integer>) viewer.getSerializableExtra("ids");
        assertEquals(20, urls.size());
        assertEquals(20, ids.size());
        // newest first, decrypted addresses of the stub server's images
        assertTrue(ids.get(0) > ids.get(19));
        // Each address is built from the same item's id, so urls and ids must stay index-aligned.
        assertEquals(ApiUrls.apiBaseUrl + "img/avatar/" + ids.get(12) + ".png", urls.get(12));
    }

    @Test
    public void aFailedLoadMoreEndsAndTheNextOneFetchesTheSamePage() throws Exception {
        TouxiangFragment tab = openAvatarTab();
        T_NewFragment newest = fragment(tab.getChildFragmentManager().getFragments(), T_NewFragment.class);
        RecyclerView grid = newest.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout srf = newest.getView().findViewById(R.id.srf);
        assertTrue(TestSupport.waitUntil(() -> count(grid) == 10));

        // The next avatar/list request is answered with status 500, so this load-more fails.
        TestSupport.server().failNext("avatar/list", 500);
        loadMore(srf);
        // After the failed load the layout must come back to rest with the first page's 10 items
        // unchanged.
        assertTrue(TestSupport.waitUntil(() -> atRest(srf)));
        assertEquals(10, count(grid));

        // The retry must ask for page two again; a page counter advanced by the failure would skip
        // ten ids.
        loadMore(srf);
        assertTrue(TestSupport.waitUntil(() -> count(grid) == 20));
        // Cell 10 is the first item of the second page, so ids 9 and 10 straddle the page
        // boundary.
        tapCell(grid, 10);
        List<Integer> ids = (List<Integer>) nextStarted(newest.getActivity()).getSerializableExtra("ids");
        // the second page follows the first with no page left out
        assertEquals(ids.get(9) - 1, (int) ids.get(10));
    }

    @Test
    public void onlyTheFirstRecommendedGroupIsFreeUntilTheUserHasPaid() throws Exception {
        TouxiangFragment tab = openAvatarTab();
        clickText(tab.getView(), "推荐");
        T_RecommendFragment rec = fragment(tab.getChildFragmentManager().getFragments(), T_RecommendFragment.class);
        RecyclerView groups = rec.getView().findViewById(R.id.recyclerView);
        // The recommended list loads three groups per page.
        assertTrue(TestSupport.waitUntil(() -> count(groups) == 3));
        FragmentActivity main = rec.getActivity();

        // group 0 (the newest date) is free
        tapCell(innerGrid(groups, 0), 1);
        // A tap in group 0 sends only that group's 6 addresses to the viewer, not the whole
        // list's.
        Intent viewer = nextStarted(main);
        assertEquals(ImageDetailsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(4, viewer.getIntExtra("type", 0));
        assertEquals(6, ((List<?>) viewer.getSerializableExtra("mImageUrls")).size());

        // a later group asks an unpaid user to pay
        tapCell(innerGrid(groups, 2), 0);
        // Same kind of tap in group 2 before payment opens VipActivity instead of the viewer.
        assertEquals(VipActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // a paid user sees that group's own avatars
        PayStateHolder.setPaySuccess(true);
        // The pay flag is read at tap time, so the same screen now opens the viewer without being
        // rebuilt.
        tapCell(innerGrid(groups, 2), 3);
        viewer = nextStarted(main);
        assertEquals(ImageDetailsActivity.class.getName(), viewer.getComponent().getClassName());
        // The position is the cell's index within its own group.
        assertEquals(3, viewer.getIntExtra("position", -1));
        List<String> urls = (List<String>) viewer.getSerializableExtra("mImageUrls");
        List<Integer> ids = (List<Integer>) viewer.getSerializableExtra("ids");
        assertEquals(ApiUrls.apiBaseUrl + "img/avatar/" + ids.get(3) + ".png", urls.get(3));

        // pages of 3 groups follow down the list; the short third page is the last
        SmartRefreshLayout srf = rec.getView().findViewById(R.id.srf);
        // Up to five tries, stopping once the layout reports no more data, so a missing last page
        // cannot loop forever.
        for (int i = 0; i < 5 && !noMoreData(srf); i++) {
            loadMore(srf);
            TestSupport.waitUntil(() -> atRest(srf));
        }
        // 3 + 3 + 2 groups; the short third page sets the no-more-data state.
        assertEquals(8, count(groups));
        assertTrue(noMoreData(srf));
    }

    @Test
    public void aGroupCellAfterAnUnreadableImageOpensTheTappedAvatar() throws Exception {
        TouxiangFragment tab = openAvatarTab();
        clickText(tab.getView(), "推荐");
        T_RecommendFragment rec = fragment(tab.getChildFragmentManager().getFragments(), T_RecommendFragment.class);
        RecyclerView groups = rec.getView().findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> count(groups) == 3));

        // the group's first image is stored unencrypted, so it cannot be read
        RecyclerView grid = innerGrid(groups, 0);
        // Reads the inner adapter's private headList by reflection, then overwrites the first
        // item's image field with a plain file name.
        List<?> heads = ReflectionHelpers.getField(grid.getAdapter(), "headList");
        ReflectionHelpers.setField(heads.get(0), "image", "avatar.png");
        // The tapped item's id is read before the tap, to find it again in the viewer's list.
        int tappedId = ReflectionHelpers.getField(heads.get(2), "id");

        tapCell(grid, 2);
        Intent viewer = nextStarted(rec.getActivity());
        int position = viewer.getIntExtra("position", -1);
        List<Integer> ids = (List<Integer>) viewer.getSerializableExtra("ids");
        // Six items minus the unreadable one leaves 5, so the tapped cell's adapter position 2 can
        // no longer be used unchanged as the viewer index.
        assertEquals(5, ids.size());
        assertEquals(tappedId, (int) ids.get(position));
    }

    private static RecyclerView innerGrid(RecyclerView groups, int position) {
        // Scrolls the outer list so the group's row is bound; a row still unbound after the idle
        // gives a NullPointerException below.
        groups.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The nested grid shares the id R.id.recyclerView, so it is searched inside the row's
        // view, not the fragment.
        return groups.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recyclerView);
    }

    @Test
    public void aCategoryOpensItsPageWhoseDownloadAllSavesEveryAvatarForAPaidUser() throws Exception {
        TouxiangFragment tab = openAvatarTab();
        clickText(tab.getView(), "分类");
        T_FenleiFragment cats = fragment(tab.getChildFragmentManager().getFragments(), T_FenleiFragment.class);
        RecyclerView grid = cats.getView().findViewById(R.id.recyclerView);
        // The category grid holds five entries; cell 1 is the one whose title is "女生" and id is 2.
        assertTrue(TestSupport.waitUntil(() -> count(grid) == 5));
        tapCell(grid, 1);
        Intent open = nextStarted(cats.getActivity());
        assertEquals(TouxiangDownloadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("女生", open.getStringExtra("title"));
        assertEquals(2, open.getIntExtra("id", 0));

        // Builds the download page from the captured intent, since Robolectric only recorded the
        // start.
        TouxiangDownloadActivity page = Robolectric.buildActivity(TouxiangDownloadActivity.class, open).setup().get();
        RecyclerView avatars = page.findViewById(R.id.rv_expression_details);
        assertTrue(TestSupport.waitUntil(() -> count(avatars) == 10));
        SmartRefreshLayout srf = page.findViewById(R.id.srf);
        loadMore(srf);
        // 10 from the first page and 3 from the second; the short second page ends loading.
        assertTrue(TestSupport.waitUntil(() -> count(avatars) == 13));
        assertTrue(noMoreData(srf));

        // download-all is for VIP users only
        click(page.findViewById(R.id.tv_download));
        // Without payment the download button opens VipActivity.
        assertEquals(VipActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        // a paid user who refuses the storage permission is told the save failed
        PayStateHolder.setPaySuccess(true);
        click(page.findViewById(R.id.tv_download));
        // The shadow records the permission request; the denial is then fed back by hand as the
        // system would deliver it.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("保存失败，SD卡写入权限被拒绝", TestSupport.toast());

        // With the permission granted, the next tap asks for nothing and starts saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = FileUtil.getSaveDir("");
        // Counts files already present, so only the 13 new ones are compared.
        int before = files(dir).size();
        click(page.findViewById(R.id.tv_download));
        // each avatar's image, fetched from its decrypted address, lands in the gallery folder
        assertTrue(TestSupport.waitUntil(() -> files(dir).size() - before == 13));
        // Checks every file in the folder, including those counted before.
        assertTrue("saved as picture files", files(dir).stream().allMatch(f -> f.getName().endsWith(".png")));
        assertTrue(TestSupport.waitUntil(() -> "下载成功!".equals(TestSupport.toast())));
    }


    @Test
    public void downloadingACategoryWithNoAvatarsEndsItsDialog() throws Exception {
        PayStateHolder.setPaySuccess(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Id 999 is a category with no avatars, which tests the empty download path.
        TouxiangDownloadActivity page = Robolectric.buildActivity(TouxiangDownloadActivity.class, new Intent()
                .putExtra("title", "空").putExtra("id", 999)).setup().get();
        click(page.findViewById(R.id.tv_download));
        assertTrue(TestSupport.waitUntil(() -> "下载成功!".equals(TestSupport.toast())));
        // The latest dialog created must exist and be closed once the empty download reports
        // success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<File> files(File dir) {
        List<File> out = new ArrayList<>();
        // listFiles gives null for a missing folder, which becomes an empty list here.
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                out.add(f);
            }
        }
        return out;
    }
}
