/*
 * Shows a grid of rounded, center-cropped images for a list of head entries; each image address is
 * stored encrypted and decrypted before Glide loads it. onCreateViewHolder inflates a cell and
 * records the parent's context. onBindViewHolder passes to setItemListeners, which builds the
 * request options and starts the load. Taps are not handled here; the owning
 * TouxiangRecommendAdapter sets the click listener.
 */
package com.elbemex.ky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.TouxiangRecommendBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.ClickableAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class TouxiangRecommendAdapter2 extends ClickableAdapter {

    /**
     * The caller's list, held as is; a null list gives zero cells.
     */
    private List<TouxiangRecommendBean.DataBeanX.DataBean.HeadListsBean> headList;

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


    public TouxiangRecommendAdapter2(RecyclerView recyclerView, List<TouxiangRecommendBean.DataBeanX.DataBean.HeadListsBean> list) {
        super(recyclerView);
        this.headList = list;
    }


    /**
     * Records the parent's context, which binding later passes to Glide.with.
     */
    public ItemHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        setContext(viewGroup.getContext());
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_touxiang2, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    private CustomProgressDialog progressDialog;
    private IWXAPI wxApi;
    private PayBean.DataBeanX.DataBean payBean;


    @Override
    public void setItemListeners(ItemHolder itemHolder, int i) {
        if (itemHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) itemHolder;
            // Loads at low priority, with a color placeholder shown until the image arrives. The
            // image is center-cropped first and then given 5-pixel rounded corners, so the corners
            // apply to the cropped shape.
            RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .placeholder(R.color.f9)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});

            // The image value is decrypted with AppConstants.SECRET_IV before loading. If that
            // fails, the exception is printed, imgView is cleared and nothing is loaded into
            // imgView for this bind.
            try {
                Glide.with(getContext())
                        .load("" + AesUtil.decrypt(headList.get(i).getImage(), AppConstants.SECRET_IV))
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .apply(options)
                        .into(holder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing cancels any earlier request still aimed at this reused view, so an old
                // image cannot land in it.
                Glide.with(getContext()).clear(holder.imgView);
            }
        }
        // Passes the holder on to ClickableAdapter's setItemListeners after the image request is
        // made.
        super.setItemListeners(itemHolder, i);
    }

    @Override
    public int getItemCount() {
        return headList != null ? headList.size() : 0;
    }

    /**
     * The image view is looked up by id when the holder is built.
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView = (ImageView) findView(R.id.img_view);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
