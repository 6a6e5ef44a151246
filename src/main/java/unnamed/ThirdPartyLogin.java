package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * QQ / WeChat sign-in through ShareSDK: the listener's onComplete gets the platform, whose db
 * holds the user id, name, icon, gender and token.
 */
public class ThirdPartyLogin {

    public static void loginQq(PlatformActionListener listener) {
        login(QQ.NAME, listener);
    }

    public static void loginWechat(PlatformActionListener listener) {
        login(Wechat.NAME, listener);
    }

    private static void login(String platformName, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(listener);
        platform.SSOSetting(false);
        platform.showUser(null);
    }
}
