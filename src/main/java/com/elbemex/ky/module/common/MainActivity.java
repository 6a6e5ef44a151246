/*
 * Hosts the app's main screen: a five-slot bottom tab bar plus a pop-up overlay menu for creating
 * content. initData builds the tab list and configures the BounceView overlay. BottomTabBar then
 * reports selections to onTabSelected, which creates a fragment on first use for slots 0, 1, 3 and
 * 4 and opens the overlay for slot 2. Overlay items reach onViewClicked through
 * MainActivity_ViewBinding; most of them ask for camera permission first and then start another
 * screen. The photo path runs from the image grid to cropImage, then to the request-code-69 branch
 * of onActivityResult, then to EditActivity. Every touch is passed to the registered
 * TouchListeners before normal dispatch.
 */
package com.elbemex.ky.module.common;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.LoginBean;
import com.elbemex.ky.module.activity.BiaoQingZhizhuoActivity;
import com.elbemex.ky.module.activity.EditActivity;
import com.elbemex.ky.module.fragment.HomeFragment;
import com.elbemex.ky.module.fragment.MineFragment_dt2;
import com.elbemex.ky.module.fragment.TouxiangFragment;
import com.elbemex.ky.module.fragment.ZhanshimianFragment;
import com.elbemex.ky.qrcode.HomeQrCodeActivity;
import com.elbemex.ky.widget.tab.BottomTabBar;
import com.bounceviewlib.BounceView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lanrazo.ky.activity.GifHomeActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import com.yalantis.ucrop.UCrop;
import com.lzy.imagepicker.ImagePicker;
import unnamed.AppManager;
import unnamed.BitmapHolder;
import com.lanrazo.ky.Ad.TTAdManagerHolder;
import unnamed.NetworkUtils;
import androidx.annotation.Nullable;
import unnamed.PayStateHolder;
import androidx.core.content.ContextCompat;
import unnamed.PermissionHelper;
import unnamed.StatusBarUtils;
import androidx.fragment.app.FragmentManager;
import unnamed.TabItem;
import unnamed.ToastUtils2;

public class MainActivity extends RxBaseActivity implements BottomTabBar.OnSelectListener {

    /**
     * Request code for the image grid; onActivityResult uses it to tell the picker result apart
     * from the crop result.
     */
    private static final int REQUEST_PICK_IMAGE = 100;
    private static final String CROP_TAG = "SampleCropImage";

    private List<TabItem> tabItems;

    public static boolean sInitialized;
    private boolean flagEnabled = true;

    /**
     * Filled by loadAppInfo with the meta-data flag set; stays null if that lookup fails.
     */
    private ApplicationInfo appInfo;

    private FragmentManager fragmentManager;

    private int selectedTab;

    /**
     * Fragment cache: each fragment is created the first time its tab is selected and reused after
     * that, so returning to a tab shows the same instance.
     */
    private HomeFragment homeFragment;
    private TouxiangFragment avatarFragment;
    private ZhanshimianFragment showFragment;
    private MineFragment_dt2 mineFragment;

    /**
     * These fields are package-private so MainActivity_ViewBinding, in the same package, can
     * assign and later null them.
     */
    @BindView(R.id.bounce_background)
    ImageView bounceBackground;
    @BindView(R.id.ll_folder)
    LinearLayout llFolder;
    @BindView(R.id.ll_note)
    LinearLayout llNote;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.ll_gif)
    LinearLayout llGif;
    @BindView(R.id.bounce_content)
    RelativeLayout bounceContent;
    @BindView(R.id.bounce_pub)
    ImageView bouncePub;
    @BindView(R.id.bounce)
    BounceView bounceView;
    @BindView(R.id.tb)
    BottomTabBar tb;
    @BindView(R.id.tab_post_icon)
    ImageView tabPostIcon;

    /**
     * Holds the last picker result; only the first item is read, because the grid is opened with a
     * selection limit of 1.
     */
    private List<ImageItem> selectedImages;

    /**
     * One request code shared by all three camera permission requests in onViewClicked.
     */
    private final int cameraRequestCode = 13;

    private long lastTouchTime;

    /**
     * Every touch that reaches dispatchTouchEvent is passed to these, in the order they were
     * added; duplicates are allowed, and remove drops only the first match.
     */
    private ArrayList<TouchListener> touchListeners = new ArrayList<>();

    private String currentPath;

    private Intent pendingIntent;

    private LoginBean.DataBeanX.DataBean userData;

    /**
     * Returns the stored "identity" value. When none is stored, it creates a random UUID and saves
     * it, so later calls return that same value for as long as PayStateHolder keeps it.
     */
    public String getIdentity() {
        String identity = PayStateHolder.getString("identity", null);
        if (identity == null) {
            identity = UUID.randomUUID().toString();
            PayStateHolder.putString("identity", identity);
        }
        return identity;
    }

    @Override
    public int getLayoutId() {
        // Every view ID bound in MainActivity_ViewBinding must exist in this layout, because those
        // lookups use findRequiredView and throw when an ID is missing.
        return R.layout.activity_main2;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarMode(this, true);
        loadAppInfo();

        // Stores the current time in milliseconds, as a string under "liveTime", but only while
        // the PayStateHolder flag is on.
        if (PayStateHolder.isEnabled()) {
            PayStateHolder.putString("liveTime", String.valueOf(System.currentTimeMillis()));
        }

        fragmentManager = getSupportFragmentManager();
        tb = (BottomTabBar) findViewById(R.id.tb);

        // The tab bar keeps this manager for the switchFragment calls made in onTabSelected.
        tb.setManager(fragmentManager);
        tb.setOnSelectListener(this);

        // List position is the index that onTabSelected receives, so this order must match its
        // switch. Slot 2 has no icons (0, 0) because it opens the overlay instead of showing a
        // fragment.
        tabItems = new ArrayList<>();
        tabItems.add(new TabItem("首页", R.drawable.icon_home_selected, R.drawable.icon_home_not_selected));
        tabItems.add(new TabItem("头像", R.drawable.icon_actual_selected, R.drawable.icon_actual_not_selected));
        tabItems.add(new TabItem("制作", 0, 0));
        tabItems.add(new TabItem("展示面", R.drawable.icon_zhanshi_selected, R.drawable.icon_zhanshi_not_selected));
        tabItems.add(new TabItem("我的", R.drawable.icon_quotes_selected, R.drawable.icon_quotes_not_selected));
        tb.setBars(tabItems);

        loadAppInfo();

        String packageName = "com.all.pt.ky";
        int flags = PackageManager.GET_SIGNATURES;
        try {
            Signature[] signatures = getPackageManager().getPackageInfo(packageName, flags).signatures;

            for (Signature signature : signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }

        // Turned off after the liveTime write above, so that write happens once each time the flag
        // is switched on.
        if (PayStateHolder.isEnabled()) {
            PayStateHolder.setEnabled(false);
        }

        // Overlay style: round background animation and a black background at alpha 0xcc (204 of
        // 255, about 80% opaque). The content animates in 200 ms, and blur is off.
        bounceView.setBgAnimStyle(BounceView.Style.ROUND);

        bounceView.setBounceBgColor(Color.parseColor("#cc000000"));
        // The close callback only logs.
        bounceView.setOnPubCloseListener(new BounceView.OnPubCloseListener() {
            @Override
            public void onPubClose() {
                Log.i("MainActivity11", "动画结束了");
            }
        });
        bounceView.setContentAnimDuration(200);
        bounceView.setBounceBgBlur(false);

        // A tap anywhere on the overlay makes the same bounceView.closeAnim() call that each menu
        // item makes after its action.
        bounceView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bounceView.closeAnim();
            }
        });

        // Lets the ad SDK ask for any runtime permissions it still lacks.
        TTAdManagerHolder.getAdManager().requestPermissionIfNecessary(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker is limited to one item, so get(0) is the whole selection and goes straight to
        // cropping; the cropped photo goes to the avatar editor through BitmapHolder.placeholder.
        if (data != null && requestCode == REQUEST_PICK_IMAGE) {
            selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (selectedImages != null) {

                cropImage(selectedImages.get(0).path);

            }
        } else if (requestCode == 69) {  //裁减页面的回调处理
            Log.d(LOG_TAG, "onActivityResult: -----------" + data);
            // No data means there is no output to read, for example when the crop screen was left
            // without a result.
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                // The output Uri is the file Uri built in cropImage, so getPath gives a file path.
                // The decoded bitmap goes into the static BitmapHolder.placeholder for
                // EditActivity to read.
                BitmapHolder.placeholder = BitmapFactory.decodeFile(((Uri) data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)).getPath());
                startActivity(new Intent(this, EditActivity.class));
            }
        }
    }

    /**
     * Crops the photo at path into a cache-dir file named after the current time in milliseconds,
     * for example 123456 becomes "123456.jpg". The start ratio is 1:1, but freestyle crop lets the
     * user change it, and the crop controls are hidden. The result comes back to onActivityResult.
     */
    public void cropImage(String path) {
        Long timestamp = System.currentTimeMillis();
        final String timeStamp = Long.toString(timestamp);
        String outputName = timeStamp + ".jpg";
        UCrop.Options options = new UCrop.Options();

        Log.d(LOG_TAG, "getToConfirmPictrue: ------path--------" + path);

        UCrop crop = UCrop.of(getFileUri(this, new File(path)), Uri.fromFile(
                new File(this.getCacheDir(), outputName)));
        options.setHideControls(true);
        options.setFreeStyleCrop(true);
        crop.withAspectRatio(1, 1); // 从九宫格点击图片裁剪默认1:1
        crop.withOptions(options);
        crop.start(this, path);
    }

    public static Uri getFileUri(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.dou.pt.ky.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the proxy hint shows again each time the screen comes back
        // while a proxy is in use.
        if (NetworkUtils.isUsingProxy(this))
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so a single press never finishes this activity.
        exitOnDoubleBack();
    }

    /**
     * Starting at 0 means the first press always shows the hint, since the current time minus 0 is
     * far above 2000.
     */
    private long lastBackPressTime = 0;

    /**
     * The first press shows the hint and records the time. A second press within 2000 ms exits the
     * whole app through AppManager, not only this activity. For example, presses at 0 ms and
     * 1500 ms exit; presses at 0 ms and 2500 ms only show the hint again.
     */
    private void exitOnDoubleBack() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils2.show("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().exitApp();
        }
    }

    private void setDialogShowing(DialogInterface dialog, boolean shown) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, shown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTabSelected(int index) {
        // Indexes follow the tabItems order built in initData; any index not listed is ignored.
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                tb.switchFragment(homeFragment);
                break;
            case 1:
                if (avatarFragment == null) {
                    avatarFragment = new TouxiangFragment();
                }
                tb.switchFragment(avatarFragment);
                break;
            case 3:
                if (showFragment == null) {
                    showFragment = new ZhanshimianFragment();
                }
                tb.switchFragment(showFragment);
                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment_dt2();
                }
                tb.switchFragment(mineFragment);
                break;
            // Same action as tapping the plus icon over the tab bar.
            case 2://发帖
                bounceView.startAnim();
                break;
            default:
                break;
        }
    }

    /**
     * The three camera entries all request CAMERA with request code 13, and a denial does nothing.
     * bounceView.closeAnim() runs right after the request, without waiting for the permission
     * outcome.
     */
    @OnClick({R.id.ll_folder, R.id.ll_note, R.id.ll_qr_code, R.id.ll_gif, R.id.tab_post_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_folder:

                PermissionHelper.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        cameraRequestCode,
                        new PermissionHelper.PermissionResultCallback() {
                            @Override
                            public void onGranted() {
                                startActivity(new Intent(MainActivity.this, BiaoQingZhizhuoActivity.class));
                            }

                            @Override
                            public void onDenied() {

                            }
                        });

                bounceView.closeAnim();
                break;
            case R.id.ll_note:

                PermissionHelper.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        cameraRequestCode,
                        new PermissionHelper.PermissionResultCallback() {
                            @Override
                            public void onGranted() {
                                // Sets the limit on the shared ImagePicker instance before opening
                                // the grid; onActivityResult relies on this when it reads only
                                // get(0).
                                ImagePicker.getInstance().setSelectLimit(1);
                                Intent intent = new Intent(MainActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, REQUEST_PICK_IMAGE);
                            }

                            @Override
                            public void onDenied() {

                            }
                        });
                bounceView.closeAnim();
                break;
            case R.id.ll_qr_code:

                PermissionHelper.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        cameraRequestCode,
                        new PermissionHelper.PermissionResultCallback() {
                            @Override
                            public void onGranted() {
                                startActivity(new Intent(MainActivity.this, HomeQrCodeActivity.class));
                            }

                            @Override
                            public void onDenied() {

                            }
                        });
                bounceView.closeAnim();
                break;
            // The GIF screen opens without a permission request.
            case R.id.ll_gif:
                startActivity(new Intent(this, GifHomeActivity.class));
                bounceView.closeAnim();
                break;

            // Opens the overlay and leaves it open; the overlay closes through its item handlers
            // or a tap on it.
            case R.id.tab_post_icon: //点击tab上的+号
                bounceView.startAnim();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binding happens after super.onCreate; the binding searches the window's decor view for
        // views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives each raw touch before the view tree does; it returns nothing, so it can watch
     * events but cannot consume them.
     */
    public interface TouchListener {
        void onTouch(MotionEvent ev);
    }

    public void addTouchListener(TouchListener touchListener) {
        touchListeners.add(touchListener);
    }

    public void removeTouchListener(TouchListener listener) {
        touchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners run before the views get the event, and super's result is returned unchanged.
        // Adding or removing a listener from inside onTouch changes the list during iteration and
        // throws ConcurrentModificationException.
        for (TouchListener event :
                touchListeners) {
            event.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private int displayWidth, displayHeight;
    private int statusBarHeight;
    private float scaleFactor;
    private int screenState;
    private Timer timer;

    private static final String LOG_TAG = "MainActivity11";

    /**
     * When the lookup fails, the trace is printed and appInfo keeps its previous value.
     */
    private void loadAppInfo() {
        try {
            appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA
            );

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static boolean isPermissionDenied(Context context, String perm) {
        return ContextCompat.checkSelfPermission(context, perm)
                == -1;
    }

    /**
     * Starts MainActivity from any context, with no extras or flags.
     */
    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
