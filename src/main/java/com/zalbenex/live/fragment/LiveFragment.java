/*
 * Builds the live home tab: a MagicIndicator title strip bound to a ViewPager of five child pages,
 * plus a search button and a short-video button. initUI wires the two buttons. initData builds the
 * titles and pages in matching order, so title i labels page i, and then joins the strip and the
 * pager. The video button fetches the user's video categories with the stored token and opens the
 * category screen only when the call succeeds.
 */
package com.zalbenex.live.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.AllVideoClassifyActivity;
import com.zalbenex.live.activity.LiveSearchActivity;
import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.view.BaseFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.Arrays;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Home tab 0: the hot page (matches covered live and their rooms), the football and basketball
 * categories, the rankings, the experts, and the ways to the live search and the short videos.
 */
public class LiveFragment extends BaseFragment {

    private ViewPager mViewPager;
    /**
     * Tab titles, parallel to mViewList: same size and same order.
     */
    private List<String> mTitles;
    /**
     * The page fragments, built once in initData and handed out by the pager adapter.
     */
    private List<Fragment> mViewList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initUI() {
        mViewPager = findViewById(R.id.viewpager);
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveSearchActivity.forward(getContext());
            }
        });
        // The short videos: my categories (all of them for a visitor) open the category screen.
        findViewById(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, so starting the activity in onSuccess runs on the UI thread. The failure
                // and error callbacks do nothing, so a failed call leaves the tap with no visible
                // effect.
                ApiClient.retrofit().create(ApiStores.class).getMyVideoClassifyList(CommonAppConfig.getInstance().getToken())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiCallback() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The reply data is parsed as a JSON array of VideoClassifyBean and handed
                        // to the category screen.
                        AllVideoClassifyActivity.forward(v.getContext(), JSONObject.parseArray(data, VideoClassifyBean.class));
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // The order here must match mViewList below; swapping one list alone would put a wrong
        // title on a page.
        mTitles = Arrays.asList(getString(R.string.hot), getString(R.string.match_football),
                getString(R.string.match_basketball), getString(R.string.ranking), getString(R.string.expert_home));
        // Types 1 and 2 select the football and basketball categories, matching the second and
        // third titles.
        mViewList = Arrays.asList(new LiveMatchFragment(), LiveClassifyFragment.newInstance(1),
                LiveClassifyFragment.newInstance(2), new RankingFragment(), new ExpertFragment());
        CommonNavigator navigator = new CommonNavigator(getContext());
        // With adjust mode off, titles keep their own width and the strip scrolls instead of
        // splitting the screen width evenly.
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c_666666));
                titleView.setSelectedColor(getResources().getColor(R.color.black));
                titleView.setText(mTitles.get(index));
                titleView.setTextSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap moves the pager. The bind call at the end moves the strip
                        // when the user swipes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the selected title is marked only by its colour.
                return null;
            }
        });
        // A limit equal to the page count keeps every page's view alive, so switching tabs does
        // not tear down and set up their lists again.
        mViewPager.setOffscreenPageLimit(mViewList.size());
        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Returns the prebuilt instance for that position instead of creating a new one.
                return mViewList.get(i);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
        MagicIndicator magicIndicator = findViewById(R.id.magicIndicator);
        magicIndicator.setNavigator(navigator);
        // Keeps the strip's selection in step with the pager's scroll and page changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
