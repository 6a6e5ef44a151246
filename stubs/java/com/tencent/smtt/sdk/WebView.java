// Stand-in for Tencent X5's WebView (com.tencent.smtt.sdk.WebView): the platform's
// android.webkit.WebView under X5's name (X5 itself falls back to it when its core is missing).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
