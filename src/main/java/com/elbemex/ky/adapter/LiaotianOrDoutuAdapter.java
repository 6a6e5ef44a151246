/*
 * Displays LiaotianOrDoutuBean entries in a RecyclerView, each row built from
 * item_liaotian_or_doutu with a rounded image, a class name and a class description.
 * onCreateViewHolder delegates to createItemViewHolder, which sets the context that Glide needs
 * later. onBindViewHolder delegates to setItemListeners, which fills all three views and then
 * calls the ClickableAdapter version. The row count is the list size, or zero for a null list.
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
import com.elbemex.ky.bean.LiaotianOrDoutuBean;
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

public class LiaotianOrDoutuAdapter extends ClickableAdapter {
    private CustomProgressDialog progressDialog;
    private PayBean.DataBeanX.DataBean payBean;
    private IWXAPI wxApi;
    private List<LiaotianOrDoutuBean.DataBeanX.DataBean> dataList;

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
     * Stores the given list reference unchanged, so whatever the list holds at bind time is what
     * the rows show.
     */
    public LiaotianOrDoutuAdapter(RecyclerView view, List<LiaotianOrDoutuBean.DataBeanX.DataBean> dataList) {
        super(view);
        this.dataList = dataList;
    }


    /**
     * Inflating with attachToRoot false lets RecyclerView attach the row itself, while parent
     * still supplies the layout parameters.
     */
    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_liaotian_or_doutu, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // A center crop followed by corners of radius 5, with the f9 color resource filling
            // the view until the image arrives.
            final RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .placeholder(R.color.f9)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
            // Here the image value goes to Glide as it is, without string concatenation. A failure
            // in the load chain is printed, and binding continues with the text views.
            try {
                Glide
                        .with(getContext())
                        .load(dataList.get(position).getClassImage())
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .apply(options)
                        .into(holder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both text views read the same list element as the image, so an index outside the
            // list throws here even when the image failure was caught.
            holder.tvTitle.setText(dataList.get(position).getClassName());
            holder.tvDes.setText(dataList.get(position).getClassDescribe());
        }
        super.setItemListeners(viewHolder, position);
    }

    @Override
    public int getItemCount() {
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
        @BindView(R.id.tv_des)
        TextView tvDes = (TextView) findView(R.id.tv_des);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
