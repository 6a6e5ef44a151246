/*
 * Builds the home screen's tabbed pager. Four child fragments are paired by index with four titles
 * and handed to a pager adapter, and the sliding tab strip follows the pager. The search row opens
 * the search screen through the click binding that HomeFragment_ViewBinding sets up.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.WenzhangListBean;
import com.elbemex.ky.module.activity.SearchActivity_pt;
import com.elbemex.ky.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.FragmentArrayTitledPagerAdapter;

/**
 * 首页
 */
public class HomeFragment extends BaseLazyFragment {
    @BindView(R.id.tv_title0)
    ImageView tvTitle0;
    @BindView(R.id.tv_search_dec)
    TextView tvSearchDec;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabs;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;

    private int page = 1;

    private List<WenzhangListBean.DataBeanX.DataBean> dataList;//新数据
    private List<WenzhangListBean.DataBeanX.DataBean> itemList = new ArrayList<>();//recyclerView数据
    private FragmentArrayTitledPagerAdapter fragmentAdapter;
    private FragmentArrayTitledPagerAdapter pagerAdapter;
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;

    public HomeFragment() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupViewPager();
    }

    /**
     * Runs once per initData. The adapter uses the child fragment manager, so the pages are tied
     * to this fragment's lifecycle and not to the activity's.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.clear();

        titles = new ArrayList<>();
        fragments.clear();
        // Titles and fragments are paired by index: tab i shows tabTitles[i] over
        // fragments.get(i), so both lists must keep the same order and the same count of four.
        for (int i = 0; i < tabTitles.length; i++) {
            titles.add(tabTitles[i]);
        }

        fragments.add(new BiaoqingbaoFragment());
        fragments.add(new NewFragment());
        fragments.add(new HotFragment());
        fragments.add(new FenleiFragment());

        // The tab strip is attached only after the pager has its adapter.
        pagerAdapter = new FragmentArrayTitledPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        slidingTabs.setViewPager(viewpager);
        // Opens on the first tab, the 表情包 page backed by BiaoqingbaoFragment.
        viewpager.setCurrentItem(0);
    }


    // 标签标题，切换Fragment内容
    String[] tabTitles = {"表情包", "最新", "最热", "分类"};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home2;
    }


    /**
     * HomeFragment_ViewBinding attaches this to the rl_search view through a debounced click
     * listener.
     */
    @OnClick(R.id.rl_search)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), SearchActivity_pt.class));
    }
}
