/*
 * Loads the user's items page by page into a three-column grid, with pull-to-refresh and pull-up
 * load-more. A tap opens ImageDetailsActivity with every item's decrypted image URL, its id and
 * the tapped index. initData configures the refresh layout, builds the grid and adapter, and calls
 * setStatusBar, which sends the request for the current page. A response with code 1 is stored in
 * dataList, and onDataLoaded merges it into items. The page counter is shared state: onRefresh
 * resets it, onLoadMore increments it, and onRequestFailed rolls it back.
 */
package com.elbemex.ky.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.MyZhizuoAdapter;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.MyZhizhuoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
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

public class MyTouxiangActivity extends RxBaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "MyZhizuoActivity";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.rl_no_message)
    RelativeLayout rlNoMessage;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_coming)
    TextView tvComing;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;

    /**
     * The adapter is built around this list instance, so it is cleared and refilled, never
     * replaced.
     */
    private List<MyZhizhuoBean.DataBeanX.DataBean> items = new ArrayList<>();
    private MyZhizuoAdapter adapter;
    /**
     * The most recent page from the server, which stays null until a code-1 response arrives.
     */
    private List<MyZhizhuoBean.DataBeanX.DataBean> dataList;

    /**
     * itemIds and imageUrls are parallel lists, rebuilt on every tap and sent to the details
     * screen.
     */
    private List<Integer> itemIds = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        onNetworkChanged();
        setStatusBar();
    }

    private void setStatusBar() {
        // When offline no request is sent, and the indicators are closed and the page rolled back.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            onRequestFailed();
            return;
        }
        // The request runs on the io scheduler with the stored user token (empty string by
        // default), and results arrive on the main thread.
        RetrofitHelper.createApiAlt().fetchWorks(page, "", "9iwoq0q0siw", PayStateHolder.get("userToken", ""), 2)
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object data) {
                        handleResponse((MyZhizhuoBean) data);
                    }

                    @Override
                    public void onCompleted() {
                        // On success the overlay is hidden here, and on failure it is hidden in
                        // onError.
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.setVisibility(View.GONE);
                        onRequestFailed();
                    }

                    public void handleResponse(MyZhizhuoBean data) {
                        // Any other code skips onDataLoaded, so neither the list nor the refresh
                        // indicators are updated.
                        if (data.getData().getCode() == 1) {
                            dataList = data.getData().getData();
                            onDataLoaded();
                        }
                    }
                });
    }

    private void onRequestFailed() {
        // A failed load-more steps the page back so that the next pull retries it, and a failed
        // refresh closes after a 1000 ms delay.
        if (page > 1) {
            page--;
            srf.finishLoadMore();
        } else {
            srf.finishRefresh(1000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the back-button click handler from the activity's
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onNetworkChanged() {
        super.onNetworkChanged();
        // Nested scrolling is off, the grid has three columns, and the adapter is attached right
        // away.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MyZhizuoAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( int position, ClickableAdapter.ItemHolder holder) {
                // Both lists are rebuilt from all current items on each tap so they match what is
                // shown.
                imageUrls.clear();
                itemIds.clear();
                int clickedIndex = position;
                for (int i = 0;i<items.size();i++) {
                    try {
                        // Each URL is decrypted with AesUtil and SECRET_IV, and an item whose
                        // decryption throws is added to neither list.
                        imageUrls.add(AesUtil.decrypt(items.get(i).getUserMakeImage(), AppConstants.SECRET_IV));
                        itemIds.add(items.get(i).getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A skipped item before the tapped one shifts its index down: tapping
                        // position 4 when items 1 and 2 fail gives clickedIndex 2.
                        if (i < position) {
                            clickedIndex--;
                        }
                    }
                }

                // clickedIndex is the clicked item's index among the items passed on.
                startActivity(new Intent(MyTouxiangActivity.this,ImageDetailsActivity.class)
                        .putExtra("mImageUrls", (Serializable) imageUrls)
                        .putExtra("ids",(Serializable)itemIds)
                        .putExtra("position",clickedIndex)
                        .putExtra("fromWay", "touxiang")
                        .putExtra("type", 7));
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // A null page is treated as empty so the size checks and addAll below work.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        Log.d(TAG, "finishTask: -data--" + dataList.size());
        // Page 1 resets the no-more-data flag, closes the refresh after 1000 ms and replaces the
        // items, while later pages append.
        if (page == 1) {
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            items.clear();
            items.addAll(dataList);
            recyclerView.setAdapter(adapter);
        } else {
            items.addAll(dataList);
            adapter.notifyDataSetChanged();
        }

        // a full page means more may follow
        if ((dataList == null) || (dataList.size() == 0) || (dataList.size() < 10)) {
            // Fewer than 10 items, for example 4, marks the last page and disables load-more until
            // a page-1 load clears it.
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
        // Only the empty view is toggled, and the grid stays visible.
        if (items != null && !items.isEmpty()) {
            rlNoMessage.setVisibility(View.GONE);
        } else {
            rlNoMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_zhizuo;
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        // A refresh restarts from the first page, and onDataLoaded then replaces the items.
        page = 1;
        setStatusBar();
    }

    @Override
    public void onLoadMore(RefreshLayout load) {
        // The page advances before the request, and onRequestFailed undoes this on failure.
        page++;
        setStatusBar();
    }
}
