// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): the media
// kind a gallery is opened for (images; the picker stand-in lists images only).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
