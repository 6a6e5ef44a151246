package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.FenxiCatsBean;
import com.elbemex.ky.module.fragment.FenxiListFrament;
import com.elbemex.ky.widget.NoAnimationViewPager;
import com.elbemex.ky.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentArrayTitledPagerAdapter;
import unnamed.PayStateHolder;
import unnamed.NetworkUtils;
import unnamed.RetrofitHelper;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.ToastUtils2;
import rx.schedulers.Schedulers;

/**
 * Shows one tab per analysis category, each backed by a FenxiListFrament. The tabs are built after
 * the category request returns.
 */
public class AnalysisActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabs;
    @BindView(R.id.viewpager)
    NoAnimationViewPager viewpager;
    private FragmentArrayTitledPagerAdapter fragmentAdapter;
    private FragmentArrayTitledPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<Integer> tabIds;
    private ArrayList<String> titles;
    private List<FenxiCatsBean.DataBeanX.DataBean> categories = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Despite its name, this call starts the category request.
        setStatusBar();
    }

    // Loads the analysis categories, unless a proxy blocks the request.
    private void setStatusBar() {
        // While a proxy is in use, no request is sent and the pager stays empty.
        if (NetworkUtils.isUsingProxy(this)){
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
        } else{
            RetrofitHelper.createApi()
                    .getFenxiCats(PayStateHolder.getString("userToken", ""),"YOUR_APP_KEY","")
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
                        }

                        @Override
                        public void onNext(Object o) {
                            handleCategories((FenxiCatsBean) o);
                        }

                        public void handleCategories(FenxiCatsBean fenxiCatsBean) {

                            // Only code 1 replaces categories. Any other code leaves the old list
                            // and the pager untouched.
                            if (fenxiCatsBean.getData().getCode() == 1){
                                categories = fenxiCatsBean.getData().getData();
                                // Rebuilds the pager from the new categories.
                                onDataLoaded();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDataLoaded() {
        // The base implementation is an empty hook.
        super.onDataLoaded();
        setupViewPager();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    private void setupViewPager() {
        // New lists are built on each call, so the tabs reflect only the latest categories. An
        // empty category list gives an adapter with no pages.
        fragments = new ArrayList<>();
        tabIds = new ArrayList<>();
        fragments.clear();
        tabIds.clear();
        titles = new ArrayList<>();
        fragments.clear();
        for (int i = 0;i<categories.size();i++){
            // Each fragment receives its category id and the fixed tag "fenxi". Titles and
            // fragments are added in the same order, so tab i matches page i.
            FenxiListFrament fenxiListFrament = FenxiListFrament.newInstance(categories.get(i).getId(), "fenxi");
            titles.add(categories.get(i).getName());
            fragments.add(fenxiListFrament);
        }
        pagerAdapter = new FragmentArrayTitledPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // setViewPager is called after setAdapter so the tabs can read the adapter's titles.
        slidingTabs.setViewPager(viewpager);
    }
}
