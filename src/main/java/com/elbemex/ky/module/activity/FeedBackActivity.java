/*
 * Collects feedback text and an optional contact string, then posts them to the server together
 * with the stored user token. The submit button leads to submit, which checks the input and sends
 * one request at a time. The sending flag is set before the request and cleared when the stream
 * ends, so it blocks repeated taps. A code-1 reply closes the page. Any other reply shows the
 * server's text, and a stream error shows a generic failure toast; in both cases the fields keep
 * their text.
 */
package com.elbemex.ky.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.ResultBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.RetrofitHelper;

/**
 * Feedback form (KefuFragment rl_feedback, MineFragment_dt/_dt2 rl_feedback): the user's text and an
 * optional contact are sent to the server; code 1 thanks the user and closes the page, otherwise
 * the server's message is shown and the text stays for another try.
 */
public class FeedBackActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * True while a submit request is in flight; set only in submit and cleared in the subscriber's
     * onCompleted or onError.
     */
    private boolean sending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title.setText("意见反馈");
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.back_btn, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Trimmed, so text of only spaces counts as empty and is rejected with a toast.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // A tap during a request, or with no network, returns silently without a toast.
        if (sending || NetworkUtils.isNetworkUnavailable(this)) {
            return;
        }
        sending = true;
        // The contact is trimmed but not required; an empty one is sent as an empty string.
        RetrofitHelper.getApi().submitFeedback(content, etContact.getText().toString().trim(),
                PayStateHolder.getString("userToken", ""), "9iwoq0q0siw", "")
                .compose(this.<ResultBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean bean) {
                        // A null data part is treated like a failure code, so the else branch
                        // shows the message.
                        if (bean.getData() != null && bean.getData().getCode() == 1) {
                            Toast.makeText(FeedBackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Prefixing an empty string turns a null message into the text "null"
                            // instead of throwing.
                            Toast.makeText(FeedBackActivity.this, "" + bean.getContext(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        sending = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        sending = false;
                        Toast.makeText(FeedBackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
