/*
 * Question detail screen with a toolbar holding back, like and share icons. ButterKnife binds the
 * views and a shared click handler. Back closes the screen, and like and share only show a toast.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;

import unnamed.ToastUtils2;

public class QuestionDetailsActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_like)
    ImageView imgLike;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up in the window's decor view, so the layout must already be
        // inflated when this runs.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three ids and picks the action by the clicked view's id. Ids not
     * listed here never reach it.
     */
    @OnClick({R.id.back_btn, R.id.img_like, R.id.img_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_like:
                ToastUtils2.show("收藏");
                break;
            case R.id.img_share:
                ToastUtils2.show("分享");
                break;
        }
    }
}
