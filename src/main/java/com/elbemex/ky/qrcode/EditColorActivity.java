/*
 * Lets the user choose the foreground and background colors of a QR code shown as a preview, and
 * returns both as text to the caller. initData reads two color strings from the intent and shows
 * each one as text and as a swatch. It then highlights the side named by the "index" extra. The
 * color picker listener writes each picked color into whichever side `selectedSide` names. The two
 * tab clicks change that side, and the confirm button returns both texts with result code 2.
 */
package com.elbemex.ky.qrcode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;

import unnamed.QrCodeCache;

public class EditColorActivity extends RxBaseActivity {
    private static final String logTag = "EditColorActivity";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.tv_qianjing)
    TextView tvQianjing;
    @BindView(R.id.tv_beijing)
    TextView tvBeijing;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.colorPicker)
    ColorPickView colorPicker;
    /**
     * alpha, red, green, blue and brightness feed only setStatusBar; brightness scales the three
     * color channels but not alpha.
     */
    private int alpha = 255;
    private int red;
    private int green;
    private int blue;
    private int brightness = 255;    //亮度
    @BindView(R.id.currColor)
    View currColor;
    /**
     * Last color produced by applyColor or passed to setCurrentColor; it is also painted on the
     * foreground swatch.
     */
    private int currentColor;
    private int defaultColor = Color.WHITE;
    int colorIndex;
    @BindView(R.id.currColor2)
    View currColor2;
    @BindView(R.id.tv_color2)
    TextView tvColor2;
    /**
     * Both strings go to Color.parseColor in initData, so they must be valid color strings such as
     * "#RRGGBB", or initData throws.
     */
    private String foregroundColor;
    private String backgroundColor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_color_qr;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        foregroundColor = getIntent().getStringExtra("qianjingColor");
        backgroundColor = getIntent().getStringExtra("beijingColor");
        // Each pick updates only the side currently selected: 1 is the foreground
        // (tvColor/currColor), 2 is the background (tvColor2/currColor2), and any other value
        // ignores the pick.
        colorPicker.setOnColorChangedListener(new ColorPickView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int a, int r, int g, int b) {
                if (selectedSide == 1) {
                    // The text written here is what tv_sure returns, so the picker's string format
                    // becomes the caller's color format.
                    tvColor.setText(colorPicker.getColorStr());
                    currColor.setBackgroundColor(Color.argb(a, r, g, b));
                } else if (selectedSide == 2) {
                    tvColor2.setText(colorPicker.getColorStr());
                    currColor2.setBackgroundColor(Color.argb(a, r, g, b));
                }

            }
        });

        // Both sides are filled before the switch below, so the side that starts hidden still
        // holds its incoming color and returns it unchanged if never edited.
        tvColor.setText(foregroundColor);
        currColor.setBackgroundColor(Color.parseColor(foregroundColor));
        tvColor2.setText(backgroundColor);
        currColor2.setBackgroundColor(Color.parseColor(backgroundColor));
        tvColor.setVisibility(View.VISIBLE);
        currColor.setVisibility(View.VISIBLE);
        tvColor2.setVisibility(View.GONE);
        currColor2.setVisibility(View.GONE);

        // Shows the bitmap held in the shared QrCodeCache; picking a color here does not redraw
        // it.
        imgView.setImageBitmap(QrCodeCache.qrBitmap);

        // Defaults to 1. A value other than 1 or 2 matches no case, leaves the foreground shown
        // with neither tab highlighted, and makes the listener ignore every pick.
        selectedSide = getIntent().getIntExtra("index", 1);
        switch (selectedSide) {
            case 1:
                tvQianjing.setBackgroundResource(R.mipmap.icon_left_qr);
                tvBeijing.setBackground(null);
                tvColor.setVisibility(View.VISIBLE);
                currColor.setVisibility(View.VISIBLE);
                tvColor2.setVisibility(View.GONE);
                currColor2.setVisibility(View.GONE);
                break;
            case 2:
                tvBeijing.setBackgroundResource(R.mipmap.icon_right_qr);
                tvQianjing.setBackground(null);
                tvColor.setVisibility(View.GONE);
                currColor.setVisibility(View.GONE);
                tvColor2.setVisibility(View.VISIBLE);
                currColor2.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * 生成的当前选中的颜色
     */
    private int setStatusBar() {
        int a, r, g, b;
        // Scales each channel by brightness/255, e.g. brightness 128 gives scale 0.502, so red 200
        // becomes (int)100.4 = 100; at 255 the channels pass through unchanged.
        float scale = brightness / 255.0f;
        a = alpha;
        r = (int) (red * scale);
        g = (int) (green * scale);
        b = (int) (blue * scale);
        return Color.argb(a, r, g, b);
    }

    /**
     * 将生成的颜色应用到当前颜色视图
     */
    private void applyColor() {
        currentColor = setStatusBar();
        currColor.setBackgroundColor(currentColor);
    }

    /**
     * Always paints the foreground swatch, whatever `selectedSide` holds.
     */
    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
        currColor.setBackgroundColor(currentColor);
    }

    /**
     * Shared by the picker listener and the tab clicks; the tab branches below must set it
     * together with the visibility changes, or picks land on a hidden side.
     */
    int selectedSide = 1;

    @OnClick({R.id.ll_back, R.id.tv_qianjing, R.id.tv_beijing, R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            // Repeats the initData switch for the same side, so the two places must stay in step.
            case R.id.tv_qianjing:
                tvQianjing.setBackgroundResource(R.mipmap.icon_left_qr);
                tvBeijing.setBackground(null);
                tvColor.setVisibility(View.VISIBLE);
                currColor.setVisibility(View.VISIBLE);
                tvColor2.setVisibility(View.GONE);
                currColor2.setVisibility(View.GONE);
                selectedSide = 1;
                break;
            case R.id.tv_beijing:
                tvBeijing.setBackgroundResource(R.mipmap.icon_right_qr);
                tvQianjing.setBackground(null);
                tvColor.setVisibility(View.GONE);
                currColor.setVisibility(View.GONE);
                tvColor2.setVisibility(View.VISIBLE);
                currColor2.setVisibility(View.VISIBLE);
                selectedSide = 2;
                break;
            // Finishes without setResult, so the caller receives RESULT_CANCELED and no extras.
            case R.id.tv_cancel:
                this.finish();
                break;
            case R.id.tv_sure:
                /** 将新的颜色的值带回 */
                Log.d(logTag, "onViewClicked: ---111---" + tvColor.getText());

                // Result code 2, not RESULT_OK, so the caller must test for 2. Both values are put
                // as CharSequence from the TextViews.
                setResult(2, new Intent()
                        .putExtra("qianjingColor", tvColor.getText())
                        .putExtra("beijingColor", tvColor2.getText())
                );
                this.finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields that initData and the click
        // handler use.
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }
}
