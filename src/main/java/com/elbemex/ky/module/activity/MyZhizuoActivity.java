/*
 * Shows the current user's made images in a three-column grid with pull-to-refresh and paged
 * load-more. initData wires the refresh listeners, builds the grid and adapter through
 * onNetworkChanged, then calls loadData for the current page. A successful response stores its
 * rows in dataList and calls onDataLoaded, which replaces items on page 1 or appends to them on
 * later pages. The page counter is shared state: onRefresh resets it, onLoadMore raises it, and
 * finishFailedLoad lowers it again when a later page fails. Tapping a cell decrypts every item's
 * image field and opens ImageDetailsActivity on the tapped image.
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
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 我的制作页面
 */

public class MyZhizuoActivity extends RxBaseActivity implements OnRefreshListener, OnLoadMoreListener {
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
     * Created in onNetworkChanged, so that method must run before onDataLoaded uses it.
     */
    private MyZhizuoAdapter adapter;
    /**
     * One-based page number sent with the next request.
     */
    private int page = 1;
    /**
     * All rows shown so far, handed to the adapter; refreshes rebuild it and load-more appends to
     * it.
     */
    private List<MyZhizhuoBean.DataBeanX.DataBean> items = new ArrayList<>();
    /**
     * Rows from the most recent response only; it can be null when the response carried none.
     */
    private List<MyZhizhuoBean.DataBeanX.DataBean> dataList;
    /**
     * Rebuilt on each tap, kept index-aligned with imageUrls.
     */
    private List<Integer> ids = new ArrayList<>();
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_zhizuo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Auto load-more is off, so the next page loads only when the user pulls up.
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // Called before loadData so the grid and adapter exist when the first response arrives.
        onNetworkChanged();
        loadData();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onNetworkChanged() {
        super.onNetworkChanged();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MyZhizuoAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                // Cleared first so repeated taps do not stack earlier entries.
                imageUrls.clear();
                ids.clear();
                int detailPosition = position;
                // Items whose image fails to decrypt are left out of both lists.
                for (int i = 0; i < items.size(); i++) {
                    try {
                        imageUrls.add(AesUtil.decrypt(items.get(i).getUserMakeImage(), AppConstants.SECRET_IV));
                        ids.add(items.get(i).getId());
                    } catch (Exception e) {
                        // Each skipped item before the tapped one shifts later entries down by
                        // one, so the position is lowered to match; e.g. tapping position 4 with
                        // items 1 and 2 failing gives 2.
                        if (i < position) {
                            detailPosition--;
                        }
                        e.printStackTrace();
                    }
                }
                startActivity(new Intent(MyZhizuoActivity.this, ImageDetailsActivity.class).putExtra("mImageUrls", (Serializable) imageUrls)
                        .putExtra("ids", (Serializable) ids).putExtra("position", detailPosition).putExtra("fromWay", "biaoqing")
                        .putExtra("type", 7));
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // When offline, the refresh or load-more state is ended at once and a raised page number
        // is rolled back.
        boolean offline = NetworkUtils.isOffline(this);
        if (offline) {
            finishFailedLoad();
            return;
        }
        // The request runs on the io scheduler and results come back on the main thread, because
        // the callbacks change views.
        RetrofitHelper.createApiAlt().getUserMakeList(page, "", "9iwoq0q0siw",
                PayStateHolder.getString("userToken", ""), 1)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object object) {
                        handleResponse((MyZhizhuoBean) object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls onError instead of onCompleted, so the loading overlay is
                        // hidden here as well.
                        finishFailedLoad();
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {
                        loadingView.setVisibility(View.GONE);
                    }

                    public void handleResponse(MyZhizhuoBean result) {
                        // Only code 1 updates the list; any other code leaves the shown items as
                        // they were.
                        if (result.getData().getCode() == 1) {
                            dataList = result.getData().getData();
                            onDataLoaded();
                        }
                    }
                });
    }

    private void finishFailedLoad() {
        // A failed later page undoes the page++ from onLoadMore, so the next pull asks for the
        // same page again; e.g. page 3 failing sets page back to 2.
        if (page > 1) {
            page--;
            srf.finishLoadMore();
        } else {
            srf.finishRefresh(1000);
        }
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        Log.d(TAG, "finishTask: -data--" + (dataList == null ? 0 : dataList.size()));
        // A first page replaces everything and clears the no-more-data flag, so load-more works
        // again after a refresh.
        if (page == 1) {
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            items.clear();
            if (dataList != null) items.addAll(dataList);
            // Setting the adapter again rebinds the whole grid to the replaced list.
            recyclerView.setAdapter(adapter);
        } else {
            if (dataList != null) items.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
        // Fewer than 10 rows is taken as the last page; e.g. 7 rows stop load-more, while exactly
        // 10 allow another pull.
        if (dataList == null || dataList.size() == 0 || dataList.size() < 10) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
        // The empty view depends on the whole list, not just the latest page.
        if (items == null || items.isEmpty()) {
            rlNoMessage.setVisibility(View.VISIBLE);
        } else {
            rlNoMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        // A refresh always starts again from the first page.
        page = 1;
        loadData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; finishFailedLoad lowers it again if the request
        // fails.
        page++;
        loadData();
    }
}
