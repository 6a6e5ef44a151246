/*
 * Pager adapter over a fixed list of prebuilt page views. instantiateItem adds the view at a
 * position to the pager and returns that same view as its key. isViewFromObject matches by
 * identity, and destroyItem removes the view again.
 */
package com.lanrazo.ky.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import androidx.viewpager.widget.PagerAdapter;

public class GuideAdapter extends PagerAdapter {

    private List<View> pages;

    public GuideAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(pages.get(position));
        // Returning the view itself as the key is what lets isViewFromObject use a plain reference
        // comparison.
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
