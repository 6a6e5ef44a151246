/*
 * Lists PickupListBean entries as text-only RecyclerView rows inflated from item_pick_up, each
 * showing the entry's title. createItemViewHolder sets the context before inflating, and
 * onBindViewHolder sends every bind to setItemListeners, which sets the title and then calls the
 * ClickableAdapter version.
 */
package com.elbemex.ky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.PickupListBean;

import java.util.List;

import unnamed.ClickableAdapter;

public class PickupAdapter extends ClickableAdapter {
    private final List<PickupListBean.DataBeanX.DataBean> dataList;
    private String keyword;
    /**
     * Holds the caller's list itself, not a copy, so its current contents drive both the row count
     * and the titles.
     */
    public PickupAdapter(RecyclerView view,  List<PickupListBean.DataBeanX.DataBean> dataList) {
        super(view);
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        setItemListeners(itemHolder, position);
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_pick_up, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // The position is used as a direct index into the list, so it must be below the size
            // that getItemCount reported.
            holder.tvTitle.setText(dataList.get(position).getTitle());

        }
        super.setItemListeners(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows.
        if(dataList!=null){
            return dataList.size();
        }else {
            return 0;
        }
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle = (TextView) findView(R.id.tv_title);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
