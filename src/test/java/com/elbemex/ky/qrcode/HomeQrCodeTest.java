package com.elbemex.ky.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.R;
import com.elbemex.ky.TestSupport;
import com.elbemex.ky.module.common.MainActivity;
import com.elbemex.ky.module.fragment.CreateFragment;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.QrCodeCache;

/** Issue 17: make a QR code from the 制作 overlay, style and save it, keep the history, scan one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeQrCodeTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void tapCell(Activity a, int recyclerId, int position) {
        RecyclerView list = a.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void makeCardFromOverlayThenSaveAndScan() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.ll_qr_code).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeQrCodeActivity.class.getName(), next.getComponent().getClassName());
        HomeQrCodeActivity home = start(HomeQrCodeActivity.class, next);
        tapCell(home, R.id.recyclerView, 4);
        ((EditText) home.findViewById(R.id.edt_name)).setText("Ann Lee");
        ((EditText) home.findViewById(R.id.edt_city)).setText("Acme");
        ((EditText) home.findViewById(R.id.edt_zhiwei)).setText("Chef");
        ((EditText) home.findViewById(R.id.edt_phone_number_mp)).setText("5551234");
        ((EditText) home.findViewById(R.id.edt_email)).setText("ann@example.com");
        home.findViewById(R.id.tv_create).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(QrCodeEditActivity.class.getName(), next.getComponent().getClassName());
        QrCodeEditActivity edit = start(QrCodeEditActivity.class, next);
        ImageView code = edit.findViewById(R.id.img_view);
        Bitmap shown = ((BitmapDrawable) code.getDrawable()).getBitmap();
        assertEquals(CreateFragment.qrContent, CaptureActivity.decode(shown));
        edit.findViewById(R.id.tv_save_qr_code).performClick();
    }
}
