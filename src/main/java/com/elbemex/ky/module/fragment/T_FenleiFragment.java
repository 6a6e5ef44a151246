/*
 * Shows categories in a three-column grid, fetched from the resource API. initData only starts
 * loadCategories. A response with code 1 stores the list in categories and calls onStopLazy, which
 * builds a new adapter over that list. Tapping a cell opens TouxiangDownloadActivity with the
 * tapped category's title, image and id, plus "fromWay" set to "touxiang" and "type" set to 4.
 * With a proxy enabled nothing is requested, and failed requests are ignored, so the grid then
 * stays as it was.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.TouxiangCatsAdapter;
import com.elbemex.ky.bean.TouxiangCatsBean;
import com.elbemex.ky.module.activity.TouxiangDownloadActivity;

import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.ClickableAdapter;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class T_FenleiFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Null until the first response with code 1; the adapter and the click handler both read from
     * it.
     */
    private List<TouxiangCatsBean.DataBeanX.DataBean> categories;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only starts the request; the grid is built when the response arrives.
        loadCategories();
    }

    @Override
    public void onStopLazy() {
        // Each call creates a new adapter over the current categories and replaces the previous
        // one.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        TouxiangCatsAdapter adapter = new TouxiangCatsAdapter(recyclerView, categories);
        recyclerView.setAdapter(adapter);
        // 条目点击监听
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder itemHolder) {
                    // position indexes the same categories list the adapter was built over.
                    startActivity(new Intent(getContext(), TouxiangDownloadActivity.class)
                            .putExtra("title", categories.get(position).getClassName())
                            .putExtra("head", categories.get(position).getImage())
                            .putExtra("id", categories.get(position).getId())
                            .putExtra("fromWay","touxiang")
                            .putExtra("type", 4));
            }
        });
    }

    private void loadCategories() {
        // With a proxy enabled, the method returns without sending a request or showing a message.
        if (NetworkUtils.isProxyEnabled(getContext())) {
            return;
        }
        // The request runs on the io scheduler and is bound to the fragment's lifecycle; its
        // result is handled on the main thread.
        RetrofitHelper.getResourceApi().getTouxiangCats("","YOUR_APP_KEY", PayStateHolder.get("userToken", ""))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((TouxiangCatsBean) response);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void handleResponse(TouxiangCatsBean data) {
                        // Only code 1 replaces the categories; other codes leave the grid
                        // unchanged.
                        if (data.getData().getCode() == 1) {
                            categories = data.getData().getData();
                            // Rebuilds the grid so the new categories are shown.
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
