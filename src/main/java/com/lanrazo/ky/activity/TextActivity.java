/*
 * Runs a text-caption editor. The user types into an EditText and styles it through four mutually
 * exclusive bottom panels: the keyboard, a color palette with an opacity slider, a paged typeface
 * grid, and line-spacing and size sliders. Listeners write the chosen red, green, blue, alpha,
 * colorHex, typefaceIndex and textSize into fields and restyle the EditText live. The finish
 * button reads all of those fields and returns them as result extras with code 1. onCreate must
 * run initTypefaces before any finish click, because that handler indexes typefaceNames.
 */
package com.lanrazo.ky.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.tools.ToastUtils;
import com.lanrazo.ky.ColorFragment;
import com.lanrazo.ky.NoneFragment;
import com.lanrazo.ky.R;
import com.lanrazo.ky.ZitiFragment;
import com.lanrazo.ky.adapter.AbsRecyclerViewAdapter;
import com.lanrazo.ky.adapter.ColorAdapter;
import com.lanrazo.ky.adapter.GridViewAdapter;
import com.lanrazo.ky.adapter.GuideAdapter;
import com.lanrazo.weixinrecorded.activity.BaseActivity;
import com.lanrazo.weixinrecorded.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

/**
 * A single onClick serves all six tappable views by switching on the view id, so any new button
 * needs both a setOnClickListener call in onCreate and a matching id branch.
 */
public class TextActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout rl_close;
    TextView tv_finish_video;
    RelativeLayout rl_title;
    ImageView img_ziti;
    RecyclerView recyclerView;
    TextView tv_man;
    SeekBar seekbar;

    LinearLayout ll_color;
    EditText tv_content;
    TextView tv_kuai;
    LinearLayout ll_bottom;
    ViewPager view_pager_ziti;
    LinearLayout indicator;
    LinearLayout ll_ziti;
    ImageView img_ziti_xiaoguo;
    TextView tv_view1;
    SeekBar seekbar_jianju;
    TextView tv_view2;
    SeekBar seekbar_hangju;
    TextView tv_view3;
    SeekBar seekbar_size;
    LinearLayout ll_ziti_xiaoguo;
    ImageView img_jianpan;
    ImageView img_color;
    private static final String TAG = "TextActivity";
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private ZitiFragment zitiFragment;
    private ColorFragment colorFragment;
    private NoneFragment noneFragment;
    /**
     * These are 24 opaque #RRGGBB strings, and the index of each is the position the color grid
     * reports on a tap. With 8 grid columns they fill exactly 3 rows.
     */
    String[] colors = {"#FFFFFF", "#000000", "#D6D6D6", "#C12B24", "#E63C4F", "#ED9088", "#E95A28", "#ED9541",
            "#F3CD8E", "#EECB29", "#F9E85C", "#F9F99F", "#1ECC3F", "#6DDF85", "#C8F7C5", "#0CA9DD",
            "#5CE5F9", "#A6FBFD", "#3B3FF0", "#465FF1", "#7FCAFF", "#5A24DC", "#6A43EF", "#AC8DF5"};
    private ColorAdapter colorAdapter;


    private float lineSpacing;
    private LayoutInflater layoutInflater;
    /**
     * This is the number of typefaces per pager page. With the 11 faces built in initTypefaces,
     * pageCount is ceil(11 / 6) = 2, and the second page holds 5.
     */
    private int pageSize = 6;
    private int pageCount;
    /**
     * 界面集合
     */
    private ArrayList<View> pageViews;
    /**
     * 当前页
     */
    private int currentPage;
    /**
     * 文字的颜色
     */
    private int textColor;
    /**
     * These start at white with full opacity, matching the opacity slider's initial progress of
     * 255. They are returned unchanged if the user never touches the palette or the slider.
     */
    private int red = 255;
    private int green = 255;
    private int blue = 255;
    private String colorHex = "#fff";
    private int alpha = 255;
    /**
     * This is an index into both typefaces and typefaceNames, which are parallel lists. 0 is the
     * default sans-serif face.
     */
    private int typefaceIndex = 0;
    private List<Typeface> typefaces;
    private Typeface currentTypeface;
    private ArrayList<String> typefaceNames;
    /**
     * This starts equal to seekbar_size's initial progress of 21. setTextSize(float) interprets
     * the value in sp.
     */
    private int textSize = 21;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        AppUtils.setStatusBarColor(this, Color.parseColor("#111111"));

        rl_close = (RelativeLayout) findViewById(R.id.rl_close);


        tv_finish_video = (TextView) findViewById(R.id.tv_finish_video);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        // The field is named img_ziti but is bound to R.id.img_text, and onClick matches on
        // R.id.img_text for it.
        img_ziti = (ImageView) findViewById(R.id.img_text);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_man = (TextView) findViewById(R.id.tv_man);
        seekbar = (SeekBar) findViewById(R.id.seekbar);

        ll_color = (LinearLayout) findViewById(R.id.ll_color);
        tv_content = (EditText) findViewById(R.id.tv_content);
        tv_kuai = (TextView) findViewById(R.id.tv_kuai);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        view_pager_ziti = (ViewPager) findViewById(R.id.view_pager_ziti);
        indicator = (LinearLayout) findViewById(R.id.indicator);
        ll_ziti = (LinearLayout) findViewById(R.id.ll_ziti);
        img_ziti_xiaoguo = (ImageView) findViewById(R.id.img_ziti_xiaoguo);
        tv_view1 = (TextView) findViewById(R.id.tv_view1);
        seekbar_jianju = (SeekBar) findViewById(R.id.seekbar_jianju);
        tv_view2 = (TextView) findViewById(R.id.tv_view2);
        seekbar_hangju = (SeekBar) findViewById(R.id.seekbar_hangju);
        tv_view3 = (TextView) findViewById(R.id.tv_view3);
        seekbar_size = (SeekBar) findViewById(R.id.seekbar_size);
        ll_ziti_xiaoguo = (LinearLayout) findViewById(R.id.ll_ziti_xiaoguo);
        img_jianpan = (ImageView) findViewById(R.id.img_jianpan);
        img_color = (ImageView) findViewById(R.id.img_color);

        rl_close.setOnClickListener(this);
        img_jianpan.setOnClickListener(this);
        img_color.setOnClickListener(this);
        img_ziti.setOnClickListener(this);
        img_ziti_xiaoguo.setOnClickListener(this);
        tv_finish_video.setOnClickListener(this);


        // setProgress runs before the listener is attached, so the initial value of 255 triggers
        // no callback and the text keeps its layout-defined color until the slider moves.
        initAlphaSeekBar();


        initPlaceholder();

        // The line-spacing and size sliders also get their initial progress before their
        // listeners, so the EditText keeps its layout spacing and size until the user drags them.
        initSeekBars();
        // This loads the asset fonts and builds the pager pages and dots. It must complete before
        // the finish button is used, because that handler reads typefaceNames.
        initTypefaces();

        tv_content.setFocusable(true);
        tv_content.setFocusableInTouchMode(true);
        tv_content.requestFocus();
        // ALWAYS_VISIBLE asks the system to show the keyboard when the window gains focus, so
        // editing starts with the keyboard open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ll_bottom.requestLayout();

    }

    private void initSeekBars() {
        //行间距
        seekbar_hangju.setMax(30);
        seekbar_hangju.setProgress(10);
        seekbar_hangju.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setLineSpacing(add, mult) gets a multiplier of progress / 10 over the range 0 to
                // 3.0. For example, progress 15 gives 1.5× spacing, and the initial 10 corresponds
                // to 1.0×.
                tv_content.setLineSpacing(0, progress / 10f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The size runs from 0 to 30 sp. The value is both applied to the EditText and stored in
        // textSize so the finish handler can return it.
        seekbar_size.setMax(30);
        seekbar_size.setProgress(21);
        seekbar_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress;
                tv_content.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_close) {
            finish();
        } else if (id == R.id.img_jianpan) {
            // Focusability must be restored first, because the other branches turn it off and
            // requestFocus fails on a non-focusable view.
            tv_content.setFocusableInTouchMode(true);
            tv_content.setFocusable(true);
            tv_content.requestFocus();
            ll_bottom.requestLayout();
            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the keyboard explicitly, since the window's soft-input mode only
            // acts when the window gains focus.
            inputMethodManager.showSoftInput(tv_content, InputMethodManager.SHOW_FORCED);
            img_jianpan.setImageResource(R.drawable.icon_jp_h);
            img_color.setImageResource(R.drawable.icon_color);
            img_ziti.setImageResource(R.drawable.icon_ziti);
            img_ziti_xiaoguo.setImageResource(R.drawable.icon_ziti_xiaoguo);
            ll_color.setVisibility(View.GONE);
            ll_ziti.setVisibility(View.GONE);
            ll_ziti_xiaoguo.setVisibility(View.GONE);

        } else if (id == R.id.img_color) {
            // Making the EditText non-focusable stops it from taking focus, so it cannot start
            // editing while a styling panel is open.
            tv_content.setFocusable(false);
            tv_content.setFocusableInTouchMode(false);
            ll_bottom.requestLayout();
            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any view attached to this window supplies a valid window token, so the keyboard
            // icon's token works here.
            inputMethodManager.hideSoftInputFromWindow(img_jianpan.getWindowToken(), 0);
            img_jianpan.setImageResource(R.drawable.icon_jp);
            img_color.setImageResource(R.drawable.icon_color_h);
            img_ziti.setImageResource(R.drawable.icon_ziti);
            img_ziti_xiaoguo.setImageResource(R.drawable.icon_ziti_xiaoguo);
            ll_color.setVisibility(View.VISIBLE);
            ll_ziti.setVisibility(View.GONE);
            ll_ziti_xiaoguo.setVisibility(View.GONE);

            // The grid and its adapter are rebuilt on every open of the color panel. The selection
            // survives because it is kept in ColorAdapter.selectedIndex, which is accessed through
            // the class and is therefore static.
            initColorGrid();
        } else if (id == R.id.img_text) {
            tv_content.setFocusable(false);
            tv_content.setFocusableInTouchMode(false);
            ll_bottom.requestLayout();
            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(img_jianpan.getWindowToken(), 0);
            img_jianpan.setImageResource(R.drawable.icon_jp);
            img_color.setImageResource(R.drawable.icon_color);
            img_ziti.setImageResource(R.drawable.icon_ziti_h);
            img_ziti_xiaoguo.setImageResource(R.drawable.icon_ziti_xiaoguo);
            ll_ziti.setVisibility(View.VISIBLE);
            ll_color.setVisibility(View.GONE);
            ll_ziti_xiaoguo.setVisibility(View.GONE);
        } else if (id == R.id.img_ziti_xiaoguo) {
            tv_content.setFocusable(false);
            tv_content.setFocusableInTouchMode(false);
            ll_bottom.requestLayout();
            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(img_jianpan.getWindowToken(), 0);
            img_jianpan.setImageResource(R.drawable.icon_jp);
            img_color.setImageResource(R.drawable.icon_color);
            img_ziti.setImageResource(R.drawable.icon_ziti);
            img_ziti_xiaoguo.setImageResource(R.drawable.icon_ziti_xiaoguo_h);
            ll_ziti_xiaoguo.setVisibility(View.VISIBLE);
            ll_ziti.setVisibility(View.GONE);
            ll_color.setVisibility(View.GONE);
        } else if (id == R.id.tv_finish_video) {
            // Whitespace-only text counts as empty and produces the toast. Non-empty text is
            // returned untrimmed.
            if (tv_content.getText().toString().trim().isEmpty()) {
                ToastUtils.s(this, "内容不能为空");
            } else {
                // Result code 1 carries the styling. If no swatch was picked, color is "#fff" and
                // r, g and b are 255.
                setResult(1, new Intent().putExtra("content", tv_content.getText().toString())
                        .putExtra("color", colorHex)
                        .putExtra("r", red)
                        .putExtra("g", green)
                        .putExtra("b", blue)
                        .putExtra("colorProcess", alpha)
                        .putExtra("ttfType", typefaceNames.get(typefaceIndex))
                        .putExtra("pos", typefaceIndex)
                        .putExtra("mTextSize", textSize));
                finish();
            }

        }
    }

    private void initColorGrid() {
        // Eight columns lay the 24 colors out as 3 full rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 8));
        colorAdapter = new ColorAdapter(recyclerView, colors);
        recyclerView.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {

                ColorAdapter.selectedIndex = position;
                // Every visible item is rebound so the adapter can redraw against the new
                // selectedIndex.
                colorAdapter.notifyDataSetChanged();
                // The palette strings carry no alpha, so the picked color is shown with the
                // current slider opacity. The alpha field keeps the last slider value and is
                // returned separately as "colorProcess".
                red = Color.red(Color.parseColor(colors[position]));
                // For example, position 3 ("#C12B24") gives red 193, green 43 and blue 36.
                green = Color.green(Color.parseColor(colors[position]));
                blue = Color.blue(Color.parseColor(colors[position]));
                tv_content.setTextColor(Color.argb(alpha, red, green, blue));
                // The hex string is stored exactly as listed, replacing the "#fff" default
                // returned as "color".
                colorHex = colors[position];
            }
        });
    }

    private void initAlphaSeekBar() {
        // The slider maps directly to the 0–255 alpha channel of Color.argb.
        seekbar.setMax(255);
        seekbar.setProgress(255);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Until a swatch is picked, red, green and blue are 255, so moving the slider gives
                // white at the chosen opacity.
                textColor = Color.argb(progress, red, green, blue);
                // The value is kept so that a later swatch pick reuses this opacity and so the
                // finish handler can return it as "colorProcess".
                alpha = progress;
                tv_content.setTextColor(Color.argb(progress, red, green, blue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * typefaces and typefaceNames are built in the same order, giving 11 entries each, so one
     * index selects both the face and the name returned as "ttfType". The first three names are
     * labels for built-in faces, and the rest are the asset paths that were loaded.
     */
    private void initTypefaces() {
        typefaces = new ArrayList<>();
        typefaceNames = new ArrayList<>();
        typefaces.clear();
        typefaceNames.clear();
        typefaces.add(Typeface.SANS_SERIF);
        typefaces.add(Typeface.SERIF);
        typefaces.add(Typeface.MONOSPACE);
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/ttf1.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/ttf2.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/ttf3.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/ttf4.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/ttf5.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/ttf6.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/ttf7.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/ttf8.ttf"));

        typefaceNames.add("SANS_SERIF");
        typefaceNames.add("SERIF");
        typefaceNames.add("MONOSPACE");
        typefaceNames.add("fonts/ttf1.ttf");
        typefaceNames.add("fonts/ttf2.ttf");
        typefaceNames.add("fonts/ttf3.ttf");
        typefaceNames.add("fonts/ttf4.ttf");
        typefaceNames.add("fonts/ttf5.ttf");
        typefaceNames.add("fonts/ttf6.ttf");
        typefaceNames.add("fonts/ttf7.ttf");
        typefaceNames.add("fonts/ttf8.ttf");


        layoutInflater = LayoutInflater.from(this);
        // Multiplying by 1.0 forces floating-point division. Integer division would give 11 / 6 =
        // 1 page and leave the last 5 faces with no page.
        pageCount = (int) Math.ceil(typefaces.size() * 1.0 / pageSize);
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // Passing the pager as parent while attachToRoot is false lets the inflater build
            // layout params for it. The pager attaches the view itself through GuideAdapter.
            GridView gridView = (GridView) layoutInflater.inflate(R.layout.youxuan_gridview, view_pager_ziti, false);
            // Each page's adapter receives the full typeface list together with its page index i
            // and pageSize.
            gridView.setAdapter(new GridViewAdapter(this, typefaces, i, pageSize));
            pageViews.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    Log.d(TAG, "onItemClick: ----------" + position);
                    // The position is relative to the page. For example, position 2 on page 1
                    // gives 2 + 1 * 6 = 8, which selects "fonts/ttf6.ttf". The offset comes from
                    // currentPage, the selected page, and not from the loop's i.
                    typefaceIndex = position + currentPage * pageSize;
                    tv_content.setTypeface(typefaces.get(typefaceIndex));
                    currentTypeface = typefaces.get(typefaceIndex);
                }
            });
        }
        // The pages are handed to the pager in build order, so page index i corresponds to dot i
        // in the indicator.
        view_pager_ziti.setAdapter(new GuideAdapter(pageViews));
        initPageIndicator();
    }

    /**
     * 生成导航页面
     */
    public void initPageIndicator() {
        indicator.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            // Inflating with a null root drops the dot layout's own layout params, so the
            // LinearLayout gives it default wrap-content params.
            indicator.addView(layoutInflater.inflate(R.layout.dot, null));
        }
        indicator.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        view_pager_ziti.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The old dot is cleared using currentPage before the field is overwritten.
                // Swapping these steps would leave the previously selected dot highlighted.
                indicator.getChildAt(currentPage).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                indicator.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initPlaceholder() {

    }


}
