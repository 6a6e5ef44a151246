/*
 * Walks the ID-photo flow under Robolectric: choosing a size from the home grid or typing a custom
 * one, taking or picking a photo, the editor, the print sheet with its pay choice, and the locally
 * stored order list. Each activity is built from the intent the previous screen started, read back
 * through next(), and asynchronous steps such as server requests and toasts are polled with
 * TestSupport.waitUntil. State is shared through PayStateHolder (the chosen size, the stored
 * orders, the pay flag) and through the order ids the stub server records, so the steps within a
 * test depend on their order. Pay results are given to the app by posting EventMessages through
 * EventBusHelper.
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
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.module.activity.CustomGuigeActivity;
import com.elbemex.ky.module.activity.GuigeActivity_pt;
import com.elbemex.ky.module.camera.CameraActivity;
import com.elbemex.ky.module.camera.EditActivity;
import com.elbemex.ky.module.camera.ResultActivity;
import com.elbemex.ky.module.fragment.HomeFragment_pt;
import com.elbemex.ky.module.fragment.OrderFragment;
import com.elbemex.ky.wxapi.WXPayEntryActivity;

import miaoyongjun.stickerview.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import stubserver.StubServer;
import unnamed.PayStateHolder;

/**
 * The ID-photo chain: a size from size.json (or a custom one in mm), the camera, the editor, the print
 * sheet and the local orders. The body cut-out before the editor, and the print sheet's pay step.
 * The order list's pay step, WeChat's answer, and what a paid photo saves.
 */
@RunWith(RobolectricTestRunner.class)
public class IdPhotoTest {

    /**
     * The test application, kept so started activities and permission grants can be read from and
     * applied to the application rather than to one activity.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.enableClicks();
        app = RuntimeEnvironment.getApplication();
        // Camera and storage-read access are granted up front so neither flow stops at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Clears the stored order list before each test, because the order-list checks count its
        // rows and compare the whole stored value with "[]".
        PayStateHolder.putString("order", "");
    }

    @Test
    public void sizeThroughCameraAndEditorToThePrintSheetAndTheOrders() throws Exception {
        TestSupport.guestLogin();
        FragmentActivity host = host(new HomeFragment_pt());
        androidx.viewpager.widget.ViewPager pager = host.findViewById(R.id.viewpager);
        // Twelve sizes at six per page make 2 pager pages.
        assertEquals("size.json's 12 sizes, six a page", 2, pager.getAdapter().getCount());
        // The pager has to be measured and laid out before its first child, the first page's
        // GridView, exists.
        layout(pager);
        GridView grid = (GridView) pager.getChildAt(0);
        // Position 0 with a null view and id 0 selects the first size, which must open
        // GuigeActivity_pt.
        grid.performItemClick(null, 0, 0);
        Intent spec = next();
        assertEquals(GuigeActivity_pt.class.getName(), spec.getComponent().getClassName());

        GuigeActivity_pt guige = Robolectric.buildActivity(GuigeActivity_pt.class, spec).setup().get();
        assertEquals("295x413", text(guige, R.id.tv_xsdx));
        assertEquals("25*35mm", text(guige, R.id.tv_cycc));
        tap(guige.findViewById(R.id.ll_camera));
        Intent camera = next();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Tapping the camera row stores the chosen size in PayStateHolder under "guige", and it
        // must name "一寸".
        assertTrue(PayStateHolder.getString("guige", "").contains("一寸"));

        // The camera app writes its photo where it was asked to: a person before a plain wall.
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // The camera screen asks for ACTION_IMAGE_CAPTURE at once, and the test reads that request
        // instead of running a camera app.
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 600x900 photo of a light, even wall with a skin-toned rectangle from (150,200) to the
        // bottom edge (450,900) in place of a person.
        Bitmap photo = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(235, 235, 230));
        android.graphics.Paint person = new android.graphics.Paint();
        person.setColor(Color.rgb(200, 160, 140));
        new android.graphics.Canvas(photo).drawRect(150, 200, 450, 900, person);
        try (FileOutputStream out = new FileOutputStream(new File(cam.getCacheDir(), "camera_photo.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering RESULT_OK with no data intent, as a camera app does when it wrote to the
        // requested file, starts the cut-out step.
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, null);
        // The photo goes through the body cut-out (the stub server's stand-in) before the editor gets it.
        assertTrue(TestSupport.waitUntil(cam::isFinishing));
        Intent edit = next();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the spec's pixel width, 295, which was chosen on the size screen.
        assertEquals(295, edit.getIntExtra("width", 0));

        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        StickerView photoView = editor.findViewById(R.id.img_view);
        // Each background colour shows behind the cut-out person: the photo's wall takes it, the person keeps its own.
        float[] wall = {5, 5, 147, 206};
        photoView.getImageMatrix().mapPoints(wall);
        tap(editor.findViewById(R.id.img_blue));
        // saveSticker returns the composed view as a bitmap, so each colour is captured right
        // after its tap.
        Bitmap blue = photoView.saveSticker();
        tap(editor.findViewById(R.id.img_red));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_g3).getVisibility());
        Bitmap red = photoView.saveSticker();
        assertEquals(Color.parseColor("#438edb"), blue.getPixel((int) wall[0], (int) wall[1]));
        assertEquals(Color.RED, red.getPixel((int) wall[0], (int) wall[1]));
        assertEquals(blue.getPixel((int) wall[2], (int) wall[3]), red.getPixel((int) wall[2], (int) wall[3]));
        tap(editor.findViewById(R.id.tv_meiyan));
        // This pixel is read from the drawable's own bitmap in image coordinates, not through the
        // matrix, to compare the same spot before and after smoothing.
        int before = ((BitmapDrawable) photoView.getDrawable()).getBitmap().getPixel(147, 206);
        SeekBar smooth = editor.findViewById(R.id.smooth_value_bar);
        smooth.setProgress(50);
        ((SeekBar) editor.findViewById(R.id.white_skin_value_bar)).setProgress(50);
        // setProgress does not call the stop-tracking callback, so the test calls it itself to
        // apply both slider values.
        editor.onStopTrackingTouch(smooth);
        // Whitening counts as done once the red channel at that pixel is higher than before.
        assertTrue("whitened", TestSupport.waitUntil(() -> Color.red(((BitmapDrawable) photoView.getDrawable()).getBitmap()
                .getPixel(147, 206)) > Color.red(before)));
        tap(editor.findViewById(R.id.tv_zhengzhuang));
        RecyclerView stickers = editor.findViewById(R.id.recyclerView);
        stickers.scrollToPosition(1);
        // Scrolling to position 1 and then laying out the list makes sure a view holder exists for
        // the sticker at that position.
        layout(stickers);
        Bitmap withoutSticker = photoView.saveSticker();
        tap(stickers.findViewHolderForAdapterPosition(1).itemView);
        assertFalse("a formal-wear sticker on the photo", withoutSticker.sameAs(photoView.saveSticker()));
        tap(editor.findViewById(R.id.tv_next));
        Intent result = next();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The colour passed on is the last one chosen, red ("红"), not the first.
        assertEquals("红", result.getStringExtra("color"));

        // The controller is kept so the sheet can be destroyed after its pay steps.
        org.robolectric.android.controller.ActivityController<ResultActivity> sheetRun = Robolectric.buildActivity(ResultActivity.class, result).setup();
        ResultActivity sheet = sheetRun.get();
        assertEquals(8, ((RecyclerView) sheet.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        Bitmap sheetPhoto = ((BitmapDrawable) ((android.widget.ImageView) sheet.findViewById(R.id.img)).getDrawable()).getBitmap();
        assertEquals("the red background reaches the print sheet", Color.RED, sheetPhoto.getPixel((int) wall[0], (int) wall[1]));
        // 保存: the pay choice; WeChat (the sheet starts on it) creates the order on the server, WeChat's stand-in
        // answers "cancelled" to the app's pay-result screen, and the order stays on the device with its id.
        StubServer server = TestSupport.server();
        // The server's recorded order ids are counted first, so the new order is found at index
        // orders whatever earlier tests left.
        int orders = server.orderIds().size();
        pay(sheet.findViewById(R.id.ll_save), R.id.rl_wechat);
        // The wait needs both a new order id on the server and the closed pay dialog before the
        // answer is read.
        assertTrue(TestSupport.waitUntil(() -> server.orderIds().size() == orders + 1 && !ShadowDialog.getLatestDialog().isShowing()));
        String orderId = server.orderIds().get(orders);
        weChatAnswers();
        // The stored order list is JSON text, so the checks look for the colour and the new order
        // id as substrings.
        assertTrue(PayStateHolder.getString("order", "").contains("\"color\":\"红\""));
        assertTrue(PayStateHolder.getString("order", "").contains("\"orderId\":\"" + orderId + "\""));
        assertFalse(PayStateHolder.isPaySuccess());
        // Alipay: PayTask's stand-in answers unpaid, and the cancel path keeps this order too (before the last).
        pay(sheet.findViewById(R.id.ll_save), R.id.rl_alipay);
        assertTrue(TestSupport.waitUntil(() -> "支付取消！".equals(TestSupport.toast())));
        assertFalse(PayStateHolder.isPaySuccess());
        // Paid (only a test can say so): the photo is a file in Downloads.
        EventBusHelper.post(new EventMessage(1118481));
        assertTrue(sheet.isFinishing());
        assertEquals(1, android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).list().length);
        // Destroys the sheet before the order list is hosted in its own activity.
        sheetRun.destroy();

        FragmentActivity orderList = host(new OrderFragment());
        RecyclerView list = orderList.findViewById(R.id.recyclerView);
        // The sheet's two pay attempts each kept an order, so the list has 2 rows and hides its
        // empty view.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, orderList.findViewById(R.id.ll_none).getVisibility());
        // A fresh layout is needed before getChildAt can return the row views.
        layout(list);
        assertEquals("订单编号：" + orderId, TestSupport.text(list.getChildAt(1), R.id.tv_order));
        // 去支付: the pay choice; WeChat sends that order's id and answers unpaid, Alipay answers 支付取消！; the row stays.
        pay(list.getChildAt(1).findViewById(R.id.tv_pay), R.id.rl_wechat);
        // Paying again from the row sends the same order id to the server, recorded as a second id
        // at index orders + 1.
        assertTrue(TestSupport.waitUntil(() -> server.orderIds().size() == orders + 2 && !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(orderId, server.orderIds().get(orders + 1));
        weChatAnswers();
        pay(list.getChildAt(1).findViewById(R.id.tv_pay), R.id.rl_alipay);
        assertTrue(TestSupport.waitUntil(() -> "支付取消！".equals(TestSupport.toast())));
        assertEquals(2, list.getAdapter().getItemCount());
        // Paid: the order's photo is saved and its row leaves the stored list; 取消 removes the other.
        EventBusHelper.post(new EventMessage(1118483));
        assertEquals(1, new File(android.os.Environment.getExternalStorageDirectory(), "Boohee").list().length);
        assertFalse(PayStateHolder.getString("order", "").contains(orderId));
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        // After the paid row leaves, the remaining row is at position 0; cancelling it empties the
        // stored list and shows the empty view again.
        tap(list.getChildAt(0).findViewById(R.id.tv_cancel));
        assertEquals("[]", PayStateHolder.getString("order", ""));
        assertEquals(View.VISIBLE, orderList.findViewById(R.id.ll_none).getVisibility());
    }

    @Test
    public void aCustomWidthOfOnlyADecimalPointIsRefusedWithAMessage() {
        CustomGuigeActivity custom = Robolectric.buildActivity(CustomGuigeActivity.class).setup().get();
        ((EditText) custom.findViewById(R.id.edt_width)).setText(".");
        ((EditText) custom.findViewById(R.id.edt_height)).setText("40");
        // A lone "." is not a number, and the code answers it with the width-range message instead
        // of failing.
        tap(custom.findViewById(R.id.img_sure));
        assertEquals("宽度不在规定范围内", TestSupport.toast());
        // A refused size starts nothing, so the queue of started activities stays empty.
        assertNull(next());
    }

    @Test
    public void customSizeIsCheckedThenAlbumPhotoGoesThroughFaceCheckAndCropToTheEditor() throws Exception {
        CustomGuigeActivity custom = Robolectric.buildActivity(CustomGuigeActivity.class).setup().get();
        EditText w = custom.findViewById(R.id.edt_width);
        EditText h = custom.findViewById(R.id.edt_height);
        // the sizes take decimal numbers only: "3a" typed gives "3", which the code can parse
        for (int key : new int[]{android.view.KeyEvent.KEYCODE_3, android.view.KeyEvent.KEYCODE_A}) {
            // Key events go through the field's input filter: the digit 3 is kept and the letter a
            // is dropped.
            w.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("3", w.getText().toString());
        // Each row holds width, height and the toast expected when the size is refused: an empty
        // width, a width of 9.9 and a height of 99.5.
        String[][] refused = {{"", "40", "尺寸不能为空"}, {"9.9", "40", "宽度不在规定范围内"}, {"30", "99.5", "高度不在规定范围内"}};
        for (String[] r : refused) {
            w.setText(r[0]);
            h.setText(r[1]);
            tap(custom.findViewById(R.id.img_sure));
            assertEquals(r[2], TestSupport.toast());
            assertNull(next());
        }
        w.setText("30");
        h.setText("40");
        tap(custom.findViewById(R.id.img_sure));
        // A valid 30 by 40 mm size opens the size screen with pixel size 354x472.
        GuigeActivity_pt guige = Robolectric.buildActivity(GuigeActivity_pt.class, next()).setup().get();
        assertEquals("354x472", text(guige, R.id.tv_xsdx));
        assertEquals("30*40mm", text(guige, R.id.tv_cycc));

        tap(guige.findViewById(R.id.ll_album));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(guige).getNextStartedActivityForResult();
        assertEquals(com.lzy.imagepicker.ui.ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's start is also queued on the application, so it is cleared here to keep
        // later next() calls from returning it.
        shadowOf(app).clearNextStartedActivities();
        File picture = new File(app.getCacheDir(), "album.png");
        // A plain grey picture contains no face, so the face check must refuse it with a toast and
        // start nothing.
        Bitmap plain = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            plain.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem(picture.getPath());
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> items = new java.util.ArrayList<>();
        items.add(item);
        // The picked image goes back under "extra_result_items" as a list holding one ImageItem
        // for the saved file.
        shadowOf(guige).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", items));
        assertTrue(TestSupport.waitUntil(() -> "抱歉，该照片没有检测到人脸".equals(TestSupport.toast())));
        assertNull(next());

        // With a face found the photo is cropped to the spec's ratio, and the crop goes on to the editor.
        guige.startCrop(picture.getPath());
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(guige).getNextStartedActivityForResult();
        shadowOf(app).clearNextStartedActivities();
        com.yalantis.ucrop.UCropActivity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop.intent).setup().get();
        // A view reached by fixed child positions in uCrop's layout is clicked to end cropping;
        // its result code and intent are then passed back to guige twice.
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((android.view.ViewGroup) bar.getChildAt(1)).getChildAt(1).performClick();
        // A failed cut-out ends in the code's own failure path: the wait closes, the editor does not open.
        TestSupport.server().failNext("humanbodypp/v2/segment", 500);
        shadowOf(guige).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(next());
        shadowOf(guige).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(TestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent edit = next();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picture.getPath(), edit.getStringExtra("path"));
        assertEquals(354, edit.getIntExtra("width", 0));
        // The cropped image stored as base64 keeps the 300x400 size of the input, because 300:400
        // already matches the 30:40 ratio of the size.
        Bitmap cropped = unnamed.AppUtils2.decodeBase64Bitmap(PayStateHolder.getValue("base64", ""));
        assertEquals(300, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
    }

    /** 保存 (or 去支付), then in the pay way sheet the way, then 确定; each a tap of its own. */
    private static void pay(View button, int way) {
        // Each step is its own tap, so the looper runs between them and the debounced clicks
        // accept the next one.
        tap(button);
        android.app.Dialog payWay = ShadowDialog.getLatestDialog();
        assertTrue(payWay.isShowing());
        tap(payWay.findViewById(way));
        tap(payWay.findViewById(R.id.rl_sure));
    }

    /** WeChat's answer goes to the app's pay-result screen, which tells the screens and closes. */
    private void weChatAnswers() {
        Intent answer = next();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The pay-result screen must finish during setup, and its intent is taken from the queue
        // so later next() calls see later intents.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
    }

    private FragmentActivity host(Fragment fragment) {
        // A plain FragmentActivity holds the fragment under test; commitNow adds it at once, so
        // its views exist when host returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        // Idling after the click runs any posted work the tap caused, including the re-arming of
        // the debounced click.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static void layout(View v) {
        // Measures and lays out at an exact 1080x4000 px, tall enough that the rows used by the
        // tests become child views.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }


    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Reads the application-level queue of started activities; each call removes the oldest
        // intent and returns null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }
}
