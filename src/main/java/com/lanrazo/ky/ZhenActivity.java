/*
 * Shows the paths passed in the "data" extra in a four-column grid, starts with every position
 * checked, and lets taps toggle each position. checkedStates and selectedPaths are the same
 * objects handed to ZhenImgAdapter, which is refreshed after every toggle. The finish button
 * copies checked paths in index order into selectedPaths and returns them as the "data" extra with
 * result code 2; the close button just finishes.
 */
package com.lanrazo.ky;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrazo.ky.adapter.AbsRecyclerViewAdapter;
import com.lanrazo.ky.adapter.ZhenImgAdapter;
import com.lanrazo.weixinrecorded.R;
import com.lanrazo.weixinrecorded.activity.BaseActivity;
import com.lanrazo.weixinrecorded.util.AppUtils;
import com.lanrazo.weixinrecorded.util.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.Nullable;

public class ZhenActivity extends BaseActivity {

    private static final String TAG = "ZhenActivity";
    RelativeLayout closeLayout;
    TextView finishText;
    RecyclerView recyclerView;
    RelativeLayout bottomLayout;

    // checked state per position
    private Map<Integer ,Boolean> checkedStates=new HashMap<>();

    private ArrayList<String> selectedPaths=new ArrayList<>();

    private List<String> dataList;

    private int firstIndex = 0,lastIndex = 0;
    private int selectedMode=0;

    private ZhenImgAdapter imgAdapter;


    @Override
    public  void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhen_img);
        AppUtils.setStatusBarColor(this,Color.parseColor("#111111"));

        // loadData must run before setupRecyclerView, because the adapter is built from dataList
        // and the filled checkedStates.
        bindViews();
        loadData();
        setupRecyclerView();
        SharePreferenceUtil.putInt("m",selectedMode);
    }
    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        imgAdapter=new ZhenImgAdapter(recyclerView,dataList,checkedStates,selectedPaths,selectedMode);
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, AbsRecyclerViewAdapter.ClickableViewHolder holder) {

                    // Every position has a value here because loadData stored one for each item.
                    if(checkedStates.get(pos)){
                        checkedStates.put(pos,false);
                    }else{
                        checkedStates.put(pos,true);
                    }




                Log.d(TAG, "onItemClick: -----isCheck------"+checkedStates.toString());
                Log.d(TAG, "onItemClick: -----selectList------"+selectedPaths.toString());
                imgAdapter.notifyDataSetChanged();
            }
        });
        }


    private void bindViews() {
        closeLayout=findViewById(R.id.rl_close);
        finishText =findViewById(R.id.tv_finish_video);
        recyclerView=findViewById(R.id.recyclerView);
       closeLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
       finishText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Walks keys 0 to size-1, which matches the map because loadData used exactly the
               // list indices.
               for (int i = 0; i < checkedStates.size(); i++) {
                   if (checkedStates.get(i)) {
                       selectedPaths.add(dataList.get(i));
                   }
               }
                // The caller has to check for result code 2 and read the key data.
                setResult(2,new Intent().putStringArrayListExtra("data",selectedPaths));
               finish();
               Log.d(TAG, "onClick: --------selectList--------"+selectedPaths.toString());
           }
       });
    }
    private void loadData() {
        dataList = (List<String>) getIntent().getSerializableExtra("data");
        for (int i=0;i<dataList.size();i++){
            // Every item starts checked, so finishing without any taps returns the whole list.
            checkedStates.put(i,true);
        }
        Log.d(TAG, "initData: ------1111------"+selectedPaths.toString());
        Log.d(TAG, "initData: ------1111------"+checkedStates.toString());
    }
    }
