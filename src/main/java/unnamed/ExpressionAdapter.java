/*
 * Binds a list of expression beans to image tiles in a RecyclerView on top of ClickableAdapter,
 * using the item_expression_details layout. onBindViewHolder sends each row to setItemListeners.
 * That method runs the bean's image string through AesUtil.decrypt with AppConstants.SECRET_IV,
 * gives the result to Glide, then calls the base implementation. onViewRecycled clears the
 * holder's Glide target, so the recycled view no longer carries the earlier load.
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
import com.elbemex.ky.bean.BiaoqingbaoNewBean;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 类说明 ：
 * 表情列表的适配器
 */

public class ExpressionAdapter extends ClickableAdapter {

    /**
     * Stored as passed, not copied; getItemCount reads its size on every call and treats null as
     * empty.
     */
    private List<BiaoqingbaoNewBean.DataBeanX.DataBean> images;
    private static final int DEFAULT_VIEW_TYPE = 0;
    int index = 0;
    private int pageIndex = 0;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public ExpressionAdapter(RecyclerView recyclerView, List<BiaoqingbaoNewBean.DataBeanX.DataBean> images) {
        super(recyclerView);
        this.images = images;
    }

    public ItemHolder inflateItem(ViewGroup parent, int viewType) {

        // The context is set from the parent first, because getContext backs both this inflation
        // and the Glide loads in setItemListeners.
        setContext(parent.getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_expression_details, parent, false);
        return new ExpressionViewHolder(view);
    }

    @Override
    public void setItemListeners(final ItemHolder holder, final int position) {

        if (holder instanceof ExpressionViewHolder) {
            ExpressionViewHolder expressionHolder = (ExpressionViewHolder) holder;
            try {
                // Transforms apply in order: the image is cropped to fill the view, then its
                // corners are rounded by 5 pixels. Glide schedules the load at low priority.
                RequestOptions optionsswe = new RequestOptions().priority(Priority.LOW).transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
                Glide.with(getContext()).load(AesUtil.decrypt(images.get(position).getImage(), AppConstants.SECRET_IV)).apply(optionsswe).into(expressionHolder.image);
            } catch (Exception e) {
                // On any exception the view is cleared, so a recycled tile is blank rather than
                // showing another row's image.
                e.printStackTrace();
                Glide.with(getContext()).clear(expressionHolder.image);
            }

        }
        super.setItemListeners(holder, position);
    }


    @Override
    public int getItemCount() {
        if (images != null)
            return images.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        setItemListeners((ItemHolder) holder, position);
    }

    public static class ExpressionViewHolder extends ItemHolder {

        public ImageView image;
        public CheckBox checkBox;

        public ExpressionViewHolder(View view) {
            super(view);
            image = (ImageView) findView(R.id.img_expression_details);
            checkBox = (CheckBox) findView(R.id.cb_zfb);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseImage((ItemHolder) holder);

    }

    public void releaseImage(ItemHolder holder) {

        super.onViewRecycled(holder);
        // The cast succeeds because inflateItem only creates ExpressionViewHolder instances.
        ExpressionViewHolder imageViewHolder = (ExpressionViewHolder) holder;
        ImageView imageView = imageViewHolder.image;

        if (imageView != null) {
            Glide.with(getContext()).clear(imageView);
        }
    }


}
