/*
 * Shows the user's favourites in a vertical RecyclerView and pages through them from the server.
 * initData wires the adapter to the shared items list and adds a scroll listener, then loads page
 * 1. When the user drags past the bottom, the listener raises page and calls loadFavorites. The
 * page, loading and lastPage fields are shared between the listener and the subscriber: loading
 * blocks a second request while one is in flight, and lastPage stops paging once a short page
 * arrives. A failed or skipped load steps page back, so the next scroll asks for the same page
 * again.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.FavoriteAdapter;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.FavoriteBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;

/**
 * The logged-in user's favourites (MineFragment rl_collect, MineFragment_dt/_dt2): a list of
 * FavoriteAdapter rows (image, title, text) from the server, 10 per page; the next page loads when
 * the list is scrolled to its end.
 */
public class FavoriteActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list owned by this activity and handed to FavoriteAdapter; it is changed in place,
     * so the adapter must be told through notifyDataSetChanged after each change.
     */
    private final List<FavoriteBean.DataBeanX.DataBean> items = new ArrayList<>();
    private FavoriteAdapter adapter;
    /**
     * One-based number of the last requested page; stepped back when a request for a later page
     * fails or cannot start.
     */
    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_liaotian_or_doutu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("我的收藏");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FavoriteAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom is reached. Example: on page 2 with 20 rows shown and loading
                // false, reaching the end asks for page 3.
                if (dy > 0 && !view.canScrollVertically(1) && !loading && !lastPage) {
                    page++;
                    loadFavorites();
                }
            }
        });
        loadFavorites();
    }

    @Override
    public void initListener() {
    }

    private void loadFavorites() {
        // Without a network no request is sent and loading stays false. Undoing the increment
        // keeps page equal to the last page actually loaded, so the next scroll retries it.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            if (page > 1) {
                page--;
            }
            return;
        }
        loading = true;
        RetrofitHelper.getApi().getFavoriteList(page, PayStateHolder.getString("userToken", ""), "9iwoq0q0siw", "")
                .compose(this.<FavoriteBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FavoriteBean>() {
                    @Override
                    public void onNext(FavoriteBean bean) {
                        // A code other than 1 leaves the list and lastPage as they were.
                        if (bean.getData().getCode() == 1) {
                            List<FavoriteBean.DataBeanX.DataBean> data = bean.getData().getData();
                            // Page 1 replaces the list instead of appending to it.
                            if (page == 1) {
                                items.clear();
                            }
                            if (data != null) {
                                items.addAll(data);
                            }
                            // A page shorter than 10 is taken as the end: 7 rows sets lastPage.
                            // Exactly 10 rows allows one more request; if that comes back empty or
                            // null, it sets lastPage.
                            lastPage = data == null || data.size() < 10;
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // loading is cleared in onCompleted and onError, not in onNext, so it
                        // stays set until the stream ends.
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        // Only pages after the first are stepped back, so page never drops below
                        // 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        finish();
    }
}
