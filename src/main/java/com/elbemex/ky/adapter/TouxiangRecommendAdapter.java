/*
 * Fills an outer list whose rows each show a day, a month and a title, and hold a four-column
 * image grid driven by a TouxiangRecommendAdapter2. onCreateViewHolder inflates a row and records
 * the parent's context. onBindViewHolder hands over to setItemListeners, which fills the row and
 * attaches the grid. A tap on a grid cell either opens VipActivity, or decrypts every image of
 * that row into the shared imageUrls and imageIds lists and opens ImageDetailsActivity at the
 * matching index.
 */
package com.elbemex.ky.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.PayBean;
import com.elbemex.ky.bean.TouxiangRecommendBean;
import com.elbemex.ky.module.activity.ImageDetailsActivity;
import com.elbemex.ky.module.activity.VipActivity;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.ClickableAdapter;
import unnamed.PayStateHolder;

public class TouxiangRecommendAdapter extends ClickableAdapter {

    /**
     * This is the caller's list itself, not a copy; getItemCount and every bind read it directly.
     */
    private List<TouxiangRecommendBean.DataBeanX.DataBean> dataList;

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


    public TouxiangRecommendAdapter(RecyclerView recyclerView, List<TouxiangRecommendBean.DataBeanX.DataBean> list) {
        super(recyclerView);
        this.dataList = list;
    }


    /**
     * Sets the adapter context from the parent before inflating, since binding and click handling
     * later use getContext to start activities.
     */
    public ItemHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        setContext(viewGroup.getContext());
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_touxiang, viewGroup, false);
        return new ItemViewHolder(itemView);
    }

    private CustomProgressDialog progressDialog;
    private IWXAPI wxApi;
    /**
     * Shared by all rows: each grid tap clears and refills both lists in the same order, so index
     * k of imageUrls and index k of imageIds describe the same image.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<Integer> imageIds = new ArrayList<>();
    private PayBean.DataBeanX.DataBean payBean;


    @Override
    public void setItemListeners(ItemHolder itemHolder, int i) {
        if (itemHolder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) itemHolder;
            // A time of the form a/b/c shows b as the month and c as the day; a value with fewer
            // than three slash-separated parts throws here.
            holder.tvMonth.setText(dataList.get(i).getTime().split("/")[1]);
            holder.tvDay.setText(dataList.get(i).getTime().split("/")[2]);
            holder.tvTitle.setText(dataList.get(i).getClassName());
            holder.recyclerView.setHasFixedSize(true);
            holder.recyclerView.setNestedScrollingEnabled(false);
            holder.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // A fresh nested adapter over this row's head list is made on every bind, replacing
            // whatever the reused holder showed before.
            holder.nestedAdapter = new TouxiangRecommendAdapter2(holder.recyclerView, dataList.get(i).getHeadLists());
            holder.recyclerView.setAdapter(holder.nestedAdapter);
            holder.nestedAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, ItemHolder holder1) {
                    // Only the first group is free; the rest require VIP
                    if (!PayStateHolder.isPaid() && holder.getAdapterPosition() != 0){
                        getContext().startActivity(new Intent(getContext(), VipActivity.class));
                        return;
                    }

                    imageUrls.clear();
                    imageIds.clear();
                    int target = position;
                    // The row is looked up with getLayoutPosition at tap time, not the bound index
                    // i, so the list read matches where the row sits now.
                    for (int i = 0; i < dataList.get(holder.getLayoutPosition()).getHeadLists().size(); i++) {
                        try {
                            imageUrls.add(AesUtil.decrypt(dataList.get(holder.getLayoutPosition()).getHeadLists().get(i).getImage(), AppConstants.SECRET_IV));
                            imageIds.add(dataList.get(holder.getLayoutPosition()).getHeadLists().get(i).getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Each entry before the tapped one that fails to decrypt lowers the
                            // target by one. Example: five entries, entries 1 and 3 fail, a tap on
                            // 4 gives target 2, which is entry 4 in the three-item list. The
                            // target is then capped at the last index, or 0 when nothing
                            // decrypted.
                            if (i < position) target--;
                        }
                    }
                    // position is the index tapped in the nested grid, which is built from the
                    // same getHeadLists() list; target shifts it past entries that were skipped.
                    getContext().startActivity(new Intent(getContext(), ImageDetailsActivity.class)
                            .putExtra("mImageUrls", (Serializable) imageUrls)
                            .putExtra("ids", (Serializable) imageIds)
                            .putExtra("position", Math.min(target, Math.max(imageUrls.size() - 1, 0)))
                            .putExtra("fromWay", "touxiang")
                            .putExtra("type", 4));
                }
            });

        }
        // Passes the filled holder on to ClickableAdapter's setItemListeners.
        super.setItemListeners(itemHolder, i);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Each view field is looked up by id when the holder is built; nestedAdapter is replaced on
     * every bind.
     */
    public class ItemViewHolder extends ItemHolder {
        TouxiangRecommendAdapter2 nestedAdapter;
        @BindView(R.id.tv_day)
        TextView tvDay = (TextView) findView(R.id.tv_day);
        @BindView(R.id.tv_month)
        TextView tvMonth = (TextView) findView(R.id.tv_month);
        @BindView(R.id.tv_title)
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
