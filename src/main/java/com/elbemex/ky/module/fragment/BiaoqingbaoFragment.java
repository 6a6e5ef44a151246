/*
 * Loads face-package groups from the network at init and fills three three-column grids from the
 * first three groups in the response. Tapping a grid item opens a download screen for that class.
 * requestFaceData runs the call on the io scheduler, and handleBean runs on the main thread: it
 * stores the groups in faceData and then builds the grids. The tap handlers read faceData at tap
 * time. Section headers open BiaoqingbaoMoreActivity with a type code, or LiaotianOrDoutuActivity
 * with a fromWay value.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.H_BiaoqingbaoAdapter;
import com.elbemex.ky.bean.BiaoqingbaoBean;
import com.elbemex.ky.module.activity.BiaoqingbaoMoreActivity;
import com.elbemex.ky.module.activity.Other_BiaoqingbaoDownloadActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.BaseLazyFragment;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 表情包
 */

public class BiaoqingbaoFragment extends BaseLazyFragment {

    @BindView(R.id.rl_liaotian)
    RelativeLayout rlLiaotian;
    @BindView(R.id.rl_doutu)
    RelativeLayout rlDoutu;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;
    @BindView(R.id.recyclerView_hot)
    RecyclerView recyclerViewHot;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.rl_new)
    RelativeLayout rlNew;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_jinghxuan)
    LinearLayout llJinghxuan;
    @BindView(R.id.rl_jingxuan)
    RelativeLayout rlJingxuan;
    @BindView(R.id.recyclerView_jingxuan)
    RecyclerView recyclerViewJingxuan;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private static final String TAG = "BiaoqingbaoFragment";
    private H_BiaoqingbaoAdapter faceAdapter;
    /**
     * Set only by handleBean and null until a response with code 1 arrives. Index 0 feeds
     * recyclerViewHot, index 1 feeds recyclerView, and index 2 feeds recyclerViewJingxuan.
     */
    private List<BiaoqingbaoBean.DataBeanX.DataBean> faceData;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_biaoqingbao;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        requestFaceData();
    }

    private void requestFaceData() {
        // With no network the method returns silently, and nothing in this class retries, so the
        // grids stay empty.
        if(NetworkUtils.isNetworkUnavailable(getContext())) return;
        // A missing token is sent as an empty string; the request is still made.
        String userToken = PayStateHolder.get("userToken", "");

        // The request subscribes and unsubscribes on the io scheduler, and results arrive on the
        // main thread, where handleBean touches views.
        RetrofitHelper.createApiAlt().getBiaoqingbaoList("", "9iwoq0q0siw", userToken)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so this cast relies on the API
                        // emitting a BiaoqingbaoBean.
                        handleBean(((BiaoqingbaoBean) o));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the grids keep whatever they showed before.
                        Log.d(TAG, "onError: ----" + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void handleBean(BiaoqingbaoBean bean) {
        // Any code other than 1 leaves faceData and the grids unchanged. The group list needs at
        // least three entries: with only two, the hot grid and recyclerView are built, and then
        // get(2) throws in setupJingxuanRecyclerView.
        if (bean.getData().getCode() == 1) {
            faceData = bean.getData().getData();
            Log.d(TAG, "onNext: ----------");
            setupHotRecyclerView();
            setupRecyclerView();
            setupJingxuanRecyclerView();
        }
    }

    private void setupRecyclerView() {
        // A fixed size and no nested scrolling let the grid scroll as part of its outer layout
        // rather than on its own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The third adapter argument is 3 here and in the hot grid but 6 in the jingxuan grid.
        H_BiaoqingbaoAdapter adapter = new H_BiaoqingbaoAdapter(recyclerView, faceData.get(1).getFaceClasses(), 3);

        recyclerView.setAdapter(adapter);
        // The tapped position indexes the same group-1 class list given to the adapter, read again
        // from faceData. Every grid sends the class name, image and id, plus fromWay "biaoqing"
        // and type 3.
        adapter.setOnItemClickListener((position, holder) -> {
            startActivity(new Intent(getContext(), Other_BiaoqingbaoDownloadActivity.class)
                    .putExtra("title",faceData.get(1).getFaceClasses().get(position).getClassName())
                    .putExtra("head", faceData.get(1).getFaceClasses().get(position).getClassImage())
                    .putExtra("id", faceData.get(1).getFaceClasses().get(position).getId())
                    .putExtra("fromWay","biaoqing")
                    .putExtra("type", 3));
        });

    }

    private void setupHotRecyclerView() {
        recyclerViewHot.setHasFixedSize(true);
        recyclerViewHot.setNestedScrollingEnabled(false);
        recyclerViewHot.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Same setup as setupRecyclerView, but fed from group 0.
        H_BiaoqingbaoAdapter adapter = new H_BiaoqingbaoAdapter(recyclerViewHot, faceData.get(0).getFaceClasses(), 3);

        recyclerViewHot.setAdapter(adapter);
        adapter.setOnItemClickListener((position, holder) -> {
            startActivity(new Intent(getContext(), Other_BiaoqingbaoDownloadActivity.class)
                    .putExtra("title",faceData.get(0).getFaceClasses().get(position).getClassName())
                    .putExtra("head", faceData.get(0).getFaceClasses().get(position).getClassImage())
                    .putExtra("id", faceData.get(0).getFaceClasses().get(position).getId())
                    .putExtra("fromWay","biaoqing")
                    .putExtra("type", 3));
        });

    }

    private void setupJingxuanRecyclerView() {
        recyclerViewJingxuan.setHasFixedSize(true);
        recyclerViewJingxuan.setNestedScrollingEnabled(false);
        recyclerViewJingxuan.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Fed from group 2; this is the only grid that passes 6 to the adapter.
        H_BiaoqingbaoAdapter adapter = new H_BiaoqingbaoAdapter(recyclerViewJingxuan, faceData.get(2).getFaceClasses(), 6);

        recyclerViewJingxuan.setAdapter(adapter);
        adapter.setOnItemClickListener((position,holder) -> {
            startActivity(new Intent(getContext(), Other_BiaoqingbaoDownloadActivity.class)
                    .putExtra("title",faceData.get(2).getFaceClasses().get(position).getClassName())
                    .putExtra("head", faceData.get(2).getFaceClasses().get(position).getClassImage())
                    .putExtra("id", faceData.get(2).getFaceClasses().get(position).getId())
                    .putExtra("fromWay","biaoqing")
                    .putExtra("type", 3));
        });

    }


    /**
     * The hot, new and jingxuan headers open BiaoqingbaoMoreActivity with type 2, 1 and 3. The
     * liaotian and doutu headers share LiaotianOrDoutuActivity and are told apart only by fromWay.
     */
    @OnClick({R.id.rl_liaotian, R.id.rl_doutu,  R.id.rl_hot, R.id.rl_new, R.id.rl_jingxuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_liaotian:
                startActivity(new Intent(getContext(), LiaotianOrDoutuActivity.class).putExtra("fromWay","liaotian"));
                break;
            case R.id.rl_doutu:
                startActivity(new Intent(getContext(), LiaotianOrDoutuActivity.class).putExtra("fromWay","doutu"));
                break;
            case R.id.rl_hot:
                startActivity(new Intent(getContext(), BiaoqingbaoMoreActivity.class).putExtra("type", 2));
                break;
            case R.id.rl_new:
                startActivity(new Intent(getContext(), BiaoqingbaoMoreActivity.class).putExtra("type", 1));
                break;
            case R.id.rl_jingxuan:
                startActivity(new Intent(getContext(), BiaoqingbaoMoreActivity.class).putExtra("type", 3));
                break;
        }
    }
}
