/*
 * Shows text cut to a maximum number of lines with a tappable row that expands or collapses it by
 * animating the TextView's height. Styled attributes set color, size, line limit, arrow icon,
 * animation time and whether the text itself is tappable; initViews inflates the child layout and
 * applies them. setText marks the view for a one-time resize that onMeasure performs once the line
 * count is known. onClick flips the expanded state, rotates the arrow, swaps the row label, and
 * runs a custom Animation that sets the height on each frame.
 */
package com.elbemex.ky.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbemex.ky.R;

import unnamed.SizeUtils;
import androidx.core.content.ContextCompat;

public class MoreLineTextView extends LinearLayout implements View.OnClickListener {
    private static final int DEFAULT_MAX_LINES = 6;

    private static final int DEFAULT_ANIM_DURATION = 350;

    private TextView textView;

    private LinearLayout expandLayout;

    private TextView expandText;

    private ImageView expandIcon;

    private int textColor;

    private float textSize;

    private int maxLines;

    private Drawable arrowDrawable;

    private int animDuration;

    /**
     * When true, a tap on the text as well as on the expand row toggles the state.
     */
    private boolean expandable;

    /**
     * Set by setText; cleared by onMeasure after the height is fitted to the line limit.
     */
    private boolean needsMeasure;

    /**
     * Current toggle state; starts collapsed.
     */
    private boolean expanded;

    private final int defaultTextColor = Color.BLACK;


    public MoreLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public MoreLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * This chain never reaches onFinishInflate, so the child layout is inflated here instead.
     */
    public MoreLineTextView(Context context) {
        this(context, null);
        this.initViews();
    }

    private void initAttributes(AttributeSet attrs) {
        // In the layout editor only a placeholder TextView is added and attributes are not read,
        // so the other fields keep their Java defaults.
        if (isInEditMode()) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(textView);
        } else {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MoreTextStyle);

            // Defaults when an attribute is absent: black, 14sp, 6 lines, 350 ms, not expandable.
            this.textColor = typedArray.getColor(R.styleable.MoreTextStyle_mt_textColor, this.defaultTextColor);
            this.textSize = typedArray.getDimension(R.styleable.MoreTextStyle_mt_textSize, SizeUtils.sp2px(14.0F));
            this.maxLines = typedArray.getInt(R.styleable.MoreTextStyle_mt_maxLines, this.DEFAULT_MAX_LINES);
            this.arrowDrawable = typedArray.getDrawable(R.styleable.MoreTextStyle_mt_expandIcon);
            this.animDuration = typedArray.getInt(R.styleable.MoreTextStyle_mt_animDuration, this.DEFAULT_ANIM_DURATION);
            this.expandable = typedArray.getBoolean(R.styleable.MoreTextStyle_mt_expandable, false);

            if (this.arrowDrawable == null) {
                this.arrowDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.icon_green_arrow_down);
            }

            // Recycled only after every value has been read, since the array cannot be used
            // afterwards.
            typedArray.recycle();
        }
    }

    @Override

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    protected void initViews() {
        View view = ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.more_expand_shrink, this);
        this.textView = (TextView) view.findViewById(R.id.tv_c);
        this.expandLayout = (LinearLayout) view.findViewById(R.id.ll_expand);
        this.expandText = (TextView) view.findViewById(R.id.tv_expand);
        this.expandIcon = (ImageView) view.findViewById(R.id.iv_expand);

        if (this.expandable) {
            this.textView.setOnClickListener(this);
        }

        this.applyStyle();
    }

    protected void applyStyle() {
        this.textView.setTextColor(this.textColor);
        this.textView.getPaint().setTextSize(this.textSize);
        this.expandIcon.setImageDrawable(this.arrowDrawable);
        // The expand row is always clickable; onClick itself ignores taps when the text fits.
        this.expandLayout.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs once per setText, after super.onMeasure so the line count is known. Example: line
        // height 40, maxLines 6: 10 lines gives height 240 and shows the row; 4 lines gives 160 and
        // hides it.
        if ((this.needsMeasure) && (getVisibility() != View.GONE)) {
            this.needsMeasure = false;
            this.textView.setHeight(this.textView.getLineHeight() * (
                    this.maxLines > this.textView.getLineCount()
                            ?
                            this.textView.getLineCount()
                            :
                            this.maxLines));
            this.expandLayout.setVisibility((this.textView.getLineCount() <= this.maxLines) ? View.GONE : View.VISIBLE);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setText(String text) {
        this.needsMeasure = true;
        this.textView.setText(text);
        // While hidden, onMeasure skips the resize, so needsMeasure stays set until the view is
        // shown and measured.
        this.setVisibility(TextUtils.isEmpty(text) ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Makes the text tappable regardless of the expandable attribute.
     */
    public void bindClickListener() {
        this.textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Text that fits within maxLines has nothing to toggle, so taps are ignored and the state
        // does not change.
        if (this.textView.getLineCount() <= this.maxLines) {
            return;
        }

        this.expanded = (!this.expanded);

        // Stops any running height animation first, so the new one starts from the height last set
        // rather than jumping.
        this.textView.clearAnimation();

        final int startHeight = this.textView.getHeight();

        int heightDelta;
        if (this.expanded) {
            //要展开的高度
            heightDelta = this.textView.getLineHeight() * this.textView.getLineCount() -
                    startHeight;

            // Type 1 is Animation.RELATIVE_TO_SELF, so the pivot at 0.5, 0.5 is the icon's center;
            // fillAfter keeps the arrow turned after the animation ends.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
            rotateAnimation.setDuration(this.animDuration);
            rotateAnimation.setFillAfter(true);
            this.expandIcon.startAnimation(rotateAnimation);

            this.expandText.setText("收起");
        } else {
            // Collapsing from 400 with maxLines 6 and line height 40 gives a delta of 240 - 400 =
            // -160.
            heightDelta = this.textView.getLineHeight() * this.maxLines -
                    startHeight;

            RotateAnimation rotateAnimation = new RotateAnimation(180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
            rotateAnimation.setDuration(this.animDuration);
            rotateAnimation.setFillAfter(true);
            this.expandIcon.startAnimation(rotateAnimation);

            this.expandText.setText("展开");
        }

        // Copied into a final local so the anonymous Animation can read it.
        final int heightDelta2 = heightDelta;

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Height moves linearly with interpolatedTime from startHeight (at 0) to
                // startHeight + delta (at 1).
                MoreLineTextView.this.textView.setHeight(
                        (int) (startHeight + heightDelta2 * interpolatedTime));
            }
        };

        animation.setDuration(this.animDuration);
        this.textView.startAnimation(animation);

    }
}
