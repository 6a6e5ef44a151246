// Stand-in for uCrop (com.yalantis.ucrop.UCrop; the served 2.2.0 is a support-library build):
// builds the request for the crop screen UCropActivity (source and output Uri, aspect ratio,
// largest result size, options) under the names the app calls it by. The screen answers
// onActivityResult(REQUEST_CROP, RESULT_OK, data) with the output Uri, or RESULT_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = EXTRA_PREFIX + ".AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = EXTRA_PREFIX + ".AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = EXTRA_PREFIX + ".MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = EXTRA_PREFIX + ".MaxSizeY";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public static UCrop create(Uri source, Uri destination) {
        return of(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop setAspectRatio(float x, float y) {
        return withAspectRatio(x, y);
    }

    /** The largest result size. */
    public UCrop setMaxSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop setOutputSize(int width, int height) {
        return setMaxSize(width, height);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.optionBundle);
        return this;
    }

    public UCrop setOptions(Options options) {
        return withOptions(options);
    }

    /** Opens the crop screen; it answers onActivityResult(REQUEST_CROP, ...). The source path is in the request already. */
    public void start(Activity activity, String sourcePath) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    /** Look and behaviour of the crop screen. */
    public static class Options {
        public static final String EXTRA_FREE_STYLE_CROP = EXTRA_PREFIX + ".FreeStyleCrop";

        final Bundle optionBundle = new Bundle();

        /** The stand-in screen has no rotate/scale controls; its confirm bar always shows. */
        public void setHideControls(boolean hide) {
        }

        /** Lets the user resize the crop frame freely (dragging its corners). */
        public void setFreeStyleCrop(boolean enabled) {
            optionBundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }
    }

    public static class CropOptions extends Options {
    }
}
