// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.constants.ConstantsAPI): request types.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
