/*
 * Profile tab: shows the stored nickname and email, or a not-logged-in label, and routes taps on
 * four rows to the profile editor, favorites, the about screen and the app's store listing.
 * onResume re-reads PayStateHolder each time the tab resumes, so changes made by login or the
 * profile editor appear on return.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.module.activity.AboutActivity;
import com.elbemex.ky.module.activity.ChangeInfoActivity;
import com.elbemex.ky.module.activity.FavoriteActivity;

import unnamed.BaseLazyFragment;
import unnamed.AppUtils2;
import unnamed.PayStateHolder;

public class MineFragment extends BaseLazyFragment {


    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_kefu)
    RelativeLayout rlKefu;
    @BindView(R.id.rl_pingfen)
    RelativeLayout rlPingfen;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.img_edit)
    ImageView imgEdit;


    /**
     * One handler serves all four rows, told apart by view id; the profile and favorites rows do
     * nothing when no user is logged in.
     */
    @OnClick({R.id.ll_view, R.id.rl_collect, R.id.rl_kefu, R.id.rl_pingfen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_view:
                if (PayStateHolder.isLoggedIn()) {
                    startActivity(new Intent(getContext(), ChangeInfoActivity.class));
                }
                //个人信息
                break;
            case R.id.rl_collect:
                if (PayStateHolder.isLoggedIn()) {
                    startActivity(new Intent(getContext(), FavoriteActivity.class));
                }

                break;
            case R.id.rl_kefu:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.rl_pingfen:
                // Opens this app's own package in the store whose package name is passed as the
                // third argument.
                AppUtils2.openMarket(getContext(), getContext().getPackageName(), "com.android.vending");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PayStateHolder.isLoggedIn()) {
            // With no nickname saved, the email takes the nickname line and the email line is
            // hidden, so the email is not shown twice.
            if (PayStateHolder.getString("nickName", "").isEmpty()) {
                tvNickName.setText(PayStateHolder.getString("email", ""));
                tvNickName.setVisibility(View.VISIBLE);
                tvEmail.setVisibility(View.GONE);
            } else {
                tvNickName.setText(PayStateHolder.getString("nickName", ""));
                tvEmail.setText(PayStateHolder.getString("email", ""));
                tvNickName.setVisibility(View.VISIBLE);
                tvEmail.setVisibility(View.VISIBLE);

            }
            // The edit icon shows only for a logged-in user, matching the profile row, which
            // responds only when logged in.
            imgEdit.setVisibility(View.VISIBLE);
        } else {
            // The logged-out state hides both the email and the edit icon.
            tvNickName.setText("Not login");
            tvNickName.setVisibility(View.VISIBLE);
            tvEmail.setVisibility(View.GONE);
            imgEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }
}
