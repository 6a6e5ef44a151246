/*
 * Screen where the user types a custom width and height in millimetres and, on confirm, opens
 * GuigeActivity_pt with a single size bean built from them. The confirm handler checks that both
 * fields are non-empty and then that each value is a number from 10 to 99. Only then does it fill
 * a SizeBean.DataBean with fixed name, colour and resolution strings, a "W*Hmm" size label and
 * pixel sizes from AppUtils2.toPixels. The bean is passed as the "data" extra. Views are bound by
 * ButterKnife in onCreate, after super.onCreate.
 */
package com.elbemex.ky.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.SizeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.ToastUtils2;

/**
 * 自定义规格
 */
public class CustomGuigeActivity extends RxBaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_sure)
    ImageView imgSure;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.edt_width)
    EditText edtWidth;
    @BindView(R.id.edt_height)
    EditText edtHeight;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    /**
     * Holds only the bean just built: it is cleared before each add, so get(0) is always the
     * latest custom size.
     */
    private List<SizeBean.DataBean> sizeList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_guige;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.back_btn, R.id.img_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.img_sure:
                // The empty check runs first, so the range messages only appear for fields that
                // actually contain text.
                if (edtWidth.getText().toString().trim().isEmpty() || edtHeight.getText().toString().trim().isEmpty()) {
                    ToastUtils2.showToast("尺寸不能为空");
                    return;
                }
                if (!isInRange(edtWidth.getText().toString().trim())) {
                    ToastUtils2.showToast("宽度不在规定范围内");
                    return;
                }
                if (!isInRange(edtHeight.getText().toString().trim())) {
                    ToastUtils2.showToast("高度不在规定范围内");
                    return;
                }

                SizeBean.DataBean d1 = new SizeBean.DataBean();
                d1.setName("自定义");
                d1.setColor_num("1,2,3,4,5");
                d1.setFenbianlv("300dpi");
                d1.setSize_text(edtWidth.getText().toString().trim() + "*" + edtHeight.getText().toString().trim() + "mm");
                // parseDouble cannot throw here, because isInRange has already parsed the same
                // trimmed text successfully.
                d1.setPx_x(AppUtils2.toPixels(Double.parseDouble(edtWidth.getText().toString().trim()), "mm"));
                d1.setPx_y(AppUtils2.toPixels(Double.parseDouble(edtHeight.getText().toString().trim()), "mm"));
                sizeList.clear();
                sizeList.add(d1);
                startActivity(new Intent(CustomGuigeActivity.this, GuigeActivity_pt.class).putExtra("data", sizeList.get(0)));
                break;
        }
    }

    /**
     * Parses the text as a double and accepts 10 to 99 inclusive: "10" and "99" pass, "9.5" and
     * "99.1" fail, and non-numeric text such as "abc" fails through the NumberFormatException
     * branch.
     */
    private static boolean isInRange(String text) {
        try {
            double value = Double.parseDouble(text);
            return !(value < 10 || value > 99);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
