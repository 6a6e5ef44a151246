/*
 * Hosts a tabbed ViewPager of category lists, built from two chained requests. initData loads the
 * first-level categories, takes the first one as selectedCatId and loads its second-level
 * categories. On success, setupViewPager creates one Zhanshimain2Fragment page per second-level
 * category, with the category name as the tab title. The category button opens a popup listing the
 * first-level categories; choosing one reloads the second-level categories and rebuilds the pager.
 * An event with code 1118483 rebuilds the pager from the second-level list already held.
 */
package com.elbemex.ky.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elbemex.ky.R;
import com.elbemex.ky.adapter.PopwindowAdapter;
import com.elbemex.ky.bean.OneCatsBean;
import com.elbemex.ky.bean.TwoCatsBean;
import com.elbemex.ky.module.activity.HelpZhanshimianActivity;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLazyFragment;
import unnamed.ClickableAdapter;
import unnamed.EventMessage;
import unnamed.FragmentTitledPagerAdapter;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtils;
import unnamed.PayStateHolder;
import unnamed.PopMenuWindow;
import unnamed.RetrofitHelper;

public class ZhanshimianFragment extends BaseLazyFragment {

    /**
     * Static, so the tab index is shared by every instance and kept across rebuilds;
     * setupViewPager selects it on both the tab strip and the pager.
     */
    public static int currentTab = 0;

    Unbinder unbinder5;

    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ArrayList<Fragment> fragments;
    private ArrayList<Integer> cachedIds;
    private ArrayList titles;

    private List<OneCatsBean.DataBeanX.DataBean> oneCatsList;
    private PopMenuWindow popupWindow;

    private List<TwoCatsBean.DataBeanX.DataBean> twoCatsList;

    /**
     * First-level category whose second-level categories are shown. It is replaced by the first
     * loaded entry and later by popup choices.
     */
    private int selectedCatId = 1;

    @BindView(R.id.img_cats)
    ImageView imgCats;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.img_help)
    ImageView imgHelp;

    @Override
    public void initData(Bundle savedInstanceState) {
        loadOneCats();
    }

    private void loadOneCats() {
        // When offline, the method returns without a request or a message.
        if (NetworkUtils.isDisconnected(getContext())) return;
        RetrofitHelper.createApiAlt()
                .getOneCats("", "9iwoq0q0siw", PayStateHolder.getString("userToken", ""))
                .compose(bindToLifecycle())
                .map(bean -> extractOneCats(bean))
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> this.onOneCatsLoaded(x), e -> onOneCatsError(e));
    }

    private static OneCatsBean.DataBeanX extractOneCats(OneCatsBean ab) {
        return ab.getData();
    }

    private void onOneCatsError(Throwable throwable) {
        Toast.makeText(getContext(), "分类加载失败", Toast.LENGTH_SHORT).show();
    }

      private void onOneCatsLoaded(OneCatsBean.DataBeanX ab) {
        if (ab.getCode() == 1) {
            oneCatsList = ab.getData();
            // The first entry becomes the default selection before its second-level categories are
            // requested.
            selectedCatId = oneCatsList.get(0).getId();
            loadTwoCats();
        }
    }

    private void loadTwoCats() {
        if (NetworkUtils.isDisconnected(getContext())) return;
        RetrofitHelper.createApiAlt()
                .getTwoCats(selectedCatId, "9iwoq0q0siw", "", PayStateHolder.getString("userToken", ""))
                .compose(bindToLifecycle())
                .map(bean -> extractTwoCats(bean))
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> this.onTwoCatsLoaded(x), e -> onTwoCatsError(e));
    }

    private static TwoCatsBean.DataBeanX extractTwoCats(TwoCatsBean ab) {
        return ab.getData();
    }

    /**
     * Failures are ignored, so the pager keeps the tabs it already shows.
     */
    private static void onTwoCatsError(Throwable throwable) {}

      private void onTwoCatsLoaded(TwoCatsBean.DataBeanX ab) {
        if (ab.getCode() == 1) {
            twoCatsList = ab.getData();
            setupViewPager();
        }
      }

    /**
     * Each call builds new fragment and title lists, which replace the earlier ones together with
     * the adapter.
     */
    private void setupViewPager() {
        // 1、清空原有项
        fragments = new ArrayList<Fragment>();
        cachedIds = new ArrayList<Integer>() ;

        fragments.clear();
        cachedIds.clear();

        titles = new ArrayList<>();
        fragments.clear();

        // 2. 为每个二级分类创建 Fragment
        Zhanshimain2Fragment zhanshimain2Fragment;
        // Titles and fragments grow in step, so tab i is titled for the category shown on page i;
        // for example, three second-level categories give three tabs. Each page gets that
        // category's id and the current first-level id.
        for (int i = 0; i < twoCatsList.size(); i++) {
            zhanshimain2Fragment = Zhanshimain2Fragment.newInstance(twoCatsList.get(i).getId(),selectedCatId);
            titles.add(twoCatsList.get(i).getTwoClassName());
            fragments.add(zhanshimain2Fragment);
        }

        // The child fragment manager keeps the pages nested under this fragment rather than under
        // the activity.
        FragmentManager fragmentManager = getChildFragmentManager() ;
        FragmentTitledPagerAdapter fragmentTitledPagerAdapter = new FragmentTitledPagerAdapter(fragmentManager, fragments,  titles) ;

        mViewPager.setAdapter(fragmentTitledPagerAdapter);
        mSlidingTab.setViewPager(mViewPager);

        mSlidingTab.setCurrentTab(currentTab);
        mViewPager.setCurrentItem(currentTab);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhanshimian;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, after the base class has produced the view, fills the annotated fields;
        // onDestroyView releases them with the same Unbinder.
        unbinder5 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder5.unbind();
    }

    @OnClick({R.id.img_cats, R.id.img_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_cats:
                showPopMenu();
                break;
            case R.id.img_help:
                startActivity(new Intent(getContext(), HelpZhanshimianActivity.class));
                break;
        }
    }

    private void showPopMenu() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_menu, null);
        initPopMenu(contentView);

        // The popup is kept in a field so that the item listener set up in initPopMenu can dismiss
        // it. That listener only runs on a later click, after this assignment.
        popupWindow = new PopMenuWindow.Builder(getContext())
                .setView(contentView)
                .setDimEnabled(true)
                .setDimAlpha(0.8f)
                .create()
                .showAsDropDown(imgCats,100,20);
    }

    private void initPopMenu(View popupView) {
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // The list shows oneCatsList, so a clicked position indexes straight into it.
        PopwindowAdapter popwindowAdapter = new PopwindowAdapter(recyclerView, oneCatsList);
        recyclerView.setAdapter(popwindowAdapter);
        // 2. 实现Adapter中配备的监听器
        popwindowAdapter.setOnItemClickListener(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ClickableAdapter.ItemHolder itemHolder) {
                popupWindow.dismiss();
                // Dismisses the popup first, then switches the selection and reloads; the pager is
                // rebuilt only if that request succeeds.
                selectedCatId = oneCatsList.get(position).getId();


                loadTwoCats();

            }
        });
    }


    @Override
    public void onEventMessage(EventMessage msg) {
        // Codes other than the one below are ignored.
        switch (msg.getCode()) {
            // Rebuilds from the already loaded twoCatsList without a new request; skipped until
            // twoCatsList has loaded.
            case 1118483:
                //重建分类页
                if (twoCatsList != null) setupViewPager();
                break;
        }
    }
}
