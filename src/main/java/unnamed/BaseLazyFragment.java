/*
 * Inflates the layout a subclass names, binds it with ButterKnife, runs initData, and only then
 * lets onLazyLoad run once the view exists and the fragment is visible. Visibility comes from
 * either the pager hint in setUserVisibleHint or show/hide in onHiddenChanged: becoming visible
 * calls lazyLoad and becoming invisible calls onInvisible. When isRegisterEventBus returns true,
 * the fragment registers with EventBus after its view is created and unregisters in onDestroy, and
 * plain and sticky EventMessage objects are passed to overridable hooks on the main thread.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLazyFragment extends BaseFragment {

    private static final String TAG = "RxLazyFragment";
    private View rootView;
    private FragmentActivity hostActivity;
    private Unbinder unbinder;
    protected boolean isInitialized;
    protected boolean isVisibleToUser;
    private boolean isViewCreated;
    /**
     * Set to true after each onLazyLoad call, but lazyLoad never reads it, so a subclass that
     * wants to load only once must check it itself.
     */
    protected boolean isDataLoaded = false;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        // Caches the host for getAppContext; onAttach sets the same field and onDetach clears it.
        this.hostActivity = getHostActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        // Set only after initData, so initData always runs before any lazy load. A hint that
        // arrived earlier starts the load here.
        isViewCreated = true;
        lazyLoad();
        // Registration waits until initData has run, so subscribers can rely on their views and
        // data being set up when the first event arrives.
        if (isRegisterEventBus()) {
            EventBusHelper.register(this);
        }
    }

    /**
     * Subclasses return true to receive events. The value is read both when registering and when
     * unregistering, so it should stay constant for the fragment's whole life.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        // Null events are dropped before the hook; sticky events go to onStickyEventMessage
        // instead.
        if (event != null)
            onEventMessage(event);
    }

    protected void onEventMessage(EventMessage event) {
    }

    /**
     * 接收到分发的粘性事件
     *
     * @param event 粘性事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage event) {
        if (event != null)
            onStickyEventMessage(event);
    }

    protected void onStickyEventMessage(EventMessage event) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @UiThread
    protected void onLazyLoad() {
    }

    protected void onInvisible() {
    }

    protected void onPauseLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onStartLazy() {
    }

    protected void onStopLazy() {
    }

    protected void onSaveLazy() {
    }

    protected void onRefreshLazy() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onViewCreated having stored the unbinder.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusHelper.unregister(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.hostActivity = null;
    }

    public FragmentActivity getHostActivity() {
        return super.getActivity();
    }

    public ActionBar getActionBarCompat() {
        return getHostActivity().getActionBar();
    }

    /**
     * Uses the cached host first, then the live getActivity() result, and returns null only when
     * both are missing.
     */
    public Context getAppContext() {
        FragmentActivity activity;
        if (hostActivity == null) {
            if (getActivity() == null) {
                return null;
            } else {
                activity = getActivity();
            }
        } else {
            activity = hostActivity;
        }

        return activity.getApplicationContext();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint: -----");
        // Uses the hint the superclass stored, not the parameter.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            lazyLoad();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: ---------");
        // Show/hide transactions drive the same flag as the pager hint, so either path can start
        // the load.
        if (hidden) {
            isVisibleToUser = false;
            onInvisible();
        } else {
            isVisibleToUser = true;
            lazyLoad();
        }
    }

    protected void lazyLoad() {
        // Both conditions must hold. Example: the hint arrives true before the view exists, so
        // this call is skipped; onViewCreated then sets isViewCreated and calls again, and
        // onLazyLoad runs.
        if (isViewCreated&&isVisibleToUser) {
            onLazyLoad();
            isDataLoaded = true;
        }
    }

    /**
     * Valid only after onCreateView has set rootView; T is an unchecked cast to whatever type the
     * caller expects.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

}
