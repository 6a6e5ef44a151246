// Stand-in for ShareSDK (cn.sharesdk.framework): hands out the platforms by name. The stand-in's answer to
// sign-ins and shares is set from code (tests choose COMPLETE / CANCEL / ERROR), as is the
// account a COMPLETE sign-in reports.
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

    public static synchronized void setStandInAnswer(Answer a) {
        answer = a == null ? Answer.CANCEL : a;
    }

    static synchronized Answer getStandInAnswer() {
        return answer;
    }

    /** The account a COMPLETE sign-in reports (gender "m"/"f"). */
    public static synchronized void setStandInUser(String userId, String userName, String userIcon, String userGender, String token) {
        user = new String[]{userId, userName, userIcon, userGender, token};
    }

    static synchronized String[] getStandInUser() {
        return user.clone();
    }
}
