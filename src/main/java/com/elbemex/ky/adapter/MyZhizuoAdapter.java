/*
 * Shows MyZhizhuoBean entries as a RecyclerView of image-only rows from the item_biaoqingbao2
 * layout. Each stored image value is passed through AesUtil.decrypt with AppConstants.SECRET_IV
 * before Glide loads the result into a rounded view. Holder creation sets the context that binding
 * needs, and every bind runs through setItemListeners, which then calls the ClickableAdapter
 * version.
 */
package com.elbemex.ky.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.MyZhizhuoBean;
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

public class MyZhizuoAdapter extends ClickableAdapter {
    private static final String TAG = "MyZhizuoAdapter";
    private CustomProgressDialog progressDialog;
    private IWXAPI wxApi;
    private PayBean.DataBeanX.DataBean payBean;
    private List<MyZhizhuoBean.DataBeanX.DataBean> dataList;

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
     * Keeps the caller's list reference; getItemCount reads its size on each call and treats null
     * as empty.
     */
    public MyZhizuoAdapter(RecyclerView view, List<MyZhizhuoBean.DataBeanX.DataBean> dataList) {
        super(view);
        this.dataList = dataList;
    }


    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_biaoqingbao2, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // A center crop first, then corners of radius 5, with the f9 color resource as
            // placeholder.
            final RequestOptions options = new RequestOptions()
                    .priority(Priority.LOW)
                    .placeholder(R.color.f9)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
            try {
                // The decrypted value is concatenated with an empty string, so a null result
                // reaches Glide as the text "null".
                Glide
                        .with(getContext())
                        .load("" + AesUtil.decrypt(dataList.get(position).getUserMakeImage(), AppConstants.SECRET_IV))
                        .transition(new DrawableTransitionOptions().crossFade(300))
                        .apply(options)
                        .into(holder.imgView);
                Log.d(TAG, "onBindViewHolder: -----------" + AesUtil.decrypt(dataList.get(position).getUserMakeImage(), AppConstants.SECRET_IV));
            } catch (Exception e) {
                e.printStackTrace();
                // If decryption or loading throws, clearing the view cancels any request still
                // attached to it, so a recycled row does not keep showing an earlier item's image.
                Glide.with(getContext()).clear(holder.imgView);
            }
        }
        // Called for every holder after the image work, whether or not that work succeeded.
        super.setItemListeners(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // Reporting zero rows for a null list keeps RecyclerView from ever calling get on it.
        if(dataList!=null){
            return dataList.size();
        }else {
            return 0;
        }
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView = (ImageView) findView(R.id.img_view);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
