/*
 * Shows a list of orders in a RecyclerView and reports pay and cancel taps on each row to one
 * registered listener. Each bind copies the order's fields into the row's views and stores the row
 * position as the tag of both buttons. The adapter itself is the click listener of those buttons,
 * so onClick reads the tag back and maps the tapped view's id to an OrderAction. The list is kept
 * as passed in and is never modified here.
 */
package com.elbemex.ky.adapter.pt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.OrderBean;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.BaseRecyclerAdapter;

public class OrderAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    private final List<OrderBean> orders;

    public enum OrderAction {
        PAY, CANCEL
    }


    public interface OnOrderClickListener {
        void onOrderAction(View view, OrderAction action, int position);
    }

    /**
     * Only one listener is kept. Each setMyOnItemClickListener call replaces it, and null turns
     * the callbacks off.
     */
    private OnOrderClickListener listener;


    /**
     * 构造方法
     *
     * @param recyclerView RecyclerView
     * @param orders       列表数据集合
     */
    public OrderAdapter(RecyclerView recyclerView, List<OrderBean> orders) {
        super(recyclerView);
        this.orders = orders;
    }


    @Override
    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is stored before inflating because getContext is read to build the inflater.
        setContext(parent.getContext());
        // Passing false for attach keeps the row out of parent, because the RecyclerView adds the
        // row itself.
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_order, parent, false));
    }


    @Override
    public void setItemListeners(ItemHolder itemHolder, int position) {
        if (itemHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) itemHolder;

            holder.tvOrder.setText("订单编号："+orders.get(position).getOrderId());
            // The image is decoded from its Base64 text on every bind, on the thread that binds
            // the row.
            holder.imgView.setImageBitmap(AppUtils2.decodeBase64Bitmap(orders.get(position).getImgBase64()));
            // Concatenating with an empty string turns the price into text.
            holder.tvPrice.setText(orders.get(position).getPrice()+"");
            holder.tvType.setText(orders.get(position).getPtType());
            holder.tvDes.setText(orders.get(position).getDes());
            holder.tvGuige.setText(orders.get(position).getGuige());
            holder.tvColor.setText(orders.get(position).getColor());
            // Only type 1 (pay hidden, cancel shown with its own label) and type 2 (both buttons
            // shown) are handled. For any other type, the state text, button visibility and cancel
            // label keep whatever values this row view last had.
            if(orders.get(position).getType()==1) {
                holder.tvState.setText("已付款");
                holder.tvPay.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvCancel.setText("删除订单");
            }else if(orders.get(position).getType()==2) {
                holder.tvState.setText("未付款");
                holder.tvPay.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvCancel.setText("取消订单");
            }
            // onClick reads this position tag, so it is refreshed on each bind; a reused row view
            // otherwise still carries the position it was last bound to.
            holder.tvCancel.setTag(position);
            holder.tvPay.setTag(position);

        }

        super.setItemListeners(itemHolder, position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (orders != null) return orders.size();
        else return 0;
    }


    public void setMyOnItemClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }



    @Override
    public void onClick(View v) {
        // The cast unboxes the Integer tag set during binding. Example: tapping the pay button of
        // row 3 reads 3 and calls onOrderAction(v, PAY, 3).
        int position = (int) v.getTag();
        if (listener != null) {
            // Only the two button ids are mapped, and a click on any other view is ignored.
            switch (v.getId()) {
                case R.id.tv_pay:
                    listener.onOrderAction(v, OrderAction.PAY, position);
                    break;

                case R.id.tv_cancel:
                    listener.onOrderAction(v, OrderAction.CANCEL, position);
                    break;
            }
        }
    }


    /**
     * 列表Item布局的ViewHolder
     */
    public class ItemViewHolder extends ItemHolder {

        /**
         * Field initializers run after super(itemView) and before the rest of the constructor
         * body, so these views are already found when the listeners are attached below.
         */
        @BindView(R.id.tv_order)
        TextView tvOrder = (TextView) findView(R.id.tv_order);
        @BindView(R.id.tv_state)
        TextView tvState = (TextView) findView(R.id.tv_state);
        @BindView(R.id.img_view)
        ImageView imgView = (ImageView) findView(R.id.img_view);
        @BindView(R.id.tv_price)
        TextView tvPrice = (TextView) findView(R.id.tv_price);
        @BindView(R.id.tv_cancel)
        TextView tvCancel = (TextView) findView(R.id.tv_cancel);
        @BindView(R.id.tv_pay)
        TextView tvPay = (TextView) findView(R.id.tv_pay);
        @BindView(R.id.tv_type)
        TextView tvType = (TextView) findView(R.id.tv_type);
        @BindView(R.id.tv_des)
        TextView tvDes = (TextView) findView(R.id.tv_des);
        @BindView(R.id.tv_guige)
        TextView tvGuige = (TextView) findView(R.id.tv_guige);
        @BindView(R.id.tv_color)
        TextView tvColor = (TextView) findView(R.id.tv_color);

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The adapter handles both buttons, so one onClick serves every row.
            tvCancel.setOnClickListener(OrderAdapter.this);
            tvPay.setOnClickListener(OrderAdapter.this);
        }
    }


}
