/*
 * Shows a plain thumbnail row for each image path, with item count following the path list. Each
 * bind gets a bitmap for the path from ImageUtil.loadBitmap, passing 100 and 100, on the binding
 * thread. It sets that bitmap on the image view before the base class attaches click handling, and
 * no selection state is drawn.
 */
package com.lanrazo.ky.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.ky.R;
import com.lanrazo.ky.gif.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhenImgThumbAdapter extends AbsRecyclerViewAdapter {

    private boolean enabled = true;
    private int spanCount = 1;
    List<Boolean> checkStates = new ArrayList<>();
    private int offset = 0;
    private final List<String> imagePaths;
    private int marker;
    private int limit;
    /**
     * Static and shared by all instances, starting at -1; this class's binds do not read it.
     */
    public static int selectedIndex = -1;

    public ZhenImgThumbAdapter(RecyclerView recyclerView, final List<String> imagePaths) {
        super(recyclerView);
        this.imagePaths = imagePaths;
    }

    @Override
    public int getItemCount() {
        return imagePaths != null ? imagePaths.size() : 0;
    }

    public AbsRecyclerViewAdapter.ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        // Recording the parent's context here is what getContext returns in the base class.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_zhen_thumb_img, parent, false));
    }

    public static class ItemViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {
        /**
         * Initialized after super stores the root view, so findView can search the inflated
         * layout.
         */
        ImageView imageView = findView(R.id.imgView);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void bindClickListeners(final ClickableViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder filterHolder = (ItemViewHolder) holder;
            // A path index past the list's end throws IndexOutOfBoundsException, so the list must
            // not shrink without notifying the adapter.
            filterHolder.imageView.setImageBitmap(ImageUtil.loadBitmap(imagePaths.get(position), 100, 100));
            Log.d("test", "onBindViewHolder: ---------" + imagePaths.get(position));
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
