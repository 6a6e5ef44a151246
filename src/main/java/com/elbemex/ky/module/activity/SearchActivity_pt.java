/*
 * Search screen that combines stored search history, server hot keywords and a paged three-column
 * grid of results. initData sets up the refresh layout, starts the hot-keyword request and creates
 * the history helper before the history load and tag layout that use it. It also builds the result
 * grid. The search button or a hot-keyword tap runs performSearch, which saves the keyword, resets
 * page to 1 and calls requestSearchResults. The response goes through showSearchData into
 * onDataLoaded, which replaces or appends searchItems. Pull-to-refresh and load-more reuse the
 * same keyword and move the page counter.
 */
package com.elbemex.ky.module.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbemex.ky.R;
import com.elbemex.ky.base.RxBaseActivity;
import com.elbemex.ky.bean.HotBean;
import com.elbemex.ky.bean.SearchBean;
import com.elbemex.ky.bean.SizeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AesUtil;
import unnamed.AppConstants;
import unnamed.AppUtils2;
import unnamed.ClickableAdapter;
import androidx.appcompat.app.AlertDialog;
import unnamed.HotDreamAdapter;
import rx.schedulers.Schedulers;
import unnamed.NetworkUtils;
import androidx.annotation.NonNull;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PayStateHolder;
import unnamed.PopupDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.RetrofitHelper;
import unnamed.SearchHistoryHelper;
import unnamed.SearchResultAdapter;
import com.zhy.view.flowlayout.TagAdapter;
import rx.Observable;
import rx.functions.Action1;
import rx.Subscriber;

/**
 * Typing runs the TextWatcher callbacks below, which do nothing. Only the search button or a
 * hot-keyword tap sends a search request.
 */
public class SearchActivity_pt extends RxBaseActivity implements TextWatcher, OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "SearchActivity_pt";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.clear_all_records)
    ImageView clearAllRecords;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.rv_search_hot)
    RecyclerView rvSearchHot;
    @BindView(R.id.img_open_and_close)
    ImageView imgOpenAndClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.dragView)
    RelativeLayout dragView;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_history_hint)
    TextView tvHistoryHint;
    private TagAdapter historyTagAdapter;
    /**
     * Used both as the number of history entries read and as the full-page threshold in
     * onDataLoaded.
     */
    private final int pageSize = 10;
    /**
     * Replaced rather than refilled by each history load. The tag click handlers index into
     * whichever list is current.
     */
    private List<String> historyList = new ArrayList<>();
    private SearchHistoryHelper searchHistory;
    private PopupDialog popupDialog;
    private List<String> pendingStrings = new ArrayList<>();
    private List<String> extraStrings = new ArrayList<>();
    private List<SizeBean.DataBean> sizeDataList;
    private SizeBean sizeBean;
    private List<SizeBean.DataBean> sizeItems = new ArrayList<>();
    private boolean isDialogShown = false;
    private List<HotBean.DataBeanX.DataBean> hotList;
    private String keyword;
    /**
     * 1-based result page. Load-more raises it before the request, and a failed load-more lowers
     * it back.
     */
    private int page = 1;
    /**
     * Results gathered across pages. The grid adapter is built on this same list, so it is changed
     * in place and never reassigned.
     */
    private List<SearchBean.DataBeanX.DataBean> searchItems = new ArrayList<>();
    private SearchResultAdapter resultAdapter;
    /**
     * imageUrls and imageIds are refilled together on each result tap and passed to the detail
     * screen.
     */
    List<String> imageUrls = new ArrayList<>();
    List<Integer> imageIds = new ArrayList<>();
    /**
     * Most recent page from the server, read by onDataLoaded.
     */
    private List<SearchBean.DataBeanX.DataBean> searchResults;
    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_pt;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppUtils2.setStatusBarColor3(SearchActivity_pt.this, Color.parseColor("#FEDC32"));
        srf.setEnableAutoLoadMore(false);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        requestHotKeywords();
        // initSearchHistory must run before loadSearchHistory, whose io-thread read uses the
        // helper. It must also run before setupTagFlowLayout, which registers a change listener on
        // it.
        initSearchHistory();
        loadSearchHistory();
        bindSearchInput();
        setupTagFlowLayout();
        // Fades dragView out over 500 ms while the popup is showing and back in over 500 ms when
        // it is dismissed.
        popupDialog = new PopupDialog(this);
        popupDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dragView.animate().alpha(0).setDuration(500).start();
            }
        });
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dragView.animate().alpha(1).setDuration(500).start();
            }
        });

        setStatusBar();
    }

    /**
     * Builds the result grid: three columns and a SearchResultAdapter over searchItems. A tap
     * opens the image detail screen for the tapped item.
     */
    private void setStatusBar() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager gm = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gm);//设置完布局管理器
        resultAdapter = new SearchResultAdapter(recyclerView, searchItems);
        recyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            // Set on each tap from the item's collectType and sent as an extra.
            private String fromWay;

            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {

                imageUrls.clear();
                imageIds.clear();
                // Decrypts every result's image with AesUtil to build matching url and id lists.
                // An item whose decryption throws is left out of both lists, so detailPosition
                // shifts to stay on the tapped item. Example: five items, tap at position 3, item
                // 1 fails; detailPosition becomes 2, and index 2 of the four-entry lists is the
                // tapped item.
                int detailPosition = position;
                for (int i = 0; i < searchItems.size(); i++) {
                    try {
                        imageUrls.add(AesUtil.decrypt(searchItems.get(i).getImage(), AppConstants.SECRET_IV));
                        // The id is added only after the decrypt succeeds, which keeps the two
                        // lists aligned.
                        imageIds.add(searchItems.get(i).getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (i < position) {
                            detailPosition--;
                        } else if (i == position) {
                            // When the tapped item itself fails, -1 marks it so that nothing is
                            // opened.
                            detailPosition = -1;
                        }
                    }

                }
                if (detailPosition < 0) {
                    return;
                }

                // collectType 1 opens the detail screen with type 3, and collectType 2 opens it
                // with type 4. Any other value opens nothing.
                if (searchItems.get(position).getCollectType() == 1) {

                    fromWay = "biaoqing";
                    startActivity(new Intent(SearchActivity_pt.this, ImageDetailsActivity.class)
                            .putExtra("mImageUrls", (Serializable) imageUrls)
                            .putExtra("ids", (Serializable) imageIds)
                            .putExtra("position", detailPosition).putExtra("fromWay", fromWay).putExtra("type", 3)

                    );
                } else if (searchItems.get(position).getCollectType() == 2) {
                    fromWay = "touxiang";
                    startActivity(new Intent(SearchActivity_pt.this, ImageDetailsActivity.class)
                            .putExtra("mImageUrls", (Serializable) imageUrls)
                            .putExtra("ids", (Serializable) imageIds)
                            .putExtra("position", detailPosition).putExtra("fromWay", fromWay).putExtra("type", 4)

                    );
                }


            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Page 1 replaces the grid contents and later pages append to them. setNoMoreData(false)
        // turns load-more back on after an earlier short page turned it off. The adapter is set
        // again to redraw, and the refresh ends after 1000 ms.
        if (page == 1) {
            srf.setNoMoreData(false);
            srf.finishRefresh(1000);
            searchItems.clear();
            searchItems.addAll(searchResults);
            recyclerView.setAdapter(resultAdapter);
        } else {
            searchItems.addAll(searchResults);
            resultAdapter.notifyDataSetChanged();
        }

        // A page with at least pageSize items takes srf.finishLoadMore(), and an empty or short
        // page takes srf.finishLoadMoreWithNoMoreData(). For example, 10 results go to
        // finishLoadMore and 7 results go to finishLoadMoreWithNoMoreData.
        if (searchResults == null || searchResults.size() == 0) {
            srf.finishLoadMoreWithNoMoreData();
        } else if (searchResults.size() >= pageSize) {
            srf.finishLoadMore();
        } else {
            srf.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 请求热词
     */
    private void requestHotKeywords() {
        // When offline, the hot-keyword panel is simply left unfilled and no retry is scheduled.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            return;
        }
        // The response is unwrapped to its data on the io thread and shown on the main thread.
        // bindToLifecycle ties the subscription to the activity's lifecycle, and errors go to
        // onHotError.
        RetrofitHelper.createApiAlt().getHotWords("", "YOUR_APP_KEY",
                PayStateHolder.getString("userToken", ""))
                .compose(bindToLifecycle())
                .map(SearchActivity_pt::extractHotData)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchActivity_pt.this::showHotData, SearchActivity_pt::onHotError);

    }

    private static void onHotError(Throwable e) {

    }

    private static HotBean.DataBeanX extractHotData(HotBean hotBean) {
        return hotBean.getData();
    }

    private void showHotData(HotBean.DataBeanX bean) {
        // Only code 1 counts as success. Other codes leave hotList and the hot panel unchanged.
        if (bean.getCode() == 1) {
            hotList = bean.getData();
            Log.d(TAG, "getHotData: -----");
            populateHotKeywords();
        }

    }

    private void setupTagFlowLayout() {// 初始化flowlayout适配器
        // Each history entry is inflated from tv_history into a TextView tag.
        historyTagAdapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity_pt.this).inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(historyTagAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a history tag only fills the search box and moves the cursor to the end.
                // It does not start a search.
                edtSearch.setText("");
                edtSearch.setText(historyList.get(position));
                edtSearch.setSelection(edtSearch.length());//设置光标定位到末尾
            }
        });
        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnTagLongClickListener() {
            @Override
            public void onTagLongClick(View view, final int position) {
                // After confirmation, the long-pressed entry is deleted from storage. The tags
                // refresh when the helper reports the change to the listener below.
                showConfirmDialog("确定要删除该条历史记录？", (dialog, which) -> searchHistory.delete(historyList.get(position)));
            }
        });
        clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog("确定要删除全部历史记录？", (dialog, which) -> {
                    // Sets the tag layout's limit flag before every stored entry is deleted.
                    tagFlowLayout.setLimit(true);
                    searchHistory.deleteAll();
                });
            }
        });
        // Each change the helper reports reloads the history from storage.
        searchHistory.setOnChangedListener(new SearchHistoryHelper.Callback() {
            @Override
            public void onChanged() {
                loadSearchHistory();
            }
        });
    }

    private void bindSearchInput() {
        edtSearch.addTextChangedListener(this);
    }

    private void initSearchHistory() {
        //实例化本地历史记录帮助类
        searchHistory = new SearchHistoryHelper(this, "007");
    }

    /**
     * Two-button dialog in which only the positive button runs listener. The negative button just
     * closes it.
     */
    private void showConfirmDialog(String message, @NonNull final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SearchActivity_pt.this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void loadSearchHistory() {
        // Reads up to pageSize (10) stored entries on the io thread and applies them on the main
        // thread.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> emitter) {
                emitter.onNext(searchHistory.getHistories(pageSize));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> histories) {
                        historyList.clear();
                        historyList = histories;
                        // The history panel is hidden when nothing is stored or the search box
                        // already has text.
                        if (historyList == null || historyList.size() == 0 || !edtSearch.getText().toString().isEmpty()) {
                            //没有历史记录或正在搜索
                            llHistory.setVisibility(View.GONE);
                        } else {
                            llHistory.setVisibility(View.VISIBLE);
                        }
                        // The tag adapter is refreshed only once setupTagFlowLayout has created
                        // it.
                        if (historyTagAdapter != null) {
                            historyTagAdapter.setData(historyList);
                            historyTagAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    /**
     * 通过 API 获取搜索热词后对搜索热词进行展示
     */
    private void populateHotKeywords() {
        // Copies each hot item's name into a list shared by the three-column grid and its click
        // handler.
        List<String> hotNames = new ArrayList<>();
        hotNames.clear();
        for (int i = 0; i < hotList.size(); i++) {
            hotNames.add(hotList.get(i).getHotName());
        }

        rvSearchHot.setHasFixedSize(true);
        rvSearchHot.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvSearchHot.setLayoutManager(gridLayoutManager);//设置完布局管理器
        HotDreamAdapter hotAdapter = new HotDreamAdapter(rvSearchHot, hotNames);
        rvSearchHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder holder) {
                // A hot-keyword tap puts the word in the search box and searches at once, which
                // also saves it to history.
                edtSearch.setText("");
                edtSearch.setText(hotNames.get(position));
                performSearch();
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        //do nothing
    }

    /**
     * 处理搜索事件
     */
    private void performSearch() {
        // Reads the keyword from the box and starts again at page 1. An empty keyword is not saved
        // to history, but the request is still sent.
        keyword = edtSearch.getText().toString();
        page = 1;
        if (!TextUtils.isEmpty(keyword)) {
            searchHistory.save(keyword);
        }
        requestSearchResults();
    }

    /**
     * 请求搜索的结果
     */
    private void requestSearchResults() {
        // Offline: no request is made, the current results stay and a pull-to-refresh ends.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            srf.finishRefresh();
            return;
        }
        // Uses the same io/main thread split and lifecycle binding as the hot-keyword request.
        // Failures go to handleSearchFailure.
        RetrofitHelper.createApiAlt().search(page, PayStateHolder.getString("userToken", ""),
                "YOUR_APP_KEY", "",
                keyword)
                .compose(bindToLifecycle())
                .map(SearchActivity_pt::extractSearchData)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchActivity_pt.this::showSearchData, SearchActivity_pt.this::handleSearchFailure);

    }

    private static void onSearchError(Throwable e) {

    }

    /**
     * A failed load-more undoes its page step, so the next load-more asks for the same page again.
     * For example, if page 3 fails, page goes back to 2 and the next attempt requests 3. A failed
     * first page only ends the refresh after 1000 ms.
     */
    private void handleSearchFailure(Throwable e) {
        onSearchError(e);
        if (page > 1) {
            page--;
            srf.finishLoadMore();
        } else {
            srf.finishRefresh(1000);
        }
    }

    private static SearchBean.DataBeanX extractSearchData(SearchBean searchBean) {
        return searchBean.getData();
    }

    private void showSearchData(SearchBean.DataBeanX data) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);

        // Codes other than 1 leave the grid, the panels and searchItems unchanged.
        if (data.getCode() == 1) {
            searchResults = data.getData();
            onDataLoaded();
            // A non-empty page shows the grid and hides the hot panel. An empty page brings back
            // the hot panel only when no earlier results remain, so an empty load-more page keeps
            // the grid visible.
            if (!data.getData().isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                llSearchHot.setVisibility(View.GONE);
            } else {
                if (searchItems.isEmpty()) {
                    llSearchHot.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                }
            }
        }

    }

    @OnClick({R.id.back_btn, R.id.img_open_and_close, R.id.ll_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // The search button takes the same path as a hot-keyword tap.
            case R.id.tv_search:
                performSearch();
                break;
            case R.id.img_open_and_close:
                if (!isDialogShown) {
                    isDialogShown = true;
                    popupDialog.show();
                } else {
                    popupDialog.show();
                    isDialogShown = false;
                }
                break;
            case R.id.ll_clear:

                break;

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Requests page 1 again for the keyword last set by performSearch.
        page = 1;
        requestSearchResults();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When offline, load-more ends at once without changing page, so a later attempt asks for
        // the same next page.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            srf.finishLoadMore();
            return;
        }
        // page goes up before the request, and handleSearchFailure moves it back if the request
        // fails.
        page++;
        requestSearchResults();
    }
}
