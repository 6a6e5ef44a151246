/*
 * Shows a paged, three-column grid of image items loaded from the server, with pull-to-refresh and
 * pull-up load-more. initData wires the refresh layout, builds the grid in onStopLazy and requests
 * page 1. Each pull resets or advances page and calls loadData. A successful response is stored in
 * pageData and merged by onRefreshLazy, while loadFailed undoes the page step. The adapter works
 * on the same items list that onRefreshLazy edits, and a tap opens ImageDetailsActivity with the
 * decrypted image addresses and ids.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.TouxiangNewAdapter;
import com.elbemex.ky.bean.TouxiangNewBean;
import com.elbemex.ky.module.activity.ImageDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.BaseLazyFragment;
import unnamed.ClickableAdapter;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class T_NewFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    /**
     * Items from the latest accepted response; null until one arrives, and read by onRefreshLazy.
     */
    private List<TouxiangNewBean.DataBeanX.DataBean> pageData;
    /**
     * Page of the request in flight or last loaded; 1 means the list is rebuilt from scratch.
     */
    private int page = 1;
    private TouxiangNewAdapter adapter;
    private List<TouxiangNewBean.DataBeanX.DataBean> items = new ArrayList<>();



    @Override
    public void initData(Bundle savedInstanceState) {
        // Load-more starts only when the user pulls up, not when the grid reaches its end.
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        onStopLazy();
        loadData();
    }

    @Override
    public void onStopLazy() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new TouxiangNewAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                // Both lists are rebuilt on every tap and kept index-aligned, so entry k of
                // mImageUrls belongs to entry k of ids.
                mImageUrls.clear();
                ids.clear();
                int detailPosition = position;
                for (int i = 0; i < items.size(); i++) {
                    try {
                        mImageUrls.add(AesUtil.decrypt(items.get(i).getImage(), AppConstants.SECRET_IV));
                        ids.add(items.get(i).getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed item is left out of both lists, so each failure before the
                        // tapped one shifts its index down by one; e.g. tapping position 3 with
                        // item 1 failing sends position 2.
                        if (i < position) {
                            detailPosition--;
                        }
                    }
                }
                startActivity(new Intent(getContext(), ImageDetailsActivity.class)
                        .putExtra("mImageUrls", (Serializable) mImageUrls)
                        .putExtra("ids",(Serializable)ids)
                        .putExtra("position", detailPosition)
                        .putExtra("fromWay", "touxiang")
                        .putExtra("type", 4));
            }
        });
    }

    /**
     * Parallel lists sent as Serializable extras; they are cleared and refilled on each tap rather
     * than replaced.
     */
    List<String> mImageUrls = new ArrayList<>();
    List<Integer> ids = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new;
    }



    private void loadData() {
        if (NetworkUtils.isConnected(getContext())) {
            RetrofitHelper.createApiAlt()
                    .getNewList(page, 1, "", "9iwoq0q0siw", PayStateHolder.get("userToken", ""), 0)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((TouxiangNewBean) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadFailed();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        public void handleResponse(TouxiangNewBean bean) {
                            // Only response code 1 is merged; any other code leaves the list and
                            // the indicators as they are.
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
        // A page above 1 means a load-more failed: the page steps back so the next pull asks for
        // it again, e.g. 3 back to 2. Otherwise the refresh indicator closes after a 1000 ms
        // delay.
        if (page > 1) {
            page--;
            srf.finishLoadMore();
        } else {
            srf.finishRefresh(1000);
        }
    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        // Page 1 replaces the list and clears an earlier no-more-data state; setting the adapter
        // again redraws the grid from the start.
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
        // A page with fewer than 10 entries is taken as the last one; e.g. 7 items end load-more
        // until a refresh at page 1 re-enables it.
        if (pageData == null || pageData.size() == 0 || pageData.size() < 10) {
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
        // The page is advanced before the request; loadFailed steps it back if the request fails.
        page++;
        loadData();
    }
}
