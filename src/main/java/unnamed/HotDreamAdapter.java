/*
 * Shows each string of a list in a single TextView row. Holders are built in createHolder and
 * filled in setItemListeners, which then passes the same holder and position on to the superclass
 * version.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.R;

import java.util.List;

public class HotDreamAdapter extends ClickableAdapter {

    /**
     * Holds the caller's list by reference, so changes to it appear after the adapter is notified.
     */
    private final List<String>items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        setItemListeners((ItemHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public HotDreamAdapter(RecyclerView recyclerView, List<String> data) {
        super(recyclerView);
        items = data;
    }

    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new HotDreamHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_hot_dream, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder holder1, int position) {
        if (holder1 instanceof HotDreamHolder) {
            HotDreamHolder holder = (HotDreamHolder) holder1;
            // Appending an empty string shows a null entry as "null" instead of failing.
            holder.textView.setText(items.get(position)+"");
        }
        super.setItemListeners(holder1, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items != null ? items.size() : 0;
    }

    public class HotDreamHolder extends ItemHolder {
        TextView textView;

        public HotDreamHolder(View itemView) {
            super(itemView);
            textView = (TextView) findView(R.id.tv_cat);
        }
    }
}
