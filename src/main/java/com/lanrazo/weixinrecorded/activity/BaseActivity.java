package com.lanrazo.weixinrecorded.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrazo.weixinrecorded.util.SharePreferenceUtil;

/**
 * Base of the video/GIF editing screens. Gives subclasses {@link #context} (this activity), set
 * before their own onCreate code runs, and opens the module's preferences.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (SharePreferenceUtil.preferences == null) {
            SharePreferenceUtil.initPreferences(getApplicationContext());
        }
    }
}
