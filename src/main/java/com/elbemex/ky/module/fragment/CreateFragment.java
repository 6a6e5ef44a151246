/*
 * Lets the user pick one of seven code types from a grid, fill in the matching form, and turn the
 * input into a QR payload or a barcode. The grid click handler set up in onStopLazy records the
 * choice in selectedType and in the static QrTypeAdapter.selectedIndex, and shows only that type's
 * form. When the create button is tapped, onViewClicked reads selectedType. Types 0 to 5 build a
 * string into the static qrContent, render it into QrCodeCache.qrBitmap and open
 * QrCodeEditActivity; type 6 draws a barcode inline instead. The WiFi toggles keep their state in
 * wifiHidden and wifiEncryption until create reads them.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.qrcode.QrTypeAdapter;
import com.elbemex.ky.module.dialog.CustomProgressDialog;
import com.elbemex.ky.qrcode.HomeQrCodeActivity;
import com.elbemex.ky.qrcode.QrCodeEditActivity;

import unnamed.ClickableAdapter;
import unnamed.BaseLazyFragment;
import unnamed.QrCodeCache;
import unnamed.ToastUtils2;
import unnamed.KeyboardWatcher;
import unnamed.QrCodeUtils;

public class CreateFragment extends BaseLazyFragment {
   /**
    * Static, so one value is shared by every instance and outlives the fragment. Create overwrites
    * it on each tap, and launchEditor and showBarcode read it right afterwards, so it must be set
    * before either is called.
    */
   public static String qrContent ;
    @BindView(R.id.edt_text)
    EditText edtText;
    @BindView(R.id.edt_http)
    EditText edtHttp;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.img_clear_number)
    ImageView imgClearNumber;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.edt_sms)
    EditText edtSms;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.img_clear_name)
    ImageView imgClearName;
    @BindView(R.id.edt_phone_number_mp)
    EditText edtPhoneNumberMp;
    @BindView(R.id.img_clear_number_mp)
    ImageView imgClearNumberMp;
    @BindView(R.id.tv_phone_number_mp)
    TextView tvPhoneNumberMp;
    @BindView(R.id.edt_city)
    EditText edtCity;
    @BindView(R.id.edt_zhiwei)
    EditText edtZhiwei;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.ll_mingpian)
    LinearLayout llMingpian;
    @BindView(R.id.edt_wifi_name)
    EditText edtWifiName;
    @BindView(R.id.img_clear_wifi)
    ImageView imgClearWifi;
    @BindView(R.id.img_none)
    ImageView imgNone;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.img_wpa)
    ImageView imgWpa;
    @BindView(R.id.ll_wpa)
    LinearLayout llWpa;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.img_is_hidden)
    ImageView imgIsHidden;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.ll_tiaoxingma)
    RelativeLayout llTiaoxingma;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bootom)
    LinearLayout llBootom;
    @BindView(R.id.img_txm)
    ImageView imgTxm;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.edt_phone_number_sms)
    EditText edtPhoneNumberSms;
    @BindView(R.id.edt_tiaoxingma)
    EditText edtTiaoxingma;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Parallel to typeNames: index i of both arrays describes grid item i. That same index is the
     * click position, the value stored in selectedType and the case label in both switches, so
     * reordering one array means reordering the other and both switches.
     */
    int[] typeIcons = new int[]{
            R.drawable.selector_wb_qr,
            R.drawable.selector_wz_qr,
            R.drawable.selector_dh_qr,
            R.drawable.selector_dx_qr,
            R.drawable.selector_mp_qr,
            R.drawable.selector_wf_qr,
            R.drawable.selector_txm_qr
    };
    String[] typeNames = new String[]{"文本", "网址", "电话", "短信", "名片", "WIFI", "条形码"};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create;
    }

    private CustomProgressDialog progressDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The type grid is built in onStopLazy; calling it here makes the picker exist as soon as
        // initData runs.
        onStopLazy();
        // On show, GONE takes the bottom bar out of layout at once and its alpha is animated to 0.
        // On hide, the bar becomes VISIBLE and a 500 ms animation brings alpha from 0 back to 1,
        // so it fades in.
        KeyboardWatcher.observe(getActivity(), new KeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int i) {
                llBootom.setVisibility(View.GONE);
                llBootom.animate().alpha(0).setDuration(500).start();
            }

            @Override
            public void onKeyboardHide(int i) {
                llBootom.setVisibility(View.VISIBLE);
                llBootom.animate().alpha(1).setDuration(500).start();
            }
        });
        // Starts the hidden-network toggle unselected, matching the empty default of wifiHidden;
        // the toggle branch in onViewClicked relies on the two staying in step.
        imgIsHidden.setSelected(false);
        // Resets the static selection to the first item to match selectedType's initial 0, since a
        // static value would otherwise keep the index left by an earlier fragment instance.
        QrTypeAdapter.selectedIndex = 0;
    }


    /**
     * Index of the chosen code type, 0 to 6 in typeNames order; only the grid click assigns it,
     * and the create branch of onViewClicked reads it.
     */
    private int selectedType = 0;

    @Override
    public void onStopLazy() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Four columns, so the seven items fill one row of four and a second row of three.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final QrTypeAdapter adapter = new QrTypeAdapter(recyclerView, typeIcons, typeNames);
        recyclerView.setAdapter(adapter);
        // Each click rewrites selectedType and the static index, then redraws all items after the
        // index has changed. The switch shows exactly one input form per position; a position
        // outside 0 to 6 would update the selection but leave the forms as they were.
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                selectedType = position;
                QrTypeAdapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
                switch (position) {
                    case 0:
                        edtText.setVisibility(View.VISIBLE);
                        edtHttp.setVisibility(View.GONE);
                        edtPhone.setVisibility(View.GONE);
                        llSms.setVisibility(View.GONE);
                        llMingpian.setVisibility(View.GONE);
                        llWifi.setVisibility(View.GONE);
                        llTiaoxingma.setVisibility(View.GONE);
                        break;
                    case 1:
                        edtText.setVisibility(View.GONE);
                        edtHttp.setVisibility(View.VISIBLE);
                        edtPhone.setVisibility(View.GONE);
                        llSms.setVisibility(View.GONE);
                        llMingpian.setVisibility(View.GONE);
                        llWifi.setVisibility(View.GONE);
                        llTiaoxingma.setVisibility(View.GONE);
                        break;
                    case 2:
                        edtText.setVisibility(View.GONE);
                        edtHttp.setVisibility(View.GONE);
                        edtPhone.setVisibility(View.VISIBLE);
                        llSms.setVisibility(View.GONE);
                        llMingpian.setVisibility(View.GONE);
                        llWifi.setVisibility(View.GONE);
                        llTiaoxingma.setVisibility(View.GONE);
                        break;
                    case 3:
                        edtText.setVisibility(View.GONE);
                        edtHttp.setVisibility(View.GONE);
                        edtPhone.setVisibility(View.GONE);
                        llSms.setVisibility(View.VISIBLE);
                        llMingpian.setVisibility(View.GONE);
                        llWifi.setVisibility(View.GONE);
                        llTiaoxingma.setVisibility(View.GONE);
                        break;
                    case 4:
                        edtText.setVisibility(View.GONE);
                        edtHttp.setVisibility(View.GONE);
                        edtPhone.setVisibility(View.GONE);
                        llSms.setVisibility(View.GONE);
                        llMingpian.setVisibility(View.VISIBLE);
                        llWifi.setVisibility(View.GONE);
                        llTiaoxingma.setVisibility(View.GONE);
                        break;
                    case 5:
                        edtText.setVisibility(View.GONE);
                        edtHttp.setVisibility(View.GONE);
                        edtPhone.setVisibility(View.GONE);
                        llSms.setVisibility(View.GONE);
                        llMingpian.setVisibility(View.GONE);
                        llWifi.setVisibility(View.VISIBLE);
                        llTiaoxingma.setVisibility(View.GONE);
                        break;
                    case 6:
                        edtText.setVisibility(View.GONE);
                        edtHttp.setVisibility(View.GONE);
                        edtPhone.setVisibility(View.GONE);
                        llSms.setVisibility(View.GONE);
                        llMingpian.setVisibility(View.GONE);
                        llWifi.setVisibility(View.GONE);
                        llTiaoxingma.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private String wifiHidden = "";// H：空为不隐藏，"1" 为隐藏
    /**
     * Until ll_none or ll_wpa is tapped, create writes T:WPA/WPA2 into the WiFi payload.
     */
    private String wifiEncryption = "WPA/WPA2"; // T：加密方式，空为无加密

    /**
     * One handler for the five clickable views. The WiFi branches only change stored state and
     * icons; only tv_create produces output.
     */
    @OnClick({R.id.img_clear_wifi, R.id.img_is_hidden, R.id.ll_none, R.id.ll_wpa, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear_wifi:
                edtWifiName.setText("");
                break;
            // Flips the selected state and keeps wifiHidden in step: selected gives "1",
            // unselected gives an empty H value.
            case R.id.img_is_hidden:
                if (imgIsHidden.isSelected()) {
                    imgIsHidden.setSelected(false);
                    wifiHidden = "";
                } else {
                    imgIsHidden.setSelected(true);
                    wifiHidden = "1";
                }
                break;
            // The two choices act as a radio pair: each tap marks its own icon selected, marks the
            // other unselected, and stores the matching T value.
            case R.id.ll_none:
                imgNone.setBackgroundResource(R.mipmap.icon_select);
                imgWpa.setBackgroundResource(R.mipmap.icon_unselect);
                wifiEncryption = "";
                break;
            case R.id.ll_wpa:
                imgNone.setBackgroundResource(R.mipmap.icon_unselect);
                imgWpa.setBackgroundResource(R.mipmap.icon_select);
                wifiEncryption = "WPA/WPA2";
                break;
            case R.id.tv_create:
                // Each case builds qrContent and then validates it. On empty required input, a
                // toast is shown and the method returns before any bitmap is made. In cases 2 to
                // 5, qrContent is assigned before the check, so rejected input still leaves its
                // string in the static field.
                switch (selectedType) {
                    case 0:
                        // Text and URL input are trimmed, so input made only of spaces counts as
                        // empty.
                        qrContent = edtText.getText().toString().trim();
                        if (qrContent.isEmpty()) {
                            ToastUtils2.show("内容不能为空");
                            return;
                        }
                        launchEditor(0);
                        break;
                    case 1:
                        qrContent = edtHttp.getText().toString().trim();
                        if (qrContent.isEmpty()) {
                            ToastUtils2.show("内容不能为空");
                            return;
                        }
                        launchEditor(1);
                        break;
                    case 2:
                        // Builds a tel: URI from the number as typed, without trimming; for
                        // example, input 123 gives tel:123.
                        qrContent = "tel:" + edtPhone.getText().toString();
                        if (edtPhone.getText().toString().isEmpty()) {
                            ToastUtils2.show("内容不能为空");
                            return;
                        }
                        launchEditor(2);
                        break;
                    case 3:
                        // Uses the format smsto:number:message, so number 123 and message hi give
                        // smsto:123:hi. Both parts are required and neither is trimmed.
                        qrContent = "smsto:" + edtPhoneNumberSms.getText().toString() + ":" + edtSms.getText().toString();
                        if (edtPhoneNumberSms.getText().toString().isEmpty() || edtSms.getText().toString().isEmpty()) {
                            ToastUtils2.show("内容不能为空");
                            return;
                        }
                        launchEditor(3);
                        break;
                    case 4:
                        String name = edtName.getText().toString().trim();
                        String cityName = edtCity.getText().toString().trim();
                        String phone = edtPhoneNumberMp.getText().toString().trim();
                        String email = edtEmail.getText().toString().trim();
                        // A vCard 3.0 with one property per line, where the name fills both N and
                        // FN. Only the name and the edtCity value (placed in ORG) are required, so
                        // the TITLE, TEL and EMAIL lines may be empty.
                        qrContent = "BEGIN:VCARD" + "\n"
                                + "VERSION:3.0" + "\n"
                                + "N:" + name + "\n"
                                + "FN:" + name + "\n"
                                + "ORG:" + cityName + "\n"
                                + "TITLE:" + edtZhiwei.getText().toString().trim() + "\n"
                                + "TEL:" + phone + "\n"
                                + "EMAIL:" + email + "\n"
                                + "END:VCARD";
                        if (name.isEmpty() || cityName.isEmpty()) {
                            ToastUtils2.show("内容不能为空");
                            return;
                        }
                        launchEditor(4);
                        break;
                    case 5:
                        // WiFi fields are not trimmed, so spaces stay part of the network name and
                        // the password.
                        final String wifiName = edtWifiName.getText().toString();
                        final String wifiPwd = edtPwd.getText().toString();
                        // Builds WIFI:S:<name>;P:<password>;T:<type>;H:<hidden>;. For example,
                        // name Home, password abc, WPA and not hidden give
                        // WIFI:S:Home;P:abc;T:WPA/WPA2;H:;. Only the name is required.
                        String content = "WIFI:S:" + wifiName + ";";
                        content = content + "P:" + wifiPwd + ";";
                        content = content + "T:" + wifiEncryption + ";";
                        content = content + "H:" + wifiHidden + ";";
                        qrContent = content;
                        if (wifiName.isEmpty()) {
                            ToastUtils2.show("内容不能为空");
                            return;
                        }
                        launchEditor(5);
                        break;
                    case 6:
                        // Barcode content is not trimmed, and showBarcode draws it inline rather
                        // than opening the editor.
                        qrContent = edtTiaoxingma.getText().toString();
                        if (qrContent.isEmpty()) {
                            ToastUtils2.show("内容不能为空");
                            return;
                        }
                        showBarcode();
                        break;
                }
                break;
        }
    }

    /**
     * Renders qrContent as a 500-size QR code with the launcher icon and two color strings, and
     * stores it in the static QrCodeCache.qrBitmap. The Intent carries no image, so the cache is
     * filled before the editor is started.
     */
    private void launchEditor(int type) {
         QrCodeCache.qrBitmap = QrCodeUtils.createQrCode(qrContent, 500, drawableToBitmap(getResources().getDrawable(R.drawable.icon_launcher)), "#000000", "#ffffff");
        // When a template has been chosen in HomeQrCodeActivity, its selectedTemplate and the text
        // content go along as extras; otherwise only the type index is sent.
        if (HomeQrCodeActivity.templateSelected) {
            startActivity(new Intent(getContext(), QrCodeEditActivity.class)
                    .putExtra("data", HomeQrCodeActivity.selectedTemplate)
                    .putExtra("content",qrContent)
                    .putExtra("type", type)
            );
        } else {
            startActivity(new Intent(getContext(), QrCodeEditActivity.class)
                    .putExtra("type", type));
        }
    }

    /**
     * Makes the barcode image and tip visible, and replaces any earlier barcode bitmap with one
     * built from qrContent at 1287 by 540.
     */
    private void showBarcode() {
        imgTxm.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.VISIBLE);
        imgTxm.setImageBitmap(QrCodeUtils.createBarcode(qrContent, 1287, 540));
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable. Any other drawable is painted
     * into a new ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // The drawable must report a positive intrinsic width and height, because createBitmap
            // rejects zero or negative sizes and a drawable without an intrinsic size reports -1.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the full canvas before drawing; otherwise the drawable would paint
            // into whatever bounds it had before, which may be empty.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
