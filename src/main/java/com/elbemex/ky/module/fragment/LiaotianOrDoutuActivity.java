/*
 * Shows a paged, pull-to-refresh list of categories fetched from the server, with the list kind
 * chosen by the "fromWay" intent extra, and opens a download screen for a tapped entry. initData
 * sets up the refresh layout, builds the adapter in onNetworkChanged and then requests page 1
 * through setStatusBar. Refresh resets the page to 1 and load-more increments it, and both then
 * call setStatusBar again. A successful response lands in dataList, and onDataLoaded merges it
 * into items, the list the adapter displays. The page counter is state shared by the listeners,
 * the request and its callbacks.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.LiaotianOrDoutuAdapter;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.LiaotianOrDoutuBean;
import com.elbemex.ky.module.activity.Other_BiaoqingbaoDownloadActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.ClickableAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RetrofitHelper;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiaotianOrDoutuActivity extends RxBaseActivity implements OnRefreshListener, OnLoadMoreListener {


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
    /**
     * Intent extra that selects the list kind; it must be present because initData switches on it.
     */
    private String fromWay;
    /**
     * One-based page to request next; the refresh and load-more listeners change it before each
     * request, and onError undoes a failed increment.
     */
    private int page = 1;
    /**
     * Server list kind: 1 for "liaotian" and 2 for "doutu"; any other fromWay value keeps 1.
     */
    private int type = 1;
    private LiaotianOrDoutuAdapter adapter;
    /**
     * Backing list shared with the adapter, so adding to it or clearing it changes what the
     * RecyclerView shows once the adapter is notified.
     */
    private List<LiaotianOrDoutuBean.DataBeanX.DataBean> items = new ArrayList<>();
    /**
     * Latest page returned by the server; onDataLoaded reads it right after the callback assigns
     * it.
     */
    private List<LiaotianOrDoutuBean.DataBeanX.DataBean> dataList;

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils2.setStatusBarColor3(this, Color.parseColor("#FEDC32"));
        fromWay = getIntent().getStringExtra("fromWay");
        // A switch on a null String throws NullPointerException, so the activity needs this extra
        // to be set.
        switch (fromWay) {
            case "liaotian":
                type = 1;
                break;
            case "doutu":
                type = 2;
                break;
        }

        // More entries load only when the user pulls up, not automatically near the end of the
        // list.
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // The adapter has to exist before the first request, because onDataLoaded sets it or
        // notifies it.
        onNetworkChanged();
        setStatusBar();
    }


    // Requests the current page of the list for the selected type
    private void setStatusBar() {
        // No request is made while a proxy is detected.
        boolean network = NetworkUtils.isUsingProxy(LiaotianOrDoutuActivity.this);
        if (!network) {
            RetrofitHelper.createApiAlt()
                    .getLiaotianOrDoutuList(type, page, "", "YOUR_APP_ID", PayStateHolder.getString("userToken", ""))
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
                            // On page 1 the refresh spinner closes after a 1000 ms delay; on later
                            // pages the page counter is stepped back, so the next pull-up asks for
                            // the same page again.
                            if (page == 1) {
                                srf.finishRefresh(1000);
                            } else {
                                page--;
                                srf.finishLoadMore();
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            onBeanLoaded((LiaotianOrDoutuBean) o);
                        }

                        public void onBeanLoaded(LiaotianOrDoutuBean bean) {

                            // Only a response code of 1 counts as success; any other code leaves
                            // items unchanged.
                            if (bean.getData().getCode() == 1) {
                                dataList = bean.getData().getData();

                                onDataLoaded();
                            }

                        }

                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the back-button click to this activity's content
        // view.
        ButterKnife.bind(this);
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            //刷新
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            items.clear();
            if (dataList != null) items.addAll(dataList);
            // Setting the adapter again redraws the whole list from the cleared and refilled
            // items.
            recyclerView.setAdapter(adapter);
        } else {
            if (dataList != null) items.addAll(dataList);
            adapter.notifyDataSetChanged();
        }
        // A page shorter than 10 entries is taken as the last one. For example, page 3 returning 7
        // entries marks no more data, and load-more stays off until a refresh calls
        // setNoMoreData(false).
        if (dataList == null || dataList.size() == 0 || dataList.size() < 10) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }


    @Override
    public void initListener() {


    }

    @Override
    public void onNetworkChanged() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps the items list, so later changes to items need only a notify or an
        // adapter reset.
        adapter = new LiaotianOrDoutuAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                // Passes the tapped entry's name, image and id, with fromWay "biaoqing" and type
                // 3. The position indexes items, the same list the adapter shows.
                startActivity(new Intent(LiaotianOrDoutuActivity.this, Other_BiaoqingbaoDownloadActivity.class)
                        .putExtra("title", items.get(position).getClassName()).putExtra("head", items.get(position).getClassImage()).putExtra("id", items.get(position).getId()).putExtra("fromWay", "biaoqing").putExtra("type", 3));
            }
        });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * Pull-down restarts from page 1; onDataLoaded then clears items before adding the new page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        page = 1;
        setStatusBar();
    }

    /**
     * Pull-up asks for the next page; if that request fails, onError takes the increment back.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        page++;
        setStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_liaotian_or_doutu;
    }
}
