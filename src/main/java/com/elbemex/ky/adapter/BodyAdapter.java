/*
 * RecyclerView adapter that shows one image for each template bean in a list. The image address is
 * the bean's image content decrypted with AesUtil and the shared IV. Creating and binding holders
 * both go through ClickableAdapter's createItemViewHolder and setItemListeners. Tapping an image
 * stores its current drawable as a bitmap in BitmapHolder, posts an EventMessage through
 * EventBusHelper and marks that position as selected. The following full rebind then draws a
 * yellow border on the selected row and clears it from the others.
 */
package com.elbemex.ky.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.ZhizuoModeBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.EventMessage;
import unnamed.EventBusHelper;
import unnamed.ClickableAdapter;
import unnamed.BitmapHolder;
import unnamed.AesUtil;
import com.elbemex.ky.module.fragment.CreateFragment;
import unnamed.AppConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BodyAdapter extends ClickableAdapter {

    /**
     * The caller's list is kept by reference. Changes to it become visible only after a notify
     * call.
     */
    private List<ZhizuoModeBean.DataBeanX.DataBean> dataList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setItemListeners((ClickableAdapter.ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BodyAdapter(RecyclerView recyclerView, List<ZhizuoModeBean.DataBeanX.DataBean> dataList) {
        super(recyclerView);
        this.dataList = dataList;
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context, which the bind step later passes to Glide.
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_body, parent, false));
    }

    private PayBean.DataBeanX.DataBean payData;
    private IWXAPI wxApi;
    private CustomProgressDialog progressDialog;

    /**
     * -1 means nothing is selected, because no adapter position equals -1.
     */
    private int selectedPosition = -1;

    @Override
    public void setItemListeners(ItemHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .error(R.color.f9)
                    .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
            // A recycled holder may still have a request from its previous position. Clearing it
            // stops an old image from arriving in the new row.
            if (itemHolder.target != null) {
                Glide.with(getContext()).clear(itemHolder.target);
                itemHolder.target = null;
            }
            try {
                // Loads into a SimpleTarget, so onResourceReady sets the drawable rather than
                // Glide setting the view. The target is kept on the holder so the next bind can
                // clear it.
                itemHolder.target = Glide.with(getContext())
                        .load(
                                "" + AesUtil.decrypt(dataList.get(position).getImageContent(), AppConstants.SECRET_IV)
                        )
                        .transition(new DrawableTransitionOptions().crossFade(300)).apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                itemHolder.imgView.setImageDrawable(resource);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses setBackground(null) rather than leaving the background alone, because a
            // recycled view may still carry the border from an earlier selected row.
            if (selectedPosition == position) {
                itemHolder.imgView.setBackgroundResource(R.drawable.shape_radiu5_yellow_2dp_border);
            } else {
                itemHolder.imgView.setBackground(null);
            }
            itemHolder.imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the drawable as it is displayed, after the centre crop and rounded
                    // corners, rather than reloading the source.
                    BitmapHolder.bitmap = CreateFragment.drawableToBitmap(itemHolder.imgView.getDrawable());
                    EventBusHelper.post(new EventMessage(1118485));
                    // Stores the position captured at bind time. notifyDataSetChanged rebinds the
                    // visible rows, which moves the border to the new selection.
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }
        super.setItemListeners(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    /**
     * imgView carries a binding annotation and is also looked up with findView in the constructor,
     * so it is set even when no binding is created. target holds this row's current Glide request.
     */
    public class ItemViewHolder extends ClickableAdapter.ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;
        SimpleTarget<Drawable> target;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgView = (ImageView) findView(R.id.img_view);
        }
    }
}
