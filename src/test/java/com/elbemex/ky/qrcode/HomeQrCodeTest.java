/*
 * Walks the QR code feature end to end under Robolectric with native graphics, so generated
 * bitmaps hold real pixels that CaptureActivity.decode reads back. Tests start screens with start
 * and read what each one launched with next. Results go back by calling receiveResult on the
 * caller's shadow, in place of the system's result delivery. State that crosses screens lives in
 * statics (HomeQrCodeActivity.templateSelected, CreateFragment.qrContent, QrCodeCache.qrBitmap)
 * and in the "record" JSON kept by PayStateHolder that history parses. Every tap goes through tap,
 * which turns the main looper first because ButterKnife drops a click until the looper has run
 * after the previous one.
 */
package com.elbemex.ky.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.R;
import com.elbemex.ky.TestSupport;
import com.elbemex.ky.bean.RecordBean;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.fragment.CreateFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.PayStateHolder;
import unnamed.QrCodeCache;

/** Make a QR code from the 制作 overlay, style and save it, keep the history, scan one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeQrCodeTest {
    /**
     * The vCard that the business-card kind builds from the five fields typed in
     * makeCardSaveAndScanItBack, in the order N, FN, ORG, TITLE, TEL, EMAIL; the city field fills
     * ORG.
     */
    private static final String CARD = "BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nFN:Ann Lee\nORG:Acme\nTITLE:Chef\n"
            + "TEL:5551234\nEMAIL:ann@example.com\nEND:VCARD";
    private Application app;
    /**
     * Set by openForm or by the first test's walk from MainActivity; form is the CreateFragment's
     * view, where every input and the create button live.
     */
    private HomeQrCodeActivity home;
    private View form;


    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Answers MediaStore queries with whatever sits in external storage's "Boohee" directory
        // at query time, so a code saved during the test shows up in the scanner's picker;
        // listFiles gives null when the directory is missing, which becomes an empty list.
        TestSupport.Gallery.install(() -> {
            File[] saved = new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles();
            return saved == null ? new java.util.ArrayList<>() : java.util.Arrays.asList(saved);
        });
    }

    @After
    public void tearDown() {
        // templateSelected is static and outlives the activity; resetting it keeps a template
        // picked in one test from styling codes made in the next.
        HomeQrCodeActivity.templateSelected = false;
        // ButterKnife's click debouncer is re-armed from the looper; run it before the looper is reset
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views are attached when the test reads them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Pops the oldest intent the activity started and requires it to target the expected
        // class.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started from " + a.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tapCell(RecyclerView list, int position) {
        // A RecyclerView binds holders only during layout; measuring and laying out at 720 x 1280
        // px (360 x 640 dp at xhdpi, as configured) makes the scrolled-to holder exist, so
        // findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View page(HomeQrCodeActivity home, Class<? extends Fragment> cls) {
        // The first fragment of the given class decides; its root view is returned, and an
        // AssertionError is thrown when none is attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static Bitmap shown(Activity a, int id) {
        // Expects the ImageView to hold a BitmapDrawable; any other drawable type fails the cast.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }


    private static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                // Exact ARGB equality, so anti-aliased or partly transparent pixels never count:
                // for Color.RED only 0xFFFF0000 matches.
                n += b.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private static List<RecordBean> history() {
        // Before anything is saved the stored string is empty, Gson returns null for it, and an
        // empty list comes back instead.
        List<RecordBean> list = new Gson().fromJson(PayStateHolder.getString("record", ""),
                new TypeToken<List<RecordBean>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** A tap as the user makes it: ButterKnife drops a click until the main looper ran after the last one. */
    private static void tap(View v) {
        // Runs the main looper first so the debouncer is armed again; performClick returning true
        // shows a listener took the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
    }

    /** The user's run: 制作 → QR tile, a business card made, saved to the gallery, then scanned back from it. */
    @Test
    public void makeCardSaveAndScanItBack() throws Exception {
        // A null intent builds the default launch intent for MainActivity.
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_qr_code));
        home = start(HomeQrCodeActivity.class, next(main, HomeQrCodeActivity.class));
        form = page(home, CreateFragment.class);
        // Position 4 of the kind list is the business card, whose form (ll_mingpian) must become
        // visible before its fields are filled.
        tapCell(form.findViewById(R.id.recyclerView), 4);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_mingpian).getVisibility());
        type(form, R.id.edt_name, "Ann Lee");
        type(form, R.id.edt_city, "Acme");
        type(form, R.id.edt_zhiwei, "Chef");
        type(form, R.id.edt_phone_number_mp, "5551234");
        type(form, R.id.edt_email, "ann@example.com");
        tap(form.findViewById(R.id.tv_create));

        QrCodeEditActivity edit = start(QrCodeEditActivity.class, next(home, QrCodeEditActivity.class));
        // Decoding the shown bitmap must give the vCard exactly, field for field.
        assertEquals(CARD, CaptureActivity.decode(shown(edit, R.id.img_view)));
        tap(edit.findViewById(R.id.tv_save_qr_code));
        assertTrue(edit.isFinishing());
        // Saving writes one image into the "Boohee" directory and one "名片" record into the
        // history.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles();
        assertEquals(1, saved.length);
        assertEquals(1, history().size());
        assertEquals("名片", history().get(0).getType());

        // img_sm opens the scanner; the picker inside it lists the saved file through the Gallery
        // provider installed in setUp.
        tap(home.findViewById(R.id.img_sm));
        Intent scan = next(home, CaptureActivity.class);
        CaptureActivity capture = start(CaptureActivity.class, scan);
        // The grid is found by type in the decor view, since the scanner's layout is searched
        // rather than addressed by id.
        GridView grid = findGrid(capture.getWindow().getDecorView());
        // The picker loads asynchronously; waitUntil turns the looper until the grid lists the
        // single saved file.
        assertTrue(TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 1));
        // Picking item 0 decodes that file; the scanner sets RESULT_OK with the decoded text,
        // which is then handed to home as its result.
        grid.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());

        QrResultActuivity result = start(QrResultActuivity.class, next(home, QrResultActuivity.class));
        // Scanned vCard content shows the card layout and hides the plain-text layout, with each
        // field in its own view.
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_mingpian).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rl_text).getVisibility());
        assertEquals("Ann Lee", text(result, R.id.tv_name));
        assertEquals("5551234", text(result, R.id.tv_phone_number_mp));
        assertEquals("Acme", text(result, R.id.tv_city));
        assertEquals("Chef", text(result, R.id.tv_zhiwei));
        assertEquals("ann@example.com", text(result, R.id.tv_email));
        // The email copy button puts the bare address on the clipboard.
        tap(result.findViewById(R.id.tv_copy_email_mp));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ann@example.com", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Opens the QR screen on its create page. */
    private void openForm() {
        // Starts the QR screen directly, without the MainActivity overlay, and keeps its create
        // page for make.
        home = start(HomeQrCodeActivity.class, new Intent(app, HomeQrCodeActivity.class));
        form = page(home, CreateFragment.class);
    }

    /** Taps "make" on kind; returns the editor's intent (null when nothing opened). */
    private Intent make(int kind) {
        // Selects the kind, taps create and pops what was started; null means CreateFragment
        // refused the input.
        tapCell(form.findViewById(R.id.recyclerView), kind);
        tap(form.findViewById(R.id.tv_create));
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertMade(Intent editor, int kind, String content) {
        assertNotNull(editor);
        assertEquals(QrCodeEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(kind, editor.getIntExtra("type", -1));
        // The static content and the cached bitmap must agree: the text is stored and also encoded
        // into the image that opens in the editor.
        assertEquals(content, CreateFragment.qrContent);
        assertEquals(content, CaptureActivity.decode(QrCodeCache.qrBitmap));
    }

    @Test
    public void eachKindBuildsItsContentAndAnEmptyFieldIsRefused() {
        openForm();
        // With every field empty, each kind 0 to 6 is refused with "内容不能为空"; ShadowToast.reset
        // keeps the previous kind's toast from passing the check.
        for (int kind = 0; kind <= 6; kind++) {
            ShadowToast.reset();
            assertNull("kind " + kind, make(kind));
            assertEquals("kind " + kind, "内容不能为空", TestSupport.toast());
        }
        type(form, R.id.edt_text, "  hello world ");
        // Surrounding spaces are trimmed: "  hello world " becomes "hello world".
        assertMade(make(0), 0, "hello world");
        type(form, R.id.edt_http, "https://example.com/a?b=1");
        assertMade(make(1), 1, "https://example.com/a?b=1");
        type(form, R.id.edt_phone, "5551234");
        // A phone number is prefixed with "tel:".
        assertMade(make(2), 2, "tel:5551234");
        type(form, R.id.edt_phone_number_sms, "5551234");
        // An SMS needs both number and message: the number alone is refused, and the two together
        // give "smsto:number:message".
        assertNull(make(3));
        type(form, R.id.edt_sms, "see you at 8");
        assertMade(make(3), 3, "smsto:5551234:see you at 8");
        type(form, R.id.edt_name, "Ann Lee");
        // A name alone is refused; once the city is set, the empty title, phone and email still
        // appear as empty vCard lines.
        assertNull("the city is required", make(4));
        type(form, R.id.edt_city, "Acme");
        assertMade(make(4), 4, "BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nFN:Ann Lee\nORG:Acme\nTITLE:\nTEL:\nEMAIL:\nEND:VCARD");
        type(form, R.id.edt_wifi_name, "Home");
        type(form, R.id.edt_pwd, "abc123");
        // The default security is WPA/WPA2 with an empty hidden flag.
        assertMade(make(5), 5, "WIFI:S:Home;P:abc123;T:WPA/WPA2;H:;");
        // ll_none picks no security, leaving T empty, and img_is_hidden sets H to 1.
        tap(form.findViewById(R.id.ll_none));
        tap(form.findViewById(R.id.img_is_hidden));
        assertMade(make(5), 5, "WIFI:S:Home;P:abc123;T:;H:1;");
        // After img_clear_wifi, make(5) is refused as it was with empty fields.
        tap(form.findViewById(R.id.img_clear_wifi));
        assertNull(make(5));

        type(form, R.id.edt_tiaoxingma, "690123456789");
        // Kind 6 opens no editor; the barcode is drawn into img_txm on the form, and decoding it
        // gives back the same digits.
        assertNull("a barcode shows inline", make(6));
        ImageView barcode = form.findViewById(R.id.img_txm);
        assertEquals(View.VISIBLE, barcode.getVisibility());
        assertEquals("690123456789", CaptureActivity.decode(((BitmapDrawable) barcode.getDrawable()).getBitmap()));
    }

    /** The template tab picks a template; the editor recolours, swaps the logo and the template, then shares. */
    @Test
    public void styleWithTemplateColoursAndLogoThenShare() throws Exception {
        openForm();
        // tv_mode switches to the template page, whose list comes from the stub server.
        tap(home.findViewById(R.id.tv_mode));
        RecyclerView templates = page(home, ModeFragment.class).findViewById(R.id.recyclerView);
        // The first page of the server's list holds 10 templates.
        assertTrue(TestSupport.waitUntil(() -> templates.getAdapter().getItemCount() == 10));
        // Picking a template toasts and moves the view pager back to page 0, the create page.
        tapCell(templates, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已成功选择模板!", TestSupport.toast());
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.id_view_pager)).getCurrentItem());
        type(form, R.id.edt_text, "styled");
        Intent editor = make(0);
        assertEquals("styled", editor.getStringExtra("content"));
        // The editor intent carries the chosen template as "data", next to the content.
        assertNotNull(editor.getSerializableExtra("data"));

        QrCodeEditActivity edit = start(QrCodeEditActivity.class, editor);
        // The template's location "30,40,64,64" places the code inside the template image.
        assertAt(edit, "30,40,64,64");
        assertEquals("styled", CaptureActivity.decode(shown(edit, R.id.img_view)));

        // foreground colour: the wheel's rim at 3 o'clock is pure red
        tap(edit.findViewById(R.id.rl_qianjing));
        Intent pick = next(edit, EditColorActivity.class);
        // The colour screen opens with the current foreground, black.
        assertEquals("#000000", pick.getStringExtra("qianjingColor"));
        EditColorActivity colors = start(EditColorActivity.class, pick);
        View wheel = colors.findViewById(R.id.colorPicker);
        assertTrue(wheel.getWidth() > 0);
        // A press at (width, height / 2) hits the rim at 3 o'clock, the red the comment above
        // names.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth(), wheel.getHeight() / 2f, 0));
        assertEquals("#FF0000", text(colors, R.id.tv_color));
        tap(colors.findViewById(R.id.tv_sure));
        // The colour screen's result is delivered by hand to the editor.
        shadowOf(edit).receiveResult(pick, shadowOf(colors).getResultCode(), shadowOf(colors).getResultIntent());
        assertEquals("#FF0000", text(edit, R.id.tv_color_qian));
        Bitmap red = shown(edit, R.id.img_view);
        // Red present and no black left: every dark module is recoloured, and the code still
        // decodes.
        assertTrue(count(red, Color.RED) > 0);
        assertEquals(0, count(red, Color.BLACK));
        assertEquals("styled", CaptureActivity.decode(red));

        // a logo from the picker, laid in the middle; then none
        tap(edit.findViewById(R.id.rl_logo));
        // tv_choose in the logo dialog opens the image picker.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose));
        Intent picker = next(edit, ImageGridActivity.class);
        File logo = new File(app.getCacheDir(), "logo.png");
        // A 40 x 40 solid blue PNG written to the cache serves as the picked logo.
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(logo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(logo.getPath()));
        // The picked item is delivered with code 1004 under "extra_result_items", the key and code
        // the editor is expected to read.
        shadowOf(edit).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        Bitmap withLogo = shown(edit, R.id.img_view);
        // The pixel at (250, 250) must lie inside the logo laid over the middle of the code, and
        // the code must still decode.
        assertEquals(Color.BLUE, withLogo.getPixel(250, 250));
        assertEquals("styled", CaptureActivity.decode(withLogo));
        tap(edit.findViewById(R.id.rl_logo));
        // tv_no_choose removes the logo, so the middle pixel is no longer blue.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_choose));
        assertTrue(Color.BLUE != shown(edit, R.id.img_view).getPixel(250, 250));

        // another template through ModeDialog -> QrModeActivity (page 2 of the server's list)
        tap(edit.findViewById(R.id.rl_mode));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose));
        Intent choose = next(edit, QrModeActivity.class);
        QrModeActivity modes = start(QrModeActivity.class, choose);
        RecyclerView grid = modes.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 10));
        // onLoadMore fetches the second page: 10 + 4 = 14 templates.
        modes.onLoadMore(null);
        assertTrue(TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 14));
        // Position 12 is the thirteenth template, so the result (code 3) carries an imgUrl ending
        // in "img/qr/13.png".
        tapCell(grid, 12);
        assertEquals(3, shadowOf(modes).getResultCode());
        Intent chosen = shadowOf(modes).getResultIntent();
        assertTrue(chosen.getStringExtra("imgUrl"), chosen.getStringExtra("imgUrl").endsWith("img/qr/13.png"));
        shadowOf(edit).receiveResult(choose, 3, chosen);
        // The new template reports the same location, so the code keeps its place.
        assertAt(edit, "30,40,64,64");

        // img_share stores the styled code as a record and toasts "收藏成功!"; the record keeps the
        // red foreground, an empty logo, the chosen template and its location.
        tap(edit.findViewById(R.id.img_share));
        assertEquals("收藏成功!", TestSupport.toast());
        RecordBean saved = history().get(0);
        assertEquals("#FF0000", saved.getQianjingColor());
        assertEquals("", saved.getImgLogo());
        assertEquals(chosen.getStringExtra("imgUrl"), saved.getImgMode());
        assertEquals("30,40,64,64", saved.getLocation());
    }

    /** The code sits where the template's "top,left,width,height" puts it, at 5 px a unit. */
    private static void assertAt(QrCodeEditActivity edit, String location) {
        String[] v = location.split(",");
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) edit.findViewById(R.id.img_view).getLayoutParams();
        // Worked for "30,40,64,64": width and height 64 * 5 - 15 = 305, leftMargin 40 * 5 = 200,
        // topMargin 30 * 5 + 15 = 165.
        assertEquals(Integer.parseInt(v[2]) * 5 - 15, p.width);
        assertEquals(Integer.parseInt(v[3]) * 5 - 15, p.height);
        assertEquals(Integer.parseInt(v[1]) * 5, p.leftMargin);
        assertEquals(Integer.parseInt(v[0]) * 5 + 15, p.topMargin);
    }

    @Test
    public void theNewestSavedCodeComesFirstInTheHistory() {
        openForm();
        // Each round types new text, makes it, opens the editor and saves.
        for (String text : new String[]{"one", "two", "three"}) {
            type(form, R.id.edt_text, text);
            tap(start(QrCodeEditActivity.class, make(0)).findViewById(R.id.tv_save_qr_code));
        }
        List<RecordBean> saved = history();
        assertEquals(3, saved.size());
        // New records go to the front: index 0 is the last saved and index 2 the first.
        assertEquals("three", saved.get(0).getContent());
        assertEquals("one", saved.get(2).getContent());
    }

    @Test
    public void historyListsReopensAndDeletes() {
        openForm();
        type(form, R.id.edt_text, "first");
        tap(start(QrCodeEditActivity.class, make(0)).findViewById(R.id.tv_save_qr_code));
        type(form, R.id.edt_http, "https://second.example");
        QrCodeEditActivity second = start(QrCodeEditActivity.class, make(1));
        tap(second.findViewById(R.id.tv_save_qr_code));
        // Two records exist: a text one and a URL one.
        assertEquals(2, history().size());

        RecordActivity records = start(RecordActivity.class, new Intent(app, RecordActivity.class));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, records.findViewById(R.id.ll_none).getVisibility());
        // The list is taken to follow the stored order, so the text record sits at 0 if it is
        // stored first, else at 1.
        int first = "文本".equals(history().get(0).getType()) ? 0 : 1;
        tapCell(list, first);
        Intent reopen = next(records, QrCodeEditActivity.class);
        // A record reopens the editor marked with fromWay "record".
        assertEquals("record", reopen.getStringExtra("fromWay"));
        QrCodeEditActivity edit = start(QrCodeEditActivity.class, reopen);
        assertEquals("first", CaptureActivity.decode(shown(edit, R.id.img_view)));
        // recolouring the reopened code regenerates it from its own content, not the last one made
        tap(edit.findViewById(R.id.rl_beijing));
        Intent pick = next(edit, EditColorActivity.class);
        // The background colour screen is index 2; its result, code 2, sets black on yellow.
        assertEquals(2, pick.getIntExtra("index", 0));
        shadowOf(edit).receiveResult(pick, 2, new Intent().putExtra("qianjingColor", "#000000").putExtra("beijingColor", "#FFFF00"));
        Bitmap yellow = shown(edit, R.id.img_view);
        assertTrue(count(yellow, Color.YELLOW) > 0);
        // Yellow present and no white left: the whole background is recoloured, and the code still
        // holds "first".
        assertEquals(0, count(yellow, Color.WHITE));
        assertEquals("first", CaptureActivity.decode(yellow));

        // A long press asks before deleting; the positive button removes that record from both the
        // stored history and the list.
        list.findViewHolderForAdapterPosition(first).itemView.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The looper turn lets the list's update run before counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history().size());
        // Only the URL record, type "网址", is left.
        assertEquals("网址", history().get(0).getType());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private QrResultActuivity result(String data) {
        // Starts the result screen with "data" as if it had just been scanned.
        return start(QrResultActuivity.class, new Intent(app, QrResultActuivity.class).putExtra("data", data));
    }

    @Test
    public void scannedSmsAndTextShowWithTheirCopyButtons() {
        QrResultActuivity sms = result("smsto:5551234:see you at 8");
        // An "smsto:" text is split into number and message in the SMS layout; the card layout
        // stays hidden.
        assertEquals(View.VISIBLE, sms.findViewById(R.id.ll_sms).getVisibility());
        assertEquals(View.GONE, sms.findViewById(R.id.ll_mingpian).getVisibility());
        assertEquals("5551234", text(sms, R.id.tv_phonenumber_sms));
        assertEquals("see you at 8", text(sms, R.id.tv_content_sms));
        tap(sms.findViewById(R.id.tv_copy_sms));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("see you at 8", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the message toasts "复制成功!".
        assertEquals("复制成功!", TestSupport.toast());

        QrResultActuivity phone = result("tel:5551234");
        assertEquals(View.VISIBLE, phone.findViewById(R.id.rl_text).getVisibility());
        // A "tel:" text shows in the plain-text layout with its prefix removed: "tel:5551234"
        // becomes "5551234".
        assertEquals("5551234", text(phone, R.id.tv_wb));
        tap(phone.findViewById(R.id.tv_copy_wb));
        assertEquals("5551234", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void scannedWifiIsJoined() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off first, so the later check shows that handling the scanned network
        // turns it on.
        wifi.setWifiEnabled(false);
        openForm();
        tap(home.findViewById(R.id.img_sm));
        Intent scan = next(home, CaptureActivity.class);
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "WIFI:S:Home;P:abc123;T:WPA/WPA2;H:;"));
        // Waits until something is started, by then the home screen has handled the result.
        assertTrue(TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertTrue(wifi.isWifiEnabled());
        QrResultActuivity join = start(QrResultActuivity.class, next(home, QrResultActuivity.class));

        // The scan-results broadcast makes the result screen add and enable the network: SSID and
        // key are stored in quotes with WPA_PSK key management.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        android.util.Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
        assertTrue(enabled.second);
        WifiConfiguration config = shadowOf(wifi).getWifiConfiguration(enabled.first);
        assertEquals("\"Home\"", config.SSID);
        assertEquals("\"abc123\"", config.preSharedKey);
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));

        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSupplicantState(android.net.wifi.SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        // A connection whose supplicant state is COMPLETED, announced by broadcast, brings the
        // success toast and finishes the result screen.
        app.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WIFI连接成功!", TestSupport.toast());
        assertTrue(join.isFinishing());
    }

    @Test
    public void anOpenWifiWithALowercasePrefixIsJoinedByItsName() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        openForm();
        tap(home.findViewById(R.id.img_sm));
        shadowOf(home).receiveResult(next(home, CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "wifi:S:Cafe;T:nopass;;"));
        assertTrue(TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        start(QrResultActuivity.class, next(home, QrResultActuivity.class));

        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        WifiConfiguration config = shadowOf(wifi).getWifiConfiguration(shadowOf(wifi).getLastEnabledNetwork().first);
        assertEquals("\"Cafe\"", config.SSID);
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertNull(config.preSharedKey);
    }

    private static GridView findGrid(View v) {
        // Depth-first from v, so the first GridView in child order wins; null when the tree holds
        // none.
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                GridView found = findGrid(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
