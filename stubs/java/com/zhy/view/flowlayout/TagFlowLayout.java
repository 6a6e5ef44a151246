// Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout, the app's fork): a FlowLayout
// whose children come from a TagAdapter and are rebuilt on notifyDataChanged; it reports taps
// (OnTagClickListener) and long presses (OnTagLongClickListener, the fork's) with the tag's
// position, and setLimit(true) folds the tags to the first LIMIT_LINES lines.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    /** Lines kept when the layout is limited. */
    public static final int LIMIT_LINES = 2;

    /** Hears a tap on a tag. */
    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    /** Long-press listener of the fork. */
    public interface OnTagLongClickListener {
        void onTagLongClick(View view, int position);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnTagLongClickListener onTagLongClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnLongClickListener(OnTagLongClickListener listener) {
        onTagLongClickListener = listener;
    }

    public void setLimit(boolean limit) {
        maxLines = limit ? LIMIT_LINES : 0;
        requestLayout();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        TagAdapter ad = adapter;
        for (int i = 0; i < ad.getCount(); i++) {
            View tag = ad.getView(this, i, ad.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            tag.setOnLongClickListener(v -> {
                if (onTagLongClickListener != null) {
                    onTagLongClickListener.onTagLongClick(v, position);
                    return true;
                }
                return false;
            });
            addView(tag);
        }
    }
}
