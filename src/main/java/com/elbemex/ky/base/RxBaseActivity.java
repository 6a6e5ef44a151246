/*
 * Gives every screen the same setup order in onCreate: inflate the layout from getLayoutId, style
 * the status bar, bind views, then call initData and then initListener, register with AppManager,
 * and optionally register for EventBus. onDestroy undoes these steps: it removes the activity from
 * AppManager, unregisters from EventBus and unbinds the views. A subclass receives events by
 * returning true from isEventBusEnabled and overriding handleEvent or handleStickyEvent. Both
 * handlers run on the main thread.
 */
package com.elbemex.ky.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elbemex.ky.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppManager;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;

public abstract class RxBaseActivity extends RxAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setStatusBar();
        // Binding has to follow setContentView because views are looked up in the inflated layout.
        // initData and initListener run after it, so they can use the bound fields.
        binder = ButterKnife.bind(this);
        initData(savedInstanceState);
        initListener();
        AppManager.getInstance().addActivity(this);
        // onDestroy checks this same method, so it must give the same answer for the activity's
        // whole life. Otherwise registering and unregistering would not match.
        if (isEventBusEnabled()) {
            EventBusHelper.register(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage eventMessage) {
        if (eventMessage != null) {
            handleEvent(eventMessage);
        }
    }

    /**
     * With sticky = true, the most recent sticky EventMessage is also delivered as soon as the
     * activity registers, not only events posted later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage msg) {
        if (msg != null) {
            handleStickyEvent(msg);
        }
    }

    protected void handleEvent(EventMessage msg) {

    }

    protected void handleStickyEvent(EventMessage msg) {

    }

    /**
     * Off by default, so neither subscriber method receives events unless a subclass overrides
     * this.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }


    protected void openActivity(Class<? extends Activity> targetActivity) {
        startActivity(new Intent(this, targetActivity));
    }


    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initListener();

    private Unbinder binder;

    public void initCallbacks() {
    }

    public void initStatus() {
    }

    public void initExtras() {
    }

    public void onNetworkChanged() {
    }

    public void onStatusChanged() {
    }

    public void onDataLoaded() {
    }

    private void setStatusBar() {
        // The light status bar flag needs API 23 (M) or later. On older versions the status bar is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils.setStatusBarColor(this, R.color.colorWhite);
        }
    }

    @Override
    public void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBusHelper.unregister(this);
        }
        // binder is set in onCreate, and unbinding releases the views bound there.
        binder.unbind();
    }
}
