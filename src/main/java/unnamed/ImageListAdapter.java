/*
 * Shows image URLs as rows of a ClickableAdapter-based RecyclerView, with maxCount limiting how
 * many rows exist. Each bind in setItemListeners loads the row's URL with Glide, without
 * animation, fitted inside the view and rounded by 5 pixels. It then hands the holder to the base
 * class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.R;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageListAdapter extends ClickableAdapter {
    /**
     * 0 shows every URL, a positive value shows at most that many rows, and a negative value shows
     * none.
     */
    private final int maxCount;

    /**
     * Kept by reference, so the row count and the bound URLs follow the caller's list.
     */
    private final List<String> imageUrls;

    public ImageListAdapter(RecyclerView recyclerView, List<String> imageUrls, int maxCount) {
        super(recyclerView);
        this.imageUrls = imageUrls;
        this.maxCount = maxCount;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public ItemHolder inflateItem(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void setItemListeners(final ItemHolder holder, final int position) {

        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // dontAnimate shows the image without a fade; FitCenter scales it to fit inside the
            // view before the corners are rounded.
            RequestOptions optionsswe = new RequestOptions().dontAnimate().transform(new Transformation[]{new FitCenter(), new RoundedCorners(5)});
            Glide.with(getContext()).load(imageUrls.get(position)).apply(optionsswe).into(imageHolder.imageView);
        }
        super.setItemListeners(holder, position);
    }

    @Override
    public int getItemCount() {
        if (imageUrls != null) {
            // With 5 URLs, maxCount 0 gives 5 rows, 3 gives 3, 8 gives 5, and -2 gives 0.
            if (maxCount == 0) {
                return imageUrls.size();
            } else if (maxCount > 0) {
                // A positive maxCount is capped at the list size, so only existing URLs are bound.
                return Math.min(maxCount, imageUrls.size());
            } else {
                return 0;
            }
        } else {
            // A null list gives no rows, whatever maxCount is.
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        setItemListeners((ItemHolder) holder, position);
    }

    public static class ImageViewHolder extends ItemHolder {

        ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) findView(R.id.iv_img);
        }


    }
}
