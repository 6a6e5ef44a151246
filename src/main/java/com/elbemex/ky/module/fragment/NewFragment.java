/*
 * Shows items from a paged API call in a three-column grid, with pull-down refresh and pull-up
 * load-more. onRefresh sets pageIndex to 1 and onLoadMore raises it, and both then call
 * requestData. A successful reply lands in dataList, and onRefreshLazy copies it into displayList.
 * An error, a code other than 1 or a failed offline check goes to finishFailedLoad instead. The
 * adapter works on the displayList object itself, so that list is only cleared and extended, never
 * replaced, and tapping an item hands every decodable item to ImageDetailsActivity.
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
import rx.schedulers.Schedulers;
import unnamed.BaseLazyFragment;
import unnamed.ClickableAdapter;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import rx.Subscriber;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 最新表情包
 */

public class NewFragment extends BaseLazyFragment implements OnLoadMoreListener, OnRefreshListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new;
    }
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    /**
     * Page number sent with the next request, starting at 1. Load-more raises it before asking,
     * and a failure lowers it again. At page 2, a failed load-more goes to 3 and back to 2, so the
     * next attempt asks for page 3 again.
     */
    private int pageIndex = 1;

    private H_BiaoqingbaoAdapter2 adapter;

    /**
     * Holds only the latest page received. A failure does not clear it, and it is null until the
     * first successful reply.
     */
    private List<BiaoqingbaoNewBean.DataBeanX.DataBean> dataList;
    /**
     * Holds every item shown so far. The adapter was given this same list object, so the list must
     * be changed in place.
     */
    private List<BiaoqingbaoNewBean.DataBeanX.DataBean> displayList = new ArrayList<>();
    /**
     * These two lists are rebuilt on each tap and kept in step, because an item is added to both
     * or to neither.
     */
    private List<String> selectedImageUrls = new ArrayList<>();
    private List<Integer> selectedIds = new ArrayList<>();

    /**
     * Auto load-more is off, so the next page loads only when the user pulls up. onStopLazy runs
     * before the first request because onRefreshLazy needs the adapter to exist.
     */
    @Override
    public void initData(Bundle state) {
        srf.setEnableAutoLoadMore(false);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        onStopLazy();
        requestData();
    }

    /**
     * Each call sets up the three-column grid and creates a new adapter over displayList, with its
     * own tap handler.
     */
    @Override
    public void onStopLazy() {

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        adapter = new H_BiaoqingbaoAdapter2(recyclerView, displayList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder itemHolder) {
                selectedImageUrls.clear();
                selectedIds.clear();
                // Each item before the tapped one that fails to decode shifts the index down by
                // one. Tapping position 4 when items 1 and 2 fail gives 2. The tapped item itself
                // is not counted, so if it fails, the index lands on the entry that follows it.
                int shownPosition = position;
                for (int i = 0; i < displayList.size(); i++) {
                    try {
                        String url = AesUtil.decrypt(displayList.get(i).getImage(), AppConstants.SECRET_IV);
                        Integer id = Integer.valueOf(displayList.get(i).getId());
                        selectedImageUrls.add(url);
                        selectedIds.add(id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (i < position) {
                            shownPosition--;
                        }
                    }
                }
                // The lists are cast to Serializable to select that putExtra overload. The
                // ArrayList objects behind them are serializable.
                startActivity(new Intent(getContext(), ImageDetailsActivity.class)
                        .putExtra("mImageUrls", (Serializable) selectedImageUrls)
                        .putExtra("ids", (Serializable) selectedIds)
                        .putExtra("position",shownPosition)
                        .putExtra("fromWay","biaoqing")
                        .putExtra("type",3));
            }
        });
    }

    private void requestData() {
        // When offline, the method returns without any request, after finishing the refresh
        // layout.
        if (NetworkUtils.isOffline(getContext())) {
            finishFailedLoad();
            return;
        }
        // Only pageIndex and the saved user token vary between calls; the token is an empty string
        // when none is stored. The reply is delivered on the main thread, so the callbacks can
        // touch srf and the lists directly.
        RetrofitHelper.createApiAlt().getBiaoqingbaoList(0, 1, "", "9iwoq0q0siw", PayStateHolder.getString("userToken", ""), 0, 2, pageIndex)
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
                        finishFailedLoad();
                    }

                    @Override
                    public void onNext(Object o) {
                      handleResponse((BiaoqingbaoNewBean) o);
                    }

                    private void handleResponse(BiaoqingbaoNewBean o) {
                        // Only code 1 counts as data. Any other code ends the load like an error.
                        if (o.getData().getCode() == 1) {
                            // dataList must be set before onRefreshLazy, which reads it.
                            dataList = o.getData().getData();
                            onRefreshLazy();
                        } else {
                            finishFailedLoad();
                        }
                    }
                });
    }

    /**
     * Page 1 replaces displayList, and later pages append to it. A page with fewer than ten items,
     * or none, marks the end: 7 items disables further load-more, while exactly 10 allows another.
     */
    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        if (pageIndex == 1) {
            // Clears any earlier end-of-data state so that load-more works again after a refresh.
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            displayList.clear();
            if (dataList != null) displayList.addAll(dataList);
            // Setting the same adapter again makes the RecyclerView rebind all items from scratch.
            recyclerView.setAdapter(adapter);
        } else {
            if (dataList != null) displayList.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
        if (dataList == null || dataList.size() == 0 || dataList.size() < 10) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }

    /**
     * Ends the running gesture and leaves displayList unchanged. Only a failed load-more moves
     * pageIndex back.
     */
    private void finishFailedLoad() {
        if (pageIndex == 1) {
            srf.finishRefresh(1000);
        } else {
            pageIndex--;
            srf.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        pageIndex++;
        requestData();
    }
}
