/*
 * Shows a modal loading dialog with a caller-supplied message and an animated wait image, using
 * the dialog2 style. The constructor only stores the message. The layout is inflated, the views
 * are bound through ButterKnife and the text and animation are applied in onCreate, so both bound
 * views stay null until the dialog is first created by show() or create().
 */
package com.elbemex.ky.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbemex.ky.R;

public class CustomProgressDialog extends Dialog {
    @BindView(R.id.tv_message)
    TextView tv_message;
    private String message;
    private Context context;
    @BindView(R.id.wait)
    ImageView waitImage;
    private static CustomProgressDialog instance;
    private View rootView;

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.dialog2);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_progress);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Must run after ButterKnife.bind, because tv_message and waitImage are null before it.
     * setAnimation attaches the animation, which starts when the image is drawn.
     */
    private void initViews() {
        tv_message.setText(message);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        waitImage.setAnimation(animation);
    }

}
