/*
 * Refreshes the header from PayStateHolder when the tab first sets up its data and again on every
 * resume, so a login made on another screen shows when the user comes back. A tap on any of the
 * six rows reaches onViewClicked, which maps the row's id to an activity class. Rows for the
 * user's own content go through openLoggedIn, which swaps that class for LoginActivity while
 * nobody is logged in.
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
import com.elbemex.ky.module.activity.BiaoQingZhizhuoActivity;
import com.elbemex.ky.module.activity.FavoriteActivity;
import com.elbemex.ky.module.activity.FeedBackActivity;
import com.elbemex.ky.module.activity.LoginActivity;
import com.elbemex.ky.module.activity.MyMessageActivity;
import com.elbemex.ky.module.activity.MyZhizuoActivity;
import com.elbemex.ky.module.activity.SettingActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.BaseLazyFragment;
import unnamed.PayStateHolder;

/**
 * MainActivity_b's "制作" tab: the user header (photo and nickname when logged in) and rows for the
 * meme maker, my memes, favourites, messages, feedback and settings. My memes, favourites and
 * messages need a login and open LoginActivity otherwise.
 */
public class MineFragment_dt extends BaseLazyFragment {

    RelativeLayout rlView;
    ImageView imgView1;
    RelativeLayout rlZhizuo;
    ImageView imgView2;
    RelativeLayout rlCollect;
    ImageView imgView3;
    RelativeLayout rlMessage;
    ImageView imgView4;
    ImageView imgView5;
    RelativeLayout rlFeedback;
    ImageView imgView6;
    RelativeLayout rlSet;
    RelativeLayout rlMyZhizuo;
    TextView tvNumber;
    ImageView imgLogo;
    RelativeLayout rlTop;
    LinearLayout llCenter;
    FrameLayout mExpressContainer;
    CircleImageView imgHead;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_dt;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * Returns at once while tvNumber is null, since there is no view to write to; when logged in,
     * the nickname comes from "nickName" (empty if unset) and Glide loads "userPhoto" into imgHead
     * only when that value is non-empty, so an empty value leaves the current image in place.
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
            // When logged out only the text changes; the head image is left as it was.
            tvNumber.setText("点击登录");
        }
    }

    @OnClick({R.id.rl_zhizuo, R.id.rl_collect, R.id.rl_message, R.id.rl_feedback, R.id.rl_set, R.id.rl_my_zhizuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zhizuo:
                open(BiaoQingZhizhuoActivity.class);
                break;
            case R.id.rl_my_zhizuo:
                openLoggedIn(MyZhizuoActivity.class);
                break;
            case R.id.rl_collect:
                openLoggedIn(FavoriteActivity.class);
                break;
            case R.id.rl_message:
                openLoggedIn(MyMessageActivity.class);
                break;
            case R.id.rl_feedback:
                open(FeedBackActivity.class);
                break;
            case R.id.rl_set:
                open(SettingActivity.class);
                break;
        }
    }

    /**
     * The login state is read on each tap, so a login made elsewhere counts at the next tap
     * without reloading the fragment.
     */
    private void openLoggedIn(Class<?> target) {
        open(PayStateHolder.isLoggedIn() ? target : LoginActivity.class);
    }

    /**
     * Starts the chosen screen from the fragment's context with a plain Intent; no extras are
     * passed and no result is read back.
     */
    private void open(Class<?> target) {
        startActivity(new Intent(getContext(), target));
    }
}
