/*
 * Lists image files by path with a one-based number per row, showing each image fully opaque when
 * selectionMap marks its position true and at 30% opacity otherwise. The selection map is held by
 * reference, so changes the caller makes to it appear on the next bind of a row. Binding gets the
 * bitmap from ImageUtil.loadBitmap on the binding thread and then hands the holder to the base
 * class for click wiring.
 */
package com.lanrazo.ky.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.ky.gif.ImageUtil;
import com.lanrazo.weixinrecorded.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZhenImgAdapter extends AbsRecyclerViewAdapter {

    private boolean loop = true;
    private int step = 1;
    private int marker;
    private int lastPosition;

    List<Boolean> checkStates = new ArrayList<>();
    private int index = 0;
    private final List<String> imagePaths;
    private final List<String> names;
    public static int selectedIndex = -1;
    /**
     * Needs a non-null entry for every position: get returns a Boolean that is unboxed in the bind
     * check, so a missing key throws NullPointerException.
     */
    private final Map<Integer, Boolean> selectionMap;

    public ZhenImgAdapter(RecyclerView recyclerView, final List<String> imagePaths, Map<Integer, Boolean> checkBitmap, List<String> names, int marker) {
        super(recyclerView);
        this.imagePaths = imagePaths;
        this.selectionMap = checkBitmap;
        this.names = names;
        this.marker = marker;
    }

    @Override
    public int getItemCount() {
        return imagePaths != null ? imagePaths.size() : 0;
    }

    public AbsRecyclerViewAdapter.ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        // Recording the parent's context here is what getContext returns in the base class.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_zhen_img, parent, false));
    }

    public static class ItemViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {
        /**
         * Initialized after super stores the root view, so findView can search the inflated
         * layout.
         */
        ImageView imageView = findView(R.id.imgView);
        TextView numberView = findView(R.id.tv_num);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void bindClickListeners(final ClickableViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder filterHolder = (ItemViewHolder) holder;
            // Positions are zero-based, so row 0 gets the text "1".
            filterHolder.numberView.setText("" + (position + 1));
            filterHolder.imageView.setImageBitmap(ImageUtil.loadBitmap(imagePaths.get(position), 100, 100));
            if (selectionMap.get(position)) {
                // Full opacity marks a selected image and 0.3 marks an unselected one; the holder
                // is reused, so both branches must set alpha explicitly.
                filterHolder.imageView.setAlpha(1.0f);
                filterHolder.numberView.setVisibility(View.GONE);
            } else {
                filterHolder.imageView.setAlpha(0.3f);
                filterHolder.numberView.setVisibility(View.GONE);
            }
            Log.d("test", "onBindViewHolder: ------m----" + marker);
        }
        super.bindClickListeners(holder, position);
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindClickListeners((ClickableViewHolder) holder, position);
    }
}
