/*
 * Shows a list of BiaoqingbaoCatsBean entries in a RecyclerView, one row per entry with a rounded
 * image and a class name. RecyclerView calls onCreateViewHolder, which records the parent's
 * context and inflates item_biaoqingbao_cats into an ItemViewHolder. onBindViewHolder then sends
 * every bind through setItemListeners, which fills the row and then calls the ClickableAdapter
 * version. The row count comes from the held list.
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
import com.elbemex.ky.bean.BiaoqingbaoCatsBean;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import unnamed.ClickableAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class H_BiaoqingbaoCatsAdapter extends ClickableAdapter {
    private CustomProgressDialog progressDialog;
    private PayBean.DataBeanX.DataBean payBean;
    private IWXAPI wxApi;
    private List<BiaoqingbaoCatsBean.DataBeanX.DataBean> dataList;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        setItemListeners(itemHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Keeps the caller's list object itself, so later changes to it are what getItemCount and
     * binding read; a null list gives zero rows.
     */
    public H_BiaoqingbaoCatsAdapter(RecyclerView view, List<BiaoqingbaoCatsBean.DataBeanX.DataBean> dataList) {
        super(view);
        this.dataList = dataList;
    }


    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context before inflating. setItemListeners later uses getContext for
        // Glide, which works because RecyclerView creates a holder before it binds it.
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_biaoqingbao_cats, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // CenterCrop runs before RoundedCorners(2), so the image is first cropped to fill the
            // view and then its corners are rounded with a 2-pixel radius. The f9 color resource
            // shows while the image loads.
            final RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .placeholder(R.color.f9)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(2)});
            try {
                // Concatenating with an empty string makes the model a String, so a null image
                // value becomes the text "null". Any exception from the load chain is printed, and
                // the title below is still set.
                Glide
                        .with(getContext())
                        .load("" + dataList.get(position).getClassImage())
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .apply(options)
                        .into(holder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.tvTitle.setText(dataList.get(position).getClassName());
        }
        super.setItemListeners(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing is ever bound from it.
        if(dataList!=null){
            return dataList.size();
        }else {
            return 0;
        }
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView = (ImageView) findView(R.id.img_view);
        @BindView(R.id.tv_title)
        TextView tvTitle = (TextView) findView(R.id.tv_title);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
