/*
 * Shows one basketball match's index data on three swipeable pages, each a
 * BkMatchIndexInnerFragment, switched by swiping or by tapping one of three tab labels.
 * newInstance stores the match id in the arguments; initUI reads it back and wires the labels;
 * initData then builds the three pages, attaches them to the ViewPager and asks the presenter for
 * the detail of that id. When getDataSuccess receives the result, the asia, eu and bs lists are
 * each joined by extra rows built from their matching *_additional entries and handed to pages 0,
 * 1 and 2. mViewList is the state shared by the adapter, the click handler and the data callback,
 * so its order must stay in step with the tab positions.
 */
package com.zalbenex.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbenex.live.R;
import com.zalbenex.live.model.BasketballIndexBean;
import com.zalbenex.live.model.BasketballIndexOneBean;
import com.zalbenex.live.model.BasketballIndexTwoBean;
import com.zalbenex.live.presenter.match.BasketballMatchIndexPresenter;
import com.zalbenex.live.view.MvpFragment;
import com.zalbenex.live.view.match.BasketballMatchIndexView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, receiving getDataSuccess and getDataFail, and as the single
 * click listener for all three tab labels.
 */
public class BasketballMatchIndexFragment extends MvpFragment<BasketballMatchIndexPresenter> implements BasketballMatchIndexView,View.OnClickListener{

    private TextView tv_rangqiu;
    private TextView tv_oupei;
    private TextView tv_daxiaoqiu;
    private ViewPager vp_index;
    /**
     * Match id read from the arguments, given to every page and to getDetail; it is 0 when the
     * "id" key is absent.
     */
    private int mId;
    /**
     * Pages in tab order, index 0 to 2; filled in initData, entries replaced by instantiateItem,
     * and read by fixed index in getDataSuccess.
     */
    private List<Fragment> mViewList;

    public static BasketballMatchIndexFragment newInstance(int id) {
        BasketballMatchIndexFragment fragment = new BasketballMatchIndexFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in initUI.
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_match_index;
    }

    @Override
    protected BasketballMatchIndexPresenter createPresenter() {
        // The presenter is built with this fragment as its view.
        return new BasketballMatchIndexPresenter(this);
    }

    @Override
    protected void initUI() {
        // Needs arguments to have been set, as newInstance does; otherwise getArguments returns
        // null and this line throws.
        mId = getArguments().getInt("id");
        mViewList = new ArrayList<>();
        tv_rangqiu = rootView.findViewById(R.id.tv_rangqiu);
        tv_oupei = rootView.findViewById(R.id.tv_oupei);
        tv_daxiaoqiu = rootView.findViewById(R.id.tv_daxiaoqiu);
        vp_index = rootView.findViewById(R.id.vp_index);

        // All three labels share onClick, which tells them apart by view id.
        tv_rangqiu.setOnClickListener(this);
        tv_oupei.setOnClickListener(this);
        tv_daxiaoqiu.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Marks the first label selected so that tapping it returns early in onClick, matching
        // page 0 where the pager starts.
        tv_rangqiu.setSelected(true);
        // The first argument is the odds type, equal to the page index. The order of these adds
        // fixes which tab each page belongs to and which page getDataSuccess fills.
        mViewList.add(BkMatchIndexInnerFragment.newInstance(BkMatchIndexInnerFragment.TYPE_RANGQIU, mId));
        mViewList.add(BkMatchIndexInnerFragment.newInstance(BkMatchIndexInnerFragment.TYPE_OUZHI, mId));
        mViewList.add(BkMatchIndexInnerFragment.newInstance(BkMatchIndexInnerFragment.TYPE_DAXIAOQIU, mId));
        // The adapter is set only after the three pages are added, because getCount reads the list
        // size.
        initViewPager();
        // The request goes last, so mViewList already holds the three pages that getDataSuccess
        // casts by index.
        mvpPresenter.getDetail(mId);
    }

    private void initViewPager() {
        vp_index.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch marks exactly one label selected, with the indicator background and
                // c_E9736A text, and clears the background of the other two, giving them c_999999
                // text; position 2 and any higher fall to the else branch.
                if (position == 0) {
                    tv_rangqiu.setSelected(true);
                    tv_oupei.setSelected(false);
                    tv_daxiaoqiu.setSelected(false);
                    tv_rangqiu.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                    tv_rangqiu.setTextColor(getResources().getColor(R.color.c_E9736A));
                    tv_oupei.setBackground(null);
                    tv_oupei.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_daxiaoqiu.setBackground(null);
                    tv_daxiaoqiu.setTextColor(getResources().getColor(R.color.c_999999));
                } else if(position == 1) {
                    tv_rangqiu.setSelected(false);
                    tv_oupei.setSelected(true);
                    tv_daxiaoqiu.setSelected(false);
                    tv_rangqiu.setBackground(null);
                    tv_rangqiu.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_oupei.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                    tv_oupei.setTextColor(getResources().getColor(R.color.c_E9736A));
                    tv_daxiaoqiu.setBackground(null);
                    tv_daxiaoqiu.setTextColor(getResources().getColor(R.color.c_999999));
                } else {
                    tv_rangqiu.setSelected(false);
                    tv_oupei.setSelected(false);
                    tv_daxiaoqiu.setSelected(true);
                    tv_rangqiu.setBackground(null);
                    tv_rangqiu.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_oupei.setBackground(null);
                    tv_oupei.setTextColor(getResources().getColor(R.color.c_999999));
                    tv_daxiaoqiu.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                    tv_daxiaoqiu.setTextColor(getResources().getColor(R.color.c_E9736A));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With three pages, a limit of 2 keeps every page alive from any position, e.g. at page 0
        // both pages 1 and 2 stay, so no page is destroyed and rebuilt while moving between tabs.
        vp_index.setOffscreenPageLimit(2);
        // Uses the child fragment manager, so the pages are nested in this fragment and looked up
        // by position.
        vp_index.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance rather than creating one; the manager calls this
                // only when it holds no fragment for that position.
                return mViewList.get(position);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the manager may hand back a restored page, so keep mViewList
                // pointing at the page that is actually attached.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mViewList.set(position, fragment);
                return fragment;
            }
        });
    }

    /**
     * Both loading callbacks do nothing, so no progress indicator is shown while the request runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rangqiu:
                // Tapping the label that is already selected changes nothing and leaves the page
                // as it is.
                if (tv_rangqiu.isSelected()) return;
                tv_rangqiu.setSelected(true);
                tv_oupei.setSelected(false);
                tv_daxiaoqiu.setSelected(false);
                tv_rangqiu.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                tv_rangqiu.setTextColor(getResources().getColor(R.color.c_E9736A));
                tv_oupei.setBackground(null);
                tv_oupei.setTextColor(getResources().getColor(R.color.c_999999));
                tv_daxiaoqiu.setBackground(null);
                tv_daxiaoqiu.setTextColor(getResources().getColor(R.color.c_999999));
                // Passing false jumps without a scroll animation; because the item changes, the
                // pager's onPageSelected then applies the same label state a second time.
                vp_index.setCurrentItem(0,false);
                break;
            case R.id.tv_oupei:
                if (tv_oupei.isSelected()) return;
                tv_rangqiu.setSelected(false);
                tv_oupei.setSelected(true);
                tv_daxiaoqiu.setSelected(false);
                tv_rangqiu.setBackground(null);
                tv_rangqiu.setTextColor(getResources().getColor(R.color.c_999999));
                tv_oupei.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                tv_oupei.setTextColor(getResources().getColor(R.color.c_E9736A));
                tv_daxiaoqiu.setBackground(null);
                tv_daxiaoqiu.setTextColor(getResources().getColor(R.color.c_999999));
                vp_index.setCurrentItem(1,false);
                break;
            case R.id.tv_daxiaoqiu:
                if (tv_daxiaoqiu.isSelected()) return;
                tv_rangqiu.setSelected(false);
                tv_oupei.setSelected(false);
                tv_daxiaoqiu.setSelected(true);
                tv_rangqiu.setBackground(null);
                tv_rangqiu.setTextColor(getResources().getColor(R.color.c_999999));
                tv_oupei.setBackground(null);
                tv_oupei.setTextColor(getResources().getColor(R.color.c_999999));
                tv_daxiaoqiu.setBackgroundResource(R.mipmap.bg_exponent_indicator);
                tv_daxiaoqiu.setTextColor(getResources().getColor(R.color.c_E9736A));
                vp_index.setCurrentItem(2,false);
                break;
        }
    }

    @Override
    public void getDataSuccess(BasketballIndexBean bean) {
        // A null bean leaves all three pages untouched.
        if (bean != null) {
            List<BasketballIndexOneBean> asia = bean.getAsia();
            // Extra rows are added only when both the list and its additional object exist; a null
            // asia is still passed to page 0 as null.
            if (asia != null && bean.getAsia_additional() != null) {
                BasketballIndexTwoBean highest = bean.getAsia_additional().getHighest();
                if (highest != null) {
                    BasketballIndexOneBean oneBean = new BasketballIndexOneBean();
                    // The row is labelled with the highest_value string; its early_* fields come
                    // from getHost, getEarly and getGuest and its scilicet_* fields from the
                    // plural getters.
                    oneBean.setCompany_name(getContext().getString(R.string.highest_value));
                    oneBean.setEarly_host(highest.getHost());
                    oneBean.setEarly_early(highest.getEarly());
                    oneBean.setEarly_guest(highest.getGuest());
                    oneBean.setScilicet_host(highest.getHosts());
                    oneBean.setScilicet_early(highest.getEarlys());
                    oneBean.setScilicet_guest(highest.getGuests());
                    // Extra rows go after the company rows, e.g. 5 company rows plus both highest
                    // and lowest give page 0 a list of 7.
                    asia.add(oneBean);
                }
                BasketballIndexTwoBean lowest = bean.getAsia_additional().getLowest();
                if (lowest != null) {
                    BasketballIndexOneBean oneBean = new BasketballIndexOneBean();
                    oneBean.setCompany_name(getContext().getString(R.string.lowest_value));
                    oneBean.setEarly_host(lowest.getHost());
                    oneBean.setEarly_early(lowest.getEarly());
                    oneBean.setEarly_guest(lowest.getGuest());
                    oneBean.setScilicet_host(lowest.getHosts());
                    oneBean.setScilicet_early(lowest.getEarlys());
                    oneBean.setScilicet_guest(lowest.getGuests());
                    asia.add(oneBean);
                }
            }
            ((BkMatchIndexInnerFragment)mViewList.get(0)).setData(asia);

            List<BasketballIndexOneBean> eu = bean.getEu();
            // Unlike asia and bs, the eu extras are kept in their own list and passed beside eu;
            // it stays empty, not null, when eu or its additional object is missing.
            List<BasketballIndexOneBean> addList = new ArrayList<>();
            if (eu != null && bean.getEu_additional() != null) {
                BasketballIndexTwoBean highest = bean.getEu_additional().getHighest();
                if (highest != null) {
                    BasketballIndexOneBean oneBean = new BasketballIndexOneBean();
                    oneBean.setCompany_name(getContext().getString(R.string.highest_value));
                    oneBean.setEarly_host(highest.getHost());
                    oneBean.setEarly_early(highest.getEarly());
                    oneBean.setEarly_guest(highest.getGuest());
                    oneBean.setScilicet_host(highest.getHosts());
                    oneBean.setScilicet_early(highest.getEarlys());
                    oneBean.setScilicet_guest(highest.getGuests());
                    addList.add(oneBean);
                }
                BasketballIndexTwoBean lowest = bean.getEu_additional().getLowest();
                if (lowest != null) {
                    BasketballIndexOneBean oneBean = new BasketballIndexOneBean();
                    oneBean.setCompany_name(getContext().getString(R.string.lowest_value));
                    oneBean.setEarly_host(lowest.getHost());
                    oneBean.setEarly_early(lowest.getEarly());
                    oneBean.setEarly_guest(lowest.getGuest());
                    oneBean.setScilicet_host(lowest.getHosts());
                    oneBean.setScilicet_early(lowest.getEarlys());
                    oneBean.setScilicet_guest(lowest.getGuests());
                    addList.add(oneBean);
                }
                // Only the eu block adds an average row, so it carries up to three extras, in the
                // order highest, lowest, average.
                BasketballIndexTwoBean average = bean.getEu_additional().getAverage();
                if (average != null) {
                    BasketballIndexOneBean oneBean = new BasketballIndexOneBean();
                    oneBean.setCompany_name(getContext().getString(R.string.average_value));
                    oneBean.setEarly_host(average.getHost());
                    oneBean.setEarly_early(average.getEarly());
                    oneBean.setEarly_guest(average.getGuest());
                    oneBean.setScilicet_host(average.getHosts());
                    oneBean.setScilicet_early(average.getEarlys());
                    oneBean.setScilicet_guest(average.getGuests());
                    addList.add(oneBean);
                }
            }
            ((BkMatchIndexInnerFragment)mViewList.get(1)).setData(eu, addList);

            List<BasketballIndexOneBean> bs = bean.getBs();
            // Follows the asia rule, e.g. bs_additional with only a lowest entry appends one row
            // to bs.
            if (bs != null && bean.getBs_additional() != null) {
                BasketballIndexTwoBean highest = bean.getBs_additional().getHighest();
                if (highest != null) {
                    BasketballIndexOneBean oneBean = new BasketballIndexOneBean();
                    oneBean.setCompany_name(getContext().getString(R.string.highest_value));
                    oneBean.setEarly_host(highest.getHost());
                    oneBean.setEarly_early(highest.getEarly());
                    oneBean.setEarly_guest(highest.getGuest());
                    oneBean.setScilicet_host(highest.getHosts());
                    oneBean.setScilicet_early(highest.getEarlys());
                    oneBean.setScilicet_guest(highest.getGuests());
                    bs.add(oneBean);
                }
                BasketballIndexTwoBean lowest = bean.getBs_additional().getLowest();
                if (lowest != null) {
                    BasketballIndexOneBean oneBean = new BasketballIndexOneBean();
                    oneBean.setCompany_name(getContext().getString(R.string.lowest_value));
                    oneBean.setEarly_host(lowest.getHost());
                    oneBean.setEarly_early(lowest.getEarly());
                    oneBean.setEarly_guest(lowest.getGuest());
                    oneBean.setScilicet_host(lowest.getHosts());
                    oneBean.setScilicet_early(lowest.getEarlys());
                    oneBean.setScilicet_guest(lowest.getGuests());
                    bs.add(oneBean);
                }
            }
            ((BkMatchIndexInnerFragment) mViewList.get(2)).setData(bs);
        }
    }

    @Override
    public void getDataFail(String msg) {

    }
}
