/*
 * Builds a paged grid of size entries for the home screen. initData parses size.json from the app
 * assets into sizeData, splits it into pages of pageSize items, and gives each page its own
 * GridView inside the ViewPager. setupIndicator then adds one dot per page and keeps currentPage
 * in step with the pager. The grid click listeners read currentPage to turn a tapped cell into an
 * index into sizeData. The search row and the custom button open their own screens through
 * onViewClicked.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.FaxingBean;
import com.elbemex.ky.bean.SizeBean;
import com.elbemex.ky.bean.TestBean;
import com.elbemex.ky.module.activity.CustomGuigeActivity;
import com.elbemex.ky.module.activity.GuigeActivity_pt;
import com.elbemex.ky.module.activity.SearchActivity_pt;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.SizeGridAdapter;
import unnamed.TextStore;
import unnamed.ViewListPagerAdapter2;

public class HomeFragment_pt extends BaseLazyFragment {
    private static final String TAG = "HomeFragment_pt";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.ll_dot)
    LinearLayout mLlDot;
    private TestBean testBean;
    private SizeBean sizeBean;
    private List<SizeBean.DataBean> sizeData;
    private List<View> pageViews;
    private LayoutInflater inflater;
    /**
     * Number of entries on each grid page. Both the page count and the mapping from a tapped cell
     * to an entry depend on it.
     */
    private int pageSize = 6;
    private int pageCount;
    /**
     * Index of the page the pager shows. Only onPageSelected writes it; the grid click listeners
     * read it, and so does the code that finds the dot to clear.
     */
    private int currentPage = 0;
    private FaxingBean faxingBean;
    private String longUrls;
    private String midUrls;
    private String shortUrls;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.btn_custom)
    Button btnCustom;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_pt;
    }

    @Override
    public void initData(Bundle _savedInstanceState) {
        String json = "testldld";
        String massage = json.substring(1, json.length() - 1);
        Log.d(TAG, "finishCreateView: ---" + massage);
        // The parsed list must be in place before the page count is worked out below.
        loadSizeData();
        inflater = LayoutInflater.from(getContext());
        // The division is done in double so a partial page rounds up: 13 entries at 6 per page
        // give ceil(2.17) = 3 pages, and the last page holds one entry.
        pageCount = (int) Math.ceil(sizeData.size() * 1.0 / pageSize);

        pageViews = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            // The pager is passed only as the parent for layout parameters. With attachToRoot
            // false, the view is not added to the pager here, so the pager adapter must add it.
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview, mPager, false);
            // Every page adapter receives the whole list together with its page index and the page
            // size.
            gridView.setAdapter(new SizeGridAdapter(getContext(), sizeData, i, pageSize));
            pageViews.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Grid positions restart at 0 on each page, so the page offset is added back.
                    // Tapping the fourth cell (position 3) on the second page (currentPage 1)
                    // opens entry 3 + 1 * 6 = 9. This relies on currentPage already matching the
                    // page being tapped.
                    position = position + currentPage * pageSize;
                    startActivity(new Intent(getContext(), GuigeActivity_pt.class)
                            .putExtra("data", (Serializable) sizeData.get(position)));
                }
            });
        }
        mPager.setAdapter(new ViewListPagerAdapter2(pageViews));
        // Runs after pageCount is known, because it creates one dot per page.
        setupIndicator();
    }

    /**
     * Reads the asset line by line, joins the lines with no separator and lets Gson map the text
     * onto SizeBean; sizeData is the list inside it. An IOException is only printed, so parsing
     * then works on whatever text was read before it.
     */
    private void loadSizeData() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = getResources().getAssets().open("size.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String json = stringBuilder.toString();
        Log.d("json", json);
        Gson gson = new Gson();
        sizeBean = gson.fromJson(json, SizeBean.class);
        sizeData = sizeBean.getData();
    }

    private void loadFaxingData() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = getResources().getAssets().open("faxing.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String json = stringBuilder.toString();
        Log.d("json", json);
        Gson gson = new Gson();
        faxingBean = gson.fromJson(json, FaxingBean.class);
        for (int i = 1; i < faxingBean.getData().size(); i++) {
            if (faxingBean.getData().get(i).getCategory().equals("长发")) {
                longUrls += faxingBean.getData().get(i).getMediaUrl() + "\n";
            } else if (faxingBean.getData().get(i).getCategory().equals("中发")) {
                midUrls += faxingBean.getData().get(i).getMediaUrl() + "\n";
            } else {
                shortUrls += faxingBean.getData().get(i).getMediaUrl() + "\n";
            }
        }
        TextStore.save("长发", longUrls);
        TextStore.save("中发", midUrls);
        TextStore.save("短发", shortUrls);
    }

    /**
     * Expects pageCount to be at least one, since it marks the first dot as selected straight
     * away.
     */
    public void setupIndicator() {
        for (int i = 0; i < pageCount; i++) {
            View view = inflater.inflate(R.layout.dot, null);
            mLlDot.addView(view);
        }
        mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The old dot is found through currentPage before currentPage is overwritten;
                // swapping these steps would leave the previous dot marked. For example, moving
                // from page 0 to page 2 resets dot 0, highlights dot 2 and stores 2.
                mLlDot.getChildAt(currentPage).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                mLlDot.getChildAt(i).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.rl_search, R.id.btn_custom})
    public void onViewClicked(View view) {
        // Both bound views share this handler and are told apart by id; any other id reaches
        // default and does nothing.
        switch (view.getId()) {
            case R.id.rl_search:
                startActivity(new Intent(getContext(), SearchActivity_pt.class));
                break;
            case R.id.btn_custom:
                startActivity(new Intent(getContext(), CustomGuigeActivity.class));
                break;
            default:
                break;
        }
    }
}
