/*
 * Fragment with preview and download images; initData loads nothing, and both images route their
 * clicks to onViewClicked through the view binding.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;

import unnamed.BaseLazyFragment;
import unnamed.ToastUtils2;

public class RecommendFragment extends BaseLazyFragment {
    @BindView(R.id.img_yulan)
        ImageView imgYulan;
    @BindView(R.id.img_download)
    ImageView imgDownload;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_wp;
    }

    @OnClick({R.id.img_download, R.id.img_yulan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_download:
                ToastUtils2.show("开始下载");
                break;
            case R.id.img_yulan:
                break;
        }
    }
}
