// Stand-in for ShareSDK (cn.sharesdk.framework): a sign-in/share platform (QQ, Wechat...). There is no platform app
// or server, so showUser()/share() answer the listener, asynchronously on the main
// looper, with ShareSDK's answer (CANCEL unless a test sets another): COMPLETE fills the
// PlatformDb with ShareSDK's account, ERROR and CANCEL report failure.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    /** What a share sends. */
    public static class ShareParams extends HashMap<String, Object> {
        public void setTitle(String title) { put("title", title); }
        public void setText(String text) { put("text", text); }
        public void setImageUrl(String url) { put("imageUrl", url); }
        public void setImageArray(String[] paths) { put("imageArray", paths); }
        public void setImageData(android.graphics.Bitmap image) { put("imageData", image); }
        public void setUrl(String url) { put("url", url); }
        public void setShareType(int type) { put("shareType", type); }
    }

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * This body is empty in this stub, so the flag has no effect; in ShareSDK, passing true turns
     * off single sign-on through the installed platform client and authorizes through a web page
     * instead.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        answer(ACTION_USER_INFOR);
    }

    /**
     * The params are ignored here, unlike ShareSDK, which sends their content to the platform.
     */
    public void share(ShareParams params) {
        answer(ACTION_SHARE);
    }

    private void answer(int action) {
        final PlatformActionListener l = listener;
        final ShareSDK.Answer answer = ShareSDK.getStandInAnswer();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer == ShareSDK.Answer.COMPLETE && action != ACTION_SHARE) {
                String[] u = ShareSDK.getStandInUser();
                db.set(u[0], u[1], u[2], u[3], u[4]);
            }
            if (l == null) {
                return;
            }
            switch (answer) {
                case COMPLETE:
                    HashMap<String, Object> res = new HashMap<>();
                    if (action != ACTION_SHARE) {
                        res.put("id", db.getUserId());
                        res.put("nickname", db.getUserName());
                        res.put("icon", db.getUserIcon());
                        res.put("gender", db.getUserGender());
                    }
                    l.onComplete(this, action, res);
                    break;
                case ERROR:
                    l.onError(this, action, new IllegalStateException(getName() + " client is not available"));
                    break;
                default:
                    l.onCancel(this, action);
                    break;
            }
        });
    }
}
