/*
 * Shows a vertical, paged list of items. When one is tapped, it posts that item's decrypted
 * content on the event bus and marks the item as selected. Loading starts only when the fragment
 * is visible: initData covers a page that is already shown and setUserVisibleHint covers later
 * visits, and both go through loadData. Successful responses reach onRefreshLazy through pageData
 * and fill the shared items list. Failures go to loadFailed, which steps the page back, and the
 * loading overlay is hidden once a request completes or fails.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.TextAdapter;
import com.elbemex.ky.bean.ZhizuoModeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.BaseLazyFragment;
import unnamed.ClickableAdapter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class TextFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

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

    /**
     * Page of the latest request; onRefreshLazy treats 1 as a fresh list.
     */
    private int page = 1;
    /**
     * Latest page from the server; handleResponse replaces a null page with an empty list before
     * onRefreshLazy reads it.
     */
    private List<ZhizuoModeBean.DataBeanX.DataBean> pageData;
    private TextAdapter adapter;

    private List<ZhizuoModeBean.DataBeanX.DataBean> items = new ArrayList<>();


    @Override
    public void initData(Bundle savedInstanceState) {
        // Load-more starts only on a user pull, not on reaching the end of the list.
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // A page already shown (its hint came before its view) loads now; otherwise loading waits
        // until the fragment becomes visible.
        onStopLazy();
        if (getUserVisibleHint()) loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only while the list is still empty, so switching back does not request the
        // current page again.
        if (isVisibleToUser && items.isEmpty()) {
            loadData();
        }
    }

    @Override
    public void onStopLazy() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new TextAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                try {
                    // Decryption runs before any state changes, so a failure posts nothing and
                    // keeps the previous selection.
                    EventBusHelper.post(new EventMessage(1118487, AesUtil.decrypt(items.get(position).getImageContent(), AppConstants.SECRET_IV)));
                    // selectedPosition is static on TextAdapter, so the marked row is shared by
                    // every TextAdapter instance; the full notify redraws both the old and the new
                    // row.
                    TextAdapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_text;
    }


    private void loadData() {
        if (NetworkUtils.isConnected(getContext())) {
            RetrofitHelper.createApiAlt()
                    .getTextList(3, page, "", "9iwoq0q0siw", PayStateHolder.get("userToken", ""))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((ZhizuoModeBean) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadFailed();
                        }

                        @Override
                        public void onCompleted() {
                            // The overlay is hidden when the stream completes; onError hides it
                            // too.
                            loadingView.setVisibility(View.GONE);
                        }

                        public void handleResponse(ZhizuoModeBean bean) {
                            // Only code 1 is merged; a null data list becomes empty, so that page
                            // counts as the last one.
                            if (bean.getData().getCode() == 1) {
                                pageData = bean.getData().getData();
                                if (pageData == null) pageData = new ArrayList<>();
                                onRefreshLazy();
                            }
                        }
                    });
        } else if (getView() != null) {
            // Offline: ends the pending refresh or load. Before the view exists (a visibility
            // hint that comes first) there is nothing to end.
            loadFailed();
        }
    }

    /**
     * Called on a request error, and when offline once the view exists; besides the page step it
     * hides the overlay and ends both indicators without delay.
     */
    private void loadFailed() {
        // Step back so the same page is requested again on the next load.
        if (page > 1) {
            page--;
        }
        loadingView.setVisibility(View.GONE);
        srf.finishRefresh();
        srf.finishLoadMore();
    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        // Page 1 ends the refresh, re-enables load-more and replaces the list, then resets the
        // adapter; later pages append and notify.
        if (page == 1) {
            srf.finishRefresh();
            srf.setNoMoreData(false);
            items.clear();
            items.addAll(pageData);
            recyclerView.setAdapter(adapter);
        } else {
            items.addAll(pageData);
            adapter.notifyDataSetChanged();
        }
        // A page with fewer than 10 entries ends load-more; e.g. 4 entries on page 2 show no more
        // data until a refresh.
        if (pageData == null || pageData.size() == 0 || pageData.size() < 10) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, whose result replaces the list in onRefreshLazy.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request and stepped back by loadFailed if the request fails.
        page++;
        loadData();
    }
}
