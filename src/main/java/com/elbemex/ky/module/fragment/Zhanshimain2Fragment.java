/*
 * Shows a paged list of items for one category in a RecyclerView inside a SmartRefreshLayout.
 * initData wires the refresh listeners, builds the adapter through onStopLazy and starts loadData.
 * Pull-to-refresh resets page to 1, and load-more increments it, before calling loadData again. A
 * successful response goes through onDataLoaded into onRefreshLazy, which replaces or extends
 * adapterData, the list the adapter was built on. Failures go to onLoadFailed, which ends the
 * pending refresh or load-more and rolls the page back.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.pt.ZhanshimianAdapter;
import com.elbemex.ky.bean.ZhanshimianListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RetrofitHelper;

public class Zhanshimain2Fragment extends BaseLazyFragment implements OnRefreshListener,
        OnLoadMoreListener {

    private static final String TAG4 = "StageCatsListFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_coming)
    TextView tvComing;

    private boolean hasMore = true;
    /**
     * Page sent with each request, starting at 1; a failed load-more decrements it again.
     */
    private int page = 1;
    private int catId;
    private int count = 1;
    private String keyword = "";
    private String catName;
    private String articleInfoUrl = "http://app.example/index.php/AppApi/Index/article_info_html?article_id=";

    private List<ZhanshimianListBean.DataBeanX.DataBean> dataList;

    private String tag = "ActualCatsListFragment";

    Unbinder unbinder4;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;

    /**
     * Handed to the adapter once and then changed in place, so clearing or appending here is what
     * the list shows.
     */
    private List<ZhanshimianListBean.DataBeanX.DataBean> adapterData = new ArrayList<>();

    private Animation rotateAnimation;

    private ZhanshimianAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        srf.setEnableAutoLoadMore(false);//是否启用上拉加载功能
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);

        // Runs first so the adapter exists by the time the first response reaches onRefreshLazy.
        onStopLazy();
        // Hidden once the first load finishes, succeeds or fails.
        loadingView.setVisibility(View.VISIBLE);
        loadData();
        // 1. 加载动画对象
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
    }

    /**
     * The parent pager passes a second-level category id as cat_id, which is used in the list
     * request, and the selected first-level id as cat_idType, which is passed to the adapter.
     */
    public static Zhanshimain2Fragment newInstance(int catId, int catIdType) {
        Zhanshimain2Fragment actualCatsListFragment = new Zhanshimain2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cat_id", catId);
        bundle.putInt("cat_idType", catIdType);
        actualCatsListFragment.setArguments(bundle);
        return actualCatsListFragment;
    }

    @Override
    public void onStopLazy() {
        super.onStopLazy();
        // catId holds cat_idType only until loadData overwrites it with cat_id for the request.
        catId = getArguments().getInt("cat_idType");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ZhanshimianAdapter(recyclerView, adapterData,catId);
        recyclerView.setAdapter(adapter);
    }


    private void loadData() {
        // Returns without a request when offline, after ending the pending load.
        if (NetworkUtils.isDisconnected(getContext())) {
            onLoadFailed();
            return;
        }

        catId = getArguments().getInt("cat_id");
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // views are touched. On error the message is logged and the pending refresh or load-more
        // is ended.
        RetrofitHelper.createApiAlt()
                .zhanshimianList(catId, page, "GOODS_ID", "", PayStateHolder.getString("userToken", ""))
                .compose(bindToLifecycle())
                .map(bean -> extractData(bean))
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> this.onDataLoaded(x), e -> {
                    onLoadError(e);
                    onLoadFailed();
                });

    }

    private static ZhanshimianListBean.DataBeanX extractData(ZhanshimianListBean ab) {
        return ab.getData();
    }

    private void onDataLoaded(ZhanshimianListBean.DataBeanX ab) {
        // Only code 1 counts as success; any other code is handled like a failed request.
        if (ab.getCode() == 1) {
            Log.d(TAG4, "getActualData: -----------------");
            dataList = ab.getData();

            onRefreshLazy();

        } else {
            onLoadFailed();
        }
        loadingView.setVisibility(View.GONE);
    }

    private void onLoadFailed() {
        // Example: a load-more from page 2 to 3 that fails sets page back to 2, so the next
        // pull-up asks for page 3 again. A failed first page only ends the refresh, after a 1000
        // ms delay.
        if (page == 1) {
            srf.finishRefresh(1000);//结束刷新
        } else {
            page--;
            srf.finishLoadMore();
        }
        loadingView.setVisibility(View.GONE);
    }

    private static void onLoadError(Throwable throwable) {
        Log.d(TAG4, "getActualData: -----------------" + throwable.getMessage());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhanshimian2;
    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        // Page 1 replaces the list and sets the adapter again, while later pages append and
        // notify. A page of 10 or more items keeps load-more enabled; a page of 7 items, for
        // example, marks the end of the data.
        if (page == 1) {
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);//结束刷新
            adapterData.clear();
            adapterData.addAll(dataList);
            Log.d(TAG4, "finishTask: ----------" + adapterData.size());
            recyclerView.setAdapter(adapter);
        } else {
            //加载更多
            adapterData.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
        //是否还有下一页
        if (dataList != null && dataList.size() >= 10) {
            //还有更多
            srf.finishLoadMore();
        } else {
            //没有更多了
            srf.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes onRefreshLazy replace the list rather than append to it.
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page++;
        loadData();
    }
}
