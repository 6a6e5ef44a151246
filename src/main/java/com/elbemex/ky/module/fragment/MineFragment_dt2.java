/*
 * Keeps the header in step with PayStateHolder by reading the login state, nickname and photo URL
 * at setup and on each resume. Eleven clickable views share onViewClicked, which picks an activity
 * from the view's id and starts it with a plain Intent. openLoggedIn checks the login at tap time
 * and opens LoginActivity in place of the target while logged out. No result comes back from the
 * opened screens; their changes appear through the next onResume.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elbemex.ky.R;
import com.elbemex.ky.module.activity.ChangeInfoActivity;
import com.elbemex.ky.module.activity.FavoriteActivity;
import com.elbemex.ky.module.activity.FeedBackActivity;
import com.elbemex.ky.module.activity.LoginActivity;
import com.elbemex.ky.module.activity.MyMessageActivity;
import com.elbemex.ky.module.activity.MyTouxiangActivity;
import com.elbemex.ky.module.activity.MyZhizuoActivity;
import com.elbemex.ky.module.activity.ProtocolActivity;
import com.elbemex.ky.module.activity.ProtocolActivity2;
import com.elbemex.ky.module.activity.SettingActivity;
import com.elbemex.ky.module.activity.VipActivity;
import com.elbemex.ky.qrcode.RecordActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.BaseLazyFragment;
import unnamed.PayStateHolder;

/**
 * MainActivity's "我的" tab. The header shows the logged-in user's photo and nickname (or a login
 * prompt); the rows open the user's memes, avatars, QR history, favourites and messages (these
 * need a login and open LoginActivity otherwise), VIP, the user agreement, the privacy policy,
 * settings and feedback. The head image opens the profile editor, or the login screen when logged
 * out.
 */
public class MineFragment_dt2 extends BaseLazyFragment {

    CircleImageView imgHead;
    ImageView imgLogo;
    RelativeLayout rlView;
    TextView tvNumber;
    RelativeLayout rlTop;
    RelativeLayout rlAccountView;
    TextView tvMizuan;
    LinearLayout llBiaoqing;
    TextView tvCouponNum;
    LinearLayout llTouxiang;
    LinearLayout llQrcode;
    LinearLayout llCollect;
    LinearLayout llAccountView;
    LinearLayout llAccount;
    FrameLayout mExpressContainer;
    ImageView imgVip;
    RelativeLayout rlMessage;
    RelativeLayout rlUserProtocol;
    RelativeLayout rlPrivatePolicy;
    RelativeLayout rlSet;
    RelativeLayout rlFeedback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_dt2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A login or profile change made in another screen shows up when the tab comes back.
        showUser();
    }

    /**
     * Returns at once while tvNumber is null; when logged in, the nickname comes from "nickName"
     * (empty if missing) and Glide loads "userPhoto" into imgHead only when that value is
     * non-empty.
     */
    private void showUser() {
        if (tvNumber == null) {
            return;
        }
        if (PayStateHolder.isLoggedIn()) {
            tvNumber.setText(PayStateHolder.getString("nickName", ""));
            String photo = PayStateHolder.getString("userPhoto", "");
            if (!photo.isEmpty()) {
                Glide.with(this).load(photo).into(imgHead);
            }
        } else {
            tvNumber.setText("点击登录");
            // Resetting to the default drawable removes a photo left from an earlier login, since
            // showUser runs again on every resume.
            imgHead.setImageResource(R.drawable.icon_touxiang_default);
        }
    }

    @OnClick({R.id.img_head, R.id.ll_biaoqing, R.id.ll_touxiang, R.id.ll_qrcode, R.id.ll_collect, R.id.img_vip,
            R.id.rl_message, R.id.rl_user_protocol, R.id.rl_private_policy, R.id.rl_set, R.id.rl_feedback})
    public void onViewClicked(View view) {
        // Rows for the user's own content go through openLoggedIn; QR history, VIP, both agreement
        // pages, settings and feedback open with no login check.
        switch (view.getId()) {
            case R.id.img_head:
                open(PayStateHolder.isLoggedIn() ? ChangeInfoActivity.class : LoginActivity.class);
                break;
            case R.id.ll_biaoqing:
                openLoggedIn(MyZhizuoActivity.class);
                break;
            case R.id.ll_touxiang:
                openLoggedIn(MyTouxiangActivity.class);
                break;
            case R.id.ll_qrcode:
                open(RecordActivity.class);
                break;
            case R.id.ll_collect:
                openLoggedIn(FavoriteActivity.class);
                break;
            case R.id.img_vip:
                open(VipActivity.class);
                break;
            case R.id.rl_message:
                openLoggedIn(MyMessageActivity.class);
                break;
            // The row ids pair ProtocolActivity2 with the user agreement and ProtocolActivity with
            // the privacy policy.
            case R.id.rl_user_protocol:
                open(ProtocolActivity2.class);
                break;
            case R.id.rl_private_policy:
                open(ProtocolActivity.class);
                break;
            case R.id.rl_set:
                open(SettingActivity.class);
                break;
            case R.id.rl_feedback:
                open(FeedBackActivity.class);
                break;
        }
    }

    /**
     * The login state is read at tap time, so a login made on another screen counts at the next
     * tap.
     */
    private void openLoggedIn(Class<?> target) {
        open(PayStateHolder.isLoggedIn() ? target : LoginActivity.class);
    }

    /**
     * getContext() is the host activity while the fragment is attached; the started screen
     * receives no extras.
     */
    private void open(Class<?> target) {
        startActivity(new Intent(getContext(), target));
    }
}
