package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ClickableAdapter whose subclasses only build their holders: onCreateViewHolder hands the work to
 * createItemViewHolder, and binding goes through setItemListeners as in ClickableAdapter.
 */
public abstract class BaseRecyclerAdapter extends ClickableAdapter {

    public BaseRecyclerAdapter(RecyclerView recycler) {
        super(recycler);
    }

    public abstract ItemHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
