/*
 * Fills a RecyclerView with rows, each showing an image and a title taken from a list of beans.
 * The image address in each bean is decrypted with AesUtil and loaded into the row with Glide.
 * When RecyclerView recycles a row, that row's pending or shown Glide image is cleared so the
 * reused view does not keep the old picture.
 */
package com.elbemex.ky.adapter.pt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.Zhanshimian2LevelBean;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.AesUtil;
import unnamed.AppConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 分类的标签适配器
 */
public class ZhanshimianCatsLevelsAdapter extends BaseRecyclerAdapter {
    private final List<Zhanshimian2LevelBean.DataBeanX.DataBean> dataList;
    private static final String TAG = "ZhanshimianCatsLevelsAdapter";
    private final int level;

    /**
     * 构造方法
     *
     * @param recyclerView RecyclerView
     */
    public ZhanshimianCatsLevelsAdapter(RecyclerView recyclerView, List<Zhanshimian2LevelBean.DataBeanX.DataBean> dataList, int level) {
        super(recyclerView);
        this.dataList = dataList;
        this.level = level;

    }

    @Override

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // getContext is set here and read again by every Glide call during binding and recycling,
        // so both rely on a holder having been created first.
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_expression_level2, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder itemHolder, int position) {
        if (itemHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) itemHolder;

            // Every bind hides the rlPiaoquan block and shows llZhanshi, so a reused row never
            // keeps a different visibility state.
            holder.rlPiaoquan.setVisibility(View.GONE);
            holder.llZhanshi.setVisibility(View.VISIBLE);

            //图片加载
            RequestOptions options = new RequestOptions().priority(Priority.LOW).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)}).placeholder(R.drawable.icon_img_default).error(R.drawable.icon_img_default);
            // The image URL is decrypted before loading. Any failure is printed and clears the old
            // image, and the row still gets its title below.
            try {
                // The options give low priority, crop to fill and then round the corners by 5
                // pixels, and show the default icon both while loading and when the load fails.
                Glide.with(getContext()).load(AesUtil.decrypt(dataList.get(position).getImageUrl(), AppConstants.SECRET_IV)).apply(options).into(holder.imgCatsLevel2);
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(getContext()).clear(holder.imgCatsLevel2);
            }
            holder.tvName.setText(dataList.get(position).getImageTitle());


        }

        super.setItemListeners(itemHolder, position);

    }

    @Override
    public int getItemCount() {

        // A null list shows no rows.
        if (dataList != null) return dataList.size();
        else return 0;
    }

    /**
     * 列表Item布局的ViewHolder
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_cats_level2)
        ImageView imgCatsLevel2 = (ImageView) findView(R.id.img_cats_level2);
        @BindView(R.id.tv_name)
        TextView tvName = (TextView) findView(R.id.tv_name);
        @BindView(R.id.rl_piaoquan)
        RelativeLayout rlPiaoquan = (RelativeLayout) findView(R.id.rl_piaoquan);
        @BindView(R.id.img_piaoquan)
        ImageView imgPiaoquan = (ImageView) findView(R.id.img_piaoquan);
        @BindView(R.id.tv_piaoquan)
        TextView tvPiaoquan = (TextView) findView(R.id.tv_piaoquan);
        @BindView(R.id.ll_zhanshi)
        LinearLayout llZhanshi = (LinearLayout) findView(R.id.ll_zhanshi);

        public ItemViewHolder(View itemView) {
            super(itemView);


        }
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        // All recycling goes through recycleImage, which also runs the base handling.
        recycleImage((ItemHolder) holder);
    }

    /**
     * 清除指定View绑定的图片
     *
     * @param holder
     */
    public void recycleImage(ItemHolder holder) {
        // Base recycling runs before the image is cleared.
        super.onViewRecycled(holder);
        // The cast expects an ItemViewHolder, which is the type createItemViewHolder returns.
        ImageView imgExpressionDetails = ((ItemViewHolder) holder).imgCatsLevel2;
        if (imgExpressionDetails != null) {
            // Clearing cancels any load still in flight for this view and removes its image, so a
            // late result cannot land in a row now showing another item.
            Glide.with(getContext()).clear(imgExpressionDetails);
        }
    }

}
