/*
 * Extends RecyclerView.Adapter to relay scroll events to any number of listeners and to route item
 * taps and long presses to optional callbacks. The constructor installs one scroll listener on the
 * given RecyclerView, and it forwards each event to every listener added through
 * addOnScrollListener, in the order they were added. onBindViewHolder casts each holder to
 * ItemHolder and attaches click and long-click handlers to its root view. Those handlers pass the
 * bound position to the callbacks only when one is set. Subclasses supply the item count and
 * create the holders, and those holders must be ItemHolder instances or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ClickableAdapter extends RecyclerView.Adapter {

    protected RecyclerView recyclerView;
    private Context context;

    /**
     * Read on every scroll callback. Listeners can only be appended, since this class offers no
     * way to remove one.
     */
    private List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public ClickableAdapter(RecyclerView recycler) {
        this.recyclerView = recycler;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                for (RecyclerView.OnScrollListener listener : scrollListeners) {
                    listener.onScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                for (RecyclerView.OnScrollListener listener : scrollListeners) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Handlers are attached again on each bind, so the position a click reports is the one
        // captured at the most recent bind of that holder.
        setItemListeners((ItemHolder) holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ItemHolder holder);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, ItemHolder holder);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * The constructor does not set this, so getContext returns null until setContext has been
     * called.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setItemListeners(final ItemHolder holder, final int position) {
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(position, holder, view);
            }
        });
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The return value tells the view whether the long press was consumed.
                return onItemLongClick(position, holder, v);
            }
        });
    }

    private void onItemClick(int position, ItemHolder holder, View itemView) {
        if (clickListener != null) {
            clickListener.onItemClick(position, holder);
        }
    }

    private boolean onItemLongClick(int position, ItemHolder holder, View itemView) {
        // Returns false when no long-click listener is set, so the press is treated as not
        // consumed.
        return longClickListener != null && longClickListener.onItemLongClick(position, holder);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        private View rootView;

        public ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        View getRootView() {
            return rootView;
        }

        /**
         * The generic return type lets the caller assign the result to a specific View subclass
         * without writing a cast.
         */
        public <T extends View> T findView(@IdRes int viewId) {
            return rootView.findViewById(viewId);
        }
    }

}
