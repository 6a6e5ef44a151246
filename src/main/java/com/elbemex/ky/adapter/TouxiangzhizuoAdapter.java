/*
 * Binds rows that each show a decrypted main image loaded by Glide, a name, a lock overlay and one
 * of two head image styles. onCreateViewHolder inflates a row and records the parent's context.
 * onBindViewHolder passes to setItemListeners, which reads the row's data and sets every view. The
 * lock overlay follows PayStateHolder.isPaid at bind time, so rows already on screen keep their
 * state until they are bound again.
 */
package com.elbemex.ky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.TouxiangZhizuoBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.ClickableAdapter;
import unnamed.PayStateHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class TouxiangzhizuoAdapter extends ClickableAdapter {

    /**
     * The caller's list, held as is; a null list gives zero rows.
     */
    private List<TouxiangZhizuoBean.DataBeanX.DataBean> dataList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ClickableAdapter.ItemHolder itemHolder = (ClickableAdapter.ItemHolder) viewHolder;
        setItemListeners(itemHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ClickableAdapter.ItemHolder itemHolder = createItemViewHolder(viewGroup, i);
        return itemHolder;
    }


    public TouxiangzhizuoAdapter(RecyclerView recyclerView, List<TouxiangZhizuoBean.DataBeanX.DataBean> list) {
        super(recyclerView);
        this.dataList = list;
    }


    /**
     * Records the parent's context for Glide.with during binding.
     */
    public ItemHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        setContext(viewGroup.getContext());
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_touxiang_zhizuo, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    private CustomProgressDialog progressDialog;
    private IWXAPI wxApi;
    private PayBean.DataBeanX.DataBean payBean;


    /**
     * These are overwritten on every bind, so they hold only the values of the row bound last.
     */
    private String locationFirst, locationSecond, locationThird, locationFourth;
    private static final String TAG = "TouxiangzhizuoAdapter";

    @Override
    public void setItemListeners(ItemHolder itemHolder, int i) {
        if (itemHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) itemHolder;

            // getLipstickLocation is split on commas and needs at least four parts; with fewer,
            // reading index 3 throws. Each line splits the string again.
            locationFirst = dataList.get(i).getLipstickLocation().split(",")[0];
            locationSecond = dataList.get(i).getLipstickLocation().split(",")[1];
            locationThird = dataList.get(i).getLipstickLocation().split(",")[2];
            locationFourth = dataList.get(i).getLipstickLocation().split(",")[3];


            // Both head images are reset to the default drawable on each bind, so a reused holder
            // does not show the previous row's heads.
            holder.imgHead.setImageResource(R.drawable.icon_touxiang_default);
            holder.imgHead2.setImageResource(R.drawable.icon_touxiang_default);


            // Loads at high priority, center-cropped and then given 2-pixel rounded corners. No
            // placeholder is set, and the catch below empties the view when decrypting fails.
            RequestOptions options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(2)});

            // A failed decrypt is printed and the image view is cleared. The title, lock and head
            // visibility below are still set.
            try {
                Glide.with(getContext())
                        .load("" + AesUtil.decrypt(dataList.get(i).getLipstickImage(), AppConstants.SECRET_IV))
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .apply(options)
                        .into(holder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(getContext()).clear(holder.imgView);
                holder.imgView.setImageDrawable(null);
            }
            holder.tvTitle.setText(dataList.get(i).getLipstickName());

            // Both branches set visibility, so a reused row never keeps the overlay from a
            // different pay state.
            if (PayStateHolder.isPaid()){
                holder.rlLockView.setVisibility(View.GONE);
            }else {
                holder.rlLockView.setVisibility(View.VISIBLE);
            }

            // Type 1 shows the circular head and hides the plain one; any other value, including
            // 0, does the reverse, so exactly one head shows.
            if (dataList.get(i).getLipstickType() ==1){
                holder.imgHead.setVisibility(View.VISIBLE);
                holder.imgHead2.setVisibility(View.GONE);
            }else {
                holder.imgHead2.setVisibility(View.VISIBLE);
                holder.imgHead.setVisibility(View.GONE);
            }


        }
        // Passes the filled holder on to ClickableAdapter's setItemListeners.
        super.setItemListeners(itemHolder, i);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Each view field is looked up by id when the holder is built.
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_head)
        CircleImageView imgHead = (CircleImageView) findView(R.id.img_head);
        @BindView(R.id.img_head2)
        ImageView imgHead2 = (ImageView) findView(R.id.img_head2);
        @BindView(R.id.img_view)
        ImageView imgView = (ImageView) findView(R.id.img_view);
        @BindView(R.id.tv_title)
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        @BindView(R.id.rl_lock_view)
        RelativeLayout rlLockView = (RelativeLayout) findView(R.id.rl_lock_view);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
