/*
 * Shows a three-column grid of image items that are fetched page by page, with pull-to-refresh and
 * pull-up loading. initData wires the refresh layout, builds the adapter over displayItems through
 * onStopLazy and starts the first request. loadData asks for the current page. A successful
 * response goes to onRefreshLazy, which replaces or extends displayItems depending on whether page
 * is 1, and every failure goes through onLoadFailed. The page counter is shared: onRefresh resets
 * it, onLoadMore increases it and onLoadFailed steps it back.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.H_BiaoqingbaoAdapter2;
import com.elbemex.ky.bean.BiaoqingbaoNewBean;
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

public class HotFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    private H_BiaoqingbaoAdapter2 adapter;
    /**
     * Page number sent with the next request; 1 means the list is being replaced rather than
     * extended.
     */
    private int page = 1;
    /**
     * Everything shown so far. The adapter holds this same list, so it is changed in place and
     * never reassigned.
     */
    private List<BiaoqingbaoNewBean.DataBeanX.DataBean> displayItems = new ArrayList<>();
    /**
     * Items of the latest successful response only.
     */
    private List<BiaoqingbaoNewBean.DataBeanX.DataBean> responseItems;
    private List<String> imageUrls = new ArrayList<>();
    private List<Integer> ids = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new;
    }

    @Override
    public void initData(Bundle _savedInstanceState) {
        // More items load only when the user pulls up, not automatically.
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // The adapter must exist before loadData, because the result is written through
        // onRefreshLazy into the adapter's list.
        onStopLazy();
        loadData();
    }

    @Override
    public void onStopLazy() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new H_BiaoqingbaoAdapter2(recyclerView, displayItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() { //图片点击监听
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder itemHolder) {
                // Both lists are rebuilt from every displayed item on each tap. An item whose
                // image fails to decrypt gets an empty url, so both lists line up with displayItems.
                imageUrls.clear();
                ids.clear();
                for (int i = 0; i < displayItems.size(); i++) {
                    ids.add(displayItems.get(i).getId());
                    try {
                        // Each item's image field is decrypted with AesUtil and
                        // AppConstants.SECRET_IV to get the url that is passed on.
                        imageUrls.add(AesUtil.decrypt(displayItems.get(i).getImage(), AppConstants.SECRET_IV));
                    } catch (Exception e) {
                        e.printStackTrace();
                        imageUrls.add("");
                    }
                }
                // position indexes into the two lists just built, which follow the order of
                // displayItems.
                startActivity(new Intent(getContext(), ImageDetailsActivity.class)
                        .putExtra("mImageUrls", (Serializable) imageUrls)
                        .putExtra("ids", (Serializable) ids)
                        .putExtra("position", position)
                        .putExtra("fromWay", "biaoqing")
                        .putExtra("type", 3));
            }
        });
    }

    private void loadData() {
        // With no connection the request is skipped and the load is ended as failed at once.
        if (NetworkUtils.isNotConnected(getContext())) {
            onLoadFailed();
            return;
        }
        RetrofitHelper.createApiAlt().getBiaoqingbaoList(0, 1, "",
                "9iwoq0q0siw", PayStateHolder.getString("userToken", ""),
                1, 2, page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BiaoqingbaoNewBean>() {
                    @Override
                    public void onNext(BiaoqingbaoNewBean biaoqingbaoBean) {
                        // Only code 1 replaces responseItems. Other codes end the load like an error.
                        if (biaoqingbaoBean.getData().getCode() == 1) {
                            responseItems = biaoqingbaoBean.getData().getData();
                            onRefreshLazy();
                        } else {
                            onLoadFailed();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadFailed();
                    }
                });
    }

    /**
     * Ends whichever gesture is running. A failed first page only closes the refresh after 1000
     * ms. A failed later page undoes the increment from onLoadMore: after page 3 fails, page is 2
     * again and the next pull-up asks for 3 once more.
     */
    private void onLoadFailed() {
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
        // On page 1 the no-more-data flag is reset and displayItems is emptied before the new
        // items go in. Setting the adapter again makes the grid rebind from scratch.
        if (page == 1) {
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            displayItems.clear();
            if (responseItems != null) displayItems.addAll(responseItems);
            recyclerView.setAdapter(adapter);
        } else {
            if (responseItems != null) displayItems.addAll(responseItems);
            adapter.notifyDataSetChanged();
        }

        // A null response list or fewer than 10 items counts as the last page. A response of 7
        // items stops further loading, while 10 or more keeps pull-up active.
        if (responseItems == null || responseItems.size() == 0 || responseItems.size() < 10) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) { //下拉刷新
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) { //上拉更多
        page++;
        loadData();
    }
}
