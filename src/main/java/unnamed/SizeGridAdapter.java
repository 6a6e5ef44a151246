/*
 * Adapts one page of a list of size entries for a grid view: page and pageSize select a slice of
 * sizes. Each cell shows the entry's name and size text. The icon is chosen in two steps, mapping
 * the name to an index and the index to a mipmap resource, and unknown names get a default icon.
 * Cell views are recycled, with their child views cached in a GridViewHolder stored as the view's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.SizeBean;

import java.util.List;

public class SizeGridAdapter extends BaseAdapter {

    private List<SizeBean.DataBean> sizes;
    private int pageSize;
    private int page;

    private LayoutInflater inflater;

    public SizeGridAdapter(Context context, List<SizeBean.DataBean> list, int current, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.sizes = list;
        this.page = current;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Returns a full page while more entries follow, otherwise the remainder. Example with 25
        // entries and pageSize 8: page 2 gives 8 because 25 > 24, and page 3 gives 25-24 = 1. page
        // must satisfy page*pageSize <= sizes.size(), or the count becomes negative.
        if (sizes.size() > (page + 1) * pageSize) {
            return pageSize;
        } else {
            return sizes.size() - page * pageSize;
        }
    }

    @Override
    public Object getItem(int position) {
        // position is relative to the page. Adding page*pageSize turns it into an index into the
        // full list.
        return sizes.get(position + page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Uses the same absolute index, so ids stay distinct across pages that share this list.
        return position + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        // Child lookups happen only when a view is inflated. Reused views take their holder from
        // the tag, so every view given back must have been created here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview, parent, false);
            holder = new GridViewHolder();
            holder.icon = convertView.findViewById(R.id.img_view);
            holder.typeView = convertView.findViewById(R.id.tv_type);
            holder.sizeView = convertView.findViewById(R.id.tv_wh);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // Each cell reads the same absolute index three times: for the name, the size text and the
        // icon switch.
        holder.typeView.setText(sizes.get(position + page * pageSize).getName());
        holder.sizeView.setText(sizes.get(position + page * pageSize).getSize_text());
        int index;
        // Switching on a String compares the values with equals. A null name would throw
        // NullPointerException here.
        switch (sizes.get(position + page * pageSize).getName()) {
            case "普通话水平测试":
                index = 0;
                break;

            case "中级会计职称考试":
                index = 1;
                break;

            case "驾驶证":
                index = 2;
                break;

            case "简历照":
                index = 3;
                break;

            case "公务员国考":
                index = 4;
                break;

            case "成人自考":
                index = 5;
                break;

            case "一寸":
                index = 6;
                break;

            case "二寸":
                index = 7;
                break;

            case "小一寸":
                index = 8;
                break;

            case "美国签证":
                index = 9;
                break;

            case "身份证":
                index = 10;
                break;

            // Names not listed fall through to -1, which selects the default icon below.
            default:
                index = -1;
                break;
        }

        // A new named type needs a case in both switches. Otherwise it falls back to the default
        // icon.
        switch (index) {
            case 0:
                holder.icon.setImageResource(R.mipmap.icon_pth);
                break;
            case 1:
                holder.icon.setImageResource(R.mipmap.icon_zjkj);
                break;
            case 2:
                holder.icon.setImageResource(R.mipmap.icon_jz);
                break;
            case 3:
                holder.icon.setImageResource(R.mipmap.icon_jianli);
                break;
            case 4:
                holder.icon.setImageResource(R.mipmap.icon_gwy);
                break;
            case 5:
                holder.icon.setImageResource(R.mipmap.icon_crzk);
                break;
            case 6:
                holder.icon.setImageResource(R.mipmap.icon_c1);
                break;
            case 7:
                holder.icon.setImageResource(R.mipmap.icon_c2);
                break;
            case 8:
                holder.icon.setImageResource(R.mipmap.icon_xc1);
                break;
            case 9:
                holder.icon.setImageResource(R.mipmap.icon_mgqz);
                break;
            case 10:
                holder.icon.setImageResource(R.mipmap.icon_edsfz);
                break;
            default:
                holder.icon.setImageResource(R.mipmap.icon_default1_pt);
                break;
        }

        return convertView;
    }

    /**
     * Caches the three child views so findViewById is not repeated on every getView call.
     */
    class GridViewHolder {
        ImageView icon;
        TextView typeView;
        TextView sizeView;
    }

}
