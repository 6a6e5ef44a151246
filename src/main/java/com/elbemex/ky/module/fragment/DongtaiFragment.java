/*
 * Shows a three-column grid of DongtaiAdapter items and opens DongtaiListActivity on any item
 * click, whichever position was tapped. The grid is built in onStopLazy, which initData calls
 * directly after running the base class's onStopLazy. Each run of onStopLazy creates a new
 * adapter, so a repeat call replaces the grid's adapter and its listener.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.DongtaiAdapter;
import com.elbemex.ky.module.activity.DongtaiListActivity;

import unnamed.ClickableAdapter;
import unnamed.BaseLazyFragment;

public class DongtaiFragment extends BaseLazyFragment implements ClickableAdapter.OnItemClickListener{
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dt_wp;
    }
    private DongtaiAdapter adapter;
    @Override
    public void initData(Bundle bundle) {
        onStopLazy();
    }
    
    @Override
    public void onStopLazy() {
        super.onStopLazy();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        adapter = new DongtaiAdapter(recyclerView,null);
        recyclerView.setAdapter(adapter);
        // The fragment itself is the listener, so onItemClick below handles every grid tap.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
        startActivity(new Intent(getContext(), DongtaiListActivity.class));
    }
}
