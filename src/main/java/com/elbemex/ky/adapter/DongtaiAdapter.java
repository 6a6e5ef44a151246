/*
 * RecyclerView adapter whose row count follows the size of a list of strings. Every row shows the
 * same fixed remote image and the same fixed name, and the strings' contents are not read anywhere
 * in this class. Holder creation and binding go through ClickableAdapter's createItemViewHolder
 * and setItemListeners, and the base class's handling runs after each row is filled.
 */
package com.elbemex.ky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;

import java.util.List;

import unnamed.ClickableAdapter;
import com.bumptech.glide.Glide;

public class DongtaiAdapter extends ClickableAdapter {

    private final List<String> dataList;
    private String subtitle;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setItemListeners((ClickableAdapter.ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public DongtaiAdapter(RecyclerView recyclerView, List<String> dataList) {
        super(recyclerView);
        this.dataList = dataList;
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        // Stores the parent's context, which the bind step later passes to Glide.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_dt_wp, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Each position loads the same fixed image, so rows differ only by position. Glide
            // replaces any earlier request on a recycled view.
            Glide.with(getContext()).load(
                    "https://p3.ssl.qhimgs1.com/sdr/400__/t01858234dd77489853.jpg"
            ).into(itemHolder.imgView);
            // Each row gets the same fixed label, whatever its position.
            itemHolder.tvName.setText("可爱喵");
        }
        super.setItemListeners(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty. Otherwise the count equals the list's size, one row per
        // string.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    public class ItemViewHolder extends ClickableAdapter.ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;
        @BindView(R.id.tv_name)
        TextView tvName;

        /**
         * Both fields are set here with findView, so they are usable without a binding call.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            imgView = (ImageView) findView(R.id.img_view);
            tvName = (TextView) findView(R.id.tv_name);
        }
    }
}
