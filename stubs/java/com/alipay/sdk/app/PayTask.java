// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). There is no Alipay here: every
// payment answers UNPAID, i.e. a result map with resultStatus "6001" (the user left the payment)
// and no result data. Nothing else can set a payment as done.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_UNPAID = "6001";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call (run it off the main thread); always unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_UNPAID);
        result.put("result", "");
        result.put("memo", "操作已经取消。");
        return result;
    }
}
