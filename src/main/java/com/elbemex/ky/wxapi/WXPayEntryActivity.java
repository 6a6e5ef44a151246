package com.elbemex.ky.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.EventBusHelper;
import unnamed.EventMessage;

/**
 * WeChat's pay-result screen: WeChat hands its answer to a pay request here. errCode 0 is paid and posts
 * 1118481 and 1118483, as VipActivity does after a paid Alipay; anything else posts 1118482 and 1118484.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            EventBusHelper.post(new EventMessage(1118481));
            EventBusHelper.post(new EventMessage(1118483));
        } else {
            EventBusHelper.post(new EventMessage(1118482));
            EventBusHelper.post(new EventMessage(1118484));
        }
        finish();
    }
}
