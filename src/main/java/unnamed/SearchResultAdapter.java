/*
 * Shows search-result images. Each row's image field is decrypted with AesUtil using
 * AppConstants.SECRET_IV, and the resulting string is loaded with Glide at low priority,
 * center-cropped, with corners rounded by 5 pixels and a 300 ms cross-fade. If decryption or the
 * request setup throws, the stack trace is printed and Glide clears that ImageView. Binding then
 * continues in the superclass setItemListeners.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.SearchBean;

import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class SearchResultAdapter extends ClickableAdapter {

    private final List<SearchBean.DataBeanX.DataBean> data;
    private static final String TAG = "SearchResultAdapter";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        setItemListeners((ItemHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public SearchResultAdapter(RecyclerView recyclerView, List<SearchBean.DataBeanX.DataBean> data) {
        super(recyclerView);
        this.data = data;
    }

    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new ImageHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_biaoqingbao2, parent, false));
    }

    @Override
    public void setItemListeners(ItemHolder holder1, int position) {
        if (holder1 instanceof ImageHolder) {
            ImageHolder holder = (ImageHolder) holder1;
            // Built on every bind. The R.color.f9 placeholder shows until the image arrives, and
            // the transforms apply in order: first crop to the view's size, then round the
            // corners.
            RequestOptions requestOptions = new RequestOptions().priority(Priority.LOW).placeholder(R.color.f9)
                    .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
            try {
                // The empty-string prefix turns a null decryption result into the literal "null",
                // which then becomes Glide's model.
                Glide.with(getContext())
                        .load("" + AesUtil.decrypt(data.get(position).getImage(), AppConstants.SECRET_IV)).transition(new DrawableTransitionOptions().crossFade(300))
                        .apply(requestOptions).into(holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing drops any image or pending load from an earlier row that used this
                // recycled holder.
                Glide.with(getContext()).clear(holder.imageView);
            }
        }
        super.setItemListeners(holder1, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return data != null ? data.size() : 0;
    }

    public class ImageHolder extends ItemHolder {
        public ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) findView(R.id.img_view);
        }
    }
}
