/*
 * Builds ShareSDK ShareParams and hands them to the named platform, which reports back through the
 * given listener. Text shares use the text type. Image shares go through imageParams, which picks
 * a webpage share when a link is given and an image share otherwise; each caller then adds its
 * image by URL, array or bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Sharing to WeChat, WeChat Moments and QQ through ShareSDK. The listener gets the platform's
 * complete / error / cancel callbacks.
 */
public class ShareUtil {

    public static void shareTextToWechat(String text, PlatformActionListener listener) {
        shareText(Wechat.NAME, text, listener);
    }

    public static void shareTextToMoments(String text, PlatformActionListener listener) {
        shareText(WechatMoments.NAME, text, listener);
    }

    /**
     * Several images to a WeChat chat. withText: the text goes along with the images.
     */
    public static void shareImagesToWechat(String title, String text, String[] imageUrls, String url,
                                           boolean withText, PlatformActionListener listener) {
        // The first image also becomes the single image URL next to the full array; with no images
        // the params carry only title, text and link.
        Platform.ShareParams params = imageParams(title, text, url, withText);
        if (imageUrls != null && imageUrls.length > 0) {
            params.setImageUrl(imageUrls[0]);
            params.setImageArray(imageUrls);
        }
        share(Wechat.NAME, params, listener);
    }

    /**
     * One image to WeChat Moments. withText: the text goes along with the image.
     */
    public static void shareImageToMoments(String title, String text, String imageUrl, String url,
                                           boolean withText, PlatformActionListener listener) {
        Platform.ShareParams params = imageParams(title, text, url, withText);
        // With an empty url this is a pure image share to Moments.
        params.setImageUrl(imageUrl);
        share(WechatMoments.NAME, params, listener);
    }

    /** An image by URL to QQ. */
    public static void shareQq(String title, String text, String imageUrl, String url, PlatformActionListener listener) {
        // QQ shares always carry the text when it is non-empty.
        Platform.ShareParams params = imageParams(title, text, url, true);
        params.setImageUrl(imageUrl);
        share(QQ.NAME, params, listener);
    }

    /** A picture made in the app to QQ. */
    public static void shareQq(String title, String text, Bitmap image, String url, PlatformActionListener listener) {
        Platform.ShareParams params = imageParams(title, text, url, true);
        // The bitmap goes in as image data instead of a URL, for pictures that exist only in
        // memory.
        params.setImageData(image);
        share(QQ.NAME, params, listener);
    }

    private static void shareText(String platformName, String text, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_TEXT);
        params.setText(text);
        share(platformName, params, listener);
    }

    private static Platform.ShareParams imageParams(String title, String text, String url, boolean withText) {
        Platform.ShareParams params = new Platform.ShareParams();
        // A link makes it a webpage share; a null or empty url gives SHARE_IMAGE.
        params.setShareType(TextUtils.isEmpty(url) ? Platform.SHARE_IMAGE : Platform.SHARE_WEBPAGE);
        if (!TextUtils.isEmpty(title)) {
            params.setTitle(title);
        }
        // Empty fields are left unset rather than set to empty strings.
        if (withText && !TextUtils.isEmpty(text)) {
            params.setText(text);
        }
        if (!TextUtils.isEmpty(url)) {
            params.setUrl(url);
        }
        return params;
    }

    private static void share(String platformName, Platform.ShareParams params, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is set before share so this share's complete, error or cancel callback
        // reaches it.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }
}
