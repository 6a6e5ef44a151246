/*
 * Shows a list of bitmaps as image rows, each given a fixed width and a height that keeps the
 * bitmap's proportions. Binding only sizes the view and sets its image, with no click handling. A
 * null list shows no rows.
 */
package com.elbemex.ky.adapter.pt;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;

import java.util.List;

import unnamed.BaseRecyclerAdapter;

public class YulanAdapter extends BaseRecyclerAdapter {




    private String tag;
    /**
     * Kept as passed in, with entries read by position on each bind.
     */
    private final List<Bitmap> bitmaps;


    /**
     * 构造方法
     *
     * @param recyclerView RecyclerView
     */
    public YulanAdapter(RecyclerView recyclerView, List<Bitmap> bitmaps) {
        super(recyclerView);
        this.bitmaps = bitmaps;

    }


    @Override
    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is stored first because the inflater is built from getContext.
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_yulan_pt, parent, false));
    }


    @Override
    public void setItemListeners(ItemHolder itemHolder, int position) {
        if (itemHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) itemHolder;


            // The cast requires the image's parent in item_yulan_pt to be a LinearLayout; any
            // other parent throws ClassCastException.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.imgView.getLayoutParams(); //取控件当前的布局参数
            // Layout params are in pixels, so the width is 160 pixels whatever the screen density.
            linearParams.width = 160;

            // Example: an 800 by 600 bitmap gives 160 × 0.75 = 120. The float cast keeps integer
            // division from truncating the ratio.
            linearParams.height = (int) (160 * ((float) bitmaps.get(position).getHeight() / bitmaps.get(position).getWidth())); //按图片宽高比计算高度
            holder.imgView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件上

            holder.imgView.setImageBitmap(bitmaps.get(position));


        }

        super.setItemListeners(itemHolder, position);

    }

    @Override
    public int getItemCount() {
        if (bitmaps != null)
            return bitmaps.size();
        else
            return 0;
    }


    /**
     * 列表Item布局的ViewHolder
     */
    public class ItemViewHolder extends ItemHolder {


        @BindView(R.id.img_view)
        ImageView imgView = (ImageView) findView(R.id.img_view);


        public ItemViewHolder(View itemView) {
            super(itemView);



        }
    }


}
