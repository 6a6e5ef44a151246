/*
 * Lets the user pick a sex by tapping one of two panels, highlights the chosen panel, and sends
 * the choice to the server straight away. Each tap stores "1" or "2" under sexStr in
 * PayStateHolder before setStatusBar runs, and the upload reads that value back together with the
 * stored token and nickname. The request runs on an io thread and its result comes back on the
 * main thread, where a success code closes the page and an error shows a retry toast.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.ResultBean;
import com.elbemex.ky.module.dialog.CustomProgressDialog;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SelectSexActivity extends RxBaseActivity {


    @BindView(R.id.back_btn)
    ImageView btnSkip;
    @BindView(R.id.rl_boy)
    RelativeLayout rlBoy;
    @BindView(R.id.rl_girl)
    RelativeLayout rlGirl;
    private String sex;
    private boolean onlySex;
    private boolean changeSex = false;
    private String nickName;
    private String imgPath;
    private long timestamp;
    private CustomProgressDialog progressDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the intent extras; both booleans default to false when the caller leaves them out.
        imgPath = getIntent().getStringExtra("img");
        nickName = getIntent().getStringExtra("name");
        progressDialog = new CustomProgressDialog(SelectSexActivity.this, getString(R.string.qinghsaodeng));
        onlySex = getIntent().getBooleanExtra("onlySex", false);
        changeSex = getIntent().getBooleanExtra("changeSex", false);

    }


    /**
     * SelectSexActivity_ViewBinding attaches these three ids to this method.
     */
    @OnClick({R.id.back_btn, R.id.rl_boy, R.id.rl_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // Returns instead of breaking, so leaving the page skips the upload below.
                finish();
                return;
            case R.id.rl_boy:
                // The chosen panel gets the bordered drawable and the other panel the plain one,
                // so only one looks selected.
                rlBoy.setBackgroundResource(R.drawable.shape_radiu5_fbf6f7_border);
                rlGirl.setBackgroundResource(R.drawable.shape_radiu5_f7f6f9_bg);
                sex = "1";
                PayStateHolder.putString("sexStr", sex);
                break;
            case R.id.rl_girl:
                rlGirl.setBackgroundResource(R.drawable.shape_radiu5_fbf6f7_border);
                rlBoy.setBackgroundResource(R.drawable.shape_radiu5_f7f6f9_bg);
                sex = "2";
                PayStateHolder.putString("sexStr", sex);
                break;
        }
        // Every panel tap sends its own request. Tapping boy and then girl issues two uploads,
        // each carrying the value stored at that moment.
        setStatusBar();
    }

    // Uploads the stored nickname and chosen sex; closes the page when the server accepts it.
    private void setStatusBar() {
        // subscribeOn(Schedulers.io()) keeps the call off the main thread, and observeOn moves the
        // callbacks back to it, so the toast and finish run where Android allows UI work.
        RetrofitHelper.createApi().updateUserInfo(PayStateHolder.getString("userToken", ""), ""
                , "", PayStateHolder.getString("nickName", ""), "", PayStateHolder.getString("sexStr", "1"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(SelectSexActivity.this, "修改失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object data) {
                        // The raw Subscriber receives an Object, so this cast only works if the
                        // API emits a ResultBean; any other type throws ClassCastException here.
                        handleResult((ResultBean) data);
                    }

                    public void handleResult(ResultBean bean) {
                        // Only code 1 closes the page. Any other code leaves it open and shows no
                        // message.
                        if (bean.getData().getCode() == 1) {
                            SelectSexActivity.this.finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_sex;
    }


    @Override
    public void initListener() {

    }
}
