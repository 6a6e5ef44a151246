/*
 * Shows a list of image URLs as tiles in a ClickableAdapter-based RecyclerView and also holds a
 * separate list of MyLiveList records. The row count and every bound image come from imageUrls
 * only. setData and getData manage liveList, and setSelectedIndex stores an index; both setData
 * and setSelectedIndex rebind all rows through notifyDataSetChanged. Each bind loads the row's URL
 * with Glide at low priority, fitted and rounded by 5 pixels, and recycling clears that load.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.MyLiveList;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class LiveListAdapter extends ClickableAdapter {

    /**
     * Held by reference from the constructor, so rows follow the caller's list; null gives zero
     * rows.
     */
    private List<String> imageUrls;
    private static final int DEFAULT_VIEW_TYPE = 0;
    int selectedIndex = 0;
    private int pageIndex = 0;
    /**
     * Starts as an empty list, so getData and an appending setData have a list to work on before
     * the first replace.
     */
    private List<MyLiveList> liveList = new ArrayList<>();
    private OnItemClickListener mItemClickListener;


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public LiveListAdapter(RecyclerView recyclerView, List<String> images) {
        super(recyclerView);
        this.imageUrls = images;
    }

    public ItemHolder inflateItem(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        // Uses the same item layout and view ids as the expression list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_expression_details, parent, false);
        return new LiveViewHolder(view);
    }

    @Override
    public void setItemListeners(final ItemHolder holder, final int position) {

        if (holder instanceof LiveViewHolder) {
            LiveViewHolder expressionHolder = (LiveViewHolder) holder;
            try {
                RequestOptions optionsswe = new RequestOptions().priority(Priority.LOW).transform(new Transformation[]{new FitCenter(), new RoundedCorners(5)});
                Glide.with(getContext()).load(imageUrls.get(position)).apply(optionsswe).into(expressionHolder.image);
            } catch (Exception e) {
                // A failed load is only printed, and the click listener setup below still runs.
                e.printStackTrace();
            }
            expressionHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
        super.setItemListeners(holder, position);
    }

    public void setData(List<MyLiveList> _liveList, boolean isload) {
        if (!isload) {
            // Replacing keeps the caller's list object itself, so a later call with isload true
            // appends into that same list.
            liveList = _liveList;
        } else {
            liveList.addAll(_liveList);
        }
        notifyDataSetChanged();
    }

    public List<MyLiveList> getData() {
        if (liveList == null) {
            // A null list, which setData(null, false) can leave behind, is swapped for a new empty
            // one, so callers always receive a list.
            liveList = new ArrayList<>();
        }
        return liveList;
    }


    public void setMyOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Every row is rebound, so the whole list refreshes even though only the index changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        if (imageUrls != null)
            return imageUrls.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        setItemListeners((ItemHolder) holder, position);
    }

    public static class LiveViewHolder extends ItemHolder {

        public ImageView image;
        public CheckBox checkBox;

        public LiveViewHolder(View view) {
            super(view);
            image = (ImageView) findView(R.id.img_expression_details);
            checkBox = (CheckBox) findView(R.id.cb_zfb);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, List<MyLiveList> topic);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        releaseImage((ItemHolder) holder);

    }

    public void releaseImage(ItemHolder holder) {

        super.onViewRecycled(holder);
        // The cast matches inflateItem, which only creates LiveViewHolder.
        LiveViewHolder imageViewHolder = (LiveViewHolder) holder;
        ImageView imageView = imageViewHolder.image;

        if (imageView != null) {
            Glide.with(getContext()).clear(imageView);
        }
    }
}
