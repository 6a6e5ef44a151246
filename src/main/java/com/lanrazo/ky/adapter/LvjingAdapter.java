/*
 * Displays one row per bitmap with a circular preview, a text label and a label image that stays
 * hidden for the first two positions while SharePreferenceUtil reports not unlocked. Item count
 * follows the bitmap list, so labels must have at least as many entries. Each bind re-encodes the
 * bitmap and loads it through Glide using the context captured in createItemViewHolder.
 * onViewRecycled clears that Glide request so a reused image view carries no earlier load.
 */
package com.lanrazo.ky.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.ky.R;
import com.lanrazo.weixinrecorded.util.SharePreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class LvjingAdapter extends AbsRecyclerViewAdapter {
    private static final String TAG = "LvjingAdapter";
    private boolean loop = true;
    private int width;
    private int height;

    private int step = 1;
    List<Boolean> checkStates = new ArrayList<>();
    private int index = 0;
    private String[] labels;
    private ArrayList<Bitmap> bitmaps;
    /**
     * Static and shared across all instances; -1 matches no position.
     */
    public static int selectedIndex = -1;

    public LvjingAdapter(RecyclerView recyclerView, final String[] labels, ArrayList<Bitmap> bitmaps) {
        super(recyclerView);
        this.labels = labels;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getItemCount() {
        return bitmaps != null ? bitmaps.size() : 0;
    }

    public ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        // Recording the parent's context here is what the Glide calls in bind and release rely on.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_lvjing, parent, false));
    }

    public static class ItemViewHolder extends ClickableViewHolder {
        CircleImageView imageView = findView(R.id.imgView);
        TextView nameView = findView(R.id.tv_name);
        ImageView labelView = findView(R.id.img_label);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void bindClickListeners(final ClickableViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder filterHolder = (LvjingAdapter.ItemViewHolder) holder;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Log.d(TAG, "onBindViewHolder: ---lvjingImgs.get(position)----" + bitmaps.get(position));
            // The bitmap is re-encoded to PNG bytes on every bind so Glide can load it from
            // a byte array; quality 100 is ignored for lossless PNG.
            bitmaps.get(position).compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bitmapByte = baos.toByteArray();
            // thumbnail(0.1f) first shows the same image at a tenth of its size while the full
            // load finishes.
            Glide.with(getContext()).load(bitmapByte).thumbnail(0.1f).into(filterHolder.imageView);
            // An index past the end of labels throws ArrayIndexOutOfBoundsException, so labels
            // must cover every bitmap position.
            filterHolder.nameView.setText(labels[position]);
            // Unless unlocked, every item after the first two shows the label
            if (!SharePreferenceUtil.isUnlocked()){
                if (position == 0 || position == 1){
                    filterHolder.labelView.setVisibility(View.GONE);
                }else {
                    filterHolder.labelView.setVisibility(View.VISIBLE);
                }
            }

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

    /**
     * Passes through to the base onViewRecycled and then cancels and clears any Glide load on the
     * image view; the cast requires the holder to be an ItemViewHolder.
     */
    public void releaseItem(ClickableViewHolder holder) {
        super.onViewRecycled(holder);
        CircleImageView imageView = ((ItemViewHolder) holder).imageView;
        if (imageView != null) {
            Glide.with(getContext()).clear(imageView);
        }

    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Sends recycling through releaseItem so the Glide clear happens in one place.
        releaseItem((ClickableViewHolder) holder);
    }
}
