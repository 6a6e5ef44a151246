/*
 * Shows the saved history list parsed from the "record" JSON string in PayStateHolder. Each
 * onResume reparses that string and calls onNetworkChanged, which toggles the empty placeholder
 * and installs a new RecordAdapter. Tapping an entry opens QrCodeEditActivity with it. A long
 * press asks for confirmation, deletes the entry and writes the shortened list back. ButterKnife
 * binds the views in onCreate, before onResume uses llNone and recyclerView.
 */
package com.elbemex.ky.qrcode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.qrcode.RecordAdapter;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.RecordBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.ClickableAdapter;
import unnamed.PayStateHolder;

/**
 * 历史记录
 */
public class RecordActivity extends RxBaseActivity {

    private static final String TAG = "RecordActivity";

    /**
     * Gson replaces this list on every onResume, so the initial empty list only matters before the
     * first resume.
     */
    private List<RecordBean> records = new ArrayList<>();

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.back_btn)
    ImageView backBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_qr;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the status bar colour once at setup from a fixed hex value.
        AppUtils2.setStatusBarColor3(this, Color.parseColor("#FEDC32"));
    }


    @Override
    public void onResume() {
        super.onResume();
        // the stored list may have been missing, leaving records null
        if (records != null) {
            records.clear();
        }
        // With the default "", Gson's fromJson returns null instead of throwing; stored text that
        // is not a JSON array of RecordBean makes it throw JsonSyntaxException.
        String record = PayStateHolder.getString("record", "");
        // The anonymous TypeToken subclass keeps the generic List<RecordBean> type, so Gson builds
        // RecordBean elements rather than maps.
        Type type = new TypeToken<List<RecordBean>>() {
        }.getType();
        Gson gson = new Gson();
        records = gson.fromJson(record, type);
        // Called directly so the list and placeholder are rebuilt from the freshly parsed data on
        // every resume.
        onNetworkChanged();
    }

    /**
     * Rebuilds the whole list UI from records: the placeholder shows when the list is null or
     * empty, and each call installs a fresh layout manager and adapter that replace the earlier
     * ones.
     */
    @Override
    public void onNetworkChanged() {
        super.onNetworkChanged();
        if (records == null || records.isEmpty()) {
            llNone.setVisibility(View.VISIBLE);
        } else {
            llNone.setVisibility(View.GONE);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecordAdapter adapter = new RecordAdapter(recyclerView, records);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                // Reads the field at click time, using the position ClickableAdapter reports.
                RecordBean recordBean = records.get(position);
                // The cast throws ClassCastException unless RecordBean implements Serializable;
                // "fromWay" set to "record" marks where the entry came from.
                startActivity(new Intent(RecordActivity.this, QrCodeEditActivity.class)
                        .putExtra("fromWay", "record").putExtra("recordData", (Serializable) recordBean)
                );

            }
        });

        adapter.setOnItemLongClickListener(new ClickableAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position, ClickableAdapter.ItemHolder holder) {
                new AlertDialog.Builder(RecordActivity.this).setMessage("请问需要删除该条数据吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Returns early if the list is already empty when the confirm
                                // button is pressed.
                                if (records.isEmpty()) return;
                                // Removes the first entry equal to the pressed one, then stores
                                // the remaining list as JSON under "record" so the deletion
                                // survives the next reload in onResume.
                                int i = records.indexOf(records.get(position));
                                records.remove(i);
                                String json = new Gson().toJson(records);
                                PayStateHolder.putString("record", json);
                                adapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setOnDismissListener(null)
                        .show();
                // Returning true consumes the long press so no ordinary click follows.
                return true;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after the content view is set, and before onResume uses llNone and
        // recyclerView.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
