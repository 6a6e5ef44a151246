/*
 * Shows a frame count stored under the "zhenNum" preference key and lets the user change it
 * through a bottom popup. onCreate reads the stored value and labels it. Picking a value in the
 * popup writes it back under the same key, relabels, and dismisses the popup.
 */
package com.lanrazo.ky.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrazo.ky.BaseActivity;
import com.lanrazo.ky.R;
import com.lanrazo.ky.view.SelectRemindCyclePopup;
import com.lanrazo.weixinrecorded.util.AppUtils;
import com.lanrazo.weixinrecorded.util.SharePreferenceUtil;

import androidx.annotation.Nullable;

public class GifSettingActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "GifSettingActivity";
    RelativeLayout closeLayout,remindCycleLayout;
    TextView zhenNumText;
    RelativeLayout zhenNumLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gif);

        AppUtils.setStatusBarColor(this, Color.parseColor("#111111"));
        closeLayout=findViewById(R.id.rl_close);
        zhenNumLayout=findViewById(R.id.rl_zhen_num);
        zhenNumText=findViewById(R.id.tv_zhen_num);

        closeLayout.setOnClickListener(this);
        zhenNumLayout.setOnClickListener(this);

        // Falls back to 5 when nothing has been stored yet, so the label reads 5帧 on first launch.
        int zhenNum=SharePreferenceUtil.getInt("zhenNum",5);
        zhenNumText.setText(zhenNum+"帧");

    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.rl_close){
            finish();
        }else if(id==R.id.rl_zhen_num){
            Log.d(TAG, "onClick: ---------");
            showRemindCyclePopup();
        }
    }

    /**
     * 显示帧数选择弹窗
     */
    private void showRemindCyclePopup() {
        // A new popup is built on every tap and anchored at the bottom to zhenNumLayout; its
        // listener is attached after showing, which works because a choice needs a later user tap.
        SelectRemindCyclePopup popup = new SelectRemindCyclePopup(GifSettingActivity.this);
        popup.showAtBottom(zhenNumLayout);
        popup.setOnSelectRemindCyclePopupListener(new SelectRemindCyclePopup.SelectRemindCyclePopupOnClickListener() {
            @Override
            public void onCycleSelected(int cycle, String cycleText) {
                Log.d(TAG, "obtainMessage: ----------");
                // Stored under the same key that onCreate reads, so reopening this screen shows
                // the chosen value; cycleText is ignored and the label is built from the int.
                SharePreferenceUtil.putInt("zhenNum",cycle);
                zhenNumText.setText(cycle+"帧");
                popup.dismissPopup();
            }
        });
    }
}
