/*
 * Shows a four-column grid of face images that is fetched page by page, with pull-to-refresh and a
 * load-more footer the user pulls. initData wires the refresh layout and builds the adapter over
 * itemList. loadData requests the current page on an io thread and delivers the result on the main
 * thread, where onRefreshLazy replaces or extends itemList from dataList and ends the refresh or
 * load-more state. page is shared state: refresh and visibility reset it to 1, load-more raises
 * it, and a failed or skipped request steps it back. Tapping an item posts its decrypted content
 * on the event bus and marks that item as selected.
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
import com.elbemex.ky.adapter.FaceAdapter;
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

public class FaceFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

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
     * Page number sent with each request; it starts at 1 and only rises above 1 through
     * onLoadMore.
     */
    private int page = 1;

    /**
     * Holds the last page received; onRefreshLazy reads it, so it has to be set before that call.
     */
    private List<ZhizuoModeBean.DataBeanX.DataBean> dataList;//新数据
    /**
     * The single list instance the adapter is built over; it is cleared and refilled, never
     * reassigned.
     */
    private List<ZhizuoModeBean.DataBeanX.DataBean> itemList = new ArrayList<>();//recyclerView数据

    private FaceAdapter adapter;
    private static final String TAG = "FaceFragment";


    @Override
    public void initData(Bundle savedInstanceState) {
        // Load-more runs only when the user pulls the footer, so each extra page follows a
        // gesture.
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // Here onStopLazy only builds the grid and adapter. A page already shown (its hint came
        // before its view) loads now.
        onStopLazy();
        if (getUserVisibleHint()) loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: -----");
        if (isVisibleToUser){
            Log.d(TAG, "setUserVisibleHint: -------显示-------");
            // Page 1 is fetched again every time the fragment becomes visible, replacing the list.
            page = 1;
            loadData();

        }
    }


    private void loadData() {
        // Before the view exists (a visibility hint comes first) the context is null and counts as
        // no network. Otherwise a pending refresh or load ends and the page steps back.
        if (!NetworkUtils.isConnected(getContext())) {
            if (srf != null) finishLoading();
            return;
        }
        // The request runs on an io thread and its callbacks run on the main thread, so the
        // handlers below can touch views directly.
        RetrofitHelper.createApiAlt().fetchFaces(2, page, "", "9iwoq0q0siw",
                PayStateHolder.getString("userToken", ""))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // On success the loading overlay is hidden here, after onNext has already
                        // handled the data.
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the overlay is hidden and finishLoading undoes the page
                        // increment, so the next pull asks for the same page again. For example,
                        // if page 3 fails, page goes back to 2 and the next pull requests 3.
                        loadingView.setVisibility(View.GONE);
                        finishLoading();
                    }

                    @Override
                    public void onNext(Object bean) {
                        handleResponse((ZhizuoModeBean) bean);
                    }

                    public void handleResponse(ZhizuoModeBean resp) {
                        // Only a code of 1 counts as success. Any other code leaves itemList and
                        // the refresh and load-more indicators as they are.
                        if (resp.getData().getCode() == 1) {
                            dataList = resp.getData().getData();
                            onRefreshLazy();
                        }
                    }
                });
    }


    @Override
    public void onStopLazy() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        adapter = new FaceAdapter(recyclerView, itemList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                try {
                    // position indexes itemList, the same list the adapter shows. The item's image
                    // content is decrypted with the shared IV before it is posted; if decryption
                    // throws, the exception is caught and logged and the selection stays as it
                    // was.
                    EventBusHelper.post(new EventMessage(1118486, AesUtil.decrypt(itemList.get(position).getImageContent(), AppConstants.SECRET_IV)));
                    // The selection is a static field on FaceAdapter, so every adapter instance
                    // shares it; notifyDataSetChanged lets all cells redraw against the new
                    // selection.
                    FaceAdapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        });


    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        // Page 1 discards the old items and reattaches the adapter. Later pages append to the list
        // and only notify the adapter.
        if (page==1){
            // Clears any no-more-data state left by an earlier short page, so load-more works
            // again after a refresh.
            srf.setNoMoreData(false);
            srf.finishRefresh();
            itemList.clear();
            if (dataList != null) itemList.addAll(dataList);
            recyclerView.setAdapter(adapter);
        }else {
            if (dataList != null) itemList.addAll(dataList);
        adapter.notifyDataSetChanged();
        }


        // A page of 10 or more items means more may follow. A shorter, empty or missing page marks
        // the end. For example, a page of 7 items disables load-more until the next refresh.
        if (dataList!=null&&dataList.size()!=0) {
            if (dataList.size()>=10){
                srf.finishLoadMore();
            }else {
                srf.finishLoadMoreWithNoMoreData();
            }
        }else {
            srf.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page = page + 1;
        loadData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_face;
    }

    /**
     * Called on failure and when there is no network. Stepping page back keeps it in line with the
     * pages actually loaded, and page 1 never drops to 0. Both finish calls are made because
     * either a refresh or a load-more may be pending.
     */
    private void finishLoading() {
        if (page > 1) page--;
        srf.finishRefresh();
        srf.finishLoadMore();
    }
}
