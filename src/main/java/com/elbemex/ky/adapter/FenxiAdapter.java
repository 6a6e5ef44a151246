/*
 * Shows a plain list in which each row displays one item's title. RecyclerView creates holders via
 * onCreateViewHolder, which records the parent's context and inflates the row. It binds them via
 * setItemListeners, which sets the title and then hands the holder to ClickableAdapter's
 * setItemListeners.
 */
package com.elbemex.ky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.FenxiListBean;

import java.util.List;

import unnamed.ClickableAdapter;

public class FenxiAdapter extends ClickableAdapter {

    private final List<FenxiListBean.DataBeanX.DataBean> items;
    private String label;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setItemListeners((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FenxiAdapter(RecyclerView view,
                                 List<FenxiListBean.DataBeanX.DataBean> items) {
        super(view);
        this.items = items;
    }

    public ItemHolder createItemViewHolder(ViewGroup p, int vt) {
        setContext(p.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_pick_up, p,
                false));
    }

    @Override
    public void setItemListeners(ItemHolder h, int p) {
        if (h instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) h;
            // Overwritten on every bind, so a recycled row shows only the current item's title.
            holder.tvTitle.setText(items.get(p).getTitle());
        }
        super.setItemListeners(h, p);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ItemViewHolder(View v) {
            super(v);
            // The title view is fetched with findView here, apart from any binding by id.
            tvTitle = findView(R.id.tv_title);
        }

    }
}
