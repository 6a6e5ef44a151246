/*
 * Exercises the search screen reached from the home tab's search bar: hot words, typed keywords,
 * paging through results, the saved keyword history, and failed or offline loads. Taps, pulls,
 * counts and waits come from HomeMemesTest's static helpers. Every check on data from the server
 * polls with TestSupport.waitUntil. A second SearchActivity_pt started after the first one
 * finishes shows the history the first saved, so the tests rely on that history outliving a
 * screen.
 */
package com.elbemex.ky;

import static com.elbemex.ky.HomeMemesTest.atRest;
import static com.elbemex.ky.HomeMemesTest.cell;
import static com.elbemex.ky.HomeMemesTest.count;
import static com.elbemex.ky.HomeMemesTest.next;
import static com.elbemex.ky.HomeMemesTest.noMoreData;
import static com.elbemex.ky.HomeMemesTest.pull;
import static com.elbemex.ky.HomeMemesTest.settle;
import static com.elbemex.ky.HomeMemesTest.start;
import static com.elbemex.ky.HomeMemesTest.tap;
import static com.elbemex.ky.HomeMemesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.module.activity.ImageDetailsActivity;
import com.elbemex.ky.module.activity.SearchActivity_pt;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.fragment.HomeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Search memes and avatars from the home tab's search bar, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SearchTest {

    /**
     * TestSupport's server set-up runs before every test so that the search requests get answers.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    /**
     * Runs any main-thread work still queued when a test ends.
     */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchesTwoKeywordsPagesThemAndFindsBothInTheHistory() throws Exception {
        // The search bar lives in HomeFragment, found among the main activity's fragments; if
        // several match, the last one is kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        tap(home.getView().findViewById(R.id.rl_search));
        // The bar only starts SearchActivity_pt; the test then builds that screen itself from the
        // same intent.
        Intent intent = next(main);
        assertEquals(SearchActivity_pt.class.getName(), intent.getComponent().getClassName());
        SearchActivity_pt search = start(SearchActivity_pt.class, intent);
        RecyclerView hot = search.findViewById(R.id.rv_search_hot);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        SmartRefreshLayout srf = search.findViewById(R.id.srf);

        // a hot word searches at once: 27 memes (collectType 1), three pages
        assertTrue(TestSupport.waitUntil(() -> count(hot) == 8));
        // Cell 3 is the fourth hot word; tapping it both fills the box and runs the search.
        assertEquals("可爱", text(cell(hot, 3), R.id.tv_cat));
        tap(cell(hot, 3));
        assertEquals("可爱", ((EditText) search.findViewById(R.id.edt_search)).getText().toString());
        assertTrue(TestSupport.waitUntil(() -> count(results) == 10));
        // Results show three to a row, and once they arrive the hot words are hidden.
        assertEquals(3, ((GridLayoutManager) results.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_hot).getVisibility());
        // Each load-more adds a page: 10, then 20, then 27 with no more data, since the third page
        // holds only 7.
        pull(srf, -1);
        assertTrue(TestSupport.waitUntil(() -> count(results) == 20));
        pull(srf, -1);
        assertTrue(TestSupport.waitUntil(() -> count(results) == 27 && noMoreData(srf)));
        // Cell 25 opens the viewer with all 27 image urls and position 25, marked as memes with
        // type 3.
        tap(cell(results, 25));
        Intent meme = next(search);
        assertEquals(ImageDetailsActivity.class.getName(), meme.getComponent().getClassName());
        assertEquals(27, meme.getStringArrayListExtra("mImageUrls").size());
        assertEquals(25, meme.getIntExtra("position", -1));
        assertEquals("biaoqing", meme.getStringExtra("fromWay"));
        assertEquals(3, meme.getIntExtra("type", 0));

        // a typed keyword starts again at page 1: 13 avatars (collectType 2)
        ((EditText) search.findViewById(R.id.edt_search)).setText("情侣");
        // A new keyword replaces the results instead of appending: 10 rows with more to load, then
        // 13 after one pull, as page 2 holds 3.
        tap(search.findViewById(R.id.tv_search));
        assertTrue(TestSupport.waitUntil(() -> count(results) == 10 && !noMoreData(srf)));
        pull(srf, -1);
        assertTrue(TestSupport.waitUntil(() -> count(results) == 13 && noMoreData(srf)));
        tap(cell(results, 12));
        Intent avatar = next(search);
        assertEquals("touxiang", avatar.getStringExtra("fromWay"));
        assertEquals(4, avatar.getIntExtra("type", 0));
        // Every id handed on must be at least 5000; a failing id is printed as the message.
        for (int id : avatar.getIntegerArrayListExtra("ids")) {
            assertTrue(String.valueOf(id), id >= 5000);
        }

        // the screen again: both keywords in the history, newest first; a tag only fills the box
        search.finish();
        // A new screen started with an empty intent reads the saved history; tapping the older
        // tag, index 1, only fills the box, and after settle the results list is still empty.
        SearchActivity_pt again = start(SearchActivity_pt.class, new Intent());
        TagFlowLayout history = again.findViewById(R.id.fl_search_records);
        assertTrue(TestSupport.waitUntil(() -> history.getChildCount() == 2));
        assertEquals(List.of("情侣", "可爱"), tags(history));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        tap(history.getChildAt(1));
        assertEquals("可爱", ((EditText) again.findViewById(R.id.edt_search)).getText().toString());
        settle();
        assertEquals(0, count(again.findViewById(R.id.recyclerView)));
    }

    @Test
    public void emptyKeywordNoResultsAndClearingTheHistory() throws Exception {
        // Started with an empty intent, so no keyword is set; the hot words load first.
        SearchActivity_pt search = start(SearchActivity_pt.class, new Intent());
        EditText box = search.findViewById(R.id.edt_search);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        TagFlowLayout history = search.findViewById(R.id.fl_search_records);
        assertTrue(TestSupport.waitUntil(() -> count(search.findViewById(R.id.rv_search_hot)) == 8));

        // an empty keyword is searched but not kept; nothing is found, the hot words stay
        tap(search.findViewById(R.id.tv_search));
        settle();
        // Neither a tag nor the history section appears for the empty keyword.
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_hot).getVisibility());

        // results, then a keyword without any: the empty state replaces the earlier results
        box.setText("早安");
        tap(search.findViewById(R.id.tv_search));
        assertTrue(TestSupport.waitUntil(() -> count(results) == 10 && results.getVisibility() == View.VISIBLE));
        // A keyword with no results hides the list and empties it, and the hot words come back in
        // its place.
        box.setText("xyz");
        tap(search.findViewById(R.id.tv_search));
        assertTrue(TestSupport.waitUntil(() -> results.getVisibility() == View.GONE));
        assertEquals(0, count(results));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_hot).getVisibility());
        box.setText("早安");
        tap(search.findViewById(R.id.tv_search));
        assertTrue(TestSupport.waitUntil(() -> count(results) == 10));

        // with an empty box the history shows; one tag is deleted by a long press, then all
        search.finish();
        // Three searches, 早安, xyz and 早安 again, leave only two tags: the repeated keyword moves to
        // the front instead of being kept twice.
        SearchActivity_pt again = start(SearchActivity_pt.class, new Intent());
        TagFlowLayout tags = again.findViewById(R.id.fl_search_records);
        assertTrue(TestSupport.waitUntil(() -> tags.getChildCount() == 2));
        assertEquals(List.of("早安", "xyz"), tags(tags));
        // A long press on a tag opens a confirmation; confirm checks its message and presses the
        // positive button.
        assertTrue(tags.getChildAt(1).performLongClick());
        confirm("确定要删除该条历史记录？");
        assertTrue(TestSupport.waitUntil(() -> tags.getChildCount() == 1));
        assertEquals(List.of("早安"), tags(tags));
        // Clearing all empties the tags and hides the history section; none of these actions
        // starts another screen, so next returns null.
        tap(again.findViewById(R.id.clear_all_records));
        confirm("确定要删除全部历史记录？");
        assertTrue(TestSupport.waitUntil(() -> tags.getChildCount() == 0));
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
        assertNull(next(again));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgainAndAnOfflineRefreshEnds() throws Exception {
        SearchActivity_pt search = start(SearchActivity_pt.class, new Intent());
        RecyclerView results = search.findViewById(R.id.recyclerView);
        SmartRefreshLayout srf = search.findViewById(R.id.srf);
        ((EditText) search.findViewById(R.id.edt_search)).setText("可爱");
        tap(search.findViewById(R.id.tv_search));
        assertTrue(TestSupport.waitUntil(() -> count(results) == 10));

        // page 2 fails once; the next pull loads page 2 (20 of 27), not page 3 (17)
        TestSupport.server().failNext("search/list", 500);
        pull(srf, -1);
        assertTrue(TestSupport.waitUntil(() -> atRest(srf)));
        assertEquals(10, count(results));
        pull(srf, -1);
        assertTrue(TestSupport.waitUntil(() -> count(results) == 20 && atRest(srf)));
        // Waiting with settle and then counting again shows that no further page arrives after the
        // second pull.
        settle();
        assertEquals(20, count(results));

        // a refresh without a network asks for nothing and ends
        ConnectivityManager cm = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be put back after the offline refresh.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the refresh must end and leave the 20 results untouched.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(srf, 1);
        assertTrue(TestSupport.waitUntil(() -> atRest(srf)));
        assertEquals(20, count(results));
        shadowOf(cm).setActiveNetworkInfo(online);
    }

    /**
     * Reads each tag's text in child order, which is the order shown; every child is cast to
     * TextView.
     */
    private static List<String> tags(TagFlowLayout layout) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            out.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /**
     * Takes the latest dialog, checks that it is showing with the given message, presses the
     * positive button and idles the main looper so the deletion has run before the caller counts
     * tags.
     */
    private static void confirm(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
