/*
 * Grid adapter that shows one page of a typeface list, mapping local cell index i to list index i
 * + page * pageSize. Each cell renders two text views in the same typeface, and convertView reuse
 * keeps the found views in a tag holder.
 */
package com.lanrazo.ky.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrazo.ky.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private final List<Typeface> typefaces;
    private int page;
    private int pageSize;

    public GridViewAdapter(Context context, List<Typeface> typefaces, int page, int pageSize) {
        inflater = LayoutInflater.from(context);
        this.typefaces = typefaces;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // Full pages report pageSize and the last page reports the remainder, e.g. 20 typefaces
        // with pageSize 8 give 8 for pages 0 and 1, then 20 - 16 = 4 for page 2. A page past the
        // end gives zero or a negative count, e.g. -4 for page 3.
        return typefaces.size() > (page + 1) * pageSize ? pageSize :
                typefaces.size() - page * pageSize;
    }

    @Override
    public Object getItem(int i) {
        return typefaces.get(i + page * pageSize);
    }

    @Override
    public long getItemId(int i) {
        // The id is the absolute index into the typeface list, so it is unique across pages.
        return i + page * pageSize;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_youxuan_gridview, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.nameZh = convertView.findViewById(R.id.tv_name_zh);
            viewHolder.nameEn = convertView.findViewById(R.id.tv_name_en);
            // Storing the holder in the tag lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final int typefaceIndex = i + page * pageSize;
        viewHolder.nameZh.setTypeface(typefaces.get(typefaceIndex));
        viewHolder.nameEn.setTypeface(typefaces.get(typefaceIndex));

        return convertView;
    }

    class ViewHolder {
        TextView nameZh;
        TextView nameEn;
    }
}
