/*
 * Support screen made of clickable rows and a FAQ list. initData only sets up the list.
 * onViewClicked receives clicks from the binding and opens the matching screen for each row; the
 * call row goes through a confirmation dialog first.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.module.activity.AboutActivity;
import com.elbemex.ky.module.activity.FeedBackActivity;
import com.elbemex.ky.module.activity.JiaochengActivity;
import com.elbemex.ky.module.activity.ProtocolActivity;

import unnamed.AppUtils2;
import unnamed.BaseLazyFragment;
import unnamed.ConfirmDialog;
import unnamed.FaqAdapter;

public class KefuFragment extends BaseLazyFragment {
    @BindView(R.id.rl_zx_kf)
    RelativeLayout rlZxKf;
    @BindView(R.id.rl_dh_kf)
    RelativeLayout rlDhKf;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_pingfen)
    RelativeLayout rlPingfen;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_privacy_protocol)
    RelativeLayout rlPrivacyProtocol;
    @BindView(R.id.rl_jiaocheng)
    RelativeLayout rlJiaocheng;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kefu_pt;
    }

    @Override
    public void initData(Bundle _savedInstanceState) {
        setupList();
    }

    /**
     * Sets up the FAQ list with a vertical linear layout. Nested scrolling is turned off, so the
     * list does not take part in nested scroll handling with its surrounding views.
     */
    private void setupList() {
        FaqAdapter faqAdapter = new FaqAdapter(getContext());
        recyclerView.setNestedScrollingEnabled(false);
        faqAdapter.setExpandMode(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(faqAdapter);
    }

    @OnClick({R.id.rl_zx_kf, R.id.rl_dh_kf, R.id.rl_feedback, R.id.rl_pingfen, R.id.rl_privacy_protocol, R.id.rl_share, R.id.rl_jiaocheng})
    public void onViewClicked(View view) {
        // Each case matches one of the ids listed in the @OnClick annotation; any other id reaches
        // default.
        switch (view.getId()) {
            case R.id.rl_zx_kf:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.rl_dh_kf:
                // Nothing is dialed until the user confirms. The dialog shows the same number that
                // onConfirm dials, so both strings must change together.
                final ConfirmDialog call = new ConfirmDialog(getContext());
                call.setContent("000-00000000");
                call.setConfirmText("立即拨打");
                call.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog call) {
                        AppUtils2.dialPhone(getContext(),"000-00000000");
                        // The dialog closes after the dial request is handed off.
                        call.dismiss();
                    }
                });
                // Touching outside closes the dialog without dialing.
                call.setCanceledOnTouchOutside(true);
                call.show();
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.rl_pingfen:
                // openMarket receives the app's own package name, taken from the context.
                AppUtils2.openMarket(getContext(),getContext().getPackageName(),"");
                break;
            case R.id.rl_privacy_protocol: //隐私条款
                startActivity(new Intent(getContext(), ProtocolActivity.class));
                break;
            case R.id.rl_share://分享
                break;
            case R.id.rl_jiaocheng://新手教程
                startActivity(new Intent(getContext(), JiaochengActivity.class));
                break;
            default:
                break;
        }
    }
}
