/*
 * Displays a scanned QR text passed in the data extra and picks a layout by its prefix: an SMS
 * target, a Wi-Fi network, a contact card, or plain text with tel: removed. For Wi-Fi it requests
 * Wi-Fi and location permissions. Once they are granted, WifiStateReceiver waits for Wi-Fi to be
 * on and for scan results. It then parses SSID, type and password into fields and calls
 * setStatusBar, which adds and enables the configuration built by createConfiguration. Supplicant
 * broadcasts end the screen with success or failure, and the copy buttons put a shown field on the
 * clipboard.
 */
package com.elbemex.ky.qrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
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
import com.elbemex.ky.module.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.PermissionHelper;
import unnamed.ToastUtils2;

public class QrResultActuivity extends RxBaseActivity {
    private static final String TAG = "QrResultActuivity";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.tv_type_wb)
    TextView tvTypeWb;
    @BindView(R.id.tv_wb)
    TextView tvWb;
    @BindView(R.id.tv_copy_wb)
    TextView tvCopyWb;
    @BindView(R.id.rl_text)
    RelativeLayout rlText;
    @BindView(R.id.tv_content_sms)
    TextView tvContentSms;
    @BindView(R.id.tv_phonenumber_sms)
    TextView tvPhonenumberSms;
    @BindView(R.id.tv_copy_sms)
    TextView tvCopySms;
    @BindView(R.id.tv_copy_phonenumber_sms)
    TextView tvCopyPhonenumberSms;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number_mp)
    TextView tvPhoneNumberMp;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_zhiwei)
    TextView tvZhiwei;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_copy_name_mp)
    TextView tvCopyNameMp;
    @BindView(R.id.tv_copy_phonenumber_mp)
    TextView tvCopyPhonenumberMp;
    @BindView(R.id.tv_copy_city_mp)
    TextView tvCopyCityMp;
    @BindView(R.id.tv_copy_zhiwei_mp)
    TextView tvCopyZhiweiMp;
    @BindView(R.id.tv_copy_email_mp)
    TextView tvCopyEmailMp;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_phonenumber)
    RelativeLayout rlPhonenumber;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.rl_zhiwei)
    RelativeLayout rlZhiwei;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.ll_mingpian)
    LinearLayout llMingpian;
    private WifiStateReceiver receiver;

    /**
     * Holds the raw scanned text; in the Wi-Fi case the receiver strips its prefix in place before
     * splitting it.
     */
    private String content;
    /**
     * ssid, password and securityType are filled from the Wi-Fi text by the receiver and stay null
     * when a field is missing. A null ssid or password then becomes the quoted text null in
     * createConfiguration, while a null securityType gives an open network.
     */
    private String ssid;
    private String password;
    private String securityType;
    /**
     * Request code passed to PermissionHelper for the Wi-Fi permission request.
     */
    private final int requestCode = 13;
    /**
     * Created only in the Wi-Fi branch, so only the Wi-Fi flow may dismiss it.
     */
    private CustomProgressDialog progressDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils2.setStatusBarColor3(QrResultActuivity.this, Color.parseColor("#FEDC32"));
        // The data extra must be present, because startsWith is called on it directly.
        content = getIntent().getStringExtra("data");

        Log.d("HomeQrCodeActivity", "initViews: ------------");
        // Prefixes match only in all-lower or all-upper case, so smsto: and SMSTO: take this
        // branch while SmsTo: falls through to plain text.
        if (content.startsWith("smsto") || content.startsWith("SMSTO")) {
            // 扫描结果为短信
            rlText.setVisibility(View.GONE);
            llSms.setVisibility(View.VISIBLE);
            llMingpian.setVisibility(View.GONE);
            // "smsto:number:message"
            String[] sms = content.split(":", 3);
            // The split limit of 3 keeps colons inside the message: SMSTO:123:a:b gives number 123
            // and message a:b. A missing part shows as empty.
            tvPhonenumberSms.setText(sms.length > 1 ? sms[1] : "");
            tvContentSms.setText(sms.length > 2 ? sms[2] : "");
        } else if (content.startsWith("WIFI") || content.startsWith("wifi")) {
            // The dialog is shown before permissions are requested. It is dismissed when
            // permissions are denied, the connection fails in setStatusBar, authentication fails
            // or the supplicant reaches COMPLETED.
            progressDialog = new CustomProgressDialog(QrResultActuivity.this, "正在连接中...");
            progressDialog.show();
            // The receiver is registered only in onGranted. onDenied closes the screen, so
            // receiver stays null.
            PermissionHelper.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.CHANGE_WIFI_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    requestCode,
                    new PermissionHelper.PermissionResultCallback() {
                        @Override
                        public void onGranted() {
                            // wifiManager must be set here, before registration, because the
                            // receiver and setStatusBar use it on every broadcast.
                            wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                            receiver = new WifiStateReceiver();
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                            intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
                            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                            intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
                            // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so it arrives right
                            // after registration with the current state; if Wi-Fi is already on,
                            // that starts a scan at once.
                            registerReceiver(receiver, intentFilter);
                        }

                        @Override
                        public void onDenied() {
                            progressDialog.dismiss();
                            finish();
                        }
                    });

        } else if (content.startsWith("BEGIN") || content.startsWith("begin")) {
            // 扫描结果为名片
            rlText.setVisibility(View.GONE);
            llSms.setVisibility(View.GONE);
            llMingpian.setVisibility(View.VISIBLE);
            // Card lines are split on LF or CRLF, and each line is checked against every prefix. A
            // later matching line overwrites an earlier one, so a trailing empty TEL: hides the
            // phone row even after an earlier number. A row whose line is absent keeps its
            // visibility from the layout.
            String[] strarr = content.split("\\r?\\n");
            for (int i = 0; i < strarr.length; i++) {
                Log.d(TAG, "initViews: -------" + strarr[i]);
                if (strarr[i].startsWith("FN")) {
                    // FN, ORG and TITLE strip an exact prefix with replace, so FN:Ann shows Ann,
                    // while a line with parameters such as FN;CHARSET=UTF-8:Ann is shown whole.
                    if (strarr[i].replace("FN:", "").isEmpty()) {
                        rlName.setVisibility(View.GONE);
                    } else {
                        rlName.setVisibility(View.VISIBLE);
                        tvName.setText(strarr[i].replace("FN:", ""));
                    }

                }
                if (strarr[i].startsWith("TEL")) {
                    // TEL and EMAIL keep everything after the first colon, so TEL;TYPE=CELL:123
                    // shows 123. A line with no colon gives indexOf -1 and is shown whole.
                    if (strarr[i].substring(strarr[i].indexOf(':') + 1).isEmpty()) {
                        rlPhonenumber.setVisibility(View.GONE);
                    } else {
                        rlPhonenumber.setVisibility(View.VISIBLE);
                        tvPhoneNumberMp.setText(strarr[i].substring(strarr[i].indexOf(':') + 1));
                    }

                }
                if (strarr[i].startsWith("ORG")) {
                    if (strarr[i].replace("ORG:", "").isEmpty()) {
                        rlCity.setVisibility(View.GONE);
                    } else {
                        rlCity.setVisibility(View.VISIBLE);
                        tvCity.setText(strarr[i].replace("ORG:", ""));
                    }

                }
                if (strarr[i].startsWith("TITLE")) {
                    if (strarr[i].replace("TITLE:", "").isEmpty()) {
                        rlZhiwei.setVisibility(View.GONE);
                    } else {
                        rlZhiwei.setVisibility(View.VISIBLE);
                        tvZhiwei.setText(strarr[i].replace("TITLE:", ""));
                    }

                }
                if (strarr[i].startsWith("EMAIL")) {
                    if (strarr[i].substring(strarr[i].indexOf(':') + 1).isEmpty()) {
                        rlEmail.setVisibility(View.GONE);
                    } else {
                        rlEmail.setVisibility(View.VISIBLE);
                        tvEmail.setText(strarr[i].substring(strarr[i].indexOf(':') + 1));
                    }
                }
            }
        } else {
            rlText.setVisibility(View.VISIBLE);
            llSms.setVisibility(View.GONE);
            llMingpian.setVisibility(View.GONE);
            // Every tel: and TEL: is removed, so tel:123 shows 123; other casings such as Tel:
            // stay.
            content = content.replace("tel:", "");
            content = content.replace("TEL:", "");
            tvWb.setText(content);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views after the
        // base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_result;
    }


    @OnClick({R.id.back_btn, R.id.tv_copy_wb,
            R.id.tv_copy_name_mp, R.id.tv_copy_phonenumber_mp, R.id.tv_copy_city_mp,
            R.id.tv_copy_zhiwei_mp, R.id.tv_copy_email_mp, R.id.tv_copy_sms,
            R.id.tv_copy_phonenumber_sms})
    public void onViewClicked(View view) {
        // Each copy button copies the current text of its own view, so a hidden row copies
        // whatever that view holds.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_copy_wb:
                AppUtils2.copyToClipboard(QrResultActuivity.this, tvWb.getText().toString());
                ToastUtils2.show("复制成功!");
                break;
            case R.id.tv_copy_name_mp:
                AppUtils2.copyToClipboard(QrResultActuivity.this, tvName.getText().toString());
                ToastUtils2.show("复制成功!");
                break;
            case R.id.tv_copy_phonenumber_mp:
                AppUtils2.copyToClipboard(QrResultActuivity.this, tvPhoneNumberMp.getText().toString());
                ToastUtils2.show("复制成功!");
                break;
            case R.id.tv_copy_city_mp:
                AppUtils2.copyToClipboard(QrResultActuivity.this, tvCity.getText().toString());
                ToastUtils2.show("复制成功!");
                break;
            case R.id.tv_copy_zhiwei_mp:
                AppUtils2.copyToClipboard(QrResultActuivity.this, tvZhiwei.getText().toString());
                ToastUtils2.show("复制成功!");
                break;
            case R.id.tv_copy_email_mp:
                AppUtils2.copyToClipboard(QrResultActuivity.this, tvEmail.getText().toString());
                ToastUtils2.show("复制成功!");
                break;
            case R.id.tv_copy_sms:
                AppUtils2.copyToClipboard(QrResultActuivity.this, tvContentSms.getText().toString());
                ToastUtils2.show("复制成功!");
                break;
            case R.id.tv_copy_phonenumber_sms:
                AppUtils2.copyToClipboard(QrResultActuivity.this, tvPhonenumberSms.getText().toString());
                ToastUtils2.show("复制成功!");
                break;
        }
    }

    private List<ScanResult> scanResults = new ArrayList<>();
    private WifiManager wifiManager;
    private boolean connected = false;
    private boolean receiving = true;
    private boolean networkAdded = false;

    private void scanWifiAndConnect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
                wifiManager.startScan();
                scanResults.clear();//清空数据
                scanResults = wifiManager.getScanResults();
                Log.d(TAG, "scanWifiInfo: -----mWifiList.size()-----" + scanResults.size());
                if (scanResults != null && scanResults.size() > 0) { //有可用wifi，再操作后续
                    content = content.replace("WIFI:", "");
                    String[] strarr = content.split(";");
                    for (int i = 0; i < strarr.length; i++) {
                        if (strarr[i].startsWith("S")) {
                            ssid = strarr[i].replace("S:", "");
                        }
                        if (strarr[i].startsWith("P")) {
                            password = strarr[i].replace("P:", "");
                        }
                        if (strarr[i].startsWith("T")) {
                            securityType = strarr[i].replace("T:", "");
                        }
                    }
                    setStatusBar();
                }
            }
        }).start();
    }

    /**
     * Adds the built configuration and enables it with disableOthers true, so the device tries
     * this network alone. If adding fails, addNetwork returns -1, enableNetwork then returns
     * false, and the screen closes with a failure toast. On success the screen stays open for the
     * supplicant broadcasts.
     */
    public void setStatusBar() {
        WifiConfiguration wifiConfig = createConfiguration();
        //得 netId，这是改 Wi-Fi 配置的途径
        int netId = wifiManager.addNetwork(wifiConfig);
        //激活新添加的 Wi-Fi 配置
        connected = wifiManager.enableNetwork(netId, true);
        Log.d(TAG, "connectToHotpot: ----------------" + connected);
        System.out.println("connect success? " + connected);
        if (!connected) {
            ToastUtils2.show("WIFI连接失败!");
            progressDialog.dismiss();
            finish();
        }
    }

    /**
     * Builds an open, WEP or WPA/WPA2-PSK (RSN) configuration from securityType; an absent type or
     * "nopass" gives an open network. SSID and key
     * are wrapped in quotes as WifiConfiguration expects for text values, so Home becomes "Home"
     * with the quotes.
     */
    public WifiConfiguration createConfiguration() {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = "\"" + ssid + "\"";//Wi-Fi名称
        // Marks the SSID as hidden so the device probes for it even when the access point does not
        // broadcast its name.
        wifiConfig.hiddenSSID = true;
        wifiConfig.status = WifiConfiguration.Status.ENABLED;
        // Type checks ignore case, so nopass, NOPASS and wep all match.
        if (securityType == null || securityType.isEmpty() || securityType.equalsIgnoreCase("nopass")) {
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            return wifiConfig;
        }
        if (securityType.equalsIgnoreCase("WEP")) {
            // The WEP key is quoted as text and slot 0 is used for sending; both open and shared
            // authentication are allowed.
            wifiConfig.wepKeys[0] = "\"" + password + "\"";
            wifiConfig.wepTxKeyIndex = 0;
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            return wifiConfig;
        }
        // Every other type, such as WPA, WPA2 or an unknown label, reaches here and gets a
        // pre-shared key with TKIP and CCMP ciphers.
        wifiConfig.preSharedKey = "\"" + password + "\"";//Wi-Fi密码
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        return wifiConfig;
    }


    @SuppressLint("WifiManagerLeak")
    public void connectWifi(String ssid, String passWord, String type) {
        Log.d(TAG, "connectWifi: ---------" + ssid);
        Log.d(TAG, "connectWifi: ---------" + type);
        String wifiSsid = "\"" + ssid + "\"";
        String wifiPassword = "\"" + passWord + "\"";

        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = wifiSsid;

        switch (type) {
            case "WEP":
                wifiConfig.wepKeys[0] = wifiPassword;
                wifiConfig.wepTxKeyIndex = 0;
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                break;
            case "WPA":
                wifiConfig.preSharedKey = wifiPassword;
                break;
            case "OPEN":
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }

        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        wifiManager.addNetwork(wifiConfig);

        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration config : configuredNetworks) {
            if (config.SSID != null && config.SSID.equals(wifiSsid)) {
                wifiManager.disconnect();
                wifiManager.enableNetwork(config.networkId, true);
                wifiManager.reconnect();
                break;
            }
        }
    }

    /*
    * 接收器
    * */
    class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!receiving) return;
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra defaults to 0, WIFI_STATE_DISABLING, which matches neither
                // branch.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                // Only the enabled state acts: it starts a scan whose results broadcast leads to
                // the connection attempt. A disabled Wi-Fi just waits for a later enabled
                // broadcast.
                if (state == WifiManager.WIFI_STATE_DISABLED) {
                    // 未打开
                } else if (state == WifiManager.WIFI_STATE_ENABLED) {
                    // 已打开
                    wifiManager.startScan();
                }
                Log.d(TAG, "onReceive: -------111----------");
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // The first scan-results broadcast parses the text and calls setStatusBar; later
                // ones are ignored, so the network is added once. "WIFI:S:Home;T:WPA;P:pw;;" gives
                // ssid Home, securityType WPA and password pw. The "WIFI:" prefix is stripped
                // whatever its letter case.
                if (networkAdded) return;
                networkAdded = true;
                content = content.replaceFirst("(?i)^WIFI:", "");
                String[] strarr = content.split(";");
                // Tokens are picked by their first letter and the last match wins, while tokens
                // such as H:true are ignored. In the example, the empty tokens from the final ;;
                // are dropped by split, leaving three tokens.
                for (int i = 0; i < strarr.length; i++) {
                    if (strarr[i].startsWith("S")) {
                        ssid = strarr[i].replace("S:", "");
                    }
                    if (strarr[i].startsWith("P")) {
                        password = strarr[i].replace("P:", "");
                    }
                    if (strarr[i].startsWith("T")) {
                        securityType = strarr[i].replace("T:", "");
                    }
                }
                // setStatusBar runs here on the main thread, where a receiver registered without a
                // handler is called.
                setStatusBar();
                Log.d(TAG, "onReceive: -------222----------");
            } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                Log.d(TAG, "onReceive: -------333----------");
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                // Reaching COMPLETED on the scanned network ends the flow: a success toast, the
                // dialog dismissed and the activity finished. An SSID the system hides
                // (UNKNOWN_SSID) is not taken for another network.
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info.getSupplicantState() == SupplicantState.COMPLETED && ssid != null
                        && (WifiManager.UNKNOWN_SSID.equals(info.getSSID())
                        || ("\"" + ssid + "\"").equals(info.getSSID()))) {
                    Log.d(TAG, "onReceive: ------成功------");
                    ToastUtils2.show("WIFI连接成功!");
                    progressDialog.dismiss();
                    finish();
                }
                // A broadcast without the error extra gives -1, which never equals
                // ERROR_AUTHENTICATING, so only a reported authentication error ends the flow as a
                // failure.
                if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING) {
                    Log.d(TAG, "onReceive: ------失败------");
                    ToastUtils2.show("WIFI连接失败!");
                    progressDialog.dismiss();
                    finish();
                }
                Log.d(TAG, "onReceive: -------444----------");
            } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
                Log.d(TAG, "onReceive: -------555----------");
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    ToastUtils2.show(wifiInfo.getSSID() + "连接成功");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is null when permissions were denied or the text was not Wi-Fi, and
        // unregistering a receiver that was never registered would throw.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }
}
