/*
 * Opens the main activity's 展示面 tab before each test and drives its fragment: the category
 * drop-down, the tabs of the chosen category, each tab's feed of posts, the picture viewer, the
 * download page and the paid lock. The shown fragment is kept in show. feed looks up a tab's list
 * through show's child fragments by cat_id and returns null until that list has items, so waits on
 * feed also wait for loading. Saved files are counted in FileUtil's save directory, and within one
 * test the count builds up across downloads.
 */
package com.elbemex.ky;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elbemex.ky.module.activity.HelpZhanshimianActivity;
import com.elbemex.ky.module.activity.ImageViewPagerActivity;
import com.elbemex.ky.module.activity.LoginActivity;
import com.elbemex.ky.module.activity.VipActivity;
import com.elbemex.ky.module.activity.ZhanshimianDownloadActivity;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.fragment.ZhanshimianFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FileUtil;
import unnamed.PayStateHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 展示面 tab — categories, tabs, feeds, the viewer and download pages, the lock. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {
    /**
     * The application whose shadow records started activities, popup windows and granted
     * permissions, and which supplies the clipboard service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set inside setUp's wait to the shown ZhanshimianFragment; feed, tabTitles and the tests read
     * it.
     */
    private Fragment show;

    @Before
    public void openShowcaseTab() throws Exception {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) TestSupport.findText(main.findViewById(R.id.tb), "展示面").getParent()).performClick();
        // The wait assigns show as it polls and ends once the fragment has a view and tab 11's
        // feed has items; its result is not asserted, so a timeout shows up later as a null show
        // or feed.
        TestSupport.waitUntil(() -> (show = shownFragment(main)) != null && feed(11) != null);
    }

    @Test
    public void aCategoryLoadsItsTabsAndEachTabPagesItsPosts() throws Exception {
        // first category's tabs, the first tab's feed: head, name, decrypted text, thumbnails
        assertEquals(Arrays.asList("精选", "最新"), tabTitles());
        // Card 0 hides its text view and holds nine thumbnails, so the text check is made on card
        // 1.
        View first = card(feed(11), 0);
        assertEquals("分享1", TestSupport.text(first, R.id.tv_name));
        assertEquals(View.GONE, first.findViewById(R.id.tv_content).getVisibility());
        assertEquals(9, ((RecyclerView) first.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        assertEquals("今天也要开心呀！第2条文案。", TestSupport.text(card(feed(11), 1), R.id.tv_content));

        // pulling up at the end of the feed loads the next (last, short) page
        assertEquals(10, feed(11).getAdapter().getItemCount());
        pullUp(feed(11));
        assertTrue(TestSupport.waitUntil(() -> feed(11).getAdapter().getItemCount() == 13));

        // a thumbnail opens the viewer at that picture, with the full-size pictures
        ((RecyclerView) card(feed(11), 0).findViewById(R.id.recycleView)).getChildAt(2).performClick();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getIntExtra("position", -1));
        assertTrue(viewer.getStringArrayListExtra("mImageUrls").get(2).endsWith("show/1_3.jpg"));

        // the drop-down lists the level-1 categories; choosing one loads its tabs and feeds
        show.getView().findViewById(R.id.img_cats).performClick();
        // The drop-down is a PopupWindow whose list holds five categories; choosing item 1 closes
        // it and loads that category, whose first tab is 13.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        RecyclerView cats = menu.getContentView().findViewById(R.id.recyclerView);
        assertEquals(5, cats.getAdapter().getItemCount());
        assertEquals("节日祝福", TestSupport.text(card(cats, 1), R.id.tv_title));
        card(cats, 1).performClick();
        assertFalse(menu.isShowing());
        assertTrue(TestSupport.waitUntil(() -> feed(13) != null && feed(13).getChildCount() > 0));
        assertEquals("分享27", TestSupport.text(card(feed(13), 0), R.id.tv_name));

        show.getView().findViewById(R.id.img_help).performClick();
        assertEquals(HelpZhanshimianActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadCopiesTheTextAndSavesEveryImageAndTheViewerSavesOne() throws Exception {
        // Saving needs the storage permission, granted before any tap.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View post3 = card(feed(11), 2);
        // Downloading post index 2 copies its text and writes its three images, so the directory
        // holds 3 files.
        post3.findViewById(R.id.img_download).performClick();
        assertTrue(TestSupport.waitUntil(() -> "图片下载成功!".equals(TestSupport.toast())));
        assertEquals("今天也要开心呀！第3条文案。", clipboard());
        assertSavedImages(3);

        ((RecyclerView) post3.findViewById(R.id.recycleView)).getChildAt(1).performClick();
        ImageViewPagerActivity viewer = Robolectric.buildActivity(ImageViewPagerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("2/3", TestSupport.text(viewer.getWindow().getDecorView(), R.id.tv_indicator));
        viewer.findViewById(R.id.tv_save).performClick();
        assertTrue(TestSupport.waitUntil(() -> "已保存至相册".equals(ShadowToast.getTextOfLatestToast())));
        assertSavedImages(4);
    }

    @Test
    public void aLockedPostShowsTheLockToAnUnpaidUserAndLeadsToLoginThenVipUntilPaid() throws Exception {
        // Card 0 is locked for this unpaid user, and card 1 is not.
        assertEquals(View.VISIBLE, card(feed(11), 0).findViewById(R.id.rl_lock).getVisibility());
        assertEquals(View.GONE, card(feed(11), 1).findViewById(R.id.rl_lock).getVisibility());

        // Signed out, the lock leads to LoginActivity; after a guest login the same tap leads to
        // VipActivity.
        card(feed(11), 0).findViewById(R.id.rl_lock).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        TestSupport.guestLogin();
        card(feed(11), 0).findViewById(R.id.rl_lock).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a payment's success event rebuilds the tabs, and the rebuilt feed has no lock
        RecyclerView before = feed(11);
        PayStateHolder.setPaySuccess(true);
        // The pay-success flag is set first, then the event is posted.
        EventBusHelper.post(new EventMessage(1118483));
        assertTrue(TestSupport.waitUntil(() -> feed(11) != null && feed(11) != before && feed(11).getChildCount() > 0));
        assertEquals(View.GONE, card(feed(11), 0).findViewById(R.id.rl_lock).getVisibility());
    }

    @Test
    public void postsOfCategoriesFourAndFiveOpenTheDownloadPageWhichSavesThemAll() throws Exception {
        show.getView().findViewById(R.id.img_cats).performClick();
        RecyclerView cats = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Item 3 of the drop-down is the fourth category, whose first tab is 17.
        card(cats, 3).performClick();
        assertTrue(TestSupport.waitUntil(() -> feed(17) != null && feed(17).getChildCount() > 0));
        View post = card(feed(17), 0);
        // These posts hide rl_view, and a thumbnail tap opens the download page instead of the
        // viewer, titled with the post's name.
        assertEquals(View.GONE, post.findViewById(R.id.rl_view).getVisibility());

        ((RecyclerView) post.findViewById(R.id.recycleView)).getChildAt(1).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ZhanshimianDownloadActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("分享79", page.getStringExtra("title"));
        ZhanshimianDownloadActivity download = Robolectric.buildActivity(ZhanshimianDownloadActivity.class, page).setup().get();
        // The page shows the post's picture count, 4; once the permission is granted, downloading
        // saves all of them.
        assertEquals("4张", TestSupport.text(download.getWindow().getDecorView(), R.id.tv_des));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download.findViewById(R.id.tv_download).performClick();
        assertTrue(TestSupport.waitUntil(() -> "下载成功!".equals(ShadowToast.getTextOfLatestToast())));
        assertSavedImages(4);
    }

    // ---- helpers ----

    private static ZhanshimianFragment shownFragment(MainActivity main) {
        // Returns the first ZhanshimianFragment that already has a view, or null while none does.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ZhanshimianFragment && f.getView() != null) {
                return (ZhanshimianFragment) f;
            }
        }
        return null;
    }

    /** The feed of the level-2 tab with this id, once its page is shown and its first page has loaded. */
    private RecyclerView feed(int twoCatId) {
        // The first fragment with a view and this cat_id decides the result: its list if that has
        // items, otherwise null.
        for (Fragment f : show.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments().getInt("cat_id") == twoCatId) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
            }
        }
        return null;
    }

    /**
     * Page titles in pager order, each turned to a string with String.valueOf.
     */
    private List<String> tabTitles() {
        ViewPager pager = show.getView().findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /**
     * Scrolls so the position gets laid out, waits for its view holder and fails the test if it
     * never appears, then returns that row's view.
     */
    private static View card(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        assertTrue(TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end and drags the list up past the footer, as a finger would. */
    private static void pullUp(RecyclerView feed) throws Exception {
        // Scrolls to the last item first; the gesture goes to the feed's parent layout: down 10
        // pixels above its bottom, ten moves 60 pixels apart over 100 ms, and up 600 pixels higher
        // at 200 ms.
        card(feed, feed.getAdapter().getItemCount() - 1);
        View layout = (View) feed.getParent();
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /**
     * Every file in the save directory counts, so callers pass the running total; each name must
     * start with digits and end in png, jpg or gif, and the names are printed when the count is
     * off.
     */
    private void assertSavedImages(int count) {
        String[] names = FileUtil.getSaveDir("").list();
        assertEquals(Arrays.toString(names), count, names.length);
        for (String name : names) {
            assertTrue(name, name.matches("\\d+.*\\.(png|jpg|gif)"));
        }
    }

    /**
     * Text of the primary clip's first item; String.valueOf turns a null text into the string
     * "null".
     */
    private String clipboard() {
        return String.valueOf(((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText());
    }



}
