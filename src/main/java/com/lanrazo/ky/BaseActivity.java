package com.lanrazo.ky;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrazo.weixinrecorded.util.SharePreferenceUtil;

/**
 * Base of the GIF home, settings and edit screens; opens the module's preferences.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharePreferenceUtil.preferences == null) {
            SharePreferenceUtil.initPreferences(getApplicationContext());
        }
    }
}
