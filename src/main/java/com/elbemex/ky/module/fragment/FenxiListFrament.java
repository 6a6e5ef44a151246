/*
 * Shows a vertical, paginated list of analysis entries for one category taken from the fragment
 * arguments, with pull-to-refresh and pull-to-load-more. initData sets up the refresh layout and
 * the adapter, then requests page 1. loadData fetches the current page on an io thread and hands
 * the result, on the main thread, to onRefreshLazy. That method either replaces itemList (page 1)
 * or appends to it, then sets the load-more state. Tapping an entry opens its detail screen by id.
 * page is shared by the refresh, load-more and error paths.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.FenxiAdapter;
import com.elbemex.ky.bean.FenxiListBean;
import com.elbemex.ky.module.activity.AnalysisDetailsActivity;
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

public class FenxiListFrament extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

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

    private List<FenxiListBean.DataBeanX.DataBean> dataList;//新数据
    private List<FenxiListBean.DataBeanX.DataBean> itemList = new ArrayList<>();//recyclerView数据

    /**
     * Read from the "cat_id" argument at the start of every request.
     */
    private int catId;
    /**
     * Current page; 1 after a refresh, raised by load-more and lowered again when a later page
     * fails.
     */
    private int page = 1;
    private FenxiAdapter adapter;
    private FragmentArrayTitledPagerAdapter pagerAdapter;
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;
    private static final String TAG = "QuestionListFrament";


    @Override
    public void initData(Bundle savedInstanceState) {
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // onStopLazy builds the list and adapter before the first request, so results always have
        // an adapter to land in.
        onStopLazy();

        //加载数据
        loadData();
    }

    /**
     * Stores the category id and a type string in the arguments; this class reads back only
     * cat_id.
     */
    public static FenxiListFrament newInstance(int catId, String type) {
        FenxiListFrament fragment = new FenxiListFrament();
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
        // A single vertical column that is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        adapter = new FenxiAdapter(recyclerView, itemList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {

                Log.d(TAG, "onItemClick: --------data.get(position).getId()------" + itemList.get(position).getId());
                // The detail screen receives only the entry id; position indexes itemList, the
                // list the adapter displays.
                startActivity(new Intent(getContext(), AnalysisDetailsActivity.class)
                        .putExtra("id", itemList.get(position).getId()));


            }
        });


    }

    private void loadData() {
        // Requests are skipped while a proxy is enabled, and a toast asks the user to change the
        // access point or turn the proxy off.
        if (NetworkUtils.isProxyEnabled(getContext())) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
            return;
        }
        // The argument order of this call differs from the face and category requests: the token
        // comes before the fixed key string, and page comes last.
        catId = getArguments().getInt("cat_id");
        RetrofitHelper.createApi().fetchAnalysisList(
                catId,
                PayStateHolder.getString("userToken", ""),
                "9iwoq0q0siw",
                "",
                page)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingView.setVisibility(View.GONE);
                        // A failure on page 1 ends the refresh after a 1000 ms delay. On later
                        // pages the counter steps back so the failed page is requested again. For
                        // example, if page 4 fails, page becomes 3 and the next pull asks for 4.
                        if (page == 1) {
                            srf.finishRefresh(1000);
                        } else {
                            page = page - 1;
                            srf.finishLoadMore();
                        }
                    }

                    @Override
                    public void onNext(Object bean) {
                        handleResponse((FenxiListBean) bean);
                    }

                    public void handleResponse(FenxiListBean resp) {
                        // Only code 1 counts as success; other codes leave the list and the
                        // refresh indicators as they are.
                        if (resp.getData().getCode() == 1) {
                            dataList = resp.getData().getData();
                            onRefreshLazy();
                        }
                    }
                });


    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        // Page 1 replaces the list and reattaches the adapter, and its refresh spinner stops after
        // 1000 ms. Later pages append and notify the adapter.
        if (page == 1) {
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            itemList.clear();
            if (dataList != null) {
                itemList.addAll(dataList);
            }
            recyclerView.setAdapter(adapter);
        } else {
            if (dataList != null) {
                itemList.addAll(dataList);
            }
            adapter.notifyDataSetChanged();
        }


        // A page of 10 or more entries keeps load-more open. Fewer entries, including 0, or null
        // data end it.
        if (dataList != null) {
            if (dataList.size() >= 10) {
                srf.finishLoadMore();
            } else {
                srf.finishLoadMoreWithNoMoreData();
            }

        } else {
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
        return R.layout.fragment_question;
    }
}
