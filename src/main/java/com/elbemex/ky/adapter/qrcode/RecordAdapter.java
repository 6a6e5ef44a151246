/*
 * Lists RecordBean entries. Each row shows the record's type text, a thumbnail decoded from a
 * Base64 string and a formatted date. Binding goes through setItemListeners, which fills the row
 * and then applies ClickableAdapter's listeners. The adapter also acts as a View.OnClickListener:
 * onClick reads a row position from the clicked view's tag and, by view id, reports a PAY or
 * CANCEL click to the listener registered through setMyOnItemClickListener.
 */
package com.elbemex.ky.adapter.qrcode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.RecordBean;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.ClickableAdapter;
import unnamed.TimeUtils;

/**
 * @Classname RecordAdapter
 * @Description 记录
 */
public class RecordAdapter extends ClickableAdapter implements View.OnClickListener {
    /**
     * Held by reference; changes to the list show only after the rows are bound again.
     */
    private final List<RecordBean> records;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        setItemListeners((ItemHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 构造方法
     *
     * @param recyclerView
     */
    public RecordAdapter(RecyclerView recyclerView, List<RecordBean> records) {
        super(recyclerView);
        this.records = records;
    }

    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // obtain a reference to the existing ViewHolder
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvType.setText(records.get(position).getType());
            // The thumbnail string is decoded to a Bitmap on every bind, on the calling thread.
            itemViewHolder.imgView.setImageBitmap(AppUtils2.decodeBase64Bitmap(records.get(position).getImgThumb()));
            // The date is stored as a numeric string; a non-numeric value makes Long.parseLong
            // throw NumberFormatException during the bind.
            itemViewHolder.tvDate.setText(TimeUtils.formatTime(Long.parseLong(records.get(position).getDate()),
                            "yyyy-MM-dd HH:mm:ss"));
        }
        // set click listeners of the parent class
        super.setItemListeners(holder, position);
    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer position. The cast runs before the listener check, so a
        // missing tag throws even when no listener is set.
        int position = (int) view.getTag();
        if (listener != null) {
            // Clicks on views other than tv_pay and tv_cancel are ignored.
            switch (view.getId()) {
                case R.id.tv_pay:
                    listener.onItemClick(view, ClickType.PAY, position);
                    break;
                case R.id.tv_cancel:
                    listener.onItemClick(view, ClickType.CANCEL, position);
                    break;
            }

        }
    }


    public enum ClickType {
        PAY, CANCEL
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ClickType type, int position);
    }

    /**
     * Replaces any earlier listener; passing null turns off click reporting.
     */
    public void setMyOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * @description ViewHolder used as a caching pattern
     */
    public class ItemViewHolder extends ItemHolder {
        @BindView(R.id.img_view)
        ImageView imgView;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imgView = (ImageView) findView(R.id.img_view);
            tvType = (TextView) findView(R.id.tv_type);
            tvDate = (TextView) findView(R.id.tv_date);
        }
    }
}
