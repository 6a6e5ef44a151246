/*
 * Restores a styled QR code and lets the user recolour it, change or drop its logo and its
 * template image, then save the result. Setup in initData takes one of three paths: a saved
 * RecordBean when fromWay is "record", a template from the intent, or only the cached code.
 * QrCodeCache.qrBitmap and CreateFragment.qrContent are static state shared with other screens;
 * each regeneration reads the content and writes a new 500 px bitmap back into the cache. The
 * colour, image and template pickers report back through onActivityResult. Sharing and saving both
 * snapshot rlView, write it to the gallery and put a new RecordBean at the front of the JSON list
 * stored under "record".
 */
package com.elbemex.ky.qrcode;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.elbemex.ky.bean.QrModeBean;
import com.elbemex.ky.bean.RecordBean;
import com.elbemex.ky.module.dialog.ModeDialog;
import com.elbemex.ky.module.dialog.ReportDialog;
import com.elbemex.ky.module.fragment.CreateFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.QrCodeCache;
import unnamed.AesUtil;
import unnamed.AppUtils2;
import unnamed.BitmapLoader;
import unnamed.AppConstants;
import com.lanrazo.ky.activity.ImageUtil;
import unnamed.PayStateHolder;
import unnamed.ToastUtils2;
import unnamed.QrCodeUtils;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Screen for styling a generated QR code: foreground and background colors, an optional logo, and
 * an optional template image the code is laid over. The current code bitmap lives in
 * QrCodeCache.qrBitmap, and every edit regenerates it there before showing it in imgView.
 */
public class QrCodeEditActivity extends RxBaseActivity {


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
    @BindView(R.id.img_color_qian)
    View imgColorQian;
    @BindView(R.id.tv_color_qian)
    TextView tvColorQian;
    @BindView(R.id.rl_qianjing)
    RelativeLayout rlQianjing;
    @BindView(R.id.img_color_bei)
    View imgColorBei;
    @BindView(R.id.tv_color_bei)
    TextView tvColorBei;
    @BindView(R.id.rl_beijing)
    RelativeLayout rlBeijing;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.rl_logo)
    RelativeLayout rlLogo;
    @BindView(R.id.tv_save_qr_code)
    TextView tvSaveQrCode;

    @BindView(R.id.rl_mode)
    RelativeLayout rlMode;
    @BindView(R.id.img_mode)
    ImageView imgMode;
    @BindView(R.id.img_view2)
    ImageView imgView2;

    @BindView(R.id.rl_view)
    RelativeLayout rlView;


    private static final String TAG = "QrCodeEditActivity";
    /**
     * Request code for the image picker. The colour editor is started with 1 and the template
     * picker with 3, and onActivityResult tells them apart by these numbers.
     */
    private static final int IMAGE_REQUEST_CODE = 100;
    /**
     * Items returned by the image picker; only the first one is used, because the picker is
     * limited to one selection.
     */
    private ArrayList<ImageItem> imageItems;
    /**
     * All three permissions are requested together, but only READ_EXTERNAL_STORAGE is checked
     * before opening the picker.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private ReportDialog reportDialog;
    /**
     * Logo drawn into every regenerated code while hasLogo is true. It is decoded from the record
     * on the record path and is the launcher icon otherwise.
     */
    private Bitmap logoBitmap;
    /**
     * Both flags start true and are only cleared by a "no_choose" action. hasLogo decides whether
     * regeneration passes logoBitmap, and both flags decide what saveRecord stores.
     */
    private boolean hasLogo = true;
    private boolean hasMode = true;
    private ModeDialog modeDialog;
    private String modeImageUrl;
    /**
     * Template position as "top,left,width,height"; the four fields below are its parts, kept as
     * strings and parsed when the layout is computed.
     */
    private String location;
    private String topPos;
    private String leftPos;
    private String widthVal;
    private String heightVal;
    private String modeThumbUrl;
    /**
     * Snapshot of rlView taken by share or save just before saveRecord, which builds the record
     * thumbnail from it.
     */
    private Bitmap shareBitmap;
    private String fromWay;
    private RecordBean recordBean;
    /**
     * Defaults to -1 when the intent has no "type" extra.
     */
    private int qrType;
    QrModeBean.DataBeanX.DataBean dataBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_qr;
    }

    @Override
    public void initListener() {

    }
    @Override
    public void initData(Bundle savedInstanceState) {
        dataBean = (QrModeBean.DataBeanX.DataBean) getIntent().getSerializableExtra("data");
        recordBean = (RecordBean) getIntent().getSerializableExtra("recordData");
        qrType = getIntent().getIntExtra("type", -1);
        fromWay = getIntent().getStringExtra("fromWay");

        // Record path: colours, template, location and logo all come from the saved RecordBean.
        if("record".equals(fromWay)){
            Log.d(TAG, "initViews: ------111----");
            // An exception at any step skips every later step in this block. For example, an
            // unparseable colour leaves location and logoBitmap unset.
            try {
                modeThumbUrl = recordBean.getImgModeThumb();
                Glide.with(this).load(modeThumbUrl).thumbnail(0.1f).into(imgMode);

                // The view and the cache each get their own decode of the same Base64 string.
                imgView.setImageBitmap(AppUtils2.decodeBase64Bitmap(recordBean.getImgQrcode()));

                modeImageUrl = recordBean.getImgMode();
                QrCodeCache.qrBitmap = AppUtils2.decodeBase64Bitmap(recordBean.getImgQrcode());
                // Recolouring or a new logo regenerates the code from this content.
                CreateFragment.qrContent = recordBean.getContent();
                tvColorQian.setText(recordBean.getQianjingColor());
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything else, which the catch below absorbs.
                imgColorQian.setBackgroundColor(Color.parseColor(recordBean.getQianjingColor()));
                tvColorBei.setText(recordBean.getBeijingColor());
                imgColorBei.setBackgroundColor(Color.parseColor(recordBean.getBeijingColor()));

                location = recordBean.getLocation();
                // Fewer than four comma-separated parts make the index lookups throw
                // ArrayIndexOutOfBoundsException.
                topPos = location.split(",")[0];
                leftPos = location.split(",")[1];
                widthVal = location.split(",")[2];
                heightVal = location.split(",")[3];

                Glide.with(this).load(modeImageUrl).thumbnail(0.1f).into(imgView2);
                // Template units are scaled by 5, less 15 px. For example, location "10,20,40,40"
                // gives a 185 x 185 px code view (40 * 5 - 15). intValue truncates first, so
                // "40.9" also counts as 40.
                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(Double.valueOf(widthVal).intValue() * 5 - 15, Double.valueOf(heightVal).intValue() * 5 - 15);
                // With the same example the left margin is 20 * 5 = 100 px and the top margin is
                // 10 * 5 + 15 = 65 px.
                Params.setMargins(Double.valueOf(leftPos).intValue() * 5, Double.valueOf(topPos).intValue() * 5+ 15, 0, 0);
                imgView.setLayoutParams(Params);


                logoBitmap = AppUtils2.decodeBase64Bitmap(recordBean.getImgLogo());

            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            Log.d(TAG, "initViews: ------222----");

            // Template path: each template field arrives encrypted and is decrypted with AesUtil
            // and the same AppConstants.SECRET_IV.
            if(dataBean != null){
                try {

                    modeImageUrl = AesUtil.decrypt(dataBean.getContent(),AppConstants.SECRET_IV);
                    modeThumbUrl = AesUtil.decrypt(dataBean.getQrImage(),AppConstants.SECRET_IV);
                    Glide.with(this).load(modeThumbUrl).thumbnail(0.1f).into(imgMode);

                    // The code bitmap itself is the one already in the cache, not one carried by
                    // the template.
                    imgView.setImageBitmap(QrCodeCache.qrBitmap);

                    location = AesUtil.decrypt(dataBean.getQrLocation(),AppConstants.SECRET_IV);
                    topPos = location.split(",")[0];
                    leftPos = location.split(",")[1];
                    widthVal = location.split(",")[2];
                    heightVal = location.split(",")[3];

                    Glide.with(this).load(modeImageUrl).thumbnail(0.1f).into(imgView2);
                    RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(Double.valueOf(widthVal).intValue() * 5 - 15, Double.valueOf(heightVal).intValue() * 5 - 15);
                    Params.setMargins(Double.valueOf(leftPos).intValue() * 5, Double.valueOf(topPos).intValue() * 5+ 15, 0, 0);
                    imgView.setLayoutParams(Params);

                    // A new code starts with the launcher icon as its logo, so hasLogo being true
                    // has a bitmap to draw.
                    logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_launcher);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{

                // Neither a record nor a template: the cached code is shown with the layout's
                // default size and no template.
                imgView.setImageBitmap(QrCodeCache.qrBitmap);


                logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_launcher);

            }
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.img_share, R.id.ll_back, R.id.rl_qianjing, R.id.rl_beijing, R.id.rl_logo, R.id.tv_save_qr_code, R.id.rl_mode})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                // Snapshotting rlView captures the template and the code as laid out together, not
                // just the code bitmap.
                shareBitmap = AppUtils2.viewToBitmap(rlView);
                AppUtils2.saveImageToGallery(this,shareBitmap);
                saveRecord();
                // The toast is shown after both calls have returned, with no check of their
                // outcome.
                ToastUtils2.show("收藏成功!");
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_qianjing:
                // Both colour rows open the same editor, passing index 1 or 2 and both current
                // colour strings, with request code 1. Its result is recognised in
                // onActivityResult by resultCode 2.
                startActivityForResult(new Intent(this, EditColorActivity.class)
                        .putExtra("index",1)
                        .putExtra("qianjingColor", tvColorQian.getText().toString())
                        .putExtra("beijingColor", tvColorBei.getText().toString()), 1);

                break;
            case R.id.rl_beijing:
                startActivityForResult(new Intent(this, EditColorActivity.class)
                        .putExtra("index",2)
                        .putExtra("qianjingColor", tvColorQian.getText().toString())
                        .putExtra("beijingColor", tvColorBei.getText().toString()), 1);

                break;
            case R.id.rl_logo:
                // The dialog reports one of three tags: "choose", "no_choose" or "cancel".
                reportDialog = new ReportDialog(this, new ReportDialog.OnReportActionListener() {
                    @Override
                    public void onReportAction(View v, String tag) {
                        switch (tag) {
                            case "choose":
                                //选择
                                if (ContextCompat.checkSelfPermission(QrCodeEditActivity.this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                                    // A result other than 0 (PERMISSION_GRANTED) requests the
                                    // permissions with code 1. The dialog stays open on this path,
                                    // so the user can tap "choose" again.
                                    ActivityCompat.requestPermissions(QrCodeEditActivity.this, permissions, 1);
                                } else {
                                    //选择多少张图片
                                    ImagePicker.getInstance().setSelectLimit(1);
                                    //设置多选模式
                                    ImagePicker.getInstance().setMultiMode(false);
                                    //进入相册
                                    Intent intent = new Intent(QrCodeEditActivity.this, ImageGridActivity.class);
                                    //回调
                                    startActivityForResult(intent, IMAGE_REQUEST_CODE);
                                    // The dialog closes only after the picker has been started;
                                    // the logo itself arrives later in onActivityResult.
                                    reportDialog.dismiss();
                                }
                                break;
                            case "no_choose":
                                //不选
                                imgLogo.setImageBitmap(null);
                                hasLogo = false;
                                // Regenerated at 500 px without a logo. The foreground text is
                                // passed before the background text, as in every generate call
                                // here.
                                QrCodeCache.qrBitmap = QrCodeUtils.createQrCode(CreateFragment.qrContent, 500, null, tvColorQian.getText().toString(), tvColorBei.getText().toString());

                                // Without a template the code view becomes a 250 dp square with no
                                // margins. With a template its template-based size and position
                                // are kept.
                                if(!hasMode){
                                    RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ImageUtil.dpToPx(QrCodeEditActivity.this, 250), ImageUtil.dpToPx(QrCodeEditActivity.this, 250));
                                    imgView.setLayoutParams(Params);
                                    imgView2.setVisibility(View.GONE);

                                }else{
                                    imgView2.setVisibility(View.VISIBLE);
                                }
                                imgView.setImageBitmap(QrCodeCache.qrBitmap);
                                reportDialog.dismiss();
                                break;
                            case "cancel":
                                //取消
                                reportDialog.dismiss();
                                break;
                        }
                    }
                });
                reportDialog.show();
                break;
            case R.id.rl_mode:
                // Tags "choose", "no_choose" and "cancel" mirror the logo dialog.
                modeDialog = new ModeDialog(this, new ModeDialog.OnModeSelectedListener() {
                    @Override
                    public void onModeSelected(View v, String tag) {
                        switch (tag) {
                            case "choose":
                                //选择模板
                                startActivityForResult(new Intent(QrCodeEditActivity.this, QrModeActivity.class),3);
                                modeDialog.dismiss();
                                break;
                            case "no_choose":
                                //不选
                                hasMode = false;
                                imgMode.setImageBitmap(null);
                                imgView2.setVisibility(View.GONE);

                                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(ImageUtil.dpToPx(QrCodeEditActivity.this, 250), ImageUtil.dpToPx(QrCodeEditActivity.this, 250));
                                imgView.setLayoutParams(Params);
                                imgView.setImageBitmap(QrCodeCache.qrBitmap);

                                modeDialog.dismiss();
                                break;
                            case "cancel":
                                modeDialog.dismiss();
                                //取消
                                break;
                        }
                    }
                });
                modeDialog.show();

                break;
            case R.id.tv_save_qr_code:
                // Same steps as sharing, but without the toast, and the screen then closes.
                shareBitmap = AppUtils2.viewToBitmap(rlView);
                AppUtils2.saveImageToGallery(this,shareBitmap);

                saveRecord();
               finish();
                break;
        }
    }

    /**
     * Reads the stored list, builds a RecordBean from the current screen state and writes the list
     * back under "record". shareBitmap must be set first, because the thumbnail is built from it.
     */
    private void saveRecord() {
        String record = PayStateHolder.getString("record", "");
        Type type = new TypeToken<List<RecordBean>>() {
        }.getType();
        // Gson returns null for the empty default string, so the first save takes the branch that
        // creates a new list.
        List<RecordBean> recordBeans = new Gson().fromJson(record, type);

        RecordBean recordBean = new RecordBean();
        // Stores the cached code bitmap alone, while the thumbnail below comes from the full
        // rlView snapshot.
        recordBean.setImgQrcode(AppUtils2.bitmapToBase64(QrCodeCache.qrBitmap));
        if (hasLogo) {
            recordBean.setImgLogo(AppUtils2.bitmapToBase64(logoBitmap));
        } else {
            // An empty logo string marks a code saved without a logo.
            recordBean.setImgLogo("");
        }
        // The thumbnail is stored in both branches; only the template URLs are blanked when there
        // is no template.
        if (hasMode) {
            recordBean.setImgMode(modeImageUrl);
            recordBean.setImgThumb(AppUtils2.bitmapToBase64Small(shareBitmap));
            recordBean.setImgModeThumb(modeThumbUrl);
        } else {
            recordBean.setImgMode("");
            recordBean.setImgThumb(AppUtils2.bitmapToBase64Small(shareBitmap));
            recordBean.setImgModeThumb("");
        }
        recordBean.setLocation(location);
        recordBean.setContent(CreateFragment.qrContent);
        recordBean.setQianjingColor(tvColorQian.getText().toString());
        recordBean.setBeijingColor(tvColorBei.getText().toString());
        // The save time is stored as epoch milliseconds in string form.
        recordBean.setDate(String.valueOf(System.currentTimeMillis()));
        // 0, //文本类型
        // 1, //网址类型
        // 2, //电话类型
        // 3, //短信类型
        // 4, //名片类型
        // 5。 //wifi类型
        //6。//条形码类型
        //7. //语音类型

        switch (qrType) {
            // qrType outside 0..7, including the -1 default, matches no case and leaves the
            // record's type unset.
            case 0:
                recordBean.setType("文本");
                break;
            case 1:
                recordBean.setType("网址");
                break;
            case 2:
                recordBean.setType("电话");
                break;
            case 3:
                recordBean.setType("短信");
                break;
            case 4:
                recordBean.setType("名片");
                break;
            case 5:
                recordBean.setType("WIFI");
                break;
            case 6:
                recordBean.setType("条形码");
                break;
            case 7:
                recordBean.setType("语音");
                break;
        }

        if (recordBeans != null && !recordBeans.isEmpty()) {
            // The new record goes at the start, so the newest entry comes first. For example, a
            // list [old] becomes [new, old].
            recordBeans.add(0, recordBean);
            PayStateHolder.putString("record", new Gson().toJson(recordBeans));
        } else {
            List<RecordBean> list = new ArrayList<>();
            list.add(recordBean);
            PayStateHolder.putString("record", new Gson().toJson(list));
        }
    }

    /**
     * Branch order matters: resultCode 2 is tested first, whatever the request code, and the two
     * request-code branches need non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 2) {
            // The text views are updated before regeneration, because the generate calls and
            // saveRecord read the colours from them.
            tvColorQian.setText("" + data.getStringExtra("qianjingColor"));
            tvColorBei.setText("" + data.getStringExtra("beijingColor"));
            imgColorQian.setBackgroundColor(Color.parseColor(data.getStringExtra("qianjingColor")));
            imgColorBei.setBackgroundColor(Color.parseColor(data.getStringExtra("beijingColor")));

            Log.d(TAG, "onActivityResult: ---------" + CreateFragment.qrContent);

            // The code is rebuilt from the shared content at 500 px, with or without the logo,
            // then shown in place of the old one.
            if (hasLogo) {
                QrCodeCache.qrBitmap = QrCodeUtils.createQrCode(CreateFragment.qrContent, 500, logoBitmap, tvColorQian.getText().toString(), tvColorBei.getText().toString());
            } else {
                QrCodeCache.qrBitmap = QrCodeUtils.createQrCode(CreateFragment.qrContent, 500, null, tvColorQian.getText().toString(), tvColorBei.getText().toString());
            }
            imgView.setImageBitmap(QrCodeCache.qrBitmap);


        }else if (data != null && requestCode == IMAGE_REQUEST_CODE) {
            //得到返回的结果
            hasLogo = true;
            imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Only the first item is used, since the picker was limited to one selection.
            File file = new File(imageItems.get(0).path);
            logoBitmap = BitmapLoader.decodeFile(file);
            if (imageItems != null) {

                Glide.with(QrCodeEditActivity.this).load(imageItems.get(0).path).into(imgLogo);

                // The code is regenerated with the new logo and the current colours.
                QrCodeCache.qrBitmap = QrCodeUtils.createQrCode(CreateFragment.qrContent, 500, logoBitmap, tvColorQian.getText().toString(), tvColorBei.getText().toString());
                imgView .setImageBitmap(QrCodeCache.qrBitmap);
            }
        }else if (data != null && requestCode == 3) {
            // A chosen template turns it back on and replaces the URLs and location used by
            // saveRecord.
            hasMode = true;
            modeImageUrl = data.getStringExtra("imgUrl");
            modeThumbUrl = data.getStringExtra("imgUrlThumb");
            location = data.getStringExtra("location");


            Glide.with(QrCodeEditActivity.this).load(modeThumbUrl).thumbnail(0.1f).into(imgMode);

            imgView2.setVisibility(View.VISIBLE);

            topPos = location.split(",")[0];
            leftPos = location.split(",")[1];
            widthVal = location.split(",")[2];
            heightVal = location.split(",")[3];

            Glide.with(QrCodeEditActivity.this).load(modeImageUrl).thumbnail(0.1f).into(imgView2);

            // Uses the same scaling as initData, for example width 40 giving 185 px and top 10
            // giving a 65 px top margin.
            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(Double.valueOf(widthVal).intValue() * 5 - 15, Double.valueOf(heightVal).intValue() * 5 - 15);
            Params.setMargins(Double.valueOf(leftPos).intValue() * 5, Double.valueOf(topPos).intValue() * 5+ 15, 0, 0);
            imgView.setLayoutParams(Params);
        }
    }
}
