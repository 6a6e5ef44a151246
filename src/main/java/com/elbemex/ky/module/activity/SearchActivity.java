/*
 * Bare RxBaseActivity subclass that returns 0 as its layout id and leaves data and listener setup
 * empty.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;

import com.elbemex.ky.base.RxBaseActivity;

public class SearchActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }
}
