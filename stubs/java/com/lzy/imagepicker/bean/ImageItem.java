// Stand-in for lzy ImagePicker's ImageItem (com.lzy.imagepicker.bean): one picked image.
// The app reads the file path both as `path` and under its obfuscated name `b`; both hold it.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    /** Obfuscated name of path, as the app reads it. */
    public String b;

    public ImageItem(String path) {
        this.path = path;
        this.b = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equalsIgnoreCase(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
