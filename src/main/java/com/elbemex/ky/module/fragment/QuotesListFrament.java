/*
 * Requests one category's quotes page by page into a SmartRefreshLayout, with the same page
 * handling as the question list. initData sets up the listeners, configures the RecyclerView
 * through onStopLazy and sends the first request. Pull down resets page to 1 and pull up advances
 * it before loadData. The proxy check and onError both step a page above 1 back and end both
 * indicators. onCompleted hides the overlay and ends both indicators. A response with code 1 is
 * stored in responseData before onRefreshLazy is called.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.QuotesListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.FragmentArrayTitledPagerAdapter;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import unnamed.ToastUtils2;

public class QuotesListFrament extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "QuestionListFrament";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_coming)
    TextView tvComing;

    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    private FragmentArrayTitledPagerAdapter pageHelper;
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;
    private int catId;
    /**
     * One-based page sent with each request; it is stepped back on failure but never below 1.
     */
    private int page = 1;
    private List<QuotesListBean.DataBeanX.DataBean> listData = new ArrayList<>();
    /**
     * Items from the last response whose code was 1.
     */
    private List<QuotesListBean.DataBeanX.DataBean> responseData;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Load-more runs only on an explicit pull up.
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // Configures the RecyclerView before the first request is sent.
        onStopLazy();
        loadData();
    }


    /**
     * loadData reads "cat_id" from this bundle.
     */
    public static QuotesListFrament newInstance(int cat_id, String type) {
        QuotesListFrament fr = new QuotesListFrament();
        Bundle b = new Bundle();
        b.putInt("cat_id", cat_id);
        b.putString("type", type);
        fr.setArguments(b);
        return fr;
    }

    @Override
    public void onStopLazy() {
        super.onStopLazy();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * Requests `page` for the current category. With a proxy enabled, a toast is shown, nothing
     * is sent, a page advanced for it is stepped back and the pull indicators end.
     */
    private void loadData() {
        if (NetworkUtils.isProxyEnabled(getContext())) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
            if (page > 1) {
                page--;
            }
            srf.finishRefresh();
            srf.finishLoadMore();
            return;
        }
        // Category id, read again from the arguments on each request.
        catId = getArguments().getInt("cat_id");
        RetrofitHelper.getApi().getQuotesList(catId, PayStateHolder.get("userToken", ""), "YOUR_APP_KEY", "", page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        loadingView.setVisibility(View.GONE);
                        // Undoes the increment from onLoadMore, for example page 2 back to 1, so
                        // the next pull up asks for the same page again; page 1 is left as is.
                        if (page > 1) {
                            page--;
                        }
                        // Both indicators are ended, because the failing request may have come
                        // from a refresh or from a load-more.
                        srf.finishRefresh();
                        srf.finishLoadMore();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((QuotesListBean) response);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext on success and ends both indicators whatever the
                        // response code was.
                        loadingView.setVisibility(View.GONE);
                        srf.finishRefresh();
                        srf.finishLoadMore();
                    }

                    public void handleResponse(QuotesListBean data) {
                        // Only code 1 replaces responseData; any other code leaves it and page
                        // unchanged.
                        if (data.getData().getCode() == 1) {
                            responseData = data.getData().getData();
                            onRefreshLazy();
                        }
                    }
                });
    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request and stepped back if it fails.
        page++;
        loadData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_question;
    }
}
