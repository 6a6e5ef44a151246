/*
 * Follows a photo through the avatar maker under Robolectric: it is picked in the image picker,
 * cropped, framed in EditActivity, uploaded after a guest login, previewed and saved, and listed
 * among the user's avatars. Robolectric only records started intents, so each screen is built by
 * hand from the intent started() returns, and results travel back through receiveResult. Bitmaps
 * pass between screens in BitmapHolder's static fields, which the tests set before opening a
 * screen or compare by identity afterwards. Login and pay state come from PayStateHolder, and
 * click() idles the main looper after each tap.
 */
package com.elbemex.ky;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elbemex.ky.module.activity.EditActivity;
import com.elbemex.ky.module.activity.ImageDetailsActivity;
import com.elbemex.ky.module.activity.LoginActivity;
import com.elbemex.ky.module.activity.MyTouxiangActivity;
import com.elbemex.ky.module.activity.VipActivity;
import com.elbemex.ky.module.activity.YulanActivity;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.fragment.QQFragment;
import com.elbemex.ky.module.fragment.WechatFragment;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yalantis.ucrop.UCropActivity;
import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import unnamed.BitmapHolder;
import unnamed.PayStateHolder;

/** An avatar made from a photo: pick, crop, frame, upload, preview, save, my avatars. */
@RunWith(RobolectricTestRunner.class)
public class AvatarMakerTest {


    /**
     * Grants camera and storage permissions up front, so no permission request interrupts picking,
     * saving or downloading.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        // Runs every task now due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        // With text given, the view is cast to TextView, so type must be a TextView kind; null
        // text matches the first view of that type in depth-first order.
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static Intent started(Activity from, Class<?> expected) {
        // Takes the next started intent off the queue and fails with the expected screen's name
        // when none was started or another class was.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume with this intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A 600x400 photo on the device: red left half, blue right half. */
    private static File photoOnDevice() throws Exception {
        Bitmap bm = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        c.drawColor(Color.RED);
        // The clip limits the blue fill to x 300..600, leaving the left half red.
        c.clipRect(300, 0, 600, 400);
        c.drawColor(Color.BLUE);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File f = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The photo picked in the picker and cropped square: MainActivity hands it to the editor. */
    private static EditActivity pickAndCrop() throws Exception {
        File photo = photoOnDevice();
        // TestSupport.Gallery is given a supplier of a one-file list holding this photo.
        TestSupport.Gallery.install(() -> java.util.Collections.singletonList(photo));
        MainActivity main = open(MainActivity.class, new Intent());
        // The tab labelled "制作" is found by its text inside the bottom bar.
        click(find(main.findViewById(R.id.tb), TextView.class, "制作"));
        click(main.findViewById(R.id.ll_note));

        Intent pick = started(main, ImageGridActivity.class);
        ImageGridActivity picker = open(ImageGridActivity.class, pick);
        GridView grid = find(root(picker), GridView.class, null);
        // The grid must show exactly one cell, the photo just written.
        assertTrue(TestSupport.waitUntil(() -> grid.getChildCount() == 1));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and intent back to the main screen as the activity result
        // of the pick request.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // a cancelled crop leaves the user on the main screen
        Intent crop = started(main, UCropActivity.class);
        UCropActivity cropper = open(UCropActivity.class, crop);
        // The button labelled "取消" cancels the crop.
        click(find(root(cropper), TextView.class, "取消"));
        shadowOf(main).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // After a cancelled crop the main screen starts nothing, so the editor never opens.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Delivering the same pick result again makes the main screen start a fresh crop.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        crop = started(main, UCropActivity.class);
        cropper = open(UCropActivity.class, crop);
        // The button labelled "完成" finishes the crop with RESULT_OK.
        click(find(root(cropper), TextView.class, "完成"));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        EditActivity edit = open(EditActivity.class, started(main, EditActivity.class));
        RecyclerView frames = edit.findViewById(R.id.recyclerView);
        // The editor loads six frames.
        assertTrue(TestSupport.waitUntil(() -> frames.getAdapter().getItemCount() == 6));
        return edit;
    }

    private static Bitmap shown(ImageView v) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** Logs in as a guest through the login screen the app opened. */
    private static void guestLogin(Intent login) throws Exception {
        LoginActivity screen = open(LoginActivity.class, login);
        click(screen.findViewById(R.id.rl_youke));
        // Login finishes asynchronously, so the test waits for the screen to finish before
        // checking the logged-in flag.
        assertTrue(TestSupport.waitUntil(screen::isFinishing));
        assertTrue(PayStateHolder.isLoggedIn());
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // transferTo copies the whole response body; the stream is closed by the try block.
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void aPickedPhotoIsCroppedSquareUploadedAsAnAvatarAndPreviewed() throws Exception {
        EditActivity edit = pickAndCrop();
        // The cropped photo lands in BitmapHolder.placeholder; equal width and height show the
        // crop was square.
        Bitmap photo = BitmapHolder.placeholder;
        assertEquals(photo.getWidth(), photo.getHeight());
        // assertSame demands the very object the editor received, not a decoded copy.
        assertSame(photo, shown(edit.findViewById(R.id.img_view)));

        // the circle: the photo in the round view
        click(edit.findViewById(R.id.ll_two));
        ImageView round = edit.findViewById(R.id.img_yuan);
        assertEquals(View.VISIBLE, round.getVisibility());
        assertSame(photo, shown(round));

        // "next" needs a user; then the avatar is uploaded and the preview opens
        click(edit.findViewById(R.id.tv_next));
        // The first tap on next opens the login screen, since no user is logged in yet.
        guestLogin(started(edit, LoginActivity.class));
        click(edit.findViewById(R.id.tv_next));
        // The upload runs asynchronously, so the preview's intent appears only later.
        assertTrue(TestSupport.waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null));
        Intent preview = started(edit, YulanActivity.class);
        assertEquals("save successfully", TestSupport.toast());
        // The made avatar is read from BitmapHolder.captured, where it waits for the preview
        // screen.
        Bitmap made = BitmapHolder.captured;

        YulanActivity yulan = open(YulanActivity.class, preview);
        assertSame(made, shown(yulan.findViewById(R.id.img_head1)));

        // the user's avatars list the upload, its bytes those of the made avatar
        MyTouxiangActivity mine = open(MyTouxiangActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // The user's list shows exactly the one upload.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = started(mine, ImageDetailsActivity.class);
        String url = ((List<String>) viewer.getSerializableExtra("mImageUrls")).get(0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        made.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The made avatar encoded as PNG at quality 100 must match the downloaded file byte for
        // byte.
        assertArrayEquals(png.toByteArray(), download(url));
    }

    private static void tapFrame(RecyclerView frames, int position) {
        // Scroll and idle first, so the frame's row is laid out before its holder is looked up.
        frames.scrollToPosition(position);
        idle();
        click(frames.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Where a view shows on screen after layout; for an ImageView, where its picture is drawn. */
    private static Rect placed(View v) {
        // Lays the whole window out at the display's size, so positions match what a user would
        // see.
        int w = v.getResources().getDisplayMetrics().widthPixels;
        int h = v.getResources().getDisplayMetrics().heightPixels;
        v.getRootView().measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.getRootView().layout(0, 0, w, h);
        RectF r = new RectF(0, 0, v.getWidth(), v.getHeight());
        // For a plain ImageView the drawable's bounds pass through the image matrix; a
        // CircleImageView counts with its whole bounds.
        if (v instanceof ImageView && !(v instanceof CircleImageView)) {
            r.set(((ImageView) v).getDrawable().getBounds());
            ((ImageView) v).getImageMatrix().mapRect(r);
        }
        // Offsets by left and top, which are relative to the parent, so two results compare only
        // for views inside the same parent.
        r.offset(v.getLeft(), v.getTop());
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    /**
     * 360 dp by 640 dp at xhdpi, twice the dp count in pixels, gives a 720 by 1280 px screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFrameNeedsALoginThenVipAndTakesThePhotoInItsPlace() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Set before the editor opens, which shows this bitmap as the photo.
        BitmapHolder.placeholder = photo;
        EditActivity edit = open(EditActivity.class, new Intent());
        RecyclerView frames = edit.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> frames.getAdapter().getItemCount() == 6));
        // Frame 0 shows its lock view to a user without VIP.
        assertEquals(View.VISIBLE, frames.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rl_lock_view).getVisibility());

        // The first tap needs a login, the second after login needs VIP; only the third, once
        // paid, applies the frame.
        tapFrame(frames, 0);
        guestLogin(started(edit, LoginActivity.class));
        tapFrame(frames, 0);
        started(edit, VipActivity.class);

        PayStateHolder.setPaySuccess(true);
        ImageView square = edit.findViewById(R.id.img_view);
        ImageView round = edit.findViewById(R.id.img_yuan);
        ImageView frame = edit.findViewById(R.id.img_view2);
        // Kept to tell when the frame's own picture has replaced the earlier drawable.
        Drawable before = frame.getDrawable();
        // frame 1 (type 1): the photo, round, at the frame's location (top,left,width,height x3 px, less 5)
        tapFrame(frames, 0);
        assertEquals(View.VISIBLE, round.getVisibility());
        assertEquals(View.GONE, square.getVisibility());
        assertSame(photo, shown(round));
        assertEquals(View.VISIBLE, frame.getVisibility());
        // the frame's picture, from its decrypted address, over the photo, which sits inside it on a 360 dp screen
        assertTrue(TestSupport.waitUntil(() -> frame.getDrawable() != before && frame.getDrawable() != null));
        Drawable frame1 = frame.getDrawable();
        Rect inFrame1 = placed(round);
        // The round photo must lie wholly inside the frame picture's drawn area.
        assertTrue(inFrame1 + " in " + placed(frame), placed(frame).contains(inFrame1));
        // frame 2 (type 2): square, in another place
        tapFrame(frames, 1);
        assertEquals(View.VISIBLE, square.getVisibility());
        assertEquals(View.GONE, round.getVisibility());
        assertSame(photo, shown(square));
        // Waits for frame 2's picture to replace frame 1's.
        assertTrue(TestSupport.waitUntil(() -> frame.getDrawable() != frame1 && frame.getDrawable() != null));
        assertTrue(placed(square) + " in " + placed(frame), placed(frame).contains(placed(square)));
        // Frame 2 places the photo differently from frame 1.
        assertNotEquals(inFrame1, placed(square));
        // the original again: no frame
        click(edit.findViewById(R.id.ll_one));
        // The original option hides the frame and shows the square photo again.
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(View.VISIBLE, square.getVisibility());
    }

    @Test
    public void thePreviewSavesAfterTheAdForAnUnpaidUserAndOpensTheChosenApp() throws Exception {
        // The preview reads its image from BitmapHolder.captured when it is created.
        BitmapHolder.captured = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        YulanActivity yulan = open(YulanActivity.class, new Intent());
        File saved = new File(Environment.getExternalStorageDirectory(), "Boohee");

        // an unpaid user first watches an ad: that tap saves nothing
        click(yulan.findViewById(R.id.img_download));
        // An unpaid user's first tap raises the stored touxiang_num count to 1 and writes no file.
        assertTrue(TestSupport.waitUntil(() -> PayStateHolder.getInt("touxiang_num", 0) == 1));
        // A missing folder gives null from list(), which also counts as empty.
        assertTrue(saved.list() == null || saved.list().length == 0);
        // The second tap saves one file into the folder.
        click(yulan.findViewById(R.id.img_download));
        assertEquals("保存成功!", TestSupport.toast());
        assertEquals(1, saved.list().length);

        // each page's button names and opens its own app: QQ is not installed, WeChat is
        ViewPager pages = yulan.findViewById(R.id.vp_pics);
        TextView label = yulan.findViewById(R.id.tv_view);
        // Page 0's button finds its app missing and shows a toast instead of starting anything.
        click(yulan.findViewById(R.id.rl_set));
        assertEquals("检查到您手机没有安装QQ，请安装后使用该功能", TestSupport.toast());
        assertTrue(yulan.getSupportFragmentManager().getFragments().get(0) instanceof QQFragment);

        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Registers the component built above with a MAIN and LAUNCHER filter, so the package
        // manager reports that app as launchable.
        shadowOf(yulan.getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(yulan.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
        // The idle lets the page change update the label and bind the second fragment.
        pages.setCurrentItem(1);
        idle();
        assertEquals("设为微信头像", label.getText().toString());
        Fragment page = yulan.getSupportFragmentManager().getFragments().get(1);
        assertTrue(page instanceof WechatFragment);
        // The second page shows the same captured bitmap object.
        assertSame(BitmapHolder.captured, shown(page.getView().findViewById(R.id.img_head)));
        click(yulan.findViewById(R.id.rl_set));
        // The button now starts the registered component.
        assertEquals(wechat, shadowOf(yulan).getNextStartedActivity().getComponent());
    }
}
