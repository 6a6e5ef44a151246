// Stand-in for the Umeng SDK (com.umeng.socialize.bean.SHARE_MEDIA): the share platforms (the app shares to WeChat only).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
