/*
 * Shows one article whose title and id come from the launching intent. initListener reads those
 * extras and then requests the article details with the saved token. The encrypted content is
 * decrypted with AES using AppConstants.SECRET_IV and loaded into the WebView as a URL.
 * collectType sets the heart icon and collectState. A logged-in tap on the heart sends a collect
 * request, and the reply text sets the new icon and state.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.ResultBean;
import com.elbemex.ky.bean.WenzhangDetailsBean;
import com.tencent.smtt.sdk.WebView;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.PayStateHolder;
import unnamed.ToastUtils2;
import unnamed.NetworkUtils;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;

public class WenzhangDetailsActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_coming)
    TextView tvComing;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;

    // 收藏的状态：1：用户未收藏，2：收藏
    private int collectState = 1;
    /**
     * Is -1 when the intent has no "id" extra, and -1 is still sent to the server.
     */
    private int articleId;//文章id
    /**
     * Last detail payload with code 1; its content and collectType drive the page.
     */
    private WenzhangDetailsBean.DataBeanX.DataBean articleDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_articles_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        // The extras must be read before setStatusBar, which loads the article and sends
        // articleId.
        title.setText(getIntent().getStringExtra("title"));
        articleId = getIntent().getIntExtra("id", -1);
        setStatusBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_btn, R.id.img_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_collect:
                // Taps from a logged-out user are ignored without a message.
                if (!PayStateHolder.isLoggedIn()) {
                    return;
                }
                // Both states call the same request, and any other value does nothing. The new
                // state comes only from the server's reply.
                if (collectState == 1) {
                    //收藏
                    toggleCollect();
                } else if (collectState == 2) {
                    //取消收藏
                    toggleCollect();
                }
                break;
        }
    }

    private void setStatusBar() {
        if (NetworkUtils.isProxyEnabled(this)) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
            return;
        }

        // A raw Subscriber is used, so onNext casts to WenzhangDetailsBean.
        RetrofitHelper.getArticleApi().getArticleDetails(articleId, PayStateHolder.getString("userToken", ""), "9iwoq0q0siw", "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onArticleLoaded((WenzhangDetailsBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading overlay is hidden on error as well as on completion.
                        loadingView.setVisibility(View.GONE);
                        ToastUtils2.show("加载失败，请稍后重试");
                    }

                    @Override
                    public void onCompleted() {
                        loadingView.setVisibility(View.GONE);
                    }

                    public void onArticleLoaded(WenzhangDetailsBean response) {
                        // Responses whose code is not 1 leave the WebView empty and the icon
                        // unchanged.
                        if (response.getData().getCode() == 1) {
                            articleDetail = response.getData().getData();
                            try {
                                // If decryption throws, the trace is printed and nothing is
                                // loaded, but the icon update below still runs.
                                webView.loadUrl(AesUtil.decrypt(articleDetail.getContent(), AppConstants.SECRET_IV));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A collectType other than 1 or 2 leaves the icon and collectState as
                            // they were.
                            if (articleDetail.getCollectType() == 1) {
                                imgCollect.setImageResource(R.drawable.icon_like_n);
                                collectState = 1;
                            } else if (articleDetail.getCollectType() == 2) {
                                imgCollect.setImageResource(R.drawable.icon_like_p);
                                collectState = 2;
                            }
                        }
                    }

                });
    }

    //操作收藏状态
    private void toggleCollect() {
        if (NetworkUtils.isProxyEnabled(this)) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
            return;
        }

        // The same arguments go out whether collecting or uncollecting.
        RetrofitHelper.getArticleApi().collectArticle(articleId, 1, PayStateHolder.getString("userToken", ""), "9iwoq0q0siw", "")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onCollectResult((ResultBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the icon and collectState keep their previous values.
                        ToastUtils2.show("操作失败，请稍后重试");
                    }

                    @Override
                    public void onCompleted() {
                        // no-op
                    }

                    public void onCollectResult(ResultBean response) {
                        if (response.getData().getCode() == 1) {
                            // Only the exact text "collection of success" marks the article as
                            // collected. Any other text with code 1 marks it uncollected, and a
                            // code other than 1 changes nothing.
                            if (response.getData().getContext().equals("collection of success")) {
                                //收藏
                                imgCollect.setImageResource(R.drawable.icon_like_p);
                                collectState = 2;
                            } else {
                                //取消收藏
                                imgCollect.setImageResource(R.drawable.icon_like_n);
                                collectState = 1;
                            }
                        }
                    }
                });
    }
}
