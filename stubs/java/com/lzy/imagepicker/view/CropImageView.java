// Stand-in for lzy ImagePicker's CropImageView (com.lzy.imagepicker.view). The app only uses its
// crop-box style enum, Style, to configure ImagePicker; no crop view is shown.
package com.lzy.imagepicker.view;

public class CropImageView {
    /** Style of the crop box. */
    public enum Style {
        RECTANGLE
    }
}
