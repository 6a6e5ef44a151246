/*
 * Drives each screen under Robolectric and checks its views, toasts, clipboard and the intents it
 * starts. A screen is either built directly with the extras its code reads or, for a fragment,
 * attached to a bare FragmentActivity by host. Anything that comes from the app's requests is
 * awaited with TestSupport.waitUntil polls rather than read at once. Where a test expects nothing
 * to change, settle gives requests a fixed number of polls first. Login state lives in
 * PayStateHolder, so every test that depends on it sets the first-launch flag, token or login flag
 * itself before building a screen, and next reads started intents one at a time from the
 * application-wide queue.
 */
package com.elbemex.ky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elbemex.ky.module.activity.AnalysisActivity;
import com.elbemex.ky.module.activity.AnalysisDetailsActivity;
import com.elbemex.ky.module.activity.DetailsActivity;
import com.elbemex.ky.module.activity.DongtaiListActivity;
import com.elbemex.ky.module.activity.JiaochengActivity;
import com.elbemex.ky.module.activity.PickupDetailsActivity;
import com.elbemex.ky.module.activity.QuestionDetailsActivity;
import com.elbemex.ky.module.common.GuideActivity;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.common.MainActivity_b;
import com.elbemex.ky.module.fragment.HomeFragment;
import com.elbemex.ky.module.fragment.MineFragment_dt;
import com.elbemex.ky.module.fragment.PickupFrament;
import com.elbemex.ky.module.fragment.QuestionListFrament;
import com.elbemex.ky.module.fragment.QuotesListFrament;
import com.elbemex.ky.module.fragment.RegisterFragment;
import com.elbemex.ky.module.fragment.TouxiangFragment;
import com.elbemex.ky.widget.NavigateTabBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.PayStateHolder;

/**
 * The screens no visible code starts, each started with the extras its code reads: the older shell and
 * the guide; the quotes cluster (analysis and pickup lists with their details, questions with copy, share and
 * collect, the question-details and tutorial screens); the wallpapers.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Runs TestSupport's server and click set-up before every test; the tests below rely on both,
     * since they start screens that send requests and then tap views.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.enableClicks();
    }

    @Test
    public void olderShellLogsInOnFirstLaunchAndSwitchesItsThreeTabs() throws Exception {
        // A first launch with an empty token; the wait below passes only once a guest login has
        // stored a non-empty token in place of this empty one.
        PayStateHolder.setFirstLaunch(true);
        PayStateHolder.put("userToken", "");
        MainActivity_b activity = Robolectric.buildActivity(MainActivity_b.class).setup().get();
        // Building the activity alone must clear the flag, before any request answers, so the
        // second build further down counts as a later launch.
        assertFalse(PayStateHolder.isFirstLaunch());
        assertTrue(TestSupport.waitUntil(() -> !PayStateHolder.getString("userToken", "").isEmpty()));

        // Each child of the bar is one tab, three in all; clicking child 1 and then child 2 must
        // swap which fragment is visible in R.id.container, as assertShown checks.
        NavigateTabBar bar = activity.mNavigateTabBar;
        assertEquals(3, bar.getChildCount());
        assertShown(activity, HomeFragment.class);
        bar.getChildAt(1).performClick();
        assertShown(activity, TouxiangFragment.class);
        bar.getChildAt(2).performClick();
        assertShown(activity, MineFragment_dt.class);

        // A later start sends no second login.
        String token = PayStateHolder.getString("userToken", "");
        // The token from the first login is compared after settle has given any request time to
        // answer; an unchanged token is how the test sees that no login was sent.
        Robolectric.buildActivity(MainActivity_b.class).setup();
        settle();
        assertEquals(token, PayStateHolder.getString("userToken", ""));
    }

    @Test
    public void aFailedFirstLaunchLoginIsSentAgainOnTheNextStart() throws Exception {
        PayStateHolder.setFirstLaunch(true);
        PayStateHolder.put("userToken", "");
        // Only the next guest-login request is made to fail with status 500, so this first start
        // ends with the token still empty.
        TestSupport.server().failNext("user/guestLogin", 500);
        Robolectric.buildActivity(MainActivity_b.class).setup();
        settle();
        assertEquals("", PayStateHolder.getString("userToken", ""));

        // The first-launch flag is not set again here, yet this start must still send the login,
        // and the token turning non-empty proves it did.
        Robolectric.buildActivity(MainActivity_b.class).setup();
        assertTrue(TestSupport.waitUntil(() -> !PayStateHolder.getString("userToken", "").isEmpty()));
    }

    @Test
    public void guideShowsItsButtonOnTheLastPageOnlyAndOpensMain() throws Exception {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View login = activity.findViewById(R.id.rl_login);
        // Three pages, so index 2 is the last; the button is checked there, on page 1 after going
        // back, and on page 2 again before the click.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, login.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, login.getVisibility());
        pager.setCurrentItem(2);
        login.performClick();
        // The click must both start MainActivity and finish the guide.
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void analysisTabsListTheServersItemsAndARowOpensItsDetails() throws Exception {
        AnalysisActivity activity = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The tabs come from the server, so the test first waits for an adapter with two pages;
        // the title of page 1 shows the second category was read.
        assertTrue(TestSupport.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("星座", pager.getAdapter().getPageTitle(1).toString());
        // The first fragment in the manager holds page 0's list; its rows load separately and are
        // awaited as ten items.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        // Rows exist as children only after a measure and layout, so getChildAt(2) depends on this
        // call; child 2 is the third item, titled 第3条.
        layout(list);
        View row = list.getChildAt(2);
        assertEquals("性格·第3条", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        Intent details = next(activity);
        assertEquals(AnalysisDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The details screen gets only the intent the row sent, so finding the same text there
        // shows those extras are enough to look the item up.
        AnalysisDetailsActivity detail = Robolectric.buildActivity(AnalysisDetailsActivity.class, details).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        assertTrue(TestSupport.waitUntil(() -> "性格·第3条".contentEquals(content.getText())));
        detail.findViewById(R.id.back_btn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pickupTabsOpenTheTappedLineAndDetailsFindItemsOnLaterPagesOnly() throws Exception {
        // PickupFrament is a fragment, so it is attached to a bare host activity; its pager then
        // waits for two tabs from the server.
        FragmentActivity host = host(new PickupFrament());
        ViewPager pager = host.findViewById(R.id.viewpager);
        assertTrue(TestSupport.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        assertEquals("幽默", pager.getAdapter().getPageTitle(1).toString());
        // Switching to page 1 and idling the main looper lets the pager attach that page before
        // its fragment's arguments and view are read.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        Fragment humour = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        // The second tab carries cat_id 2 in its arguments; its list is the one whose row is
        // tapped below.
        assertEquals(2, humour.getArguments().getInt("cat_id"));
        RecyclerView list = humour.getView().findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        layout(list);
        // Child 1, the second row, starts the details screen with that row's id, 13.
        list.getChildAt(1).performClick();
        Intent details = next(host);
        assertEquals(PickupDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(13, details.getIntExtra("id", 0));

        // Line 13 is on the second page of all pickup lines.
        PickupDetailsActivity later = Robolectric.buildActivity(PickupDetailsActivity.class, details).setup().get();
        TextView content = later.findViewById(R.id.tv_content);
        assertTrue(TestSupport.waitUntil(() -> "幽默·第2条".contentEquals(content.getText())));

        // An id with no matching line: after settle the content must stay empty rather than show
        // some other line.
        PickupDetailsActivity unknown = Robolectric.buildActivity(PickupDetailsActivity.class,
                new Intent().putExtra("id", 999)).setup().get();
        settle();
        assertEquals("", ((TextView) unknown.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void registeredUserCopiesSharesAndCollectsAQuestion() throws Exception {
        // Starts signed out so that the sign-up below is what logs the user in.
        PayStateHolder.setLogin(false);
        FragmentActivity signUp = host(new RegisterFragment());
        ((TextView) signUp.findViewById(R.id.editTextEmail)).setText("q" + System.nanoTime() + "@example.com");
        ((TextView) signUp.findViewById(R.id.editTextPassword)).setText("secret");
        ((CheckBox) signUp.findViewById(R.id.checkbox)).setChecked(true);
        // The address includes System.nanoTime so each run signs up with a new one, and the
        // checkbox is ticked before the tap; the wait needs both the login flag and the sign-up
        // host finishing.
        signUp.findViewById(R.id.buttonLogin).performClick();
        assertTrue(TestSupport.waitUntil(() -> PayStateHolder.isLoggedIn() && signUp.isFinishing()));

        // The list is built after login so that collecting below runs as the registered user; its
        // ten rows arrive from the server.
        FragmentActivity host = host(QuestionListFrament.newInstance(1, "question"));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        layout(list);
        View row = list.getChildAt(1);
        assertEquals("恋爱·第2条", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // Copy must put the row's text on the system clipboard as the first item of the primary
        // clip.
        row.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("恋爱·第2条", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Share goes out as a chooser whose wrapped intent carries the same text in EXTRA_TEXT.
        row.findViewById(R.id.img_share).performClick();
        Intent chooser = next(host);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("恋爱·第2条", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Collect toggles: the first tap must end on icon_like_p and the second back on
        // icon_like_n; both are awaited rather than read at once, since the change need not be
        // immediate.
        ImageView like = row.findViewById(R.id.img_like);
        like.performClick();
        assertTrue(TestSupport.waitUntil(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.icon_like_p));
        like.performClick();
        assertTrue(TestSupport.waitUntil(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.icon_like_n));
    }

    @Test
    public void questionDetailsAndTutorialScreensAnswerTheirButtons() throws Exception {
        // Built with no extras; its collect and share buttons are checked only for the toast each
        // one shows.
        QuestionDetailsActivity question = Robolectric.buildActivity(QuestionDetailsActivity.class).setup().get();
        question.findViewById(R.id.img_like).performClick();
        assertEquals("收藏", TestSupport.toast());
        // Pending main-thread work is run between clicks so the toast read next belongs to the
        // next click.
        ShadowLooper.idleMainLooper();
        question.findViewById(R.id.img_share).performClick();
        assertEquals("分享", TestSupport.toast());
        ShadowLooper.idleMainLooper();
        question.findViewById(R.id.back_btn).performClick();
        assertTrue(question.isFinishing());

        JiaochengActivity tutorial = Robolectric.buildActivity(JiaochengActivity.class).setup().get();
        tutorial.findViewById(R.id.back_btn).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void wallpaperListAndDetailsOpenAndClose() throws Exception {
        // Only an adapter is required of the grid here; back must finish the screen whatever the
        // grid holds.
        DongtaiListActivity list = Robolectric.buildActivity(DongtaiListActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        assertNotNull(grid.getAdapter());
        assertEquals("the code hands the grid no wallpapers", 0, grid.getAdapter().getItemCount());
        list.findViewById(R.id.back_btn).performClick();
        assertTrue(list.isFinishing());

        // Built with no extras; its back view is img_back rather than back_btn, and tapping it
        // finishes the screen.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        details.findViewById(R.id.img_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void copyingAQuestionWhoseTextCannotBeReadLeavesTheClipboardAlone() throws Exception {
        FragmentActivity host = host(QuestionListFrament.newInstance(1, "question"));
        RecyclerView list = host.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        layout(list);
        // this question's text is stored unencrypted, so it cannot be read
        List<?> questions = ReflectionHelpers.getField(list.getAdapter(), "questions");
        ReflectionHelpers.setField(questions.get(1), "content", "恋爱·第2条");
        list.getChildAt(1).findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // No primary clip at all: the copy must leave the clipboard untouched rather than put the
        // raw text there.
        assertFalse(clipboard.hasPrimaryClip());
    }

    @Test
    public void aQuotesListEndsItsRefreshAndItsLoadMore() throws Exception {
        // A quotes list at page 1 under "fenxi"; direction 1 pulls to refresh and -1 pulls to load
        // more, and each pull must end with the layout at rest, while nothing is checked about the
        // items.
        FragmentActivity host = host(QuotesListFrament.newInstance(1, "fenxi"));
        SmartRefreshLayout srf = host.findViewById(R.id.srf);
        for (int direction : new int[]{1, -1}) {
            HomeMemesTest.pull(srf, direction);
            assertTrue(TestSupport.waitUntil(() -> HomeMemesTest.atRest(srf)));
        }
    }

    /**
     * Builds a plain FragmentActivity and adds the fragment to its content view with commitNow, so
     * the fragment's view exists when this returns and findViewById on the host reaches it.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Measures and lays out the view at a fixed 1080 by 4000 pixels; a RecyclerView creates its
     * child rows only during layout, so the tests call this before getChildAt.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }


    /** Lets the app's requests answer (about a second) where a test looks for nothing changing. */
    private static void settle() throws InterruptedException {
        // A one-element array lets the lambda count its own calls; it first returns true on the
        // 41st poll, so the wait always lasts a fixed number of polls whatever the app does.
        int[] rounds = {0};
        TestSupport.waitUntil(() -> ++rounds[0] > 40);
    }

    /**
     * The activity argument is unused: the queue of started intents belongs to the application,
     * and each call takes the next intent off it, or null when none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertShown(FragmentActivity activity, Class<?> page) throws Exception {
        TestSupport.waitUntil(() -> true);
        Fragment shown = null;
        // Hidden tab fragments stay in the manager and are skipped; the last visible fragment in
        // R.id.container is kept, and if none is visible shown stays null and assertNotNull fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && !f.isHidden()) {
                shown = f;
            }
        }
        assertNotNull(shown);
        assertEquals(page, shown.getClass());
    }
}
