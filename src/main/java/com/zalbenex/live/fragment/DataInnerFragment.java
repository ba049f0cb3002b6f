/*
 * Shows one sport's league shortcuts. A pull-to-refresh area holds two three-column grids,
 * recently visited leagues and collected leagues, switched by two tabs. Above it sits a strip of
 * area tabs whose ViewPager holds one DataInnerLeagueFragment per area. The type argument picks
 * the sport: 0 opens leagues in FootballLeagueActivity and any other value opens
 * BasketballLeagueActivity, and the type is passed to every presenter call. initUI must run before
 * initData because it binds the views that initData configures; initData then starts the first
 * refresh and the area request, and the presenter's success callbacks fill the grids and build the
 * pager. The collected grid can be reordered by dragging, which sends the new order to the
 * presenter, and it is reloaded on each refresh, after a delete and whenever an
 * UpdateLeagueCollectEvent arrives.
 */
package com.zalbenex.live.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.BasketballLeagueActivity;
import com.zalbenex.live.activity.FootballLeagueActivity;
import com.zalbenex.live.adapter.DataInnerCollectAdapter;
import com.zalbenex.live.adapter.DataInnerRecentAdapter;
import com.zalbenex.live.custom.listener.ItemDragHelperCallBack;
import com.zalbenex.live.custom.listener.OnChannelDragListener;
import com.zalbenex.live.event.UpdateLeagueCollectEvent;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LeagueBean;
import com.zalbenex.live.presenter.data.DataInnerPresenter;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.data.DataInnerView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataInnerFragment extends MvpFragment<DataInnerPresenter> implements DataInnerView, View.OnClickListener, OnChannelDragListener {

    private SmartRefreshLayout smart_rl;
    private TextView tv_recent, tv_collect, tv_edit;
    private RecyclerView rv_recent, rv_collect;
    private DataInnerRecentAdapter mRecentAdapter;
    private DataInnerCollectAdapter mCollectAdapter;
    /**
     * Read once from the "type" argument in initUI; click handling compares it only against 0, and
     * every presenter request carries it.
     */
    private int mType;
    private CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Area list used as pager titles; index i matches page i of mViewList because
     * getAreaDataSuccess rebuilds both from the same response.
     */
    private List<LeagueBean> mTitles;
    private List<Fragment> mViewList;
    private ItemDragHelperCallBack itemDragHelperCallBack;
    private ItemTouchHelper itemTouchHelper;

    /**
     * initUI reads this bundle back through getArguments without a null check, so the fragment
     * needs its arguments set this way before it is shown.
     */
    public static DataInnerFragment newInstance(int type) {
        DataInnerFragment fragment = new DataInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DataInnerPresenter createPresenter() {
        return new DataInnerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_inner;
    }

    @Override
    protected void initUI() {
        // This registration pairs with the unregister call in onDestroy; between the two,
        // onUpdateLeagueCollectEvent receives posted events.
        EventBus.getDefault().register(this);
        mType = getArguments().getInt("type");
        smart_rl = findViewById(R.id.smart_rl);
        tv_recent = findViewById(R.id.tv_recent);
        tv_collect = findViewById(R.id.tv_collect);
        tv_edit = findViewById(R.id.tv_edit);
        rv_recent = findViewById(R.id.rv_recent);
        rv_collect = findViewById(R.id.rv_collect);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        appBarLayout = findViewById(R.id.appBarLayout);
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);

        smart_rl.bringToFront();//优先被点击

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 with the bar fully expanded to minus the total scroll
                // range when collapsed, so percent runs from 0 to 1. For a 300 px range and an
                // offset of -150, percent is 0.5: the board shows at half alpha, the coordinator
                // layout moves to the front and the bar is drawn at alpha 0.5.
                float percent = Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange();

                // The parent's board is changed only when this fragment is nested in a
                // DataFragment; at percent 0 it is hidden outright rather than left visible at
                // zero alpha.
                if (getParentFragment() instanceof DataFragment) {
                    if (percent == 0) {
                        ((DataFragment) getParentFragment()).view_board.setVisibility(View.GONE);
                    } else {
                        ((DataFragment) getParentFragment()).view_board.setVisibility(View.VISIBLE);
                    }
                    ((DataFragment) getParentFragment()).view_board.setAlpha(percent);
                }

                // Whichever layer is brought to the front takes touches. That is the refresh grids
                // while the bar is fully expanded, and the coordinator layout with the area pager
                // as soon as the bar has scrolled at all.
                if (percent > 0) {
                    coordinatorLayout.bringToFront();
                } else {
                    smart_rl.bringToFront();
                }
                appBarLayout.setAlpha(percent);
            }
        });

        // Only the selected flag is set here, so the recent grid counts as the active tab and a
        // first tap on it returns early in onClick.
        tv_recent.setSelected(true);
        tv_recent.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();

        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.c_00abf0));
        smart_rl.setRefreshHeader(materialHeader);
        smart_rl.setRefreshFooter(new ClassicsFooter(getContext()));
        smart_rl.setEnableLoadMore(false);
        // Pull-to-refresh reloads both grids with two separate requests; each success callback
        // calls finishRefresh, so the header closes when the first of the two answers arrives.
        smart_rl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getRecentList(mType);
                mvpPresenter.getCollectList(mType);
            }
        });

        //最近访问
        mRecentAdapter = new DataInnerRecentAdapter(R.layout.item_data_inner_recent, new ArrayList<>());
        // A grid tap opens the league screen for the tapped item's sourceid, choosing football or
        // basketball from mType; the collected grid below uses the same rule.
        mRecentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mType == 0) {
                    FootballLeagueActivity.forward(getContext(), mRecentAdapter.getItem(position).getSourceid());
                } else {
                    BasketballLeagueActivity.forward(getContext(), mRecentAdapter.getItem(position).getSourceid());
                }
            }
        });
        rv_recent.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_recent.setAdapter(mRecentAdapter);

        //已收藏
        mCollectAdapter = new DataInnerCollectAdapter(R.layout.item_data_inner_collect, new ArrayList<>());
        mCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mType == 0) {
                    FootballLeagueActivity.forward(getContext(), mCollectAdapter.getItem(position).getSourceid());
                } else {
                    BasketballLeagueActivity.forward(getContext(), mCollectAdapter.getItem(position).getSourceid());
                }
            }
        });
        mCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks other than the delete icon are ignored.
                if (view.getId() == R.id.iv_delete) {
                    // The position is passed through the presenter; removeCollectSuccess reloads
                    // the collected grid once the server confirms.
                    mvpPresenter.removeCollect(mType, mCollectAdapter.getItem(position).getSourceid(), position);
                }
            }
        });
        // ItemDragHelperCallBack is given this fragment as its listener, and the helper must be
        // attached to rv_collect before onStarDrag can start a drag on that grid.
        mCollectAdapter.setOnChannelDragListener(this);
        itemDragHelperCallBack = new ItemDragHelperCallBack(this);
        itemTouchHelper = new ItemTouchHelper(itemDragHelperCallBack);
        itemTouchHelper.attachToRecyclerView(rv_collect);

        rv_collect.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_collect.setAdapter(mCollectAdapter);

        // autoRefresh runs the refresh listener above, so this single call makes the first request
        // for both grids while showing the header.
        smart_rl.autoRefresh();

        // The area list is requested only here, outside pull-to-refresh, so a refresh does not
        // rebuild the pager.
        mvpPresenter.getAreaList(mType);
    }


    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected returns early, so the styling and visibility
        // changes run only on a real switch; the edit button is shown only while the collected
        // grid is visible.
        switch (v.getId()) {
            case R.id.tv_recent:
                if (tv_recent.isSelected()) return;
                tv_recent.setSelected(true);
                tv_collect.setSelected(false);
                tv_recent.setTextColor(getResources().getColor(R.color.c_E9736A));
                tv_recent.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                tv_collect.setTextColor(getResources().getColor(R.color.c_999999));
                tv_collect.setBackground(null);
                rv_recent.setVisibility(View.VISIBLE);
                rv_collect.setVisibility(View.GONE);
                tv_edit.setVisibility(View.GONE);
                break;
            case R.id.tv_collect:
                if (tv_collect.isSelected()) return;
                tv_recent.setSelected(false);
                tv_collect.setSelected(true);
                tv_recent.setTextColor(getResources().getColor(R.color.c_999999));
                tv_recent.setBackground(null);
                tv_collect.setTextColor(getResources().getColor(R.color.c_E9736A));
                tv_collect.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                rv_recent.setVisibility(View.GONE);
                rv_collect.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_edit:
                // Edit mode is toggled by comparing the button's current text with the edit
                // string. After a drag the text reads finish without edit mode having been
                // switched on, so the next tap takes the else branch and turns edit mode off.
                if (getString(R.string.edit).equals(tv_edit.getText().toString())) {
                    tv_edit.setText(getString(R.string.finish));
                    mCollectAdapter.setEditMode(true);
                } else {
                    tv_edit.setText(getString(R.string.edit));
                    mCollectAdapter.setEditMode(false);
                }
                break;
        }
    }

    /**
     * item长按拖拽开始
     */
    @Override
    public void onStarDrag(BaseViewHolder baseViewHolder) {
        // Starting the drag also switches the edit button to its finish text while the reorder is
        // in progress.
        itemTouchHelper.startDrag(baseViewHolder);
        tv_edit.setText(getString(R.string.finish));
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // The swap changes the adapter's own list, so the order uploaded below is the order now on
        // screen.
        Collections.swap(mCollectAdapter.getData(), starPos, endPos);
        mCollectAdapter.notifyItemMoved(starPos, endPos);

        // The ids are joined with commas and no trailing comma. With sourceids 11, 22 and 33 and a
        // swap of positions 0 and 1, the string becomes "22,11,33". editCollect is sent on every
        // move step, not once per finished drag.
        String ids = "";
        for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
            if (i == mCollectAdapter.getItemCount() - 1) {
                ids = ids + mCollectAdapter.getItem(i).getSourceid();
            } else {
                ids = ids + mCollectAdapter.getItem(i).getSourceid() + ",";
            }
        }
        mvpPresenter.editCollect(mType, ids);
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos, int fixNum) {

    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos, int fixNum) {

    }

    @Override
    public void getRecentDataSuccess(List<LeagueBean> beans) {
        smart_rl.finishRefresh();
        mRecentAdapter.setNewData(beans);
    }

    @Override
    public void getCollectDataSuccess(List<LeagueBean> beans) {
        smart_rl.finishRefresh();
        mCollectAdapter.setNewData(beans);
    }

    @Override
    public void getAreaDataSuccess(List<LeagueBean> beans) {
        // mTitles and mViewList are cleared and refilled together so that index i names page i;
        // each page is a new DataInnerLeagueFragment for that area's id and the current sport.
        mTitles.clear();
        mTitles.addAll(beans);

        mViewList.clear();
        for (int i = 0; i < beans.size(); i++) {
            mViewList.add(DataInnerLeagueFragment.newInstance(beans.get(i).getId(), mType));
        }
        initViewPager();
    }

    @Override
    public void removeCollectSuccess(int position) {
        // Reloads the collected grid from the server, because the captured position may no
        // longer match the deleted league after other deletes or drags.
        mvpPresenter.getCollectList(mType);
    }

    /**
     * Delivered on the main thread, so the reload can start from UI code; any non-null event
     * reloads the collected grid whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLeagueCollectEvent(UpdateLeagueCollectEvent event) {
        if (event != null) {
            mvpPresenter.getCollectList(mType);
        }
    }

    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The navigator reads mTitles on demand, so its count and labels follow the list as filled
        // in getAreaDataSuccess.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // A null or empty name_zh becomes an empty label.
                if (!TextUtils.isEmpty(mTitles.get(index).getName_zh())) {
                    simplePagerTitleView.setText(mTitles.get(index).getName_zh());
                } else {
                    simplePagerTitleView.setText("");
                }
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                simplePagerTitleView.setPadding(DpUtil.dp2px(9), 0, DpUtil.dp2px(9), 0);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Every tab gets a 10 dp left margin and only the last tab also gets a 10 dp right
                // margin, so the strip has 10 dp gaps between tabs and at both ends.
                layoutParams.leftMargin = DpUtil.dp2px(10);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                if (mTitles.size() - 1 == index) {
                    layoutParams.rightMargin = DpUtil.dp2px(10);
                }
                commonPagerTitleView.setContentView(simplePagerTitleView, layoutParams);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        simplePagerTitleView.setTextColor(Color.WHITE);
                        simplePagerTitleView.setBackgroundResource(R.drawable.shape_bottom_match_selected);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        simplePagerTitleView.setTextColor(getResources().getColor(R.color.c_333333));
                        simplePagerTitleView.setBackgroundResource(R.drawable.shape_bottom_match_unselected);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Tapping a title moves the pager; the selected and deselected callbacks above
                // then follow through the binding made at the end of this method.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            // No indicator is drawn, so selection shows only through each title's text color and
            // background.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // getItem returns the instance prebuilt for that area from mViewList, using the child
        // fragment manager because the pages live inside this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });
        // Up to five pages on each side of the current one stay created, so their lists and
        // loading state survive swiping between nearby areas.
        mViewPager.setOffscreenPageLimit(5);
        magicIndicator.setNavigator(commonNavigator);
        // The binding forwards the pager's scroll and selection events to the indicator, which
        // drives the title colors set above.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @Override
    public void getDataSuccess(JsonBean data) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initUI.
        EventBus.getDefault().unregister(this);
    }
}
