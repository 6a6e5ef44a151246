package com.elbemex.ky.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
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
import unnamed.QrCodeUtils;

/** Issue 17: make a QR code from the 制作 overlay, style and save it, keep the history, scan one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeQrCodeTest {
    private static final String CARD = "BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nFN:Ann Lee\nORG:Acme\nTITLE:Chef\n"
            + "TEL:5551234\nEMAIL:ann@example.com\nEND:VCARD";
    private Application app;

    /** The gallery as MediaStore lists it to the picker stand-ins: the JPEGs the app saved. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            File[] files = new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles();
            for (File f : files == null ? new File[0] : files) {
                c.addRow(new Object[]{f.getPath(), f.getName(), f.length(), 0, 0, "image/jpeg", f.lastModified()});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildContentProvider(Gallery.class).create("media");
    }

    @After
    public void tearDown() {
        HomeQrCodeActivity.templateSelected = false;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started from " + a.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tapCell(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View page(HomeQrCodeActivity home, Class<? extends Fragment> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static Bitmap shown(Activity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    private static List<RecordBean> history() {
        List<RecordBean> list = new Gson().fromJson(PayStateHolder.getString("record", ""),
                new TypeToken<List<RecordBean>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** A tap as the user makes it: ButterKnife drops a click until the main looper ran after the last one. */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
    }

    /** The user's run: 制作 → QR tile, a business card made, saved to the gallery, then scanned back from it. */
    @Test
    public void makeCardSaveAndScanItBack() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.ll_qr_code));
        HomeQrCodeActivity home = start(HomeQrCodeActivity.class, next(main, HomeQrCodeActivity.class));
        View form = page(home, CreateFragment.class);
        tapCell(form.findViewById(R.id.recyclerView), 4);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_mingpian).getVisibility());
        type(form, R.id.edt_name, "Ann Lee");
        type(form, R.id.edt_city, "Acme");
        type(form, R.id.edt_zhiwei, "Chef");
        type(form, R.id.edt_phone_number_mp, "5551234");
        type(form, R.id.edt_email, "ann@example.com");
        tap(form.findViewById(R.id.tv_create));

        QrCodeEditActivity edit = start(QrCodeEditActivity.class, next(home, QrCodeEditActivity.class));
        assertEquals(CARD, CaptureActivity.decode(shown(edit, R.id.img_view)));
        tap(edit.findViewById(R.id.tv_save_qr_code));
        assertTrue(edit.isFinishing());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Boohee").listFiles();
        assertEquals(1, saved.length);
        assertEquals(1, history().size());
        assertEquals("名片", history().get(0).getType());

        tap(home.findViewById(R.id.img_sm));
        Intent scan = next(home, CaptureActivity.class);
        CaptureActivity capture = start(CaptureActivity.class, scan);
        GridView grid = findGrid(capture.getWindow().getDecorView());
        assertTrue(TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 1));
        grid.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());

        QrResultActuivity result = start(QrResultActuivity.class, next(home, QrResultActuivity.class));
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_mingpian).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rl_text).getVisibility());
        assertEquals("Ann Lee", text(result, R.id.tv_name));
        assertEquals("5551234", text(result, R.id.tv_phone_number_mp));
        assertEquals("Acme", text(result, R.id.tv_city));
        assertEquals("Chef", text(result, R.id.tv_zhiwei));
        assertEquals("ann@example.com", text(result, R.id.tv_email));
        tap(result.findViewById(R.id.tv_copy_email_mp));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ann@example.com", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static GridView findGrid(View v) {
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
