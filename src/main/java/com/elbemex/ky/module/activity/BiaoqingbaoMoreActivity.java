/*
 * initData maps the incoming type to a section index and a page title, sets up the grid and starts
 * one request. loadPacks fetches the sections off the main thread; on the main thread it copies
 * the chosen section's packs into packs, and then showPacks builds a fresh adapter over that list.
 * packs and section are the state shared by the request callback and the click handler, and
 * section must be set before loadPacks runs.
 */
package com.elbemex.ky.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.H_BiaoqingbaoAdapter;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.BiaoqingbaoBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;

/**
 * "More" page of one section of the meme home (BiaoqingbaoFragment's rl_hot / rl_new /
 * rl_jingxuan, extra "type" 2 / 1 / 3). It loads the same home sections as BiaoqingbaoFragment
 * (section 0 hot, 1 new, 2 jingxuan) and shows every pack of the chosen one in a 3-column grid; a
 * pack opens Other_BiaoqingbaoDownloadActivity as from the home grids.
 */
public class BiaoqingbaoMoreActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This list is replaced in place on each accepted response, so the adapter and the click
     * lambda both index this same list.
     */
    private final List<BiaoqingbaoBean.DataBeanX.DataBean.FaceClassesBean> packs = new ArrayList<>();
    private int section;

    @Override
    public int getLayoutId() {
        return R.layout.activity_liaotian_or_doutu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any type other than 2 or 3, including a missing extra (default 1), selects section 1;
        // for example, type 3 selects section 2.
        int type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 2:
                section = 0;
                title.setText("最热");
                break;
            case 3:
                section = 2;
                title.setText("精选");
                break;
            default:
                section = 1;
                title.setText("最新");
                break;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        loadPacks();
    }

    @Override
    public void initListener() {
    }

    private void loadPacks() {
        // Without a network the grid stays empty and no message appears.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            return;
        }
        // bindToLifecycle ends the subscription with the activity's lifecycle. The call runs on
        // the io scheduler and its result is delivered on the main thread, where views may be
        // touched.
        RetrofitHelper.getApi().getBiaoqingbaoList("", "9iwoq0q0siw", PayStateHolder.getString("userToken", ""))
                .compose(this.<BiaoqingbaoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BiaoqingbaoBean>() {
                    @Override
                    public void onNext(BiaoqingbaoBean bean) {
                        // The size check guards get(section); for example, section 2 needs at
                        // least three sections. A code other than 1, a null list or too few
                        // sections leaves the page unchanged and silent.
                        if (bean.getData().getCode() == 1 && bean.getData().getData() != null
                                && bean.getData().getData().size() > section) {
                            List<BiaoqingbaoBean.DataBeanX.DataBean.FaceClassesBean> list =
                                    bean.getData().getData().get(section).getFaceClasses();
                            packs.clear();
                            // A null pack list still clears packs, so the grid shows as empty.
                            if (list != null) {
                                packs.addAll(list);
                            }
                            showPacks();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is reached on request or parse failure, and nothing in packs
                        // changes.
                        Toast.makeText(BiaoqingbaoMoreActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showPacks() {
        H_BiaoqingbaoAdapter adapter = new H_BiaoqingbaoAdapter(recyclerView, packs, packs.size());
        recyclerView.setAdapter(adapter);
        // Every pack opens the download page with type 3 and fromWay biaoqing regardless of
        // section. The position is looked up in packs when the tap happens.
        adapter.setOnItemClickListener((position, holder) -> startActivity(
                new Intent(BiaoqingbaoMoreActivity.this, Other_BiaoqingbaoDownloadActivity.class)
                        .putExtra("title", packs.get(position).getClassName())
                        .putExtra("head", packs.get(position).getClassImage())
                        .putExtra("id", packs.get(position).getId())
                        .putExtra("fromWay", "biaoqing")
                        .putExtra("type", 3)));
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked(View view) {
        finish();
    }
}
