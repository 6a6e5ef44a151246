// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout).
// A FrameLayout around one content view (usually a RecyclerView). Pulling the content down
// past the header height calls the OnRefreshListener; pulling it up at the end, or scrolling
// to the end while auto load-more is on, calls the OnLoadMoreListener. The header/footer come
// from the static default creators and show the pull, working, finished and no-more-data states.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int headerHeight;
    private final int footerHeight;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private View scrollTarget;
    private int[] primaryColors;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    private float downY;
    private int spinner;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (100 * density);
        footerHeight = (int) (60 * density);
        setClipChildren(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
        }
    }

    /** Finds the content, hooks the end-of-list detection and adds the default header/footer. */
    private void setUp() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                    content = child;
                    break;
                }
            }
            if (content != null) {
                scrollTarget = findScrollable(content);
                View target = scrollTarget != null ? scrollTarget : content;
                if (target instanceof RecyclerView) {
                    ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            if (dy > 0) {
                                checkAutoLoadMore();
                            }
                        }
                    });
                } else {
                    target.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                        if (y > oldY) {
                            checkAutoLoadMore();
                        }
                    });
                }
            }
        }
        if (header == null && sHeaderCreator != null) {
            header = sHeaderCreator.createHeader(getContext(), this);
            if (header != null) {
                addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
                applyColors();
            }
        }
        if (footer == null && sFooterCreator != null) {
            footer = sFooterCreator.createFooter(getContext(), this);
            if (footer != null) {
                addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
                footer.setNoMoreData(noMoreData);
                applyColors();
            }
        }
        moveSpinner(spinner, false);
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof androidx.core.view.ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View target() {
        return scrollTarget != null ? scrollTarget : content;
    }

    private boolean canScroll(int direction) {
        View target = target();
        return target != null && target.canScrollVertically(direction);
    }

    private boolean loadMoreAllowed() {
        return loadMoreListener != null;
    }

    private void checkAutoLoadMore() {
        if (enableAutoLoadMore && loadMoreAllowed() && !noMoreData && state == RefreshState.None && !canScroll(1)) {
            startLoadMore();
        }
    }

    // ---- touch: pull down at the top, pull up at the end ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state.isOpening() || content == null) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !canScroll(-1)) {
                    downY += touchSlop;
                    return true;
                }
                if (dy < -touchSlop && loadMoreAllowed() && !canScroll(1)) {
                    downY -= touchSlop;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return !state.isOpening();
            case MotionEvent.ACTION_MOVE:
                if (state.isOpening()) {
                    return false;
                }
                // Half of the finger's travel, so the pull feels damped.
                int offset = (int) ((ev.getY() - downY) / 2);
                if (offset < 0 && !loadMoreAllowed()) {
                    offset = 0;
                }
                moveSpinner(offset, true);
                if (offset > 0) {
                    state = offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                } else if (offset < 0) {
                    state = -offset >= footerHeight && !noMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
                } else {
                    state = RefreshState.None;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (!state.isOpening()) {
                    state = RefreshState.None;
                    animateSpinner(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveSpinner(int offset, boolean isDragging) {
        spinner = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            View v = header.getView();
            v.setTranslationY(offset - headerHeight);
            v.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            header.onMoving(isDragging, Math.max(0, offset) / (float) headerHeight, Math.max(0, offset), headerHeight);
        }
        if (footer != null) {
            View v = footer.getView();
            v.setTranslationY(footerHeight + offset);
            v.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            footer.onMoving(isDragging, Math.max(0, -offset) / (float) footerHeight, Math.max(0, -offset), footerHeight);
        }
    }

    private void animateSpinner(int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.start();
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        animateSpinner(headerHeight);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, headerHeight * 2);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        animateSpinner(-footerHeight);
        if (footer != null) {
            footer.onStartAnimator(this, footerHeight, footerHeight * 2);
        }
        loadMoreListener.onLoadMore(this);
    }

    // ---- public API ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Whether reaching the end of the list by scrolling loads more by itself (a pull-up always does). */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(() -> {
            if (state == RefreshState.Refreshing) {
                state = RefreshState.RefreshFinish;
                int hold = header != null ? header.onFinish(this, true) : 0;
                handler.postDelayed(() -> {
                    if (state == RefreshState.RefreshFinish) {
                        state = RefreshState.None;
                        animateSpinner(0);
                    }
                }, hold);
            }
        }, Math.max(0, delayed));
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(() -> {
            if (state == RefreshState.Loading) {
                state = RefreshState.LoadFinish;
                int hold = footer != null ? footer.onFinish(this, true) : 0;
                handler.postDelayed(() -> {
                    if (state == RefreshState.LoadFinish) {
                        state = RefreshState.None;
                        animateSpinner(0);
                    }
                }, hold);
            }
        }, Math.max(0, delayed));
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore();
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        return setPrimaryColors(colors);
    }

    public SmartRefreshLayout setPrimaryColors(int... colors) {
        primaryColors = colors;
        applyColors();
        return this;
    }

    private void applyColors() {
        if (primaryColors == null) {
            return;
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
    }
}
