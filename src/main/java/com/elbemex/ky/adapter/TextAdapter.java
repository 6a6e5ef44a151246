/*
 * Lists text entries whose content is stored encrypted, decrypting each into the row title when it
 * is bound. onCreateViewHolder inflates item_text and records the parent's context.
 * onBindViewHolder routes every bind to setItemListeners, which sets the title and colors it
 * according to the shared static selectedPosition. The superclass then gets every holder.
 */
package com.elbemex.ky.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.ZhizuoModeBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.ClickableAdapter;

public class TextAdapter extends ClickableAdapter {
    /**
     * Backing list as passed in; a null list shows zero rows.
     */
    private List<ZhizuoModeBean.DataBeanX.DataBean> items;

    private CustomProgressDialog progressDialog;
    private IWXAPI wxApi;
    private static final String TAG="TextAdapter";
    private PayBean.DataBeanX.DataBean payItem;
    /**
     * Static, so it is shared by every TextAdapter instance. -1 matches no row, so every title
     * gets the default color. Rows read it only when bound, so after a change the affected rows
     * must be rebound before their color updates.
     */
    public static int selectedPosition=-1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        setItemListeners((ItemHolder) viewHolder, position);
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public TextAdapter(RecyclerView recyclerView, List<ZhizuoModeBean.DataBeanX.DataBean> items) {
        super(recyclerView);

        this.items = items;
    }

    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle = (TextView) findView(R.id.tv_title);

        public ItemViewHolder(View item) {
            super(item);
        }
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());

            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_text, parent, false));

    }

    @Override
    public void setItemListeners(ItemHolder viewHolder, final int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            // A failed decryption is logged and the title is cleared.
            try {
                // Decrypts twice, once for the debug log and once for the text; an exception from
                // either call leaves the title empty.
                Log.d(TAG, "onBindViewHolder: --------"+AesUtil.decrypt(items.get(position).getImageContent(),AppConstants.SECRET_IV));
                holder.tvTitle.setText(AesUtil.decrypt(items.get(position).getImageContent(),AppConstants.SECRET_IV));
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvTitle.setText("");
            }

            // The color is set in both branches so a recycled view does not keep an earlier row's
            // highlight. For example, with selectedPosition 2 only row 2 gets the highlight color.
            if (selectedPosition == position){
                holder.tvTitle.setTextColor(Color.parseColor("#FEDC32"));
            }else{
                holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            }

        }

        super.setItemListeners(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

}
