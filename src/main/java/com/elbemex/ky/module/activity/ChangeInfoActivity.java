/*
 * initData fills the photo and nickname from values kept in PayStateHolder. onResume re-reads the
 * stored sex each time the screen returns, so a choice made in SelectSexActivity shows up here.
 * save checks the trimmed nickname and sends it with the stored sex through updateUserInfo on the
 * io scheduler. Only on a code 1 reply does it write the nickname back locally and close the
 * screen.
 */
package com.elbemex.ky.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.ResultBean;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;

/**
 * Profile editor of the logged-in user (MineFragment ll_view, MineFragment_dt2 img_head): shows the
 * photo, the nickname (editable) and the sex; the sex row opens SelectSexActivity, and tv_save sends
 * nickname and sex with updateUserInfo, keeping the nickname locally once the server accepts it.
 */
public class ChangeInfoActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("个人信息");
        String photo = PayStateHolder.getString("userPhoto", "");
        // With no stored photo, Glide is skipped and the layout's own image stays.
        if (!photo.isEmpty()) {
            Glide.with(this).load(photo).into(imgHead);
        }
        etNickName.setText(PayStateHolder.getString("nickName", ""));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // SelectSexActivity stores the choice under "sexStr": "1" male, "2" female.
        String sex = PayStateHolder.getString("sexStr", "");
        // Any other value, including none stored, leaves the label empty.
        tvSex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "");
    }

    @OnClick({R.id.back_btn, R.id.rl_sex, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_sex:
                // This passes the stored nickname, not the text now in the edit field, plus
                // onlySex and changeSex set to true.
                startActivity(new Intent(this, SelectSexActivity.class)
                        .putExtra("img", PayStateHolder.getString("userPhoto", ""))
                        .putExtra("name", PayStateHolder.getString("nickName", ""))
                        .putExtra("onlySex", true)
                        .putExtra("changeSex", true));
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void save() {
        // Trimming makes a name of only spaces count as empty, so it is rejected before any
        // request is made.
        final String nickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The three other text parameters are sent as empty strings. With no stored sex, the
        // request sends "1", the value onResume shows as male.
        RetrofitHelper.getApi().updateUserInfo(PayStateHolder.getString("userToken", ""), "", "", nickName, "",
                PayStateHolder.getString("sexStr", "1"))
                .compose(this.<ResultBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean bean) {
                        // A null data part counts as failure. The nickname is stored only on code
                        // 1, so a rejected save keeps the old local name.
                        if (bean.getData() != null && bean.getData().getCode() == 1) {
                            PayStateHolder.putString("nickName", nickName);
                            Toast.makeText(ChangeInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Concatenating with "" turns a null context into the text "null"
                            // instead of throwing.
                            Toast.makeText(ChangeInfoActivity.this, "" + bean.getContext(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure nothing is stored, and the screen stays
                        // open for another try.
                        Toast.makeText(ChangeInfoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
