// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked file.
// Serializable, because the app passes the result list on as a Serializable extra.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String realPath;
    private String mimeType;
    private long size;
    private int width;
    private int height;

    public LocalMedia() {
    }

    public LocalMedia(String path, String mimeType, long size, int width, int height) {
        this.path = path;
        this.realPath = path;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public String getPath() { return path; }
    /** The file-system path of the file. */
    public String getRealPath() { return realPath; }
    public String getMimeType() { return mimeType; }
    public long getSize() { return size; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    @Override
    public String toString() {
        return "LocalMedia{path='" + path + "'}";
    }
}
