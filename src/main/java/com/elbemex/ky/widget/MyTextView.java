/*
 * Sets the typeface held by the BaseApplicaton singleton in each constructor, so every instance,
 * whether created in code or inflated from XML, uses that font.
 */
package com.elbemex.ky.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elbemex.ky.BaseApplicaton;

/**
 * 修改字体
 */
@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
        setTypeface(BaseApplicaton.getInstance().getTypeface());
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(BaseApplicaton.getInstance().getTypeface());
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(BaseApplicaton.getInstance().getTypeface());
    }
}
