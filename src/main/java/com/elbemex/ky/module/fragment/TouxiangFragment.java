/*
 * Hosts three child fragments in a ViewPager with a sliding tab strip, one page for each entry in
 * tabTitles. initData calls initTabs, which builds the title and fragment lists, hands both to the
 * pager adapter and then attaches the tab strip to the pager.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.WenzhangListBean;
import com.elbemex.ky.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.FragmentArrayTitledPagerAdapter;

public class TouxiangFragment extends BaseLazyFragment {


    @BindView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabs;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Titles are matched to fragments by index, so this order must follow the order in which
     * initTabs adds the fragments.
     */
    String[] tabTitles = {"最新", "推荐", "分类"};
    private FragmentArrayTitledPagerAdapter tabAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;

    private List<WenzhangListBean.DataBeanX.DataBean> dataList;
    private int page = 1;
    private List<WenzhangListBean.DataBeanX.DataBean> items = new ArrayList<>();
    private FragmentArrayTitledPagerAdapter pagerAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        initTabs();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_touxiang;
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        fragments.clear();
        titles = new ArrayList<>();
        fragments.clear();
        // Copies each title into the list the pager adapter takes.
        for (int i = 0; i < tabTitles.length; i++) {
            titles.add(tabTitles[i]);
        }
        //最新
        fragments.add(new T_NewFragment());
        //推荐
        fragments.add(new T_RecommendFragment());
        //分类
        fragments.add(new T_FenleiFragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new FragmentArrayTitledPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        slidingTabs.setViewPager(viewpager);
    }

}
