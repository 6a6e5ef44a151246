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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.PayStateHolder;

/**
 * Issue 21: the ID-photo chain: a size from size.json (or a custom one in mm), the camera, the editor, the print
 * sheet and the local orders.
 */
@RunWith(RobolectricTestRunner.class)
public class IdPhotoTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.enableClicks();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        PayStateHolder.putString("order", "");
    }

    @Test
    public void sizeThroughCameraAndEditorToThePrintSheetAndTheOrders() throws Exception {
        FragmentActivity host = host(new HomeFragment_pt());
        androidx.viewpager.widget.ViewPager pager = host.findViewById(R.id.viewpager);
        assertEquals("size.json's 12 sizes, six a page", 2, pager.getAdapter().getCount());
        layout(pager);
        GridView grid = (GridView) pager.getChildAt(0);
        grid.performItemClick(null, 0, 0);
        Intent spec = next();
        assertEquals(GuigeActivity_pt.class.getName(), spec.getComponent().getClassName());

        GuigeActivity_pt guige = Robolectric.buildActivity(GuigeActivity_pt.class, spec).setup().get();
        assertEquals("295x413", text(guige, R.id.tv_xsdx));
        assertEquals("25*35mm", text(guige, R.id.tv_cycc));
        tap(guige.findViewById(R.id.ll_camera));
        Intent camera = next();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(PayStateHolder.getString("guige", "").contains("一寸"));

        // The camera app writes its photo where it was asked to.
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 160, 140));
        try (FileOutputStream out = new FileOutputStream(new File(cam.getCacheDir(), "camera_photo.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, null);
        Intent edit = next();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(295, edit.getIntExtra("width", 0));

        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        tap(editor.findViewById(R.id.img_red));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_g3).getVisibility());
        tap(editor.findViewById(R.id.tv_meiyan));
        SeekBar smooth = editor.findViewById(R.id.smooth_value_bar);
        smooth.setProgress(50);
        editor.onStopTrackingTouch(smooth);
        tap(editor.findViewById(R.id.tv_zhengzhuang));
        RecyclerView stickers = editor.findViewById(R.id.recyclerView);
        assertTrue(stickers.getAdapter().getItemCount() > 1);
        TestSupport.waitUntil(() -> true);
        tap(editor.findViewById(R.id.tv_next));
        Intent result = next();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("红", result.getStringExtra("color"));

        ResultActivity sheet = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        assertEquals(8, ((RecyclerView) sheet.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertNotNull(((android.widget.ImageView) sheet.findViewById(R.id.img)).getDrawable());
        // The pay button goes as far as the code goes: prepareOrder() does nothing.
        shadowOf(app).clearNextStartedActivities();
        tap(sheet.findViewById(R.id.ll_save));
        assertNull(next());
        // The WeChat answer "cancelled or failed" keeps the order on the device, unpaid.
        EventBusHelper.post(new EventMessage(1118482));
        assertTrue(PayStateHolder.getString("order", "").contains("\"color\":\"红\""));
        assertFalse(PayStateHolder.isPaySuccess());

        FragmentActivity orders = host(new OrderFragment());
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, orders.findViewById(R.id.ll_none).getVisibility());
        layout(list);
        tap(list.getChildAt(0).findViewById(R.id.tv_cancel));
        assertEquals("[]", PayStateHolder.getString("order", ""));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.ll_none).getVisibility());
    }

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }
}
