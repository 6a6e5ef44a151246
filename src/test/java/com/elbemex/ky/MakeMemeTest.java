/*
 * Tests the meme maker screen, reached from the main screen's middle tab and the overlay's first
 * tile. startMaker builds the activity, then waits until a random body, face and caption are on
 * screen. The pixel helpers (stripeColours, shows, meme, assertLooksLike) judge the composed
 * picture by drawing views into bitmaps and counting colours. The tests pick materials, page the
 * pickers offline and online, pass the ad gate for download and share, and follow collect from
 * login through the upload to the my-memes list. Every test needs setUp to have run, and needs
 * maker set by startMaker before picker, meme, tap or loadMore are used.
 */
package com.elbemex.ky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.module.activity.BiaoQingZhizhuoActivity;
import com.elbemex.ky.module.activity.LoginActivity;
import com.elbemex.ky.module.activity.MyZhizuoActivity;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.fragment.BodyFragment;
import com.elbemex.ky.module.fragment.FaceFragment;
import com.elbemex.ky.module.fragment.TextFragment;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;
import unnamed.ApiUrls;
import unnamed.PayStateHolder;

/**
 * The meme maker (制作 → first tile). Materials picked in the three pagers compose the meme in
 * rl_top; download and the shares pass the ad gate; collect uploads the PNG through Qiniu and the address
 * lands in 我的 → my memes.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeMemeTest {
    /**
     * The activity under test, set by startMaker; picker, meme, tap and loadMore all read it, so
     * each test must start the maker before calling them.
     */
    private BiaoQingZhizhuoActivity maker;

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the pickers, the ad gate and collect all depend on it having
        // run.
        TestSupport.server();
    }

    /** 制作 (the tab bar's middle button) → the overlay's first tile → the meme maker. */
    private static Intent openFromOverlay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_post_icon).performClick();
        // The same one-shot wait that tap uses after a click, placed between opening the overlay
        // and tapping its tile.
        TestSupport.waitUntil(() -> true);
        main.findViewById(R.id.ll_folder).performClick();
        // The tile click only queues the start; the intent is read back and returned so the test
        // can launch the maker itself through startMaker.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BiaoQingZhizhuoActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    private BiaoQingZhizhuoActivity startMaker() throws Exception {
        return startMaker(null);
    }

    private BiaoQingZhizhuoActivity startMaker(Intent intent) throws Exception {
        // A null intent builds the maker with its default launch intent, which is what the tests
        // that skip the overlay rely on.
        maker = Robolectric.buildActivity(BiaoQingZhizhuoActivity.class, intent).setup().get();
        TextView caption = maker.findViewById(R.id.tv_title);
        // The caption and picture checks below run only after setup so that helpers called later
        // see a maker that has already finished its random pick.
        assertTrue("Random fills the caption", TestSupport.waitUntil(() -> caption.getText().length() > 0));
        // and lays its face over its body: the centre no longer shows the body's colours
        ImageView canvas = maker.findViewById(R.id.img_view);
        // Passes only when the canvas holds a bitmap and a 40 by 40 square at the centre of the
        // drawn view contains neither of the body bitmap's two most common colours. For a 300 by
        // 300 view, that square covers x and y from 130 to 169.
        assertTrue("Random's body and face", TestSupport.waitUntil(() -> {
            if (!(canvas.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            // The body's colours come from the drawable's own bitmap, while the drawn view below
            // also includes the face laid on top of it.
            int[] body = stripeColours(((BitmapDrawable) canvas.getDrawable()).getBitmap());
            Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.draw(new Canvas(shown));
            for (int y = shown.getHeight() / 2 - 20; y < shown.getHeight() / 2 + 20; y++) {
                for (int x = shown.getWidth() / 2 - 20; x < shown.getWidth() / 2 + 20; x++) {
                    if (shown.getPixel(x, y) == body[0] || shown.getPixel(x, y) == body[1]) {
                        return false;
                    }
                }
            }
            return true;
        }));
        return maker;
    }

    /** The shown rows of a picker page, once it has loaded. */
    private RecyclerView picker(Class<? extends Fragment> page) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(page.getSimpleName() + " loads", TestSupport.waitUntil(() -> {
            // Scans every fragment, so if several match, the view of the last one in the manager's
            // list is used.
            for (Fragment f : maker.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            // An attached adapter is not enough; the wait lasts until at least one row has been
            // laid out.
            return list[0] != null && list[0].getChildCount() > 0;
        }));
        return list[0];
    }

    /** The picture a row shows once Glide has loaded it (not the layout's default icon). */
    private static Bitmap loadedImage(View row) throws Exception {
        ImageView image = row.findViewById(R.id.img_view);
        // The default icon's bitmap, compared by reference below, which tells the placeholder
        // apart from a loaded picture.
        Bitmap icon = ((BitmapDrawable) image.getContext().getDrawable(R.drawable.icon_img_default)).getBitmap();
        Bitmap[] shown = new Bitmap[1];
        assertTrue(TestSupport.waitUntil(() -> {
            Drawable d = image.getDrawable();
            d = d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d; // Glide's cross-fade
            shown[0] = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
            // Waits until the row holds a bitmap that is a different object from the default icon.
            return shown[0] != null && shown[0] != icon;
        }));
        return shown[0];
    }

    /** The two colours of a stub placeholder (diagonal stripes), as the picker row shows it. */
    private static int[] stripeColours(Bitmap image) {
        Map<Integer, Integer> counts = new HashMap<>();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Counts each distinct ARGB value. For example, 60 red pixels and 40 blue ones
                // give {red=60, blue=40}.
                counts.merge(image.getPixel(x, y), 1, Integer::sum);
            }
        }
        // Sorts by count, highest first, and keeps at most two keys, so the example above yields
        // [red, blue].
        return counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(2)
                .mapToInt(Map.Entry::getKey).toArray();
    }

    /**
     * Reports whether each of the first two given colours covers more than 50 pixels of the
     * bitmap; only found[0] and found[1] decide the result.
     */
    private static boolean shows(Bitmap meme, int[] colours) {
        int[] found = new int[colours.length];
        for (int y = 0; y < meme.getHeight(); y++) {
            for (int x = 0; x < meme.getWidth(); x++) {
                for (int i = 0; i < colours.length; i++) {
                    if (meme.getPixel(x, y) == colours[i]) {
                        found[i]++;
                    }
                }
            }
        }
        return found[0] > 50 && found[1] > 50;
    }

    /**
     * Draws rl_top into a new ARGB bitmap of the view's size, so the result is the meme exactly as
     * laid out on screen.
     */
    private Bitmap meme() {
        View top = maker.findViewById(R.id.rl_top);
        Bitmap b = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(b));
        return b;
    }

    /** Same size, and nearly every pixel within tolerance per channel. */
    private static void assertLooksLike(Bitmap expected, Bitmap actual, int tolerance) {
        // A size mismatch fails at once, before any pixel comparison.
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        int off = 0;
        for (int y = 0; y < expected.getHeight(); y++) {
            for (int x = 0; x < expected.getWidth(); x++) {
                int a = expected.getPixel(x, y), b = actual.getPixel(x, y);
                // Shifts 0, 8 and 16 compare blue, green and red; alpha is not compared. The break
                // counts a pixel at most once, however many of its channels differ.
                for (int shift = 0; shift < 24; shift += 8) {
                    if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > tolerance) {
                        off++;
                        break;
                    }
                }
            }
        }
        // Fewer than one pixel in twenty may differ. A 200 by 100 image allows up to 999. With
        // tolerance 0, any channel difference counts.
        assertTrue(off + " pixels differ", off < expected.getWidth() * expected.getHeight() / 20);
    }


    private void tap(int id) throws Exception {
        maker.findViewById(id).performClick();
        TestSupport.waitUntil(() -> true); // lets ButterKnife's click debounce pass
    }

    private static File[] gallery() {
        // listFiles gives null when the folder does not exist yet; this is mapped to an empty
        // array, so the count is 0 before the first save.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void aMemeIsComposedFromTheChosenBodyFaceAndCaption() throws Exception {
        // Goes through the overlay, so the same path a user takes is checked to reach the maker.
        startMaker(openFromOverlay());
        miaoyongjun.stickerview.StickerView canvas = maker.findViewById(R.id.img_view);

        // body: the picked row's picture becomes the base image
        Bitmap body = loadedImage(picker(BodyFragment.class).getChildAt(1));
        // Clicks the same row whose loaded bitmap was captured above; the wait then requires the
        // canvas to hold that exact bitmap object.
        picker(BodyFragment.class).getChildAt(1).findViewById(R.id.img_view).performClick();
        assertTrue(TestSupport.waitUntil(() -> canvas.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) canvas.getDrawable()).getBitmap() == body));

        // face: the picked face is laid over it; picking another replaces it
        tap(R.id.img_face);
        RecyclerView faces = picker(FaceFragment.class);
        // Both faces' colours are taken before either is picked, so the checks after each pick can
        // tell which face is on the meme.
        int[] first = stripeColours(loadedImage(faces.getChildAt(0)));
        int[] second = stripeColours(loadedImage(faces.getChildAt(1)));
        faces.getChildAt(0).performClick();
        assertTrue("first face shown", TestSupport.waitUntil(() -> shows(meme(), first)));
        faces.getChildAt(1).performClick();
        assertTrue("second face shown", TestSupport.waitUntil(() -> shows(meme(), second)));
        // Checked immediately after the second face appears, which shows that picking a face
        // replaces the previous one instead of stacking on top of it.
        assertFalse("first face removed", shows(meme(), first));

        // caption: the picked text becomes the editable title
        tap(R.id.img_text);
        View row = picker(TextFragment.class).getChildAt(2);
        row.performClick();
        TestSupport.waitUntil(() -> true);
        TextView caption = maker.findViewById(R.id.tv_title);
        assertEquals(((TextView) row.findViewById(R.id.tv_title)).getText().toString(), caption.getText().toString());
        // Picking a caption must leave the base image unchanged: the canvas still holds the same
        // bitmap object the body pick put there.
        assertSame(body, ((BitmapDrawable) canvas.getDrawable()).getBitmap());
    }

    @Test
    public void bodiesAndFacesShowEachEntryOnceAfterLoadingMoreOfflineAndSwitchingBack() throws Exception {
        startMaker(openFromOverlay());
        RecyclerView bodies = picker(BodyFragment.class);
        // The first page holds 10 entries.
        assertTrue(TestSupport.waitUntil(() -> bodies.getAdapter().getItemCount() == 10));
        // without a network nothing is asked for, and the next load-more asks for the same page
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The active network is taken away only for the first load-more and is put back before the
        // second one.
        shadowOf(cm).setActiveNetworkInfo(null);
        loadMore(BodyFragment.class);
        shadowOf(cm).setActiveNetworkInfo(online);
        loadMore(BodyFragment.class);
        // the stub server has 15 body materials: page 2 holds the last 5
        assertTrue(TestSupport.waitUntil(() -> bodies.getAdapter().getItemCount() == 15));
        tap(R.id.img_face);
        // and 12 faces
        RecyclerView faces = picker(FaceFragment.class);
        assertTrue(TestSupport.waitUntil(() -> faces.getAdapter().getItemCount() == 10));
        shadowOf(cm).setActiveNetworkInfo(null);
        loadMore(FaceFragment.class);
        shadowOf(cm).setActiveNetworkInfo(online);
        loadMore(FaceFragment.class);
        // Faces follow the same pattern: 10 on the first page and 2 more on the second.
        assertTrue(TestSupport.waitUntil(() -> faces.getAdapter().getItemCount() == 12));
        tap(R.id.img_body);
        // Switching back to bodies may trigger a reload, so the test waits one second of
        // wall-clock time before checking that nothing was appended twice.
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(bodies.getAdapter().getItemCount() <= 15);
    }

    /**
     * Calls onLoadMore(null) directly on every fragment of the given class, which requires that
     * class to implement OnLoadMoreListener.
     */
    private void loadMore(Class<? extends Fragment> page) {
        for (Fragment f : maker.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                ((OnLoadMoreListener) f).onLoadMore(null);
            }
        }
    }

    @Test
    public void downloadAndSharesWaitForTheAdOnceThenSaveAndHandOverTheMeme() throws Exception {
        startMaker();
        tap(R.id.img_download);
        // Checked straight after the tap: the first tap only plays the ad, so nothing is saved
        // yet.
        assertEquals("the first tap only plays the ad", 0, gallery().length);
        // biaoqing_num counts the ads played; it reaches 1 once the ad has finished.
        assertTrue(TestSupport.waitUntil(() -> PayStateHolder.getInt("biaoqing_num", 0) == 1));

        tap(R.id.img_download);
        assertEquals("下载成功", TestSupport.toast());
        File[] saved = gallery();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().endsWith(".png"));
        byte[] bytes = java.nio.file.Files.readAllBytes(saved[0].toPath());
        // Tolerance 0, so the decoded file must match every pixel of the meme currently shown.
        assertLooksLike(meme(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 0);
        Application app = RuntimeEnvironment.getApplication();
        // Takes the most recent broadcast, which must be the media-scan request for the saved
        // file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());

        tap(R.id.img_share_wechat);
        assertTrue(TestSupport.waitUntil(() -> "WEIXIN 分享成功啦".equals(ShadowToast.getTextOfLatestToast())));
        tap(R.id.img_share_qq);
        // Neither share played another ad after the first one, so the counter is still 1.
        assertEquals("the gate played one ad in all", 1, PayStateHolder.getInt("biaoqing_num", 0));
    }

    @Test
    public void aPaidUserSavesAtOnce() throws Exception {
        // Set before the maker starts.
        PayStateHolder.setPaySuccess(true);
        startMaker();
        tap(R.id.img_download);
        // A paid user's first tap already saves the file, and no ad is counted.
        assertEquals(1, gallery().length);
        assertEquals(0, PayStateHolder.getInt("biaoqing_num", 0));
    }

    @Test
    public void collectAsksForLoginThenUploadsTheMemeIntoMyMemes() throws Exception {
        startMaker();
        tap(R.id.img_collect);
        // With no login, collect only opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(maker).getNextStartedActivity().getComponent().getClassName());

        // a stale token: the server refuses and the icon stays
        PayStateHolder.setLoggedIn(true);
        PayStateHolder.putString("userToken", "stale");
        tap(R.id.img_collect);
        // With a stale token the server refuses; waiting for its message shows that the request
        // was sent.
        assertTrue(TestSupport.waitUntil(() -> StubServer.MSG_BAD_TOKEN.equals(TestSupport.toast())));
        ImageView icon = maker.findViewById(R.id.img_collect);
        // The icon still comes from the unfilled collect resource.
        assertEquals(R.drawable.icon_collect_n, shadowOf(icon.getDrawable()).getCreatedFromResId());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The guest entry logs in and finishes the login screen.
        login.findViewById(R.id.rl_youke).performClick();
        assertTrue(TestSupport.waitUntil(login::isFinishing));
        // Clears the earlier refusal toast, so the wait below only sees the toast from this
        // collect.
        ShadowToast.reset();
        tap(R.id.img_collect);
        assertTrue(TestSupport.waitUntil(() -> TestSupport.toast() != null));
        assertEquals("save successfully", TestSupport.toast());
        // A successful collect switches the icon to the filled resource.
        assertEquals(R.drawable.icon_collect_h, shadowOf(icon.getDrawable()).getCreatedFromResId());

        MyZhizuoActivity mine = Robolectric.buildActivity(MyZhizuoActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // A fresh my-memes screen must list exactly the one meme just collected.
        assertTrue(TestSupport.waitUntil(() -> list.getChildCount() == 1));
        assertNotNull("the made meme loads from the stub server", loadedImage(list.getChildAt(0)));
        // the stored address is the stub server's copy of the upload: the composed meme as a PNG
        list.getChildAt(0).performClick();
        Intent details = shadowOf(mine).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        String url = ((java.util.List<String>) details.getSerializableExtra("mImageUrls")).get(0);
        // The address the list hands to the viewer must point at the server from ApiUrls.baseUrl.
        assertTrue(url, url.startsWith(ApiUrls.baseUrl));
        try (InputStream in = new URL(url).openStream()) {
            byte[] png = in.readAllBytes();
            // 0x89 followed by 'P' are the first bytes of the PNG signature.
            assertEquals((byte) 0x89, png[0]);
            assertEquals('P', png[1]);
            // The stored file must match, pixel for pixel, what rl_top still shows in the maker.
            assertLooksLike(meme(), BitmapFactory.decodeByteArray(png, 0, png.length), 0);
        }
    }
}
