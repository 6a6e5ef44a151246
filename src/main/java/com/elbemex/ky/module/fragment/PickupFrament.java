/*
 * Builds a tabbed pager with one tab per pickup category. initData calls loadCategories, which
 * fetches the categories with the user token. On code 1 it stores them and calls onRefreshLazy,
 * which creates one PickupListFrament per category and gives them, with their names, to a
 * FragmentArrayTitledPagerAdapter. The SlidingTabLayout is then attached to the pager, so the tab
 * titles come from the adapter.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.PickupCatsBean;
import com.elbemex.ky.widget.NoAnimationViewPager;
import com.elbemex.ky.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.FragmentArrayTitledPagerAdapter;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import unnamed.ToastUtils2;

public class PickupFrament extends BaseLazyFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabs;
    @BindView(R.id.viewpager)
    NoAnimationViewPager viewpager;
    /**
     * fragments and titles are parallel lists: entry i of each belongs to category i.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private FragmentArrayTitledPagerAdapter pagerAdapter;
    private FragmentArrayTitledPagerAdapter tabAdapter;
    /**
     * Set only by a code-1 response. setupViewPager reads it, so it must be set first.
     */
    private List<PickupCatsBean.DataBeanX.DataBean> categories;

    @Override
    public void initData(Bundle savedInstanceState) {
        loadCategories();
    }

    private void loadCategories() {
        // No request is made while a proxy is on. The toast asks the user to set the mobile access
        // point to "cmnet" or turn the proxy off.
        if (NetworkUtils.isProxyEnabled(getContext())) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
            return;
        }
        // bindToLifecycle ties the request to this fragment's lifecycle.
        RetrofitHelper.createApi().getPickupCats(PayStateHolder.getString("userToken", ""),
                "YOUR_API_KEY", "")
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
                        handleResponse((PickupCatsBean) bean);
                    }

                    public void handleResponse(PickupCatsBean bean) {
                        // Only code 1 builds the tabs. Other codes leave the pager as it is, with
                        // no message; errors show a toast.
                        if (bean.getData().getCode() == 1) {
                            categories = bean.getData().getData();
                            onRefreshLazy();
                        }
                    }
                });
    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        setupViewPager();
    }

    /**
     * Each run makes new lists and a new adapter, so all child pages are recreated. For example,
     * three categories give three pages, each made with its category id and the type "fenxi".
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.clear();
        titles = new ArrayList<>();
        fragments.clear();
        for (int i = 0; i < categories.size(); i++) {
            // newInstance stores the id as an argument that the child reads when it loads its
            // list.
            PickupListFrament fragment = PickupListFrament.newInstance(categories.get(i).getId(), "fenxi");
            titles.add(categories.get(i).getName());
            fragments.add(fragment);
        }
        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new FragmentArrayTitledPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        slidingTabs.setViewPager(viewpager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pick_up;
    }
}
