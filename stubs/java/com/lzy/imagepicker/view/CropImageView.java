// Stand-in for lzy ImagePicker's CropImageView (com.lzy.imagepicker.view). The app only uses its
// crop-box style enum, obfuscated as `c` (Style), to configure ImagePicker.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    /** Style of the crop box. */
    public enum c {
        RECTANGLE, CIRCLE
    }

    private c style = c.RECTANGLE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
