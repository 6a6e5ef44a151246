/*
 * Shows the user's messages in a paged list with pull-to-refresh and pull-up load-more. initData
 * wires the refresh layout, starts the first request and then builds the adapter. The request's
 * result is delivered later on the main thread, so the adapter exists before onDataLoaded uses it.
 * Each request sends the shared page counter: onRefresh resets it to 1, onLoadMore increments it,
 * and onLoadFailed rolls back a failed increment. Each result passes through onMessagesLoaded into
 * onDataLoaded, which replaces the shown list on page 1 and appends to it otherwise.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.MessageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.MessageAdapter;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;

public class MyMessageActivity extends RxBaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "MyMessageActivity";
	@BindView(R.id.back_btn) ImageView backBtn;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.tool_bar) RelativeLayout toolBar;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_message) LinearLayout llNoMessage;
    @BindView(R.id.srf) SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.pb)ProgressBar pb;
    @BindView(R.id.tv_coming)TextView tvComing;
    @BindView(R.id.loadingView)RelativeLayout loadingView;

    private MessageAdapter adapter;
    /**
     * Holds only the page most recently returned by the server, while messages holds everything
     * shown so far.
     */
    private List<MessageBean.DataBeanX.DataBean> loadedMessages = new ArrayList<>();
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * The adapter is built around this list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private List<MessageBean.DataBeanX.DataBean> messages = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        initCallbacks();
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // With auto load-more off, the next page loads only on the user's pull-up gesture.
        mSwipeRefreshLayout.setEnableAutoLoadMore(false);
        onNetworkChanged();
        // Opening this screen stores false for the new-message flag.
        PayStateHolder.put("hasNewMessage", false);
    }


    @Override
    public void initCallbacks() {
        // When offline no request is sent, and the indicators are closed and any page increment is
        // undone.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            onLoadFailed();
            return;
        }
        MyMessageActivity activity = MyMessageActivity.this;
        // bindToLifecycle ties the subscription to the activity's lifecycle, the call runs on the
        // io scheduler, and results come back on the main thread where views are changed.
        RetrofitHelper.createApiAlt()
                .fetchMessages(PayStateHolder.get("userToken", ""), "", "", page)
                .compose(bindToLifecycle())
                .map(bean -> extractList(bean))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> activity.onMessagesLoaded((List) list), throwable -> {
                    // On error the loading overlay is hidden and the page is rolled back before
                    // indicators close.
                    activity.loadingView.setVisibility(View.GONE);
                    activity.onLoadFailed();
                    handleError((Throwable) throwable);
                });
    }

    private static List extractList( MessageBean messageBean) {
        // Unwraps the response's nested data envelope to the list of items for one page.
        return messageBean.getData().getData();
    }

    private void onMessagesLoaded(List messages) {
        loadingView.setVisibility(View.GONE);
        // The last page is replaced, not appended, and onDataLoaded merges it into messages.
        loadedMessages = messages;
        onDataLoaded();
    }

    @Override
    public void onDataLoaded() {
        // On page 1 the no-more-data flag is cleared so load-more works again after a refresh, the
        // contents are replaced, and the adapter is re-attached, while later pages append and
        // notify.
        if(page == 1){
            mSwipeRefreshLayout.setNoMoreData(false);
            mSwipeRefreshLayout.finishRefresh();
            messages.clear();
            messages.addAll(loadedMessages);
            mRecyclerView.setAdapter(adapter);
        }else {
            messages.addAll(loadedMessages);
            adapter.notifyDataSetChanged();
        }
        // a full page means more may follow
        if ((loadedMessages == null) || (loadedMessages.size() == 0) || (loadedMessages.size()<10)) {
            // Page size is taken as 10: a page of 7 marks the end and disables load-more until a
            // page-1 load clears it, while a page of 10 leaves it enabled.
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
        }

        // The empty view depends on the accumulated list, so a refresh that returns zero items
        // shows it.
        if (!messages.isEmpty()) {
            llNoMessage.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            llNoMessage.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onNetworkChanged() {
        // Sets up a vertical list and creates the adapter over messages, which onDataLoaded
        // attaches on page 1.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        adapter = new MessageAdapter(mRecyclerView, messages);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    private static void handleError(Throwable throwable) {
    }

    private void onLoadFailed() {
        // Only a page above 1 is rolled back, so a failed load-more retries the same page and page
        // never drops below 1.
        if (page > 1) {
            page--;
        }
        // Both finish calls run so that whichever indicator is active is closed.
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        // A refresh restarts from the first page, and onDataLoaded then replaces the list.
        page = 1;
        initCallbacks();
    }

    @Override
    public void onLoadMore(RefreshLayout load) {
        // The page advances before the request, and onLoadFailed undoes this on failure.
        page++;
        initCallbacks();
    }


}
