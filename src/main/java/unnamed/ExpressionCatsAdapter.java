/*
 * Shows category titles from a list of beans and highlights the row whose index equals
 * selectedPosition with a red, fake-bold title and a visible marker view. Holders come from
 * createHolder, and each bind styles the row in setItemListeners before passing the holder to
 * ClickableAdapter's version. Because selectedPosition is static, every instance shares one
 * selection, and rows restyle only after the adapter is notified of a change.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.ZhanshimianBean;

import java.util.List;

public class ExpressionCatsAdapter extends ClickableAdapter {

    private List<ZhanshimianBean.DataBeanX.DataBean> data;
    /**
     * Defaults to 0, so the first category starts highlighted.
     */
    public static int selectedPosition;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        setItemListeners((ItemHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ExpressionCatsAdapter(RecyclerView recyclerView, List<ZhanshimianBean.DataBeanX.DataBean> data) {
        super(recyclerView);
        this.data = data;
    }

    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context, and the inflater below reads it back through getContext().
        setContext(parent.getContext());
        return new CatsHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_expression_cats, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder holder1, int position) {
        if (holder1 instanceof CatsHolder) {
            CatsHolder holder = (CatsHolder) holder1;
            // Both branches set visibility, boldness and colour, so a recycled holder never keeps
            // a previous row's highlight.
            if (selectedPosition == position) {
                holder.chooseView.setVisibility(View.VISIBLE);
                holder.titleView.getPaint().setFakeBoldText(true);
                holder.titleView.setTextColor(Color.parseColor("#FF5959"));
            } else {
                holder.titleView.setTextColor(Color.parseColor("#333333"));
                holder.chooseView.setVisibility(View.GONE);
                holder.titleView.getPaint().setFakeBoldText(false);
            }
            // Concatenating with an empty string shows a null name as the text "null" instead of
            // throwing.
            holder.titleView.setText("" + data.get(position).getImgClassName());
        }
        super.setItemListeners(holder1, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return data != null ? data.size() : 0;
    }

    public class CatsHolder extends ItemHolder {
        TextView titleView;
        TextView chooseView;

        public CatsHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findView(R.id.tv_cats_title);
            chooseView = (TextView) findView(R.id.tv_choose);
        }
    }
}
