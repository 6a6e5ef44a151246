/*
 * Grid screen of "dongtai" items. initData calls onNetworkChanged, which builds a two-column grid
 * with a new DongtaiListAdapter created over a null list. The activity registers itself as that
 * adapter's item listener. Any item click opens DetailsActivity without passing the position or
 * any data, and the back button finishes the screen.
 */
package com.elbemex.ky.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.DongtaiListAdapter;
import com.elbemex.ky.base.RxBaseActivity;

import unnamed.ClickableAdapter;

public class DongtaiListActivity extends RxBaseActivity implements ClickableAdapter.OnItemClickListener {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DongtaiListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dt_list_wp;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        onNetworkChanged();
    }

    @Override
    public void onNetworkChanged() {
        // The base class's handling runs first, then the grid is rebuilt.
        super.onNetworkChanged();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Each call replaces both the layout manager and the adapter, so the grid starts from
        // scratch every time onNetworkChanged runs.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DongtaiListAdapter(recyclerView, null);
        recyclerView.setAdapter(adapter);
        // The listener must be set on the new adapter; a previous adapter's registration does not
        // carry over.
        adapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(int position, ClickableAdapter.ItemHolder itemHolder) {
        // Position and holder are ignored, so every item opens the same details screen.
        startActivity(new Intent(DongtaiListActivity.this, DetailsActivity.class));
    }
}
