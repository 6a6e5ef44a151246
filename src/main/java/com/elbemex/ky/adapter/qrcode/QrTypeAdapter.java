/*
 * Shows a fixed set of QR type entries from two parallel arrays: backgroundIds gives each row's
 * image background and titles gives its label. The number of rows comes from titles alone, so
 * backgroundIds must be at least as long. The static selectedIndex marks which row's image is
 * drawn selected. A change to it shows only after the affected rows are bound again.
 */
package com.elbemex.ky.adapter.qrcode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.BiaoqingbaoBean;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import unnamed.ClickableAdapter;

public class QrTypeAdapter extends ClickableAdapter {
    private CustomProgressDialog progressDialog;
    /**
     * Static and shared by all instances; -1 selects no row, since positions start at 0.
     */
    public static int selectedIndex = -1;
    private final int[] backgroundIds;
    private final String[] titles;
    private List<BiaoqingbaoBean.DataBeanX.DataBean.FaceClassesBean> faceClasses;
    private PayBean.DataBeanX.DataBean payBean;
    private IWXAPI wxApi;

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
    public QrTypeAdapter(RecyclerView recyclerView, int[] backgroundIds, String[] titles) {
        super(recyclerView);
        this.backgroundIds = backgroundIds;
        this.titles = titles;
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_qrtype_qr, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // obtain a reference to the existing ViewHolder
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Indexes backgroundIds by the same position as titles, so a shorter backgroundIds
            // throws ArrayIndexOutOfBoundsException.
            itemViewHolder.imgView.setBackgroundResource(backgroundIds[position]);
            itemViewHolder.tvTitle.setText(titles[position]);
            // Both branches set the state, because a recycled holder otherwise keeps the selection
            // of the row it last showed.
            if (selectedIndex == position) {
                itemViewHolder.imgView.setSelected(true);
            } else {
                itemViewHolder.imgView.setSelected(false);
            }
        }
        // set click listeners of the parent class
        super.setItemListeners(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count follows titles only, and a null titles array gives 0 rows.
        return titles != null ? titles.length : 0;
    }


    /**
     * @description ViewHolder used as a caching pattern
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgView = (ImageView) findView(R.id.img_view);
            tvTitle = (TextView) findView(R.id.tv_title);
        }
    }
}
