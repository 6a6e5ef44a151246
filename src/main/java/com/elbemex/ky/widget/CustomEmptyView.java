/*
 * Empty-state panel. The constructors chain to the three-argument one, which inflates layout_empty
 * into this frame and keeps its image and text views; the two setters then update those views.
 */
package com.elbemex.ky.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbemex.ky.R;

/**
 * @describe 自定义控件empty
 */

public class CustomEmptyView extends FrameLayout {

    private ImageView emptyImage;
    private TextView emptyText;
    public CustomEmptyView(Context context) {
        this(context,null);
    }

    public CustomEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void initViews(){
        // With this view as root, the layout is attached as a child and the returned view is this
        // frame, so the lookups search the inflated content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty,this);
        emptyImage = view.findViewById(R.id.empty_img);
        emptyText = view.findViewById(R.id.empty_text);
    }

    public void setEmptyImage(int imageResourceId){
        emptyImage.setImageResource(imageResourceId);
    }

    public void setEmptyText(String text){
        emptyText.setText(text);
    }
}
