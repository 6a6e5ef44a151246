package com.elbemex.ky.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elbemex.ky.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabItem;

/**
 * MainActivity's page host (R.id.tb): a fragment container above a row of tab items. setBars shows
 * one item per TabItem (icon over title) and selects the first one; a tap on an item tells the
 * OnSelectListener its index, and the listener shows the page with switchFragment. An item without
 * icons (MainActivity's "制作") is an action button: it is reported but does not become the
 * selected tab.
 */
public class BottomTabBar extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final LinearLayout barView;
    private FragmentManager manager;
    private OnSelectListener onSelectListener;
    private final List<TabItem> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    private int selectedIndex = -1;
    private Fragment currentFragment;

    public interface OnSelectListener {
        void onTabSelected(int index);
    }

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_tab_bar, this, true);
        barView = findViewById(R.id.tab_bar);
    }

    public void setManager(FragmentManager manager) {
        this.manager = manager;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * Replaces the tab items and selects the first one.
     */
    public void setBars(List<TabItem> bars) {
        items.clear();
        itemViews.clear();
        barView.removeAllViews();
        selectedIndex = -1;
        if (bars == null) {
            return;
        }
        items.addAll(bars);
        for (int i = 0; i < items.size(); i++) {
            View itemView = createItemView(items.get(i));
            final int index = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            barView.addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            itemViews.add(itemView);
        }
        if (!items.isEmpty()) {
            select(0);
        }
    }

    private View createItemView(TabItem item) {
        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setOrientation(VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        itemView.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setGravity(Gravity.CENTER);
        itemView.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showState(itemView, item, false);
        return itemView;
    }

    private void showState(View itemView, TabItem item, boolean selected) {
        LinearLayout layout = (LinearLayout) itemView;
        ImageView icon = (ImageView) layout.getChildAt(0);
        TextView title = (TextView) layout.getChildAt(1);
        int iconRes = selected ? item.getSelectedIcon() : item.getUnselectedIcon();
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setImageDrawable(null);
        }
        title.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
    }

    private void select(int index) {
        TabItem item = items.get(index);
        boolean actionOnly = item.getSelectedIcon() == 0 && item.getUnselectedIcon() == 0;
        if (!actionOnly && index != selectedIndex) {
            if (selectedIndex >= 0) {
                showState(itemViews.get(selectedIndex), items.get(selectedIndex), false);
            }
            selectedIndex = index;
            showState(itemViews.get(index), item, true);
        }
        if (onSelectListener != null) {
            onSelectListener.onTabSelected(index);
        }
    }

    /**
     * Shows the fragment in the container above the bar: it is added on first use, the page shown
     * before is hidden (kept, so its state survives), and a fragment already shown stays as it is.
     */
    public void switchFragment(Fragment fragment) {
        if (manager == null || fragment == null || fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.tab_container, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }
}
