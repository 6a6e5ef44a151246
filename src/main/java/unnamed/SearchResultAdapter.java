package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.SearchBean;

import java.util.List;

/**
 * Each row's image address is stored encrypted and decrypted at every bind.
 */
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
            // These options are rebuilt on every bind, not shared between rows.
            bcg requestOptions = new bcg().b(ath.LOW).f(R.color.f9)
                    .a(new aun[]{new aze(), new azr(5)});
            try {
                // A null decrypt result becomes the string "null". Any exception from decrypting
                // or starting the load is only printed, and the base listeners are still attached
                // afterwards.
                atb.c(getContext())
                        .b("" + AesUtil.decrypt(data.get(position).getImage(), AppConstants.SECRET_IV)).a(new bab().c(300))
                        .a(requestOptions).a(holder.imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.setItemListeners(holder1, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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
