/*
 * Shows a vertical list of items loaded page by page, with pull-to-refresh and load-more. initData
 * attaches the listeners, builds the list through onStopLazy and requests page 1. loadData passes
 * a successful response to onRefreshLazy through pageData, and loadFailed undoes a page step. The
 * adapter shares the items list, so edits appear once the adapter is notified or set again.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.TouxiangRecommendAdapter;
import com.elbemex.ky.bean.TouxiangRecommendBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class T_RecommendFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    /**
     * Page of the latest request; reset to 1 by a refresh.
     */
    private int page = 1;
    private List<TouxiangRecommendBean.DataBeanX.DataBean> pageData;
    private TouxiangRecommendAdapter adapter;

    private List<TouxiangRecommendBean.DataBeanX.DataBean> items = new ArrayList<>();


    @Override
    public void initData(Bundle savedInstanceState) {
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        onStopLazy();
        loadData();
    }

    @Override
    public void onStopLazy() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new TouxiangRecommendAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new;
    }


    private void loadData() {
        if (NetworkUtils.isConnected(getContext())) {
            // Tied to the fragment's lifecycle; the request runs on an IO thread and its result is
            // handled on the main thread.
            RetrofitHelper.createApiAlt()
                    .getRecommendList(page, 1, "9iwoq0q0siw", "", PayStateHolder.get("userToken", ""))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((TouxiangRecommendBean) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadFailed();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        public void handleResponse(TouxiangRecommendBean bean) {
                            // Only code 1 stores the page and merges it; any other code changes
                            // nothing.
                            if (bean.getData().getCode() == 1) {
                                pageData = bean.getData().getData();
                                onRefreshLazy();
                            }
                        }
                    });
        } else {
            loadFailed();
        }
    }

    private void loadFailed() {
        // Step back so the same page is requested again on the next load.
        if (page > 1) {
            page--;
        }
        // Both indicators are finished whichever pull started the request, the refresh one after a
        // 1000 ms delay.
        srf.finishRefresh(1000);
        srf.finishLoadMore();
    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        // Page 1 replaces the list and re-enables load-more; later pages append and notify the
        // adapter.
        if (page == 1) {
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            items.clear();
            if (pageData != null) {
                items.addAll(pageData);
            }
            recyclerView.setAdapter(adapter);
        } else {
            if (pageData != null) {
                items.addAll(pageData);
            }
            adapter.notifyDataSetChanged();
        }
        // Fewer than 3 entries marks the last page; e.g. a page of 2 stops load-more until a
        // refresh at page 1 calls setNoMoreData(false).
        if (pageData == null || pageData.size() == 0 || pageData.size() < 3) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts again from page 1.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; a failure steps it back in loadFailed.
        page++;
        loadData();
    }
}
