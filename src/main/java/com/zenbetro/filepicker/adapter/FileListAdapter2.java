/*
 * Shows each EssFile as a row of item_file_list2, filling its description, name, checkbox and left
 * icon in convert. Folders get the right-hand indicator and a description built from child file
 * and folder counts. While the folder count still holds the literal "加载中" value, the row's adapter
 * position goes to the optional listener, so the caller can work out the counts. Files get a date
 * and size description instead. The icon is picked from the lowercased extension, and jpg, jpeg,
 * png and gif rows load a thumbnail from the file path through Glide.
 */
package com.zenbetro.filepicker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.model.EssFile;
import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.FileUtils;

import java.util.List;

import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FileListAdapter2 extends BaseQuickAdapter<EssFile, BaseViewHolder> {

    /**
     * Optional; while null, rows whose folder count is still "加载中" are bound with no notification.
     */
    private onLoadFileCountListener fileCountListener;

    public onLoadFileCountListener getFileCountListener() {
        return fileCountListener;
    }

    public void setFileCountListener(onLoadFileCountListener fileCountListener) {
        this.fileCountListener = fileCountListener;
    }

    /**
     * Every row uses the same layout; the list passed in becomes the adapter's data.
     */
    public FileListAdapter2(@Nullable List<EssFile> data) {
        super(R.layout.item_file_list2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        TextView itemDesc = helper.getView(R.id.tv_item_file_list_desc);

        if (item.isDirectory()) {
            helper.setVisible(R.id.iv_item_file_select_right, true);
            // Fires on every bind while the count is still the placeholder, so the listener can
            // get the same position more than once (for example, after scrolling away and back).
            if (item.getChildFolderCount().equals("加载中") && fileCountListener != null) {
                fileCountListener.onPositionLoading(helper.getAdapterPosition());

            }
            // The folder_desc format takes the file count first and the folder count second.
            itemDesc.setText(String.format(mContext.getString(R.string.folder_desc), item.getChildFileCount(), item.getChildFolderCount()));
        } else {
            helper.setVisible(R.id.iv_item_file_select_right, false);
            itemDesc.setText(String.format(mContext.getString(R.string.file_desc), FileUtils.getDateTime(item.getAbsolutePath()), FileSizeUtil.formatFileSize(item.getFile())));
        }
        helper.setText(R.id.tv_item_file_list, item.getName());

        // Both states are set because rows are recycled; setting only the checked case would leave
        // a stale tick on a reused row.
        if (item.isChecked()) {
            helper.setChecked(R.id.checkbox_item_file_list, true);

        } else {
            helper.setChecked(R.id.checkbox_item_file_list, false);

        }


        ImageView iv_type = helper.getView(R.id.iv_item_file_select_left);
        // Cancels any Glide load still pending on this recycled ImageView, so an old thumbnail
        // can't later overwrite the resource icon set below.
        Glide.with(mContext).clear(iv_type);
        // The extension is checked for folders too, so a folder named "a.zip" gets the zip icon.
        // Lowercasing lets "PNG" match "png".
        switch (FileUtils.getExtension(item.getName()).toLowerCase()) {
            case "apk":
                iv_type.setImageResource(R.mipmap.apk);
                break;
            case "doc":
                iv_type.setImageResource(R.mipmap.doc);
                break;
            case "docx":
                iv_type.setImageResource(R.mipmap.doc);
                break;
            case "ppt":
            case "pptx":
                iv_type.setImageResource(R.mipmap.ppt);
                break;
            case "pdf":
                iv_type.setImageResource(R.mipmap.pdf);
                break;
            case "xls":
            case "xlsx":
                iv_type.setImageResource(R.mipmap.xls);
                break;
            case "exe":
                iv_type.setImageResource(R.mipmap.exe);
                break;
            case "mp3":
                iv_type.setImageResource(R.mipmap.mp3);
                break;
            case "mp4":
                iv_type.setImageResource(R.mipmap.movie);
                break;
            case "avi":
                iv_type.setImageResource(R.mipmap.avi);
                break;
            case "f4v":
                iv_type.setImageResource(R.mipmap.movie);
                break;
            case "flv":
                iv_type.setImageResource(R.mipmap.flv);
                break;
            case "wav":

                iv_type.setImageResource(R.mipmap.wav);
                break;
            case "jpg":
            case "jpeg":
            case "png":
                // The placeholder shows until the thumbnail is decoded, and dontAnimate drops
                // Glide's fade-in.
                RequestOptions options = new RequestOptions().dontAnimate().placeholder(R.mipmap.png);
                Glide.with(mContext)
                        .load(item.getAbsolutePath())
                        .apply(options)
                        .into(iv_type);

                break;
            case "gif":
                RequestOptions option = new RequestOptions().dontAnimate().placeholder(R.mipmap.gif);
                Glide.with(mContext)
                        .load(item.getAbsolutePath())
                        .apply(option)
                        .into(iv_type);
                break;
            case "zip":
                iv_type.setImageResource(R.mipmap.zip);
                break;
            // Any other extension, or none at all, falls back to the folder or generic documents
            // icon.
            default:
                if (item.isDirectory())
                    iv_type.setImageResource(R.mipmap.folder);
                else
                    iv_type.setImageResource(R.mipmap.documents);
        }
    }

    /**
     * Receives the adapter position of a folder row whose child counts are not yet filled in.
     */
    public interface onLoadFileCountListener {
        void onPositionLoading(int position);
    }

}
