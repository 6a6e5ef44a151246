/*
 * Keeps the caller's text apart from the text on screen. A caller's setText records it in fullText
 * and posts applyFold, which runs after layout has given the view a width. applyFold measures
 * fullText with a StaticLayout at the content width and builds either the plain, the cut or the
 * expanded text. It writes that back through setTextInternally, so the settingInternally flag
 * stops setText from taking the built text for a new caller text. A tap on a link flips expanded
 * and runs applyFold again, and a width change re-folds too.
 */
package com.elbemex.ky.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for the showcase feed copy (tv_content in item_zhanshimian). Text longer than
 * {@link #MAX_LINES} lines is cut to that many lines and ends in "...全文"; tapping "全文" shows the
 * whole text followed by "收起", which folds it again. A new setText starts folded.
 */
public class SpannableFoldTextView extends AppCompatTextView {
    private static final int MAX_LINES = 4;
    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "全文";
    private static final String FOLD_TEXT = "收起";
    private static final int LINK_COLOR = Color.parseColor("#576B95");

    /**
     * The caller's text; the text on screen may be a cut copy with a link appended.
     */
    private CharSequence fullText;
    private boolean expanded;
    /**
     * True only while setTextInternally runs; setText reads it to skip resetting fullText and
     * posting another fold.
     */
    private boolean settingInternally;

    public SpannableFoldTextView(Context context) {
        this(context, null);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SpannableFoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ClickableSpan links only get taps through LinkMovementMethod; the transparent
        // highlight keeps a tapped link from showing a coloured box.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!settingInternally) {
            // A caller's text: remember it and fold it once the width is known.
            fullText = text;
            expanded = false;
        }
        super.setText(text, type);
        if (!settingInternally) {
            // Posted because getWidth is still 0 before the first layout; applyFold returns early
            // while the width is 0 or less.
            post(this::applyFold);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Line breaks depend only on width, so a height change alone needs no new fold.
        if (w != oldw) {
            post(this::applyFold);
        }
    }

    private void applyFold() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (fullText == null || width <= 0) {
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(fullText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Text that fits in four lines is shown as it is, with no "全文" or "收起" link.
        if (layout.getLineCount() <= MAX_LINES) {
            setTextInternally(fullText);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expanded) {
            builder.append(fullText).append(" ");
            appendLink(builder, FOLD_TEXT);
        } else {
            // Line index MAX_LINES - 1 = 3 is the fourth, last shown line. For example, if it
            // spans characters 120 to 150 and their width plus "...全文" exceeds the width, end
            // steps back one character at a time. A trailing '\n' is also dropped so the tail
            // stays on that line. If even the tail is too wide, end stops at lineStart.
            int lineStart = layout.getLineStart(MAX_LINES - 1);
            int end = layout.getLineEnd(MAX_LINES - 1);
            float tailWidth = paint.measureText(ELLIPSIS + EXPAND_TEXT);
            // Shorten the last shown line until it leaves room for "...全文".
            while (end > lineStart && (fullText.charAt(end - 1) == '\n'
                    || paint.measureText(fullText, lineStart, end) + tailWidth > width)) {
                end--;
            }
            // Characters 0 to end keep any spans fullText carries; the tail is appended after
            // them.
            builder.append(fullText.subSequence(0, end)).append(ELLIPSIS);
            appendLink(builder, EXPAND_TEXT);
        }
        setTextInternally(builder);
    }

    private void appendLink(SpannableStringBuilder builder, String label) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Reads and flips the view's own field, so the same span works for both "全文" and
                // "收起".
                expanded = !expanded;
                applyFold();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void setTextInternally(CharSequence text) {
        // setText(CharSequence) goes through the overridden setText(text, type), which is why the
        // flag must be set around it.
        settingInternally = true;
        setText(text);
        settingInternally = false;
    }
}
