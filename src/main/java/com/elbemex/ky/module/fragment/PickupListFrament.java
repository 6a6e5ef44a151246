/*
 * Shows one category's pickup items with pull-to-refresh and load-more paging. initData wires the
 * refresh listeners, builds the adapter over items through onStopLazy, and fetches page 1 with
 * loadList. Refresh resets page to 1 and load-more raises it, each before calling loadList. A
 * code-1 response fills fetchedItems, and onRefreshLazy then replaces items on page 1 or appends
 * on later pages. Failures on later pages step page back, so the next load-more asks for the same
 * page again.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.PickupAdapter;
import com.elbemex.ky.bean.PickupListBean;
import com.elbemex.ky.module.activity.PickupDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.ClickableAdapter;
import unnamed.FragmentArrayTitledPagerAdapter;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import unnamed.ToastUtils2;

public class PickupListFrament extends BaseLazyFragment implements OnRefreshListener,
        OnLoadMoreListener {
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

    private PickupAdapter listAdapter;
    private int catId;
    /**
     * Page number sent to the server, counting from 1. Refresh, load-more and the error paths all
     * change it.
     */
    private int page = 1;
    /**
     * The last page received. After a code-1 response it is never null.
     */
    private List<PickupListBean.DataBeanX.DataBean> fetchedItems;
    /**
     * The adapter's list, filled in place so the adapter keeps a valid reference across pages.
     */
    private List<PickupListBean.DataBeanX.DataBean> items = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private FragmentArrayTitledPagerAdapter pagerAdapter;
    private static final String TAG = "QuestionListFrament";

    @Override
    public void initData(Bundle savedInstanceState) {
        // With auto load-more off, the next page loads only when the user pulls.
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        onStopLazy();
        loadList();
    }

    /**
     * Stores the category id as "cat_id" and the type as "type". loadList reads only "cat_id".
     */
    public static PickupListFrament newInstance(int catId, String type) {
        PickupListFrament fragment = new PickupListFrament();
        Bundle args = new Bundle();
        args.putInt("cat_id", catId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStopLazy() {
        super.onStopLazy();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new PickupAdapter(recyclerView, items);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                startActivity(new Intent(getContext(), PickupDetailsActivity.class).putExtra("id", items.get(position).getId()));
            }
        });
    }

    private void loadList() {
        if (NetworkUtils.isProxyEnabled(getContext())) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
            return;
        }
        // Read from the arguments on every call, so the fragment must be created through
        // newInstance for them to exist.
        catId = getArguments().getInt("cat_id");
        RetrofitHelper.createApi().getPickupList(catId,
                PayStateHolder.getString("userToken", ""),
                "YOUR_API_KEY", "", page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // The loading overlay is hidden when the request completes. After an
                        // error onError hides it.
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.setVisibility(View.GONE);
                        // For example, a failed load of page 2 sets page back to 1 and ends the
                        // load-more. A failure on page 1 ends the refresh spinner after 1000 ms.
                        if (page > 1) {
                            page--;
                            srf.finishLoadMore();
                        } else {
                            srf.finishRefresh(1000);
                        }
                    }

                    @Override
                    public void onNext(Object bean) {

                        handleResponse((PickupListBean) bean);
                    }

                    public void handleResponse(PickupListBean bean) {
                        // If the code is not 1 on page 1, this method changes nothing.
                        if (bean.getData().getCode() == 1) {
                            fetchedItems = bean.getData().getData();
                            if (fetchedItems == null) fetchedItems = new ArrayList<>();
                            onRefreshLazy();
                        } else if (page > 1) {
                            page--;
                            srf.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        if (page == 1) {
            // Clears the no-more-data flag so that load-more works again after a refresh.
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            items.clear();
            items.addAll(fetchedItems);
            recyclerView.setAdapter(listAdapter);
        } else {
            items.addAll(fetchedItems);
            listAdapter.notifyDataSetChanged();
        }
        if (fetchedItems == null || fetchedItems.size() < 10) {
            srf.finishLoadMoreWithNoMoreData();
        } else {
            srf.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request, and the error paths lower it again.
        page++;
        loadList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question;
    }
}
