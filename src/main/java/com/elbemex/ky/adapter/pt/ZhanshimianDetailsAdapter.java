/*
 * Shows one image for each entry of a friend list in a RecyclerView, loading each decrypted image
 * address with Glide and clearing a row's image when it is recycled. It also keeps a separate list
 * of MyLiveList items that callers can replace or extend. Each change to that list, and each new
 * selected position, rebinds every row.
 */
package com.elbemex.ky.adapter.pt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.CoverPicBean;
import com.elbemex.ky.bean.MyLiveList;

import java.util.ArrayList;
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

public class ZhanshimianDetailsAdapter extends BaseRecyclerAdapter {


     //item的布局格式
    private static final int VIEW_TYPE_ITEM = 0;
    /**
     * Kept as passed in. Binding reads it by position, and null means no rows.
     */
    private List<CoverPicBean.DataBeanX.DataBean.FriendListBean> friends;
    //选中的位置
    int selectedPosition = 0;

    private int pageIndex = 0;


    /**
     * 图片选择监听事件
     */
    public interface OnDetailsSelectListener {
        /**
         * Receives a position together with a list of MyLiveList items.
         */
        void onSelect(int position, List<MyLiveList> liveList);
    }

    /**
     * Only one listener is kept, and each setMyOnItemClickListener call replaces it.
     */
    private OnDetailsSelectListener listener;
    /**
     * Starts empty, but setLiveList(list, false) can replace it with the caller's own list object,
     * or with null.
     */
    private List<MyLiveList> liveList = new ArrayList<>();


    /**
     * 构造方法
     *
     * @param recyclerView RecyclerView
     */
    public ZhanshimianDetailsAdapter(RecyclerView recyclerView, List<CoverPicBean.DataBeanX.DataBean.FriendListBean> friends) {
        super(recyclerView);
        this.friends = friends;


    }


    @Override
    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_expression_details2, parent, false));
    }


    @Override
    public void setItemListeners(ItemHolder itemHolder, int position) {
        if (itemHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) itemHolder;

            // The image URL is decrypted before loading. Any failure is printed, and the row's old
            // image is cleared.
            try {
                //图片加载
                RequestOptions options = new RequestOptions().priority(Priority.LOW)
                        .placeholder(R.drawable.icon_img_default)
                        .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
                // Only a placeholder is set here, with no separate error image, and the image
                // address is decrypted with the same constant IV as the category rows.
                Glide.with(getContext()).load(AesUtil.decrypt(friends.get(position).getImageUrl(), AppConstants.SECRET_IV)).apply(options).into(holder.imgExpressionDetails);
            } catch (Exception e) {
                e.printStackTrace();
                Glide.with(getContext()).clear(holder.imgExpressionDetails);
            }
        }


        super.setItemListeners(itemHolder, position);

    }

    /**
     * With isLoad false, the given list becomes the current one as the same object. With true, its
     * items are appended to the current list. Either way every row is rebound.
     */
    public void setLiveList(List<MyLiveList> liveList, boolean isLoad) {
        if (!isLoad) {
            this.liveList = liveList;
        } else {
            this.liveList.addAll(liveList);
        }
        notifyDataSetChanged();
    }

    public List<MyLiveList> getLiveList() {

        // Creates a fresh empty list if null was stored, so callers never receive null.
        if(liveList==null)
            liveList = new ArrayList<>();
        return liveList;
    }

    public void setMyOnItemClickListener(OnDetailsSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置被选中的项
     */
    public void setSelectedPosition(int selectedPosition) {
        // notifyDataSetChanged rebinds every row, not only the old and new selection.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null friend list counts as no rows.
        if (friends != null) return friends.size();
        else return 0;
    }


    /**
     * 列表Item布局的ViewHolder
     */
    public static class ItemViewHolder extends ItemHolder {



        /**
         * The initializer runs after super(itemView), so findView searches the inflated row.
         */
        @BindView(R.id.img_expression_details)
        ImageView imgExpressionDetails = (ImageView) findView(R.id.img_expression_details);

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
        // Base recycling runs first, and then the row's image is cleared.
        super.onViewRecycled(holder);
        // The cast expects an ItemViewHolder, which is the type createItemViewHolder returns.
        ImageView imgExpressionDetails = ((ItemViewHolder) holder).imgExpressionDetails;
        if (imgExpressionDetails != null) {
            // Cancels any pending load for this view and removes its image, so a reused row cannot
            // show a late result for an earlier position.
            Glide.with(getContext()).clear(imgExpressionDetails);
        }
    }
}
