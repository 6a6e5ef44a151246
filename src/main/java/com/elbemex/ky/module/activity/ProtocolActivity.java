package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;

import unnamed.ApiUrls;

/**
 * Privacy policy page (隐私政策; SettingActivity rl_yinsi, KefuFragment, UserProtocolDialog tv_ys,
 * MineFragment_dt2). Like WenzhangDetailsActivity it shows a page of the app's server in a WebView;
 * ProtocolActivity2 shows the user agreement the same way.
 */
public class ProtocolActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    /** Title shown above the page. */
    protected String getPageTitle() {
        return "隐私政策";
    }

    /** The page, relative to the server's base address. */
    protected String getPagePath() {
        return "agreement/privacy.html";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText(getPageTitle());
        // Links inside the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ApiUrls.baseUrl + getPagePath());
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
