/*
 * Wraps another RecyclerView.Adapter and places fixed header views before its items and footer
 * views after them. With h headers and w wrapped items, positions 0 to h-1 are headers, h to h+w-1
 * map to wrapped positions 0 to w-1, and the rest are footers. View types are split into separate
 * ranges. onCreateViewHolder maps a type back to a header view, a footer view or the wrapped
 * adapter. wrappedObserver relays the wrapped adapter's change notifications shifted by h, and
 * setWrappedAdapter swaps the inner adapter while keeping that observer attached only to the
 * current one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types: headers from HEADER_TYPE_BASE, footers from FOOTER_TYPE_BASE,
    // each wrapped adapter class gets its own range starting at WRAPPED_TYPE_BASE
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    /**
     * Headers take types MIN_VALUE to MIN_VALUE+9 and footers MIN_VALUE+10 to MIN_VALUE+19, so ten
     * of each fit in their own ranges.
     */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE + 10;
    private static final int WRAPPED_TYPE_BASE = Integer.MIN_VALUE + 20;

    /**
     * Each wrapped adapter class gets a block of 100 types. The wrapped adapter's own types should
     * stay between 0 and 99 to remain inside its block.
     */
    private static final int TYPE_RANGE = 100;

    private RecyclerView.Adapter wrappedAdapter;
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    /**
     * Offsets are keyed by class, so a new instance of a class seen before reuses that class's
     * block.
     */
    private Map<Class, Integer> typeOffsets = new HashMap<>();

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        registerWrappedAdapter(adapter);
    }

    /**
     * The old wrapped items are reported as removed before registerWrappedAdapter runs, because
     * their count must be read from the old adapter. The new items are then inserted at the same
     * position, after the headers.
     */
    public void setWrappedAdapter(RecyclerView.Adapter adapter) {
        if (wrappedAdapter != null && wrappedAdapter.getItemCount() > 0) {
            notifyItemRangeRemoved(
                    getHeaderCount(), wrappedAdapter.getItemCount()
            );
        }

        registerWrappedAdapter(adapter);
        notifyItemRangeInserted(
                getHeaderCount(), wrappedAdapter.getItemCount()
        );
    }

    /**
     * Wrapped positions are shifted by the current header count so the notifications land on the
     * right rows in this adapter.
     */
    private RecyclerView.AdapterDataObserver wrappedObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            int offset = getHeaderCount();
            // Forwarded as a single notifyItemMoved, so itemCount is not passed on.
            notifyItemMoved(fromPosition + offset, toPosition + offset);
        }
    };

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return position + HEADER_TYPE_BASE;
        }

        int wrappedCount = wrappedAdapter.getItemCount();
        if (position < headerCount + wrappedCount) {
            // Example: wrapped type 2 from the first registered class becomes MIN_VALUE+22.
            return wrappedAdapter.getItemViewType(position - headerCount) + getWrappedTypeOffset();
        }

        return FOOTER_TYPE_BASE + position - headerCount - wrappedCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types are the smallest values, so any type below MIN_VALUE+h is a header whose
        // index is viewType minus the base. For example, MIN_VALUE+2 maps to headerViews.get(2).
        if (viewType < HEADER_TYPE_BASE + getHeaderCount()) {
            return new FixedViewHolder(headerViews.get(viewType - HEADER_TYPE_BASE));
        }

        // Header types also pass this test but were already returned above. Wrapped types start at
        // MIN_VALUE+20 and fail both tests.
        if (viewType < FOOTER_TYPE_BASE + getFooterCount()) {
            return new FixedViewHolder(footerViews.get(viewType - FOOTER_TYPE_BASE));
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType - getWrappedTypeOffset());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        int wrappedCount = wrappedAdapter.getItemCount();
        // Header and footer holders need no binding because their views are supplied ready-made.
        if (position < headerCount || position >= wrappedCount + headerCount) {
            return;
        }

        wrappedAdapter.onBindViewHolder(holder, position - headerCount);
    }

    /**
     * Adding or clearing header or footer views sends no notification, so the caller must notify
     * the RecyclerView itself.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
    }

    public void clearHeaderViews() {
        headerViews.clear();
    }

    public void clearFooterViews() {
        footerViews.clear();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getWrappedItemCount();
    }

    private int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    private int getHeaderCount() {
        return headerViews.size();
    }

    private int getFooterCount() {
        return footerViews.size();
    }

    private void registerWrappedAdapter(RecyclerView.Adapter adapter) {
        // Unregistering first means only the current wrapped adapter's changes are relayed.
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterAdapterDataObserver(wrappedObserver);
        }

        wrappedAdapter = adapter;
        Class wrappedAdapterClass = wrappedAdapter.getClass();
        if (!typeOffsets.containsKey(wrappedAdapterClass)) {
            registerWrappedType(wrappedAdapterClass);
        }

        wrappedAdapter.registerAdapterDataObserver(wrappedObserver);
    }

    private void registerWrappedType(Class key) {
        // Blocks are handed out in order of first registration: the first class gets MIN_VALUE+20,
        // the second MIN_VALUE+120, and so on.
        int value = WRAPPED_TYPE_BASE + TYPE_RANGE * typeOffsets.size();
        typeOffsets.put(key, value);
    }

    private int getWrappedTypeOffset() {
        // registerWrappedAdapter always registers the current class first, so this lookup finds a
        // value to unbox.
        return typeOffsets.get(wrappedAdapter.getClass());
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

}
