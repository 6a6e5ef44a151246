/*
 * Tab screen of quote categories: it fetches the category list from the server and builds one
 * QuotesListFrament page per category under a sliding tab strip. initData starts loadCategories. A
 * successful response stores the categories and calls onRefreshLazy, which rebuilds the pager
 * through setupViewPager. Nothing is requested while a proxy is detected; a toast is shown
 * instead.
 */
package com.elbemex.ky.module.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.elbemex.ky.R;
import com.elbemex.ky.bean.QuotesCatsBean;
import com.elbemex.ky.widget.NoAnimationViewPager;
import com.elbemex.ky.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentArrayTitledPagerAdapter;
import unnamed.BaseLazyFragment;
import unnamed.RetrofitHelper;
import unnamed.PayStateHolder;
import unnamed.ToastUtils2;
import unnamed.NetworkUtils;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoveQuotesFrament extends BaseLazyFragment {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tool_bar)
    RelativeLayout toolBar;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout slidingTabs;
    @BindView(R.id.viewpager)
    NoAnimationViewPager viewpager;
    /**
     * Categories from the last successful response; setupViewPager reads this field, so it must be
     * set before that method runs.
     */
    private List<QuotesCatsBean.DataBeanX.DataBean> categories;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private FragmentArrayTitledPagerAdapter pagerAdapter, fragmentAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        loadCategories();
    }

    private void loadCategories() {
        boolean network = NetworkUtils.isUsingProxy(LoveQuotesFrament.this.getContext());
        // With a proxy in use, only the toast appears and no tabs are created. Otherwise the
        // request is tied to the fragment lifecycle and sends the stored token, which is empty
        // when none is saved.
        if (network) {
            ToastUtils2.show("请到设置中将移动网络接入点设置为“cmnet”或者关闭代理");
        } else {
            //联网操作
            RetrofitHelper.createApi()
                    .getQuotesCats(PayStateHolder.getString("userToken", ""), "YOUR_APP_ID", "")
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parse errors only show a toast; existing tabs are left as
                            // they are.
                            ToastUtils2.show("加载失败，请稍后重试");
                        }

                        @Override
                        public void onNext(Object o) {
                            onCategoriesLoaded((QuotesCatsBean) o);
                        }

                        public void onCategoriesLoaded(QuotesCatsBean bean) {

                            // Only response code 1 updates the categories; any other code changes
                            // nothing.
                            if (bean.getData().getCode() == 1) {
                                categories = bean.getData().getData();
                                onRefreshLazy();
                            }

                        }

                    });

        }
    }

    @Override
    public void onRefreshLazy() {
        super.onRefreshLazy();
        setupViewPager();
    }

    /**
     * Builds fresh fragment and title lists and a new adapter on each call, replacing what the
     * pager showed before. An empty category list gives a pager with no pages.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.clear();
        titles = new ArrayList<>();
        fragments.clear();
        // Titles and fragments are appended in the same order, so tab i shows the name of
        // categories.get(i), and its page loads that category's id.
        for (int i = 0; i < categories.size(); i++) {
            QuotesListFrament baiduMainFragment = QuotesListFrament.newInstance(categories.get(i).getId(), "fenxi");
            titles.add(categories.get(i).getName());
            fragments.add(baiduMainFragment);
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new FragmentArrayTitledPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        slidingTabs.setViewPager(viewpager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_love_question;
    }

}
