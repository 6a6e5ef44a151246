/*
 * Shows a list of clothing images for one category, chosen by type: 1 uses womanImages, 2 uses
 * manImages and 3 uses childImages. Row 0 is always a placeholder with the picture hidden, and
 * rows 1 to n show the chosen array's images in order, so the list has one row more than the
 * array. onCreateViewHolder inflates item_zhengzhuang_wp through createItemViewHolder.
 * onBindViewHolder routes every bind through setItemListeners, which fills the row and then hands
 * the holder to ClickableAdapter's own listener setup.
 */
package com.elbemex.ky.adapter.pt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;

import unnamed.ClickableAdapter;

public class ZhengzhaungAdapter extends ClickableAdapter {
    private final int[] manImages;
    private final int[] womanImages;
    private final int[] childImages;
    /**
     * Fixed at construction. For a value other than 1, 2 or 3, getItemCount still counts
     * childImages, but rows after 0 get no image or name set.
     */
    private final int type;
    private String title;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        setItemListeners((ItemHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 构造方法
     *
     * @param recyclerView
     */
    public ZhengzhaungAdapter(RecyclerView recyclerView, int[] childImages, int[] manImages, int[] womanImages, int type) {
        super(recyclerView);
        this.childImages = childImages;
        this.manImages = manImages;
        this.womanImages = womanImages;
        this.type = type;
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is stored from the parent before getContext() is read for the inflater.
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_zhengzhuang_wp, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // obtain a reference to the existing ViewHolder
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // The placeholder row hides imgView and shows imgNone, so it needs no entry in any
            // image array.
            if (position == 0) {
                itemViewHolder.imgView.setVisibility(View.GONE);
                itemViewHolder.imgNone.setVisibility(View.VISIBLE);
                itemViewHolder.tvName.setText("无正装");
            } else {
                // Both visibilities are reset here because a recycled holder may last have shown
                // the placeholder.
                itemViewHolder.imgView.setVisibility(View.VISIBLE);
                itemViewHolder.imgNone.setVisibility(View.GONE);
                switch (type) {
                    case 1:
                        // Arrays are indexed from 0 while image rows start at 1; for example,
                        // position 1 reads womanImages[0].
                        itemViewHolder.imgView.setImageResource(womanImages[position - 1]);
                        // The label is the category word plus the two-digit row number, so
                        // position 3 gives a suffix of "03".
                        itemViewHolder.tvName.setText("女装" + formatIndex(position));
                        break;
                    case 2:
                        itemViewHolder.imgView.setImageResource(manImages[position - 1]);
                        itemViewHolder.tvName.setText("男装" + formatIndex(position));
                        break;
                    case 3:
                        itemViewHolder.imgView.setImageResource(childImages[position - 1]);
                        itemViewHolder.tvName.setText("童装" + formatIndex(position));
                        break;
                }

            }
        }
        // set click listeners of the parent class
        super.setItemListeners(holder, position);
    }

    /**
     * Pads single-digit numbers with a leading zero, so 7 gives "07" and 12 gives "12".
     */
    private String formatIndex(int index) {
        String str;
        if (index < 10) {
            str = "0" + index;
        } else {
            str = "" + index;
        }
        return str;
    }

    @Override
    public int getItemCount() {
        // There is one row more than the array chosen by type holds, for the placeholder, so 5
        // images give 6 rows. A null chosen array gives no rows.
        int[] images = type == 1 ? womanImages : type == 2 ? manImages : childImages;
        return images != null ? images.length + 1 : 0;
    }

    /**
     * @description ViewHolder used as a caching pattern
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;
        @BindView(R.id.img_none)
        ImageView imgNone;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        /**
         * The fields are filled through the inherited findView, using the same ids that the
         * generated binding class resolves.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            imgView = (ImageView) findView(R.id.img_view);
            imgNone = (ImageView) findView(R.id.img_none);
            tvName = (TextView) findView(R.id.tv_name);
            llItem = (LinearLayout) findView(R.id.ll_item);
        }
    }
}
