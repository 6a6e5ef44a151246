/*
 * Inflates the subclass's layout, binds it with ButterKnife and calls initData in onViewCreated.
 * Unlike BaseLazyFragment, it has no view-created flag and no EventBus hooks: lazyLoad calls
 * onLazyLoad directly whenever the pager hint reports visible or the fragment is unhidden.
 * Subclasses must therefore cope with calls that come before the view exists and with repeated
 * calls. Becoming hidden or invisible calls onInvisible instead.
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
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class SimpleLazyFragment extends BaseFragment {

    private static final String TAG = "RxLazyFragment1";
    private View rootView;
    private FragmentActivity hostActivity;
    private Unbinder unbinder;
    protected boolean isInitialized;
    protected boolean isVisibleToUser;


    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        // The same field is set in onAttach and cleared in onDetach.
        this.hostActivity = getHostActivity();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Nothing triggers a load here, so a fragment that is visible from the start gets
        // onLazyLoad only if a visibility callback fires.
        initData(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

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
        // Requires onViewCreated to have stored the unbinder first.
        unbinder.unbind();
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
     * Returns null only when both the cached host and getActivity() are missing.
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
        // Uses the stored hint. A pager can call this before onCreateView, when rootView is still
        // null and findView would throw.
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
        if (hidden) {
            isVisibleToUser = false;
            onInvisible();
        } else {
            isVisibleToUser = true;
            lazyLoad();
        }
    }

    /**
     * There is no guard, so every call reaches onLazyLoad. Example: hint true gives the first
     * call, hiding calls onInvisible, and showing again gives a second call.
     */
    protected void lazyLoad() {
        onLazyLoad();
    }

    /**
     * Valid only after onCreateView has set rootView.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

}
