/*
 * Keeps one list, items, that ModeAdapter shares, plus the paging state page, loading and
 * lastPage. initData sets up the grid and its listeners and loads page 1, and the scroll listener
 * raises page and calls loadModes again. Each failure path steps page back, never below 1, so the
 * same page is requested next time. Item clicks read items by position, so they see whatever
 * loadModes has added so far.
 */
package com.elbemex.ky.qrcode;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.qrcode.ModeAdapter;
import com.elbemex.ky.bean.QrModeBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.BaseLazyFragment;
import unnamed.ClickableAdapter;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;

/**
 * Page 1 ("模板") of HomeQrCodeActivity: the QR templates in a 2-column grid, as in
 * QrModeActivity. A tapped template is posted as EventMessage 1118487; HomeQrCodeActivity keeps it
 * as the selected template and returns to the create page. Further pages load when the grid is
 * scrolled to its end.
 */
public class ModeFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ModeAdapter adapter;
    private final List<QrModeBean.DataBeanX.DataBean> items = new ArrayList<>();
    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mode;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ModeAdapter(recyclerView, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                EventBusHelper.post(new EventMessage(1118487, items.get(position)));
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Runs only on a downward scroll that has reached the bottom, with no request
                // under way and more pages expected, so reaching the bottom once starts one
                // request.
                if (dy > 0 && !view.canScrollVertically(1) && !loading && !lastPage) {
                    page++;
                    loadModes();
                }
            }
        });
        loadModes();
    }

    private void loadModes() {
        // Offline, no request is sent and the page counter is undone so the next scroll retries
        // the same page; loading is not touched on this path.
        if (NetworkUtils.isNetworkError(getContext())) {
            if (page > 1) {
                page--;
            }
            return;
        }
        loading = true;
        // bindToLifecycle ties the request to the fragment's lifecycle, so results stop arriving
        // once the fragment is torn down.
        RetrofitHelper.getApi().getQrModeList(page, "", "", PayStateHolder.getString("userToken", ""))
                .compose(this.<QrModeBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QrModeBean>() {
                    @Override
                    public void onNext(QrModeBean bean) {
                        if (bean.getData().getCode() == 1) {
                            List<QrModeBean.DataBeanX.DataBean> data = bean.getData().getData();
                            // Page 1 replaces the list, so a fresh first load does not add its
                            // templates to earlier ones.
                            if (page == 1) {
                                items.clear();
                            }
                            if (data != null) {
                                items.addAll(data);
                            }
                            // A page of fewer than 10 templates is the last one.
                            lastPage = data == null || data.size() < 10;
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // loading is cleared here and in onError, the two ways the request ends,
                        // so the scroll listener can start the next one.
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }
}
