/*
 * Shows one category's questions as a paged list, fetched over the network into a RecyclerView
 * inside a SmartRefreshLayout. initData wires the refresh and load-more listeners, builds the
 * adapter over listData through onStopLazy, then calls loadData for page 1. A pull down resets
 * page to 1 and a pull up advances it, and each calls loadData. A response with code 1 is stored
 * in responseData and applied by onRefreshLazy, which replaces or extends listData. A failed or
 * rejected request goes to onLoadFailed, which ends the indicator and steps a load-more page back.
 * listData stays the same instance and is only cleared and refilled, never reassigned.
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
import com.elbemex.ky.adapter.QuestionAdapter;
import com.elbemex.ky.bean.QuestionListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.ClickableAdapter;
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

public class QuestionListFrament extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "QuestionListFrament";
    private QuestionAdapter adapter;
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
    /**
     * Category id, read again from the arguments on every request.
     */
    private int catId;
    /**
     * One-based page sent with each request: 1 replaces the list contents, any higher page is
     * appended.
     */
    private int page = 1;
    /**
     * The list the adapter is built over, so it is changed in place.
     */
    private List<QuestionListBean.DataBeanX.DataBean> listData = new ArrayList<>();
    /**
     * Items from the last response with code 1; onRefreshLazy reads them.
     */
    private List<QuestionListBean.DataBeanX.DataBean> responseData;

    @Override
    public void initData(Bundle savedInstanceState) {
        // With auto load-more off, the next page is fetched only when the user pulls up.
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // Builds the adapter before the first request, so onRefreshLazy has an adapter to use when
        // the response arrives.
        onStopLazy();
        loadData();
    }


    /**
     * loadData reads "cat_id" from this bundle through getArguments, so the fragment needs these
     * arguments before it loads.
     */
    public static QuestionListFrament newInstance(int cat_id, String type) {
        QuestionListFrament fr = new QuestionListFrament();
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
        adapter = new QuestionAdapter(recyclerView, listData);
        recyclerView.setAdapter(adapter);
        // 条目点击监听
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder itemHolder) {
            }
        });
    }

    private void loadData() {
        // When a proxy is enabled, no request is sent; onLoadFailed ends the indicator and undoes
        // any page increment.
        if (NetworkUtils.isProxyEnabled(getContext())) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
            onLoadFailed();
            return;
        }
        catId = getArguments().getInt("cat_id");
        // bindToLifecycle ties the subscription to the fragment's lifecycle; the request runs on
        // the io scheduler and results arrive on the main thread.
        RetrofitHelper.getApi().getQuestionList(catId, PayStateHolder.get("userToken", ""), "YOUR_APP_KEY", "", page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        onLoadFailed();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((QuestionListBean) response);
                    }

                    @Override
                    public void onCompleted() {
                        // Only hides the loading overlay; the refresh and load-more indicators are
                        // ended in onRefreshLazy or onLoadFailed.
                        loadingView.setVisibility(View.GONE);
                    }

                    public void handleResponse(QuestionListBean data) {
                        // Code 1 means success; every other code is handled like a network error.
                        if (data.getData().getCode() == 1) {
                            responseData = data.getData().getData();
                            onRefreshLazy();
                        } else {
                            onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Hides the overlay and ends whichever pull is running. A failed page 1 ends the refresh after
     * 1000 ms. A failed later page is stepped back, so the next pull up asks for it again: page 3
     * fails, page becomes 2, and the next onLoadMore raises it back to 3.
     */
    private void onLoadFailed() {
        loadingView.setVisibility(View.GONE);
        if (page == 1) {
            srf.finishRefresh(1000);
        } else {
            page--;
            srf.finishLoadMore();
        }
    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        if (page == 1) { // 下拉刷新
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            // Clears and refills in place so the adapter's list reference stays valid.
            listData.clear();
            listData.addAll(responseData);
            // Setting the same adapter again makes the RecyclerView rebind every row from the
            // refilled listData.
            recyclerView.setAdapter(adapter);
        } else { // 上拉加载
            listData.addAll(responseData);
            adapter.notifyDataSetChanged();
        }
        // 是否可以上拉加载
        if (responseData != null && responseData.size() >= 10) {
            // A page of 10 or more items means more may follow. A shorter one, say 7 items, ends
            // loading with no more data, which blocks further pulls up until a refresh calls
            // setNoMoreData(false).
            srf.finishLoadMore();
        } else {
            srf.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; onLoadFailed steps it back if the request fails.
        page++;
        loadData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_question;
    }
}
