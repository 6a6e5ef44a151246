/*
 * Shows the activity_details_wp layout with a back image that finishes the screen; initData and
 * initListener do nothing.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;

public class DetailsActivity extends RxBaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_wp;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Takes no View argument because only the single img_back id triggers it.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
