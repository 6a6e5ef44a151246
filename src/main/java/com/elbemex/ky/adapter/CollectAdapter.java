/*
 * RecyclerView adapter for collected items. Each row shows one image, and its address is the
 * bean's image field decrypted with AesUtil and the shared IV. Glide loads it straight into the
 * row's ImageView. Holder creation and binding go through ClickableAdapter's createItemViewHolder
 * and setItemListeners, and super.setItemListeners runs after the image load has been started.
 */
package com.elbemex.ky.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.CollectBean;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import unnamed.ClickableAdapter;
import unnamed.AesUtil;
import unnamed.AppConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class CollectAdapter extends ClickableAdapter {

    /**
     * The caller's list is kept by reference. Changes to it become visible only after a notify
     * call.
     */
    private List<CollectBean.DataBeanX.DataBean> dataList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setItemListeners((ClickableAdapter.ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CollectAdapter(RecyclerView recyclerView, List<CollectBean.DataBeanX.DataBean> dataList) {
        super(recyclerView);
        this.dataList = dataList;
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context, which the bind step later passes to Glide.
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_biaoqingbao2, parent, false));
    }

    private PayBean.DataBeanX.DataBean payData;
    private IWXAPI wxApi;
    private CustomProgressDialog progressDialog;

    @Override
    public void setItemListeners(ItemHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Low priority, the f9 colour when a load fails, then a centre crop followed by
            // corners of radius 5 pixels.
            RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .error(R.color.f9)
                    .transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
            // A decrypt or index failure is caught and logged, no load starts, and the recycled
            // view's old image is cleared.
            try {
                // Loading into the ImageView lets Glide cancel any earlier request on that view
                // itself, so recycled rows need no stored target.
                Glide.with(getContext())
                        .load(
                                "" + AesUtil.decrypt(dataList.get(position).getImage(), AppConstants.SECRET_IV)
                        )
                        .transition(new DrawableTransitionOptions().crossFade(300)).apply(options).into(itemHolder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(getContext()).clear(itemHolder.imgView);
            }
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
     * imgView is set by findView in the constructor as well as carrying a binding annotation, so
     * it is usable without a binding call.
     */
    public class ItemViewHolder extends ClickableAdapter.ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgView = (ImageView) findView(R.id.img_view);
        }
    }
}
