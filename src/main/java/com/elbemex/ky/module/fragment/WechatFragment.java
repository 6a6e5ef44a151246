package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.elbemex.ky.R;

import unnamed.BaseLazyFragment;
import unnamed.BitmapHolder;

/**
 * Avatar preview page of YulanActivity: shows the finished avatar (BitmapHolder.captured) as it would sit in a WeChat
 * profile (QQFragment is the QQ page).
 */
public class WechatFragment extends BaseLazyFragment {
    @BindView(R.id.img_head)
    ImageView imgHead;

    @Override
    public void initData(Bundle savedInstanceState) {
        imgHead.setImageBitmap(BitmapHolder.captured);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wechat;
    }
}
