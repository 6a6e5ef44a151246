/*
 * Shows a static screen from the activity_jiaocheng layout; its only behaviour is closing itself
 * when the back button is tapped.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;

//教程
public class JiaochengActivity extends RxBaseActivity{
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;

    @Override
    public void initListener() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills backBtn, title and toolBar and attaches the back click handler; a missing
        // id in the layout throws here.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        // Closing the activity is the whole back action, and no result is set.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiaocheng;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
