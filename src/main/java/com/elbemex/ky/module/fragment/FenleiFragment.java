/*
 * Fetches the category list once, from initData, and only then builds the grid: the success
 * handler stores the list in catList and calls onStopLazy, which creates a new adapter over it.
 * With no network nothing is requested and the grid gets no adapter. A failed request shows a
 * toast and leaves the grid as it was.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.H_BiaoqingbaoCatsAdapter;
import com.elbemex.ky.bean.BiaoqingbaoCatsBean;
import com.elbemex.ky.module.activity.H_BiaoqingbaoDownloadActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.ClickableAdapter;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import unnamed.ToastUtils2;

/**
 * Category grid with three columns. Tapping a cell opens H_BiaoqingbaoDownloadActivity for that category.
 */
public class FenleiFragment extends BaseLazyFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    /**
     * Set only by a successful response. The adapter and the click handler both read this list, so
     * an adapter position maps directly to an entry.
     */
    private List<BiaoqingbaoCatsBean.DataBeanX.DataBean> catList;

    public FenleiFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is the only call to loadData, so the grid's content comes from this single request.
        loadData();
    }


    @Override
    public void onStopLazy() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        H_BiaoqingbaoCatsAdapter adapter = new H_BiaoqingbaoCatsAdapter(recyclerView, catList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                // Passes the category's id and name, plus a type of 3, to the download screen;
                // position indexes catList directly.
                startActivity(new Intent(getContext(), H_BiaoqingbaoDownloadActivity.class)
                        .putExtra("id", catList.get(position).getId())
                        .putExtra("title", catList.get(position).getClassName())
                        .putExtra("type", 3));
            }

        });


    }


    /**
     * 获取分类数据
     */
    private void loadData() {
        // With no connection the method returns without a toast, so the grid stays empty.
        if (!NetworkUtils.isConnected(getContext())) {
            return;
        }

        // The request runs on an io thread and the handlers run on the main thread, so they can
        // build the grid directly.
        RetrofitHelper.createApiAlt().fetchCategories(
                "",
                "9iwoq0q0siw",
                PayStateHolder.getString("userToken", ""))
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
                        ToastUtils2.show("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(Object bean) {
                        handleResponse((BiaoqingbaoCatsBean) bean);
                    }

                    public void handleResponse(BiaoqingbaoCatsBean resp) {
                        // Only code 1 counts as success; other codes leave catList and the grid
                        // unchanged.
                        if (resp.getData().getCode() == 1) {
                            catList = resp.getData().getData();
                            // onStopLazy is reused here to build the grid, so it must run after
                            // catList has been set.
                            onStopLazy();
                        }
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_fenlei;
    }
}
