/*
 * Shows a paged two-column grid of QrModeBean rows fetched from the server. When a row is tapped,
 * its decrypted content, image and location go back to the caller with result code 3 and the
 * screen closes. initData wires the refresh layout, builds the grid and asks for page 1.
 * Pull-to-refresh resets page to 1 and pull-up load-more advances it; both then call setStatusBar,
 * which sends the request. A successful response stores the rows in dataList, and onDataLoaded
 * then replaces or extends items; a failed one steps the page back.
 */
package com.elbemex.ky.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.qrcode.ModeAdapter;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.QrModeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.ClickableAdapter;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 二维码模式选择界面
 */
public class QrModeActivity extends RxBaseActivity implements OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "QrModeActivity";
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

    private ModeAdapter adapter;
    /**
     * Holds the rows of the most recent response only. The subscriber in setStatusBar sets it and
     * onDataLoaded reads it; it may be null, which onDataLoaded handles.
     */
    private List<QrModeBean.DataBeanX.DataBean> dataList;
    /**
     * Holds every row shown so far across pages. It is handed to the adapter and read by position
     * when an item is tapped, so it must stay in display order.
     */
    private List<QrModeBean.DataBeanX.DataBean> items = new ArrayList<>();
    /**
     * The 1-based page number sent with each request. onRefresh resets it, onLoadMore increments
     * it before the request, and restoreAfterFailedLoad undoes that increment.
     */
    private int page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Load-more fires only on an explicit pull-up, not automatically when the grid reaches its
        // end.
        srf.setEnableAutoLoadMore(false);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);//刷新监听
        // The adapter must exist before the first request, because onDataLoaded uses it when the
        // response arrives.
        initViews();
        setStatusBar();
    }

    public void initViews() {
        recyclerView.setHasFixedSize(true);
        // 禁用嵌套滚动
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ModeAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                try {
                    // All three fields are decrypted with AesUtil before the result is set. If any
                    // decrypt throws, the catch only prints the trace, so no result is set and the
                    // screen stays open.
                    setResult(3, new Intent().putExtra("imgUrl", AesUtil.decrypt(items.get(position).getContent(), AppConstants.SECRET_IV))
                            .putExtra("imgUrlThumb", AesUtil.decrypt(items.get(position).getQrImage(), AppConstants.SECRET_IV))
                            .putExtra("location", AesUtil.decrypt(items.get(position).getQrLocation(), AppConstants.SECRET_IV)));
                    Log.d(TAG, "onItemClick: ----------" + AesUtil.decrypt(items.get(position).getContent(), AppConstants.SECRET_IV));
                    Log.d(TAG, "onItemClick: ----------" + AesUtil.decrypt(items.get(position).getQrLocation(), AppConstants.SECRET_IV));
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取二维码分类
     */
    private void setStatusBar() {
        // With no network no request is sent, so the shown items stay as they are, the page
        // counter is stepped back and the indicators are finished.
        if (NetworkUtils.isNetworkError(QrModeActivity.this)) {
            restoreAfterFailedLoad();
            return;
        }
        Subscriber subscriber = new Subscriber() {

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives Object, so the cast relies on getQrModeList emitting
                // QrModeBean.
                handleResponse((QrModeBean) o);
            }

            public void handleResponse(QrModeBean loginBean) {
                // Only a code of 1 counts as data; any other code leaves the list and the refresh
                // indicators untouched.
                if (loginBean.getData().getCode() == 1) {
                    dataList = loginBean.getData().getData();
                    onDataLoaded();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                restoreAfterFailedLoad();
            }
        };
        // Sends the page number and the stored userToken. The call runs on the io scheduler and
        // delivers results on the main thread, where views may be changed.
        RetrofitHelper.createApiAlt().getQrModeList(page, "", "", PayStateHolder.getString("userToken", ""))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void restoreAfterFailedLoad() {
        // Page 1 is never stepped below it. A failed refresh keeps page at 1, while a failed
        // load-more of page 3 returns it to 2.
        if (page > 1) {
            page--;
        }
        // The refresh indicator closes after a 1000 ms delay, the same as on the success path.
        srf.finishRefresh(1000);
        srf.finishLoadMore();
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Page 1 means a refresh or the first load, so old rows are dropped; later pages are
        // appended. For example, two pages of 10 rows followed by a third of 4 rows give 24 items.
        if (page == 1) {
            // Clears a no-more-data state left by an earlier short page, so load-more works again
            // after a refresh.
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            items.clear();
            if (dataList != null) {
                items.addAll(dataList);
            }
            // Setting the adapter again makes the grid rebind every row from the refilled list.
            recyclerView.setAdapter(adapter);
        } else {
            if (dataList != null) {
                items.addAll(dataList);
            }
            adapter.notifyDataSetChanged();
        }
        // A page of fewer than 10 rows counts as the last one. For example, 7 rows take
        // finishLoadMoreWithNoMoreData(), and 10 rows take finishLoadMore().
        if (dataList == null || dataList.size() == 0 || dataList.size() < 10) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        setStatusBar();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        setStatusBar();
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode;
    }
}
