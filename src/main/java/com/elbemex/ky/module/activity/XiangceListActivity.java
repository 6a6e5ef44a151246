/*
 * Screen that only supplies the activity_zhizuo layout to RxBaseActivity; its listener and data
 * hooks add no behaviour of their own.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;

public class XiangceListActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhizuo;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

}
