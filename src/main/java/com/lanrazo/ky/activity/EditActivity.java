/*
 * Shows the activity_edit_gif layout and nothing else; it wires no views and reads no intent
 * extras.
 */
package com.lanrazo.ky.activity;

import android.os.Bundle;

import com.lanrazo.ky.BaseActivity;
import com.lanrazo.ky.R;

import androidx.annotation.Nullable;

public class EditActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gif);
    }
}
