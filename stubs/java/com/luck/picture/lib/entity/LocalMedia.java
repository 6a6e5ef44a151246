// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked file.
// Serializable, because the app passes the result list on as a Serializable extra.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String realPath;

    public LocalMedia(String path) {
        this.realPath = path;
    }

    /** The file-system path of the file. */
    public String getRealPath() { return realPath; }
}
