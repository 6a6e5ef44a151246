package com.elbemex.ky.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elbemex.ky.R;

import java.util.ArrayList;
import java.util.List;

/**
 * MainActivity_b's bottom navigation (R.id.mainTabBar). Each addTab adds an icon-over-title tab
 * whose page is a fragment created from its class the first time it is shown; the pages live in
 * the host activity's R.id.container. A tap reports the tab to the OnTabSelectListener, which
 * calls showFragment; without a listener the tab's page is shown directly. The first tab (or the
 * tab whose page was left shown before a recreation) is shown when the bar is attached.
 */
public class NavigateTabBar extends LinearLayout {

    private static final String KEY_CURRENT_TAG = "NavigateTabBar.currentTag";
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final List<ViewHolder> tabs = new ArrayList<>();
    private OnTabSelectListener tabSelectListener;
    private ViewHolder currentTab;

    public NavigateTabBar(Context context) {
        this(context, null);
    }

    public NavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    public static class ViewHolder {
        /** The tab's title; MainActivity_b tells tabs apart by it. */
        public Object tag;
        public TabParam pageParam;
        public Class<? extends Fragment> fragmentClass;
        public ImageView tabIcon;
        public TextView tabTitle;
        public int tabIndex;
    }

    public interface OnTabSelectListener {
        void onTabSelect(ViewHolder tab);
    }

    public void setTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void addTab(Class<? extends Fragment> fragmentClass, TabParam param) {
        final ViewHolder holder = new ViewHolder();
        holder.tag = param.title;
        holder.pageParam = param;
        holder.fragmentClass = fragmentClass;
        holder.tabIndex = tabs.size();

        LinearLayout tabView = new LinearLayout(getContext());
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        holder.tabIcon = new ImageView(getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        tabView.addView(holder.tabIcon, new LayoutParams(size, size));
        holder.tabTitle = new TextView(getContext());
        holder.tabTitle.setText(param.title);
        holder.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tabView.addView(holder.tabTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(holder);
            }
        });
        showState(holder, false);
        addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(holder);
    }

    private void selectTab(ViewHolder holder) {
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelect(holder);
        } else {
            showFragment(holder);
        }
    }

    private void showState(ViewHolder holder, boolean selected) {
        holder.tabIcon.setImageResource(selected ? holder.pageParam.iconSelectedResId : holder.pageParam.iconResId);
        holder.tabTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (currentTab == null && !tabs.isEmpty()) {
            ViewHolder initial = tabs.get(0);
            if (getContext() instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                for (ViewHolder tab : tabs) {
                    Fragment page = manager.findFragmentByTag(tab.tag.toString());
                    if (page != null && !page.isHidden()) {
                        initial = tab;
                        break;
                    }
                }
            }
            selectTab(initial);
        }
    }

    /**
     * Shows the tab's page and marks the tab selected. The page is found in the fragment manager by
     * its tab title (so pages restored after a recreation are reused) or created from its class.
     */
    public void showFragment(ViewHolder holder) {
        if (holder == null || holder == currentTab) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (ViewHolder tab : tabs) {
            Fragment other = manager.findFragmentByTag(tab.tag.toString());
            if (other != null && tab != holder) {
                transaction.hide(other);
            }
        }
        Fragment fragment = manager.findFragmentByTag(holder.tag.toString());
        if (fragment == null) {
            try {
                fragment = holder.fragmentClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + holder.fragmentClass.getName(), e);
            }
            transaction.add(R.id.container, fragment, holder.tag.toString());
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        if (currentTab != null) {
            showState(currentTab, false);
        }
        currentTab = holder;
        showState(holder, true);
    }

    /**
     * Called from the host activity's onSaveInstanceState: records which tab is shown.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (currentTab != null) {
            outState.putString(KEY_CURRENT_TAG, currentTab.tag.toString());
        }
    }
}
