/*
 * Lists QR code modes from a list of QrModeBean entries, with one row per entry. Each bind
 * decrypts the entry's QR image string with AesUtil.decrypt and AppConstants.SECRET_IV, then has
 * Glide load the result into the row's ImageView. The list is held by reference, so its size at
 * bind time decides the count. Row clicks come from ClickableAdapter, which setItemListeners calls
 * after loading.
 */
package com.elbemex.ky.adapter.qrcode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.QrModeBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.ClickableAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class ModeAdapter extends ClickableAdapter {
    private CustomProgressDialog progressDialog;
    /**
     * Static, so one value is shared by every ModeAdapter; -1 stands for no selection.
     */
    public static int selectedIndex = -1;
    private List<QrModeBean.DataBeanX.DataBean> qrModes;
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
    public ModeAdapter(RecyclerView recyclerView, List<QrModeBean.DataBeanX.DataBean> qrModes) {
        super(recyclerView);
        this.qrModes = qrModes;
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_mode_qr, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // obtain a reference to the existing ViewHolder
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            //加载图片
            RequestOptions requestOptions = new RequestOptions().priority(Priority.LOW);
            // If decryption or the Glide request throws, the failure is only printed, and a
            // recycled holder can keep showing its previous image.
            try {
                Glide.with(getContext())
                        //加载的资源url
                        .load(AesUtil.decrypt(qrModes.get(position).getQrImage(), AppConstants.SECRET_IV))
                        //设置参数
                        .apply(requestOptions)
                        //缩略图支持
                        .thumbnail(0.2F)
                        //加载到的imageview控件
                        .into(itemViewHolder.imgView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // set click listeners of the parent class
        super.setItemListeners(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter rather than an exception.
        return qrModes != null ? qrModes.size() : 0;
    }


    /**
     * @description ViewHolder used as a caching pattern
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgView = (ImageView) findView(R.id.img_view);
        }
    }
}
