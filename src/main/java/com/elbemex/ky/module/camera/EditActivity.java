/*
 * Runs a photo-editing screen: a bitmap decoded from the value stored under "base64" is shown on a
 * sticker view, and the user can pick one of five backgrounds, add one outfit sticker from the
 * women, men or children sets, and apply smoothing and whitening with two seek bars. The static
 * start method reads only the image size from the file at the given URI path and passes path,
 * width and height as extras; initData sizes the preview box from them. Releasing a seek bar
 * cancels any running BeautyTask and starts a new one on a copy of originalBitmap, and its result
 * is shown on the UI thread. Next captures the sticker view under each background into BitmapCache
 * and opens ResultActivity. Back, by button or key, sends the file at the stored path to UCrop and
 * finishes this screen.
 */
package com.elbemex.ky.module.camera;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.pt.ZhengzhaungAdapter;
import com.elbemex.ky.base.RxBaseActivity;
import com.amnix.skinsmoothness.AmniXSkinSmooth;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

import java.io.File;
import java.lang.ref.WeakReference;

import miaoyongjun.stickerview.StickerView;

import androidx.annotation.NonNull;
import unnamed.ClickableAdapter;
import com.yalantis.ucrop.UCrop;
import unnamed.BitmapCache;
import unnamed.AppUtils2;
import unnamed.PayStateHolder;

public class EditActivity extends RxBaseActivity implements SeekBar.OnSeekBarChangeListener {
    private static final int REQUEST_CODE = 911;
    private static final String LOG_TAG = "GifResultActivity";
    /**
     * Base name of the crop output in the cache directory; cropImage reuses the same name each
     * time.
     */
    private static final String CROP_FILE_NAME = "SampleCropImage";
    private int imageWidth;
    private int imageHeight;
    private String imagePath;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.imageview)
    ImageView imageView;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_beijing)
    TextView tvBeijing;
    @BindView(R.id.tv_meiyan)
    TextView tvMeiyan;
    @BindView(R.id.tv_zhengzhuang)
    TextView tvZhengzhuang;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.img_blue)
    ImageView imgBlue;
    @BindView(R.id.img_g1)
    ImageView imgG1;
    @BindView(R.id.img_blue_g)
    ImageView imgBlueG;
    @BindView(R.id.img_g4)
    ImageView imgG4;
    @BindView(R.id.img_gray_g)
    ImageView imgGrayG;
    @BindView(R.id.img_g5)
    ImageView imgG5;
    @BindView(R.id.img_red)
    ImageView imgRed;
    @BindView(R.id.img_g3)
    ImageView imgG3;
    @BindView(R.id.img_white)
    ImageView imgWhite;
    @BindView(R.id.img_g2)
    ImageView imgG2;
    @BindView(R.id.img_view)
    StickerView imgView;
    @BindView(R.id.tv_women)
    TextView tvWomen;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_children)
    TextView tvChildren;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.ll_zhengzhuang)
    LinearLayout llZhengzhuang;
    @BindView(R.id.white_skin_value_bar)
    SeekBar mWhiteValueBar;
    @BindView(R.id.smooth_value_bar)
    SeekBar mSmoothValueBar;
    @BindView(R.id.rl_meiyan)
    RelativeLayout rlMeiyan;
    @BindView(R.id.ll_beijing)
    LinearLayout llBeijing;
    /**
     * Latest beauty task, kept so a newer seek-bar release or onDestroy can cancel it before it
     * posts its result.
     */
    private BeautyTask beautyTask;
    /**
     * Touch-gesture state for setupTouchListener: lastPoint is where a drag began, midPoint is the
     * pinch centre, savedMatrix is the image matrix at gesture start and transformMatrix is
     * rebuilt from it on each move.
     */
    private PointF lastPoint = new PointF();
    private PointF midPoint;
    private Matrix transformMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private int displayWidth;
    private int displayHeight;
    private Bitmap originalBitmap;
    private Bitmap previewBitmap;
    private Bitmap cachedBitmap;
    /**
     * Holds the last bitmap shown by BeautyTask.showResult.
     */
    private WeakReference<Bitmap> resultBitmapRef;

    private static final float MIN_PINCH_DISTANCE = 10.0F;
    private static final String UNUSED_TEXT = "3000";
    private static final int MODE_NONE = 0;
    /**
     * Label of the chosen background; each background click sets it, and openResult both maps it
     * to a capture index and passes it to ResultActivity as "color".
     */
    private String selectedColor = "蓝";
    /**
     * One of MODE_NONE, MODE_DRAG or MODE_ZOOM; ACTION_DOWN sets drag, a second finger sets zoom,
     * and any finger lifting resets it to none.
     */
    private int touchMode = MODE_NONE;
    private float startDistance;
    /**
     * Sticker set in use: 1 women, 2 men, 3 children, set by the matching text tabs and read by
     * setupStickerList to choose the image array.
     */
    private int personType = 1;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    /**
     * Last progress read from the smooth and white seek bars; both at 0 means the original bitmap
     * is shown with no processing.
     */
    private int smoothValue = 0;
    private int whiteValue = 1;
    private boolean hasChanged = false;
    private final AmniXSkinSmooth skinSmooth = AmniXSkinSmooth.getInstance();

    /**
     * Opens the editor for a file URI; the path from uri.getPath() is what later gets cropped, so
     * the URI must point at a readable local file.
     */
    public static void start(@NonNull Context context, @NonNull Uri uri) {
        Intent intent = new Intent(context, EditActivity.class);
        intent.setData(uri);
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels, which is enough to size the preview.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), bounds);
        intent.putExtra("path", uri.getPath());
        intent.putExtra("width", bounds.outWidth);
        intent.putExtra("height", bounds.outHeight);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_img;
    }

    /**
     * Reads the extras written by start, sizes the preview box to 700 px wide with the image's
     * aspect ratio, shows the stored bitmap and registers this activity for both seek bars.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        imagePath = getIntent().getStringExtra("path");
        imageWidth = getIntent().getIntExtra("width", 0);
        imageHeight = getIntent().getIntExtra("height", 0);
        Log.d(LOG_TAG, "initViews: -----width----" + imageWidth);
        Log.d(LOG_TAG, "initViews: -----height----" + imageHeight);
        Log.d(LOG_TAG, "initViews: ---height--" + (int) (((float) imageHeight) / imageWidth * 500));
        // Float division keeps the ratio: a 1200x1600 image gives 1600 / 1200 * 700 = 933.3, cast
        // to 933. If width arrives as 0 the division yields infinity or NaN, and the int cast
        // turns these into Integer.MAX_VALUE or 0.
        displayHeight = (int) ((float)imageHeight / imageWidth * 700);
        displayWidth = 700;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                displayWidth, displayHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        // Both the size and the 300 top margin are raw pixels, since LayoutParams takes pixel
        // values.
        params.setMargins(0, 300, 0, 0);
        rlView.setLayoutParams(params);
        // The bitmap shown comes from the stored base64 value, not from imagePath; imagePath is
        // used only for cropping.
        originalBitmap = AppUtils2.decodeBase64Bitmap(PayStateHolder.getValue("base64", ""));
        imgView.setImageBitmap(originalBitmap);
        imgView.setMinStickerSizeScale(0.9f);

        ///美颜
        mSmoothValueBar.setOnSeekBarChangeListener(this);
        mWhiteValueBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Calls the skin-smooth library in this order: store the bitmap, init, smooth at a fixed 200,
     * take the result and uninit. It then copies the result into a new ARGB_8888 bitmap of the
     * input's size. light and contrast are only logged. The final view update is posted with
     * runOnUiThread, so this method may run off the UI thread.
     */
    private void applyBeauty(Bitmap bitmap, float light, float contrast) {
        Log.d(LOG_TAG, "meiYan: ------------" + light + "---------" + contrast);
        skinSmooth.storeBitmap(bitmap, false);
        skinSmooth.initSdk();
        float smooth = 200f;
        skinSmooth.startSkinSmoothness(smooth);
        Bitmap resBitmap = skinSmooth.getBitmapAndFree();
        skinSmooth.unInitSdk();

        Message.obtain();
        // Source and destination rectangles are both the full input size, so resBitmap is drawn
        // 1:1 into the new bitmap.
        Bitmap result = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dstRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(resBitmap, srcRect, dstRect, null);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgView.setImageBitmap(result);
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * Makes sure the preview container is visible each time the screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        rlView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for all clicks: the back button crops, background swatches recolour the sticker
     * view, person tabs reload stickers, next opens the result, and the three bottom tabs switch
     * panels.
     */
    @OnClick({R.id.back_btn,R.id.img_blue, R.id.img_blue_g, R.id.img_gray_g, R.id.img_red, R.id.tv_women,
            R.id.tv_man, R.id.tv_children, R.id.tv_next, R.id.img_white,
            R.id.tv_beijing, R.id.tv_meiyan, R.id.tv_zhengzhuang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:{
                cropImage(imagePath);
                break;
            }
            // Each background case sets the view background, shows only its own marker (blue g1,
            // white g2, red g3, blue gradient g4, gray gradient g5) and records the label that
            // openResult reads.
            case R.id.img_blue: {
                imgView.setBackgroundColor(Color.parseColor("#438edb"));
                imgG1.setVisibility(View.VISIBLE);
                imgG2.setVisibility(View.GONE);
                imgG3.setVisibility(View.GONE);
                imgG4.setVisibility(View.GONE);
                imgG5.setVisibility(View.GONE);
                selectedColor = "蓝";
                break;
            }
            case R.id.img_blue_g: {
                imgView.setBackgroundResource(R.drawable.shape_radiu2_blue_gradient_bg);
                imgG1.setVisibility(View.GONE);
                imgG2.setVisibility(View.GONE);
                imgG3.setVisibility(View.GONE);
                imgG4.setVisibility(View.VISIBLE);
                imgG5.setVisibility(View.GONE);
                selectedColor = "蓝渐变";
                break;
            }
            case R.id.img_gray_g: {
                imgView.setBackgroundResource(R.drawable.shape_radiu2_gray_gradient_bg);
                imgG1.setVisibility(View.GONE);
                imgG2.setVisibility(View.GONE);
                imgG3.setVisibility(View.GONE);
                imgG4.setVisibility(View.GONE);
                imgG5.setVisibility(View.VISIBLE);
                selectedColor = "灰渐变";
                break;
            }
            case R.id.img_red: {
                imgView.setBackgroundColor(Color.parseColor("#ff0000"));
                imgG1.setVisibility(View.GONE);
                imgG2.setVisibility(View.GONE);
                imgG3.setVisibility(View.VISIBLE);
                imgG4.setVisibility(View.GONE);
                imgG5.setVisibility(View.GONE);
                selectedColor = "红";
                break;
            }
            case R.id.img_white: {
                imgView.setBackgroundResource(R.color.white);
                imgG1.setVisibility(View.GONE);
                imgG2.setVisibility(View.VISIBLE);
                imgG3.setVisibility(View.GONE);
                imgG4.setVisibility(View.GONE);
                imgG5.setVisibility(View.GONE);
                selectedColor = "白";
                break;
            }
            // Person tabs set personType, highlight the chosen tab in blue and rebuild the sticker
            // list so item clicks use the matching image array.
            case R.id.tv_women: {
                personType = 1;
                tvWomen.setTextColor(Color.parseColor("#2465f0"));
                tvMan.setTextColor(Color.parseColor("#333333"));
                tvChildren.setTextColor(Color.parseColor("#333333"));
                loadStickerItems();
                break;
            }
            case R.id.tv_man: {
                personType = 2;
                tvWomen.setTextColor(Color.parseColor("#333333"));
                tvMan.setTextColor(Color.parseColor("#2465f0"));
                tvChildren.setTextColor(Color.parseColor("#333333"));
                loadStickerItems();
                break;
            }
            case R.id.tv_children: {
                personType = 3;
                tvWomen.setTextColor(Color.parseColor("#333333"));
                tvMan.setTextColor(Color.parseColor("#333333"));
                tvChildren.setTextColor(Color.parseColor("#2465f0"));
                loadStickerItems();
                break;
            }
            case R.id.tv_next: {
                openResult();
                break;
            }
            // Tab cases show one of the three panels, hide the other two and highlight the chosen
            // tab; only the outfit tab also rebuilds the sticker list.
            case R.id.tv_beijing: {
                llBeijing.setVisibility(View.VISIBLE);
                rlMeiyan.setVisibility(View.GONE);
                llZhengzhuang.setVisibility(View.GONE);

                tvBeijing.setTextColor(Color.parseColor("#2465f0"));
                tvMeiyan.setTextColor(Color.parseColor("#333333"));
                tvZhengzhuang.setTextColor(Color.parseColor("#333333"));
                break;
            }
            case R.id.tv_meiyan: {
                llBeijing.setVisibility(View.GONE);
                rlMeiyan.setVisibility(View.VISIBLE);
                llZhengzhuang.setVisibility(View.GONE);

                tvBeijing.setTextColor(Color.parseColor("#333333"));
                tvMeiyan.setTextColor(Color.parseColor("#2465f0"));
                tvZhengzhuang.setTextColor(Color.parseColor("#333333"));
                break;
            }
            case R.id.tv_zhengzhuang: {
                llBeijing.setVisibility(View.GONE);
                rlMeiyan.setVisibility(View.GONE);
                llZhengzhuang.setVisibility(View.VISIBLE);

                tvBeijing.setTextColor(Color.parseColor("#333333"));
                tvMeiyan.setTextColor(Color.parseColor("#333333"));
                tvZhengzhuang.setTextColor(Color.parseColor("#2465f0"));

                loadStickerItems();
                break;
            }
        }
    }

    /**
     * Builds the parallel icon and image arrays for each set; index i of an icon array and of its
     * image array refer to the same outfit, which setupStickerList depends on.
     */
    private void loadStickerItems() {
        int[] stickerIcons = {
                R.mipmap.children_1_icon,
                R.mipmap.children_2_icon,
                R.mipmap.children_3_icon,
                R.mipmap.children_4_icon,
                R.mipmap.children_5_icon,
                R.mipmap.children_6_icon,
                R.mipmap.children_7_icon,
                R.mipmap.children_8_icon,
                R.mipmap.children_9_icon,
                R.mipmap.children_10_icon,
                R.mipmap.children_11_icon,
                R.mipmap.children_12_icon,
        };
        int[] stickerImages = {
                R.mipmap.children_1_image,
                R.mipmap.children_2_image,
                R.mipmap.children_3_image,
                R.mipmap.children_4_image,
                R.mipmap.children_5_image,
                R.mipmap.children_6_image,
                R.mipmap.children_7_image,
                R.mipmap.children_8_image,
                R.mipmap.children_9_image,
                R.mipmap.children_10_image,
                R.mipmap.children_11_image,
                R.mipmap.children_12_image,
        };
        int[] manStickerIcons = {
                R.mipmap.man_1_icon,
                R.mipmap.man_2_icon,
                R.mipmap.man_3_icon,
                R.mipmap.man_4_icon,
                R.mipmap.man_5_icon,
                R.mipmap.man_6_icon,
                R.mipmap.man_7_icon,
                R.mipmap.man_8_icon,
                R.mipmap.man_9_icon,
                R.mipmap.man_10_icon,
                R.mipmap.man_11_icon,
                R.mipmap.man_12_icon,
        };
        int[] manStickerImages = {
                R.mipmap.man_1_image,
                R.mipmap.man_2_image,
                R.mipmap.man_3_image,
                R.mipmap.man_4_image,
                R.mipmap.man_5_image,
                R.mipmap.man_6_image,
                R.mipmap.man_7_image,
                R.mipmap.man_8_image,
                R.mipmap.man_9_image,
                R.mipmap.man_10_image,
                R.mipmap.man_11_image,
                R.mipmap.man_12_image,
        };
        int[] womanStickerIcons = {
                R.mipmap.woman_1_icon,
                R.mipmap.woman_2_icon,
                R.mipmap.woman_3_icon,
                R.mipmap.woman_4_icon,
                R.mipmap.woman_5_icon,
                R.mipmap.woman_6_icon,
                R.mipmap.woman_7_icon,
                R.mipmap.woman_8_icon,
                R.mipmap.woman_9_icon,
                R.mipmap.woman_10_icon,
                R.mipmap.woman_11_icon,
                R.mipmap.woman_12_icon,
        };
        int[] womanStickerImages = {
                R.mipmap.woman_1_image,
                R.mipmap.woman_2_image,
                R.mipmap.woman_3_image,
                R.mipmap.woman_4_image,
                R.mipmap.woman_5_image,
                R.mipmap.woman_6_image,
                R.mipmap.woman_7_image,
                R.mipmap.woman_8_image,
                R.mipmap.woman_9_image,
                R.mipmap.woman_10_image,
                R.mipmap.woman_11_image,
                R.mipmap.woman_12_image,
        };
        // The first three arrays are the icons given to the adapter; the last three are full
        // images, used in reverse order (woman, man, children) by the click handler.
        setupStickerList(stickerIcons, manStickerIcons, womanStickerIcons, stickerImages,
                manStickerImages, womanStickerImages, personType);
    }

    /**
     * Sets up a horizontal list with a new adapter each call. imageRes to imageRes3 go to the
     * adapter as icons; imageRes4 to imageRes6 are the matching images. The click listener
     * captures type, so a list built for one person type keeps using that set.
     */
    private void setupStickerList(int[] imageRes, int[] imageRes2, int[] imageRes3,
                                  int[] imageRes4, int[] imageRes5, int[] imageRes6, int type) {

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        //设置Adapter
        ZhengzhaungAdapter homeAdapter = new ZhengzhaungAdapter(recyclerView, imageRes,imageRes2,imageRes3,type);
        recyclerView.setAdapter(homeAdapter);
        // Any item click hides imageView. Position 0 only clears the sticker; higher positions
        // clear it and add one image.
        homeAdapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                if (position == 0){
                    imageView.setVisibility(View.GONE);
                    imgView.clearSticker();
                }else {
                    imageView.setVisibility(View.GONE);
                    // Type 1 takes woman images, 2 man images, 3 children images. Position is
                    // shifted by one because position 0 is the clear item; for type 2 and position
                    // 3, man_3_image is added.
                    switch (type){
                        case 1:
                            imgView.clearSticker();
                            imgView.addSticker(imageRes6[position - 1]);
                            break;
                        case 2:
                            imgView.clearSticker();
                            imgView.addSticker(imageRes5[position - 1]);
                            break;
                        case 3:
                            imgView.clearSticker();
                            imgView.addSticker(imageRes4[position - 1]);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Offsets imageView's matrix once, then lets one finger drag and two fingers pinch-scale the
     * image; each move rebuilds the matrix from savedMatrix, so changes are measured from the
     * gesture start and do not add up.
     */
    private void setupTouchListener() {
        Matrix matrix = imageView.getImageMatrix();

        // Integer division: with displayHeight 933 and a bitmap 800 high, the image is shifted 60
        // right and 933 - 400 = 533 down.
        matrix.postTranslate(60,displayHeight - originalBitmap.getHeight()/2);
        imageView.setImageMatrix(matrix);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking with ACTION_MASK strips the pointer index bits, so a second finger shows
                // up as ACTION_POINTER_DOWN.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchMode = MODE_DRAG;
                        savedMatrix.set(imageView.getImageMatrix());
                        lastPoint.set(event.getX(), event.getY());

                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Zoom starts only with a second finger. The matrix and centre are stored
                        // only when the fingers are more than 10 px apart, so a near-zero start
                        // distance never becomes the scale divisor.
                        touchMode = MODE_ZOOM;
                        startDistance = getPointerDistance(event);
                        if (startDistance > MIN_PINCH_DISTANCE) {
                            midPoint = getMidPoint(event);
                            savedMatrix.set(imageView.getImageMatrix());
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Drag offsets are measured from the touch-down point, not from the
                        // previous move event.
                        if (touchMode == MODE_DRAG) {
                            float dx = event.getX() - lastPoint.x;
                            float dy = event.getY() - lastPoint.y;
                            transformMatrix.set(savedMatrix);
                            transformMatrix.postTranslate(dx, dy);

                        } else if (touchMode == MODE_ZOOM) {
                            float distance = getPointerDistance(event);
                            if (distance > MIN_PINCH_DISTANCE) {
                                // Scale is current spread over start spread: from 100 px to 150 px
                                // gives 1.5, applied around the midpoint saved at pinch start.
                                float scale = distance / startDistance;
                                transformMatrix.set(savedMatrix);
                                transformMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        // Applied on every move, including in MODE_NONE, when transformMatrix
                        // still holds the last computed value.
                        imageView.setImageMatrix(transformMatrix);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any finger ends the gesture, so removing one finger of a pinch
                        // does not fall back to dragging until a new ACTION_DOWN.
                        touchMode = MODE_NONE;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Euclidean distance between pointers 0 and 1; the event must hold at least two pointers,
     * which is why it is called only for ACTION_POINTER_DOWN and moves in zoom mode.
     */
    public static float getPointerDistance(MotionEvent ev) {
        float x = ev.getX(1) - ev.getX(0);
        float y = ev.getY(1) - ev.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Average of pointers 0 and 1, used as the fixed point of the pinch scale.
     */
    public static PointF getMidPoint(MotionEvent ev) {
        float x = (ev.getX(0) + ev.getX(1)) / 2;
        float y = (ev.getY(0) + ev.getY(1)) / 2;
        return new PointF(x, y);
    }

    private void openResult() {
        int selectedType = -1;


        // Each imgView.saveSticker() call captures the view with whatever background is set at
        // that moment. The setter must therefore come directly before each capture, and the five
        // results are left in BitmapCache for ResultActivity.
        imgView.setBackgroundColor(Color.parseColor("#438edb"));
        BitmapCache.imgBitmap1 = imgView.saveSticker();
        imgView.setBackgroundColor(Color.parseColor("#ffffff"));
        BitmapCache.imgBitmap2 = imgView.saveSticker();
        imgView.setBackgroundColor(Color.parseColor("#ff0000"));
        BitmapCache.imgBitmap3 = imgView.saveSticker();

        imgView.setBackgroundResource(R.drawable.shape_radiu2_blue_gradient_bg);
        BitmapCache.imgBitmap4 = imgView.saveSticker();
        imgView.setBackgroundResource(R.drawable.shape_radiu2_gray_gradient_bg);
        BitmapCache.imgBitmap5 = imgView.saveSticker();

        // Maps the label to the same order as imgBitmap1 to imgBitmap5: blue 0, white 1, red 2,
        // blue gradient 3, gray gradient 4.
        switch (selectedColor) {
            case "蓝":
                selectedType = 0;
                break;
            case "白":
                selectedType = 1;
                break;
            case "红":
                selectedType = 2;
                break;
            case "蓝渐变":
                selectedType = 3;
                break;
            case "灰渐变":
                // No break here; control falls into default, which only breaks, so selectedType
                // stays 4.
                selectedType = 4;
            default:
                break;
        }
        // Restores the chosen background before the final capture, because the five captures above
        // leave the gray gradient set.
        switch (selectedType) {
            case 0:
                imgView.setBackgroundColor(Color.parseColor("#438edb"));
                BitmapCache.editBitmap = imgView.saveSticker();
                break;
            case 1:
                imgView.setBackgroundColor(Color.parseColor("#ffffff"));
                BitmapCache.editBitmap = imgView.saveSticker();
                break;
            case 2:
                imgView.setBackgroundColor(Color.parseColor("#ff0000"));
                BitmapCache.editBitmap = imgView.saveSticker();
                break;
            case 3:
                imgView.setBackgroundResource(R.drawable.shape_radiu2_blue_gradient_bg);
                BitmapCache.editBitmap = imgView.saveSticker();
                break;
            case 4:
                imgView.setBackgroundResource(R.drawable.shape_radiu2_gray_gradient_bg);
                BitmapCache.editBitmap = imgView.saveSticker();
                break;
            default:
                break;
        }
        // Captures again with whatever background is now set: the chosen one after the switch, or
        // the gray gradient if no label matched.
        BitmapCache.editBitmap = imgView.saveSticker();

        // ResultActivity gets the label and "edit" as the source marker; the bitmaps themselves
        // travel through BitmapCache.
        startActivity(new Intent(this, ResultActivity.class)
                .putExtra("color",selectedColor).putExtra("fromWay", "edit"));
    }

    /**
     * Back does not call super; it goes to cropImage, which finishes this activity after starting
     * the crop.
     */
    @Override
    public void onBackPressed() {
        Log.d(LOG_TAG, "onBackPressed: -------path------" + imagePath);
        cropImage(imagePath);
    }

    /**
     * Crops the file at path into the cache directory, fixing both the aspect ratio and the output
     * size to the original image's width and height from the extras, then finishes this screen.
     */
    public void cropImage(String path) {
        String fileName = CROP_FILE_NAME +
                ".jpg";
        UCrop.CropOptions imageOptions = new UCrop.CropOptions();
        // The source goes through getFileUri so it is a content URI on newer platforms; the
        // destination is a plain file URI in this app's own cache directory.
        UCrop cropper = UCrop.create(getFileUri(this, new File(path)),
                Uri.fromFile(new File(getCacheDir(), fileName)));
        cropper.setAspectRatio((float) imageWidth, (float) imageHeight);
        cropper.setOutputSize(imageWidth, imageHeight);
        cropper.setOptions(imageOptions);
        cropper.start(this, path);
        finish();
    }

    /**
     * Throws NullPointerException if either argument is null. From API 24 (N) it returns a
     * FileProvider content URI under a fixed authority, which must match a provider declared in
     * the manifest whose paths cover the file; older versions get a file URI.
     */
    public static Uri getFileUri(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.dou.pt.ky.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Beauty work starts only when the finger leaves a seek bar, not on each progress change, so
     * one drag starts at most one task.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        setStatusBar();
    }

    /**
     * Cancels any earlier task first so an older result cannot replace a newer one, then reads
     * both bars and either restores the original bitmap (both 0) or starts a BeautyTask with the
     * new values.
     */
    protected void setStatusBar() {
        if (beautyTask != null && !beautyTask.isCancelled()) {
            beautyTask.cancel(true);
        }
        smoothValue = mSmoothValueBar.getProgress();
        whiteValue = mWhiteValueBar.getProgress();
        Log.d(LOG_TAG, "doBeautyTask: -------" + smoothValue + "////" + whiteValue);

        if (smoothValue == 0 && whiteValue == 0) {
            imgView.setImageBitmap(originalBitmap);
            return;
        }
        // The Integer[] passed here is what doInBackground later casts back from Object[], so the
        // cast holds.
        beautyTask = new BeautyTask(smoothValue, whiteValue);
        beautyTask.execute(new Integer[]{Integer.valueOf(0)});
    }

    /**
     * cancel(true) interrupts the worker; a cancelled AsyncTask delivers onCancelled instead of
     * onPostExecute, so no result is posted after the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (beautyTask != null && !beautyTask.isCancelled()) {
            beautyTask.cancel(true);
        }
    }

    /**
     * Raw AsyncTask that smooths and whitens a copy of originalBitmap in the background and shows
     * it on the sticker view once done.
     */
    final class BeautyTask extends AsyncTask {
        private float smoothLevel;
        private float whiteLevel;
        private Bitmap resultBitmap;
        private Dialog progressDialog;

        public BeautyTask(float smoothLevel, float whiteLevel) {
            this.smoothLevel = smoothLevel;
            // Whitening is scaled down by ten: a progress of 35 becomes 3.5, while smoothing
            // passes the progress as is.
            this.whiteLevel = whiteLevel / 10;
        }

        /**
         *
         *任务开始
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * 背景任务
         */
        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the worker thread.
            return processBitmap((Integer[]) params);
        }

        protected Bitmap processBitmap(Integer... params) {
            Log.d(LOG_TAG, "meiYan: ------------" + smoothLevel + "---------" + whiteLevel);
            // Works on a mutable ARGB_8888 copy so originalBitmap stays untouched, which is what
            // lets setStatusBar restore it when both bars return to 0.
            resultBitmap = Bitmap.createBitmap(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
            PhotoProcessing.handleSmoothAndWhiteSkin(resultBitmap, smoothLevel, whiteLevel);

            return resultBitmap;
        }

        /**
         * 任务取消
         */
        @Override
        protected void onCancelled() {
            // Dismisses the dialog if one is held; the same holds for the Object overload below.
            super.onCancelled();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        protected void dismissOnCancel(Bitmap o) {
            super.onCancelled(o);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        /**
         * Called with the result after cancel on API 11 and later; it delegates to
         * dismissOnCancel, which also runs the base handler.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        protected void onCancelled(Object o) {
            dismissOnCancel((Bitmap) o);
        }

        /**
         * 后台处理结束
         *
         * @param resultBitmap 图片
         */
        @Override
        protected void onPostExecute(Object resultBitmap) {
            // Runs on the UI thread, so the view update in showResult needs no extra posting.
            showResult((Bitmap) resultBitmap);
        }

        /**
         * Ignores a null result; otherwise it records the bitmap and shows it. The weak reference
         * is read right away while b still holds the bitmap, so the view receives it.
         */
        protected void showResult(Bitmap b) {
            super.onPostExecute(b);
            if (b == null) {
                return;
            }

            resultBitmapRef = new WeakReference<>(b);
            imgView.setImageBitmap(resultBitmapRef.get());

        }

    }

    /**
     * Builds a ProgressDialog with the given message and cancel flag but does not show it; the
     * caller must call show.
     */
    public Dialog createProgressDialog(Context context, String msg, boolean canCancel) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(canCancel);
        progressDialog.setMessage(msg);
        return progressDialog;
    }
}
