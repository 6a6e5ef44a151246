/*
 * Shows a paged, four-column grid of items fetched from the server, with pull-to-refresh and
 * load-more. page holds the page to request. loadData sends that request, handleResponse stores
 * the reply in dataList, and onRefreshLazy merges it into items, the list the adapter displays.
 * Refreshing or becoming visible resets page to 1, and load-more raises it. finishLoading rolls
 * back that raise when a request fails, returns an error code, or is never sent. onRefreshLazy
 * uses the adapter and views, so initData must have run before a response is handled.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.BodyAdapter;
import com.elbemex.ky.bean.ZhizuoModeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;
import unnamed.BaseLazyFragment;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RetrofitHelper;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class BodyFragment extends BaseLazyFragment implements OnRefreshListener,OnLoadMoreListener {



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



    private static final String TAG = "BodyFragment";
    private BodyAdapter adapter;
    /**
     * A 1-based page number sent with each request. Only onRefresh and visibility set it to 1,
     * onLoadMore raises it, and finishLoading lowers it back.
     */
    private int page = 1;
    /**
     * The fragment owns this list and hands it to the adapter. The grid shows changes made here
     * only after notifyDataSetChanged or setAdapter.
     */
    private List<ZhizuoModeBean.DataBeanX.DataBean> items = new ArrayList<>();
    /**
     * The most recent page from the server. It may be null when the reply carries no list.
     */
    private List<ZhizuoModeBean.DataBeanX.DataBean> dataList;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_body;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // Sets up the grid and adapter. A page already shown (its hint came before its view) loads now.
        onStopLazy();
        if (getUserVisibleHint()) loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: -----");
        // Page 1 is requested again each time the page becomes visible, replacing the list.
        if (isVisibleToUser) {
            Log.d(TAG, "setUserVisibleHint: -------显示-------");
            page = 1;
           loadData();
        }
    }

    @Override
    public void onStopLazy() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Four columns per row. The adapter also receives the RecyclerView itself.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        // The adapter gets the same items instance, so onRefreshLazy's edits to items are what it
        // displays.
        adapter = new BodyAdapter(recyclerView,items);
        recyclerView.setAdapter(adapter);

    }


    private void loadData() {
        Log.d(TAG, "getData: ----请求了-----");
        // With no network it returns without a request and ends a pending refresh or load. Before
        // the view exists (a visibility hint comes first) the context is null and counts as none.
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            if (srf != null) finishLoading();
            return;
        }
        // bindToLifecycle ties the request to the fragment's lifecycle. Results arrive on the main
        // thread, so the callbacks may touch views.
        RetrofitHelper.createApiAlt()
                .getModeList(1,page,"","9iwoq0q0siw", PayStateHolder.getString("userToken",""))
                .compose(bindToLifecycle()) //设置以什么样的管理周期进行网络请求
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //响应 在主线程
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object response) {
                       // The Subscriber is raw, so each reply arrives as Object and is cast to the
                       // type getModeList returns.
                       handleResponse((ZhizuoModeBean) response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the loading overlay hides and finishLoading restores page, so
                        // the same page is requested next time.
                        loadingView.setVisibility(View.GONE);
                        finishLoading();
                    }

                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ------bbb-------");
                        loadingView.setVisibility(View.GONE);
                    }

                    public void handleResponse(ZhizuoModeBean data) {
                        // Only code 1 is treated as success. Any other code leaves items untouched
                        // and just ends the spinners, rolling page back.
                        if (data.getData().getCode() == 1) {
                            dataList = data.getData().getData();
                            Log.d(TAG, "onNext: ---" + (dataList == null ? 0 : dataList.size()));
                            onRefreshLazy();
                        } else {
                            finishLoading();
                        }
                    }
                });
    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        // Page 1 replaces the list: items is cleared and refilled, and setting the adapter again
        // redraws from the start. setNoMoreData(false) re-enables load-more after an earlier end.
        // Later pages append and notify instead.
        if (page == 1) {
            srf.finishRefresh();
            srf.setNoMoreData(false);
            items.clear();
            if (dataList != null) items.addAll(dataList);
            recyclerView.setAdapter(adapter);
        } else {
            if (dataList != null) items.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
        // A page with fewer than 10 entries, or none, is treated as the last one. For example, 7
        // entries turns load-more off, while 10 or more leaves it on for the next page.
        if (dataList == null || dataList.size() == 0 || dataList.size() < 10) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request. If it fails, finishLoading undoes the raise; for
        // example 3 becomes 4, and then 3 again on failure.
        page++;
        loadData();
    }

    private void finishLoading() {
        // Only pages above 1 are rolled back, so a failed page-1 refresh leaves page at 1 rather
        // than 0.
        if (page > 1) page--;
        srf.finishRefresh();
        srf.finishLoadMore();
    }
}
