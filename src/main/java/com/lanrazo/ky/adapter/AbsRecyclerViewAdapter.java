/*
 * Base RecyclerView adapter that attaches item click and long-click handling to each bound holder
 * and passes scroll events on to any number of listeners. The constructor installs a single scroll
 * listener on the given RecyclerView that walks the scrollListeners list on every event, so
 * listeners added later through addOnScrollListener still receive events. onBindViewHolder hands
 * each holder to bindClickListeners, which subclasses override to fill the row and then call up to
 * this class to wire the root view. Context stays null until setContext is called; the subclasses
 * here set it when they create holders.
 */
package com.lanrazo.ky.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.IdRes;

public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private Context context;
    protected RecyclerView recyclerView;

    /**
     * Read on every scroll callback, and nothing removes entries, so each listener added stays for
     * the adapter's lifetime.
     */
    private List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Forwards scroll events to every listener registered on this adapter
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                for (RecyclerView.OnScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (RecyclerView.OnScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        scrollListeners.add(onScrollListener);
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a ClickableViewHolder fails here with a ClassCastException.
        bindClickListeners((ClickableViewHolder) holder, position);
    }

    public void bindClickListeners(final ClickableViewHolder holder, final int position) {
        // The position is captured when the row is bound, so a click reports that bind-time
        // position until the row is bound again.
        holder.getRootView().setOnClickListener((View v) -> onItemClick(position, holder, v));
        holder.getRootView().setOnLongClickListener((View v) -> onItemLongClick(position, holder, v));
    }

    private void onItemClick(final int position, final ClickableViewHolder holder, View v) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(position, holder);
    }

    /**
     * Returning false when no listener is set leaves the long press unconsumed, so the view does
     * not treat it as handled.
     */
    private boolean onItemLongClick(final int position, final ClickableViewHolder holder, View v) {
        if (onItemLongClickListener != null) {
            return onItemLongClickListener.onItemLongClick(position, holder);
        }
        return false;
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        public ClickableViewHolder(View view) {
            super(view);
            rootView = view;
        }

        View getRootView() {
            return rootView;
        }

        /**
         * The return type is inferred from the caller, for example an ImageView field; if the
         * found view is of another type, the assignment throws ClassCastException.
         */
        public <T extends View> T findView(@IdRes int resId) {
            return rootView.findViewById(resId);
        }
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, ClickableViewHolder holder);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ClickableViewHolder holder);
    }
}
