package com.elbemex.ky;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resources apk built by build-android.sh reaches Robolectric with the app's package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void resourcesComeFromTheAppApk() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.elbemex.ky", app.getPackageName());
        assertEquals("抖斗图", app.getString(R.string.app_name));
    }
}
