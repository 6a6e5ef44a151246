/*
 * Wraps a path string as a pickable file entry that can be passed between Android components as a
 * Parcelable. Only the path and the checked flag are stored. Each file query (name, directory
 * test, MIME type, child counts) builds a new File from the path, so results reflect the disk at
 * the moment of the call. The Parcel constructor must read fields in the order writeToParcel
 * writes them: the path string first, then the checked byte.
 */
package com.zenbetro.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import com.zenbetro.filepicker.util.FileUtils;

import java.io.File;

/**
 * A file or folder offered by the file picker, with its checked state.
 */
public class EssFile implements Parcelable {

    /**
     * The only identity of the entry; the File constructor stores getAbsolutePath(), so a relative
     * path can only arrive through the String constructor.
     */
    private final String filePath;
    private boolean checked;

    public EssFile(File file) {
        this(file.getAbsolutePath());
    }

    public EssFile(String filePath) {
        this.filePath = filePath;
    }

    protected EssFile(Parcel in) {
        filePath = in.readString();
        // Any nonzero byte counts as checked, which matches the 1 or 0 that writeToParcel writes.
        checked = in.readByte() != 0;
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(in);
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };

    public File getFile() {
        return new File(filePath);
    }

    public String getAbsolutePath() {
        return filePath;
    }

    public String getName() {
        return getFile().getName();
    }

    public boolean isDirectory() {
        return getFile().isDirectory();
    }

    /** MIME type from the file extension, or null if unknown. */
    public String getMimeType() {
        // The extension is lower-cased before the lookup, so "PHOTO.JPG" is looked up as "jpg". A
        // name without a dot gives "", which finds no type.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getExtension(getName()).toLowerCase());
    }

    /** For a folder: how many files it holds directly. */
    public String getChildFileCount() {
        return String.valueOf(countChildren(false));
    }

    /** For a folder: how many folders it holds directly. */
    public String getChildFolderCount() {
        return String.valueOf(countChildren(true));
    }

    /**
     * With folders true it counts children whose isDirectory() is true; with false it counts all
     * the others. listFiles() returns null for a non-directory or unreadable path, which gives 0.
     * A folder with 3 files and 2 subfolders gives 3 for false and 2 for true.
     */
    private int countChildren(boolean folders) {
        File[] children = getFile().listFiles();
        int count = 0;
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() == folders) {
                    count++;
                }
            }
        }
        return count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
