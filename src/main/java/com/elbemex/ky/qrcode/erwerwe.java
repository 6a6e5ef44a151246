/*
 * Declares an activity whose layout id is 0, with empty listener and data setup.
 */
package com.elbemex.ky.qrcode;

import android.os.Bundle;

import com.elbemex.ky.base.RxBaseActivity;

public class erwerwe extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
