package com.lanrazo.ky.gif;

import android.widget.TextView;

/**
 * Screen that makes a GIF with {@link GifMakePresenter}. The presenter's callbacks arrive on the
 * main thread.
 */
public interface IGifMakeView {

    /** The presenter's frame list was replaced. */
    void onFramesChanged();

    /** The GIF file at {@link GifMakePresenter#getOutputPath()} was written, or writing failed. */
    void onGifMakeFinished(boolean isSuccess);

    /** Shows a modal progress dialog and returns its hint text. */
    TextView showLoadingDialog();

    void dismissLoadingDialog();
}
