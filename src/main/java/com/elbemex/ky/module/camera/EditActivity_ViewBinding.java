/*
 * Looks up EditActivity's views from a view tree, stores them in the activity's fields, and sends
 * clicks on thirteen of them to the activity's single onViewClicked method; unbind reverses both.
 * The constructor does all of this at once, in one pass, using Butter Knife helpers that throw
 * when an id is missing or its view has another class. An exception part way through leaves the
 * earlier fields set and the later ones untouched. Each clickable view is also kept in a field of
 * this class, so unbind can still remove its listener after the activity's fields are nulled.
 * unbind may run only once.
 */
package com.elbemex.ky.module.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbemex.ky.R;

import miaoyongjun.stickerview.StickerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * One instance belongs to one activity; it holds the activity until unbind and holds the clickable
 * views until their listeners are removed.
 */
public class EditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null here to detect a second call.
     */
    private EditActivity target;
    /**
     * These thirteen fields exist only so unbind can detach each click listener; nothing else
     * reads them.
     */
    private View backBtnView;
    private View tvBeijingView;
    private View tvMeiyanView;
    private View tvZhengzhuangView;
    private View imgBlueView;
    private View imgWhiteView;
    private View imgRedView;
    private View imgBlueGView;
    private View imgGrayGView;
    private View tvNextView;
    private View tvWomenView;
    private View tvManView;
    private View tvChildrenView;

    @UiThread
    public EditActivity_ViewBinding(EditActivity target) {
        // Searches the whole window through its decor view, so the activity's content view must
        // already be set or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditActivity_ViewBinding(final EditActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: looked up untyped, cast for the field, then kept and
        // given a listener.
        View view;
        // The description string only feeds the exception message, naming both the field and the
        // click method that needed this id.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // Butter Knife's debouncing listener collapses rapid repeat taps, so a double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view itself, because all thirteen listeners share this one
                // handler and it must tell them apart by id.
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are found and cast in one call and need no extra reference
        // here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", RelativeLayout.class);
        // The cast checks for the sticker library's StickerView, so a layout with a plain image
        // view at this id throws here.
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", StickerView.class);
        // The container gets no listener; the tvBeijing, tvMeiyan and tvZhengzhuang texts that
        // follow are the ones routed to onViewClicked.
        target.llBeijing = Utils.findRequiredViewAsType(source, R.id.ll_beijing, "field 'llBeijing'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_beijing, "field 'tvBeijing' and method 'onViewClicked'");
        target.tvBeijing = Utils.castView(view, R.id.tv_beijing, "field 'tvBeijing'", TextView.class);
        tvBeijingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_meiyan, "field 'tvMeiyan' and method 'onViewClicked'");
        target.tvMeiyan = Utils.castView(view, R.id.tv_meiyan, "field 'tvMeiyan'", TextView.class);
        tvMeiyanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zhengzhuang, "field 'tvZhengzhuang' and method 'onViewClicked'");
        target.tvZhengzhuang = Utils.castView(view, R.id.tv_zhengzhuang, "field 'tvZhengzhuang'", TextView.class);
        tvZhengzhuangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_blue, "field 'imgBlue' and method 'onViewClicked'");
        target.imgBlue = Utils.castView(view, R.id.img_blue, "field 'imgBlue'", ImageView.class);
        imgBlueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_white, "field 'imgWhite' and method 'onViewClicked'");
        target.imgWhite = Utils.castView(view, R.id.img_white, "field 'imgWhite'", ImageView.class);
        imgWhiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_red, "field 'imgRed' and method 'onViewClicked'");
        target.imgRed = Utils.castView(view, R.id.img_red, "field 'imgRed'", ImageView.class);
        imgRedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_blue_g, "field 'imgBlueG' and method 'onViewClicked'");
        target.imgBlueG = Utils.castView(view, R.id.img_blue_g, "field 'imgBlueG'", ImageView.class);
        imgBlueGView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_gray_g, "field 'imgGrayG' and method 'onViewClicked'");
        target.imgGrayG = Utils.castView(view, R.id.img_gray_g, "field 'imgGrayG'", ImageView.class);
        imgGrayGView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The five imgG views are bound for reading only; none gets a listener, so taps on them
        // never reach onViewClicked.
        target.imgG1 = Utils.findRequiredViewAsType(source, R.id.img_g1, "field 'imgG1'", ImageView.class);
        target.imgG2 = Utils.findRequiredViewAsType(source, R.id.img_g2, "field 'imgG2'", ImageView.class);
        target.imgG3 = Utils.findRequiredViewAsType(source, R.id.img_g3, "field 'imgG3'", ImageView.class);
        target.imgG4 = Utils.findRequiredViewAsType(source, R.id.img_g4, "field 'imgG4'", ImageView.class);
        target.imgG5 = Utils.findRequiredViewAsType(source, R.id.img_g5, "field 'imgG5'", ImageView.class);
        // tvNext follows the same pattern as backBtn: field, kept reference, debounced listener
        // into the shared handler.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both SeekBars are only bound here; no change listener is attached in this class.
        target.mSmoothValueBar = Utils.findRequiredViewAsType(source, R.id.smooth_value_bar, "field 'mSmoothValueBar'", SeekBar.class);
        target.mWhiteValueBar = Utils.findRequiredViewAsType(source, R.id.white_skin_value_bar, "field 'mWhiteValueBar'", SeekBar.class);
        target.rlMeiyan = Utils.findRequiredViewAsType(source, R.id.rl_meiyan, "field 'rlMeiyan'", RelativeLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
        target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
        // The RecyclerView is bound without an adapter or layout manager; this class sets neither.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The three texts tvWomen, tvMan and tvChildren are wired the same way and all land in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_women, "field 'tvWomen' and method 'onViewClicked'");
        target.tvWomen = Utils.castView(view, R.id.tv_women, "field 'tvWomen'", TextView.class);
        tvWomenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
        target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
        tvManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_children, "field 'tvChildren' and method 'onViewClicked'");
        target.tvChildren = Utils.castView(view, R.id.tv_children, "field 'tvChildren'", TextView.class);
        tvChildrenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last lookup; reaching the end means every id in this constructor was found with the
        // expected class.
        target.llZhengzhuang = Utils.findRequiredViewAsType(source, R.id.ll_zhengzhuang, "field 'llZhengzhuang'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are reset
        // through it.
        EditActivity target = this.target;
        // A second unbind finds null here and throws, since the views below were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this block any activity code that reads these fields gets null, so it must not
        // touch them past unbind.
        target.backBtn = null;
        target.title = null;
        target.toolBar = null;
        target.imgView = null;
        target.llBeijing = null;
        target.tvBeijing = null;
        target.tvMeiyan = null;
        target.tvZhengzhuang = null;
        target.llType = null;
        target.imgBlue = null;
        target.imgWhite = null;
        target.imgRed = null;
        target.imgBlueG = null;
        target.imgGrayG = null;
        target.imgG1 = null;
        target.imgG2 = null;
        target.imgG3 = null;
        target.imgG4 = null;
        target.imgG5 = null;
        target.tvNext = null;
        target.mSmoothValueBar = null;
        target.mWhiteValueBar = null;
        target.rlMeiyan = null;
        target.imageView = null;
        target.rlView = null;
        target.recyclerView = null;
        target.tvWomen = null;
        target.tvMan = null;
        target.tvChildren = null;
        target.llZhengzhuang = null;
        // Each listener's anonymous class captures the activity, so clearing it stops the views
        // from keeping the activity reachable; the local reference is then dropped as well.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        tvBeijingView.setOnClickListener(null);
        tvBeijingView = null;

        tvMeiyanView.setOnClickListener(null);
        tvMeiyanView = null;

        tvZhengzhuangView.setOnClickListener(null);
        tvZhengzhuangView = null;

        imgBlueView.setOnClickListener(null);
        imgBlueView = null;

        imgWhiteView.setOnClickListener(null);
        imgWhiteView = null;

        imgRedView.setOnClickListener(null);
        imgRedView = null;

        imgBlueGView.setOnClickListener(null);
        imgBlueGView = null;

        imgGrayGView.setOnClickListener(null);
        imgGrayGView = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;

        tvWomenView.setOnClickListener(null);
        tvWomenView = null;

        tvManView.setOnClickListener(null);
        tvManView = null;

        tvChildrenView.setOnClickListener(null);
        // After unbind every reference this object held is null, so the instance can be discarded.
        tvChildrenView = null;
    }
}
