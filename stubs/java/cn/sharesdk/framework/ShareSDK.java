// Stand-in for ShareSDK (cn.sharesdk.framework): hands out the platforms by name. The stand-in's answer to
// sign-ins and shares is CANCEL; only the tests set another (COMPLETE / ERROR) in the field answer, and the
// account a COMPLETE sign-in reports in the field user.
package cn.sharesdk.framework;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    public enum Answer { COMPLETE, CANCEL, ERROR }

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static Answer answer = Answer.CANCEL;
    /** The account a COMPLETE sign-in reports: id, name, icon, gender ("m"/"f"), token. */
    private static String[] user = {null, null, null, null, null};

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            if (QQ.NAME.equals(name)) {
                p = new QQ();
            } else if (Wechat.NAME.equals(name)) {
                p = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                p = new WechatMoments();
            } else {
                return null;
            }
            PLATFORMS.put(name, p);
        }
        return p;
    }

    static synchronized Answer getStandInAnswer() {
        return answer;
    }

    static synchronized String[] getStandInUser() {
        return user.clone();
    }
}
