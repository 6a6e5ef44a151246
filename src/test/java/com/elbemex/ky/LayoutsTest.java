package com.elbemex.ky;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Every layout of the app (the R.layout fields that have a file in src/main/res/layout; the rest of
 * R.layout are the libraries' own) inflates with the app theme. All failures are reported together,
 * each with the innermost cause (usually a view class that cannot be found or built).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    private static final File LAYOUT_DIR = new File("src/main/res/layout");

    @Test
    public void everyAppLayoutInflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class
                    || !isAppLayout(field.getName())) {
                continue;
            }
            try {
                boolean merge = new String(java.nio.file.Files.readAllBytes(
                        new File(LAYOUT_DIR, field.getName() + ".xml").toPath())).contains("<merge");
                View root = inflater.inflate(field.getInt(null), new FrameLayout(themed), merge);
                if (root == null) {
                    failures.add(field.getName() + ": inflate returned null");
                } else {
                    inflated++;
                }
            } catch (Throwable t) {
                failures.add(field.getName() + ": " + describe(t));
            }
        }
        // views that failed half-way may have posted work; run it so the report is only about layouts
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + (inflated + failures.size()) + " layouts do not inflate:\n  "
                    + String.join("\n  ", failures));
        }
        assertTrue("no app layout found", inflated > 0);
    }

    private static boolean isAppLayout(String name) {
        if (LAYOUT_DIR.isDirectory()) {
            return new File(LAYOUT_DIR, name + ".xml").isFile();
        }
        // run from elsewhere: leave out the libraries' layouts by their prefixes
        for (String p : new String[]{"abc_", "design_", "mtrl_", "material_", "notification_", "select_dialog_",
                "support_simple_", "custom_dialog", "test_", "text_view_", "layout_tab_"}) {
            if (name.startsWith(p)) {
                return false;
            }
        }
        return true;
    }

    /** The inflater's message (names the layout line and class) and the innermost cause. */
    private static String describe(Throwable t) {
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String msg = String.valueOf(t.getMessage());
        int dup = msg.indexOf(": Binary XML file", 1);
        if (dup > 0) {
            msg = msg.substring(dup + 2);
        }
        return (root == t ? t.getClass().getSimpleName() + ": " + msg
                : msg + " <- " + root.getClass().getSimpleName() + ": " + root.getMessage()).replace('\n', ' ');
    }
}
