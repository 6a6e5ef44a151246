package com.elbemex.ky.module.activity;

/**
 * User agreement page (用户协议; SettingActivity rl_yh, UserProtocolDialog tv_yh, MineFragment_dt2):
 * ProtocolActivity with the agreement's page.
 */
public class ProtocolActivity2 extends ProtocolActivity {

    @Override
    protected String getPageTitle() {
        return "用户协议";
    }

    @Override
    protected String getPagePath() {
        return "agreement/user.html";
    }
}
