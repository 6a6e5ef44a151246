package com.elbemex.ky;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: under Robolectric, creates the Application and launches the manifest's launcher
 * activity as a device would, follows the activities it starts (accepting the protocol dialog), and writes each screen to target/screens/
 * (a PNG of the window drawn with native graphics, plus a text dump of the visible views).
 * Run by start.sh through {@link #main}; not a test (surefire does not pick this name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    static final File OUT = new File("target/screens");

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppStart.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int n = 0;
        Dialog shown = null;
        while (intent != null && n < 4) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            n++;
            write(n + "-" + cls.getSimpleName(), a.getWindow().getDecorView());
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != shown && d.isShowing()) {
                shown = d;
                write(n + "-" + cls.getSimpleName() + "-dialog", d.getWindow().getDecorView());
                View know = d.findViewById(R.id.btn_know); // accepts the protocol as a user would
                if (know != null) {
                    know.performClick();
                    settle();
                }
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** Lets the main looper run its delayed work (splash delays, image loads) for a while. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static void write(String name, View root) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        try (PrintWriter w = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8")) {
            dump(root, 0, w);
        }
        System.out.println("[start] " + new File(OUT, name + ".png").getPath());
    }

    static void dump(View v, int depth, PrintWriter w) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        w.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, w);
        }
    }
}
