package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.FenxiListBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import unnamed.ToastUtils2;

/**
 * One analysis, opened from FenxiListFrament with its "id". The server has no detail call for analyses, so the
 * item is looked up in the analysis list (class 0 = every class), page by page, until its id turns up.
 */
public class AnalysisDetailsActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private int id;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", -1);
        loadData();
    }

    @Override
    public void initListener() {

    }

    private void loadData() {
        if (NetworkUtils.isProxyEnabled(this)) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
            return;
        }
        RetrofitHelper.createApi().fetchAnalysisList(0, PayStateHolder.getString("userToken", ""), "9iwoq0q0siw", "", page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object bean) {
                        FenxiListBean resp = (FenxiListBean) bean;
                        if (resp.getData().getCode() != 1 || resp.getData().getData() == null) {
                            return;
                        }
                        List<FenxiListBean.DataBeanX.DataBean> items = resp.getData().getData();
                        for (FenxiListBean.DataBeanX.DataBean item : items) {
                            if (item.getId() == id) {
                                tvContent.setText(item.getTitle());
                                return;
                            }
                        }
                        // A full page may be followed by another.
                        if (items.size() >= 10) {
                            page = page + 1;
                            loadData();
                        }
                    }
                });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        finish();
    }
}
