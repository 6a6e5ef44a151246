/*
 * A lazily loaded fragment that builds a tabbed pager when its data is initialised. setupViewPager
 * makes the page and title lists, wraps them in a FragmentTitledPagerAdapter on the child fragment
 * manager, attaches the pager to the sliding tab strip and selects the first tab.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.widget.NoAnimationViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import unnamed.BaseLazyFragment;
import unnamed.FragmentTitledPagerAdapter;

/**
 * 我的订单
 */
public class OrderActivity extends BaseLazyFragment {
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.viewpager)
    NoAnimationViewPager mViewPager;

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupViewPager();
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.clear();
        titles = new ArrayList<>();
        fragments.clear();
        // The order of these titles sets the tab order; tab 0 is the first title.
        titles.add("全部");
        titles.add("待支付");
        titles.add("已完成");
        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentTitledPagerAdapter adapterViewPage = new FragmentTitledPagerAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapterViewPage);
        // The pager gets its adapter first, because the tab strip builds its tabs from that
        // adapter.
        mSlidingTab.setViewPager(mViewPager);
        mSlidingTab.setCurrentTab(0);
    }
}
