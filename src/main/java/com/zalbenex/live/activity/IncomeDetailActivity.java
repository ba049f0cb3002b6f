/*
 * Shows income details for one month in three tabbed pages and lets the user pick a different
 * month. initData writes the current month into tv_date and builds a year-month picker. When a
 * month is confirmed, the picker rewrites tv_date and pushes that text to every page through
 * updateData. initData then builds the pager and its tab strip. mViewList is shared by the pager
 * adapter and the picker callback, so it must hold the fragments the pager actually shows. The
 * starting tab comes from the position extra.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.zalbenex.live.R;
import com.zalbenex.live.custom.CustomPagerTitleView;
import com.zalbenex.live.fragment.IncomeDetailInnerFragment;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.view.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class IncomeDetailActivity extends BaseActivity {
    private TextView tv_date;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private List<String> mTitles;
    private List<Fragment> mViewList;
    private TimePickerView pvTime;
    /**
     * Tab index read from the position extra; it is 0 when the extra is absent.
     */
    private int mPosition;

    public static void forward(Context context, int position) {
        Intent intent = new Intent(context, IncomeDetailActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void initView() {
        mPosition = getIntent().getIntExtra("position", 0);
        setTitleText(getString(R.string.income_detail2));
        tv_date = (TextView) findViewById(R.id.tv_date);
        magicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pvTime is built in initData, after this listener is set, so tapping the label
                // only works once initData has run.
                pvTime.show();
            }
        });
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        // A one-digit month gets a leading zero so the label always reads year/MM: month 3 gives
        // year/03 and month 11 gives year/11. The pages receive this same text later, so this
        // formatting must match the formatting in onTimeSelect.
        if (String.valueOf(month).length() == 1) {
            tv_date.setText(new StringBuilder().append(year).append("/0").append(month));
        } else {
            tv_date.setText(new StringBuilder().append(year).append("/").append(month));
        }
        // The picker is built before the pager. Its callback reads mViewList only when a month is
        // confirmed, and by then initViewPager has filled the list.
        initTimePicker();
        initViewPager();
    }

    private void initViewPager() {
        // Titles and fragments are parallel lists: index i of mTitles labels the page built with
        // newInstance(i), so a new page needs an entry in both lists.
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();
        mTitles.add(getString(R.string.coin_income));
        mTitles.add(getString(R.string.diamond_income));
        mTitles.add(getString(R.string.exchange_voucher));
        mViewList.add(IncomeDetailInnerFragment.newInstance(0));
        mViewList.add(IncomeDetailInnerFragment.newInstance(1));
        mViewList.add(IncomeDetailInnerFragment.newInstance(2));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // Each title switches between the normal and selected colors as its tab is
                // selected. The change-listener callbacks below are empty, so nothing else happens
                // on selection.
                CustomPagerTitleView simplePagerTitleView = new CustomPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.c_E9736A));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnPagerTitleChangeListener(new CustomPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that index; the indicator follows
                        // through the ViewPagerHelper binding.
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 10dp width instead of the title's
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(DpUtil.dp2px(10));
                linePagerIndicator.setLineHeight(DpUtil.dp2px(2));
                linePagerIndicator.setXOffset(DpUtil.dp2px(0));
                linePagerIndicator.setYOffset(DpUtil.dp2px(1));
                linePagerIndicator.setRoundRadius(DpUtil.dp2px(2));
                linePagerIndicator.setColors(IncomeDetailActivity.this.getResources().getColor(R.color.c_E9736A));
                return linePagerIndicator;
            }
        });
        // Adjust mode spreads the three titles evenly across the width of the strip.
        commonNavigator.setAdjustMode(true);
        // With three pages, a limit of 3 covers all of them, so no page is torn down while swiping
        // and each one stays in place to receive updateData.
        mViewPager.setOffscreenPageLimit(3);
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
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mViewList.get(position);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After recreation the pager reuses restored fragments, so keep mViewList in step.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // onTimeSelect casts and updates the entries in mViewList. Without this
                // replacement, updates after recreation would reach fragment objects that the
                // pager never displays.
                mViewList.set(position, fragment);
                return fragment;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swiping also moves the underline and the selected
        // title color.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Opens on the requested tab. The adapter is set above, so the index refers to a real
        // page.
        mViewPager.setCurrentItem(mPosition);
    }

    private void initTimePicker() {
        pvTime = new TimePickerBuilder(IncomeDetailActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Date.getYear counts from 1900 and getMonth from 0, so both are shifted to
                // calendar values before formatting.
                int year = date.getYear() + 1900;
                int month = date.getMonth() + 1;
                if (String.valueOf(month).length() == 1) {
                    tv_date.setText(new StringBuilder().append(year).append("/0").append(month));
                } else {
                    tv_date.setText(new StringBuilder().append(year).append("/").append(month));
                }
                // Every page gets the same year/MM string read back from tv_date, so the label and
                // the pages show the same month. The cast requires every entry to be an
                // IncomeDetailInnerFragment.
                for (int i = 0; i < mViewList.size(); i++) {
                    ((IncomeDetailInnerFragment) mViewList.get(i)).updateData(tv_date.getText().toString());
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setCancelColor(getResources().getColor(R.color.c_333333))
                .setSubmitColor(getResources().getColor(R.color.c_E9736A))
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(getResources().getColor(R.color.c_f5f5f5))
                .setDividerType(WheelView.DividerType.WRAP)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDate(Calendar.getInstance())
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The picker content is stretched to full width with no side margins and pinned to the
            // bottom, which matches the window gravity set below.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the picker at a 0.3 dim amount.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
}
