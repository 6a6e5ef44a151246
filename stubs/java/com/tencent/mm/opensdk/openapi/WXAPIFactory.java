// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi.WXAPIFactory). The WeChat app is not on this
// device, so the API it makes reaches nothing: sendReq answers false (not sent) and no answer
// ever comes back, which leaves a payment unpaid, as the real SDK does without WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    private static final class StandInApi implements IWXAPI {
        @Override
        public boolean registerApp(String id) {
            return id != null && !id.isEmpty();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
