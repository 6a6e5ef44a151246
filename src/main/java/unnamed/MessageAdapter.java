/*
 * Lists message beans as text rows in a ClickableAdapter-based RecyclerView using item_message.
 * Each bind through setItemListeners writes the bean's content and creation time into the row's
 * text views, then calls the base implementation. The row count follows the list passed to the
 * constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.MessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends ClickableAdapter {
    /**
     * The constructor argument replaces the empty initializer, so a null argument leaves the field
     * null, and getItemCount then reports zero.
     */
    private List<MessageBean.DataBeanX.DataBean> messages = new ArrayList<>();

    public MessageAdapter(RecyclerView recyclerView, List<MessageBean.DataBeanX.DataBean> messages) {
        super(recyclerView);
        this.messages = messages;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public ItemHolder inflateItem(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void setItemListeners(final ItemHolder holder, final int position) {
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder messageHolder = (MessageViewHolder) holder;
            // Prefixing with "" turns any value into its string form; a null field shows as the
            // text null.
            messageHolder.content.setText("" + messages.get(position).getMsgContent());
            messageHolder.time.setText("" + messages.get(position).getCreateTime());
        }
        super.setItemListeners(holder, position);
    }

    @Override
    public int getItemCount() {
        if (messages != null)
            return messages.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        setItemListeners((ItemHolder) holder, position);
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public class MessageViewHolder extends ItemHolder {

        CircleImageView avatar;
        TextView name;
        TextView content;
        ImageView adImage;
        TextView time;

        public MessageViewHolder(View view) {
            super(view);

            // All five views are looked up once, when the holder is created; binding only sets
            // content and time.
            avatar = (CircleImageView) findView(R.id.img_user);
            name = (TextView) findView(R.id.tv_name);
            content = (TextView) findView(R.id.tv_content);
            time = (TextView) findView(R.id.tv_time);
            adImage = (ImageView) findView(R.id.tv_img_adv);

        }

    }


}
