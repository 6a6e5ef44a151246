/*
 * Shows one swatch per color string in a RecyclerView, painting each row with an oval filled with
 * that color and showing a check image only on the row at the static selectedIndex.
 * onCreateViewHolder inflates the row and records the parent's context. onBindViewHolder routes to
 * the overridden bindClickListeners, which styles the row and then lets the base class wire click
 * handling.
 */
package com.lanrazo.ky.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.ky.R;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends AbsRecyclerViewAdapter {

    private int rows;
    private int columns;
    private boolean enabled = true;

    private int spanCount = 1;
    List<Boolean> checkStates = new ArrayList<>();
    private int offset = 0;
    private final String[] colors;
    /**
     * Static, so every ColorAdapter shares it; the default of 0 checks the first swatch.
     */
    public static int selectedIndex = 0;

    public ColorAdapter(RecyclerView recyclerView, final String[] colors) {
        super(recyclerView);
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors != null ? colors.length : 0;
    }

    public AbsRecyclerViewAdapter.ClickableViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_color, parent, false));
    }


    public static class ItemViewHolder extends AbsRecyclerViewAdapter.ClickableViewHolder {
        /**
         * These initializers run after the super constructor has stored the root view, so findView
         * can already search the inflated layout.
         */
        View colorView = findView(R.id.view_color);
        ImageView checkView = findView(R.id.img_gou);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public void bindClickListeners(final ClickableViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder effectHolder = (ItemViewHolder) holder;
            GradientDrawable myGrad = new GradientDrawable();

            myGrad.setShape(GradientDrawable.OVAL);
            myGrad.setCornerRadius(10);
            // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException
            // for a string it cannot parse.
            myGrad.setColor(Color.parseColor(colors[position]));
            effectHolder.colorView.setBackgroundDrawable(myGrad);

            // Visibility is only set during bind, so after selectedIndex changes, the old and new
            // rows must be rebound for the check to move.
            if (selectedIndex == position) {
                effectHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                effectHolder.checkView.setVisibility(View.GONE);
            }
        }
        super.bindClickListeners(holder, position);
    }

    @Override
    public AbsRecyclerViewAdapter.ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindClickListeners((AbsRecyclerViewAdapter.ClickableViewHolder) holder, position);
    }
}
