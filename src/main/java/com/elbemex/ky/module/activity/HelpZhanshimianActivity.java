/*
 * Shows a fixed guide image under a toolbar whose back button closes the screen; initData also
 * reads the title extra.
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

public class HelpZhanshimianActivity extends RxBaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.img)
    ImageView img;

    private String pageTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_details_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        pageTitle = getIntent().getStringExtra("title");


        // The image comes from a bundled drawable, so nothing is loaded over the network.
        img.setImageResource(R.drawable.bg_guide_zhanshimian);


    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back click through
        // HelpZhanshimianActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {

        finish();
    }
}
