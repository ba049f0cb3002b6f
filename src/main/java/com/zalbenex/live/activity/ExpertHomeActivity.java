/*
 * Shows an expert's profile page: a header with avatar, name, recent results, hit rate and
 * leagues, a four-tab pager of plan, score, information and moving fragments, and a bottom dialog
 * for choosing up to three leagues. initView reads the expert id and edit flag from the intent and
 * decides which buttons show. initData builds the tabs and asks the presenter for the profile and
 * the league list. The presenter answers through the ExpertHomeView callbacks: getDataSuccess
 * fills the header and stores mModel, which several click handlers need first, and
 * getLeagueListSuccess builds the league dialog. editInfoSuccess reloads the profile.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.GoodLeagueSelectedAdapter;
import com.zalbenex.live.adapter.GoodLeagueUnselectAdapter;
import com.zalbenex.live.custom.CenterImageSpan;
import com.zalbenex.live.custom.CustomPagerTitleView;
import com.zalbenex.live.fragment.ExpertInformationFragment;
import com.zalbenex.live.fragment.ExpertMovingFragment;
import com.zalbenex.live.fragment.ExpertPlanFragment;
import com.zalbenex.live.fragment.ExpertScoreFragment;
import com.zalbenex.live.model.ExpertLeagueBean;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.presenter.expert.ExpertHomePresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.ExpertHomeView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Acts as both the view for ExpertHomePresenter and the single click listener for its own views
 * and for the league dialog's close and save buttons.
 */
public class ExpertHomeActivity extends MvpActivity<ExpertHomePresenter> implements ExpertHomeView,
        View.OnClickListener {

    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_id;
    private TextView tv_reward;
    private TextView tv_follow;
    private TextView tv_income;
    private TextView tv_desc;
    /**
     * Filled in getDataSuccess with one icon per recent result, cleared before each fill.
     */
    private ViewGroup ll_recent_score;
    private TextView tv_score_one;
    private TextView tv_score_two;
    private TextView tv_hit_rate;
    private TextView tv_good_league;
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;

    /**
     * Titles and fragments are parallel lists: the title at index i labels the fragment at index
     * i, so both must be added in the same order.
     */
    private List<String> mTitles;
    private List<Fragment> mViewList;
    /**
     * Expert id from the intent, 0 when the extra is absent; used for every presenter request and
     * for the own-page check.
     */
    private int mId;
    private boolean mIsEdit;
    /**
     * Null until the first successful profile load; reward, follow and description taps do nothing
     * until then.
     */
    private ExpertPlanBean mModel;

    /**
     * Null until getLeagueListSuccess runs, and replaced each time it runs.
     */
    private Dialog mLeagueDialog;
    /**
     * Holds the chosen league short names; the list tap handler caps it at three.
     */
    private GoodLeagueSelectedAdapter mSelectedAdapter;
    private GoodLeagueUnselectAdapter mUnselectAdapter;
    private RecyclerView rv_selected;
    private RecyclerView rv_unselect;


    /**
     * The extra keys "id" and "isEdit" must match the keys read back in initView.
     */
    public static void forward(Context context, int id, boolean isEdit) {
        Intent intent = new Intent(context, ExpertHomeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    @Override
    protected ExpertHomePresenter createPresenter() {
        return new ExpertHomePresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.expert_home));
        mId = getIntent().getIntExtra("id", 0);
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_id = findViewById(R.id.tv_id);
        tv_reward = findViewById(R.id.tv_reward);
        tv_follow = findViewById(R.id.tv_follow);
        tv_income = findViewById(R.id.tv_income);
        tv_desc = findViewById(R.id.tv_desc);
        ll_recent_score = findViewById(R.id.ll_recent_score);
        tv_score_one = findViewById(R.id.tv_score_one);
        tv_score_two = findViewById(R.id.tv_score_two);
        tv_hit_rate = findViewById(R.id.tv_hit_rate);
        tv_good_league = findViewById(R.id.tv_good_league);
        magicIndicator = findViewById(R.id.magicIndicator);
        mViewPager = findViewById(R.id.viewpager);
        findViewById(R.id.right_title).setOnClickListener(this);

        tv_reward.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        tv_income.setOnClickListener(this);
        // Edit mode shows the publish-list button and league arrow and hides reward; the league
        // and description listeners are only attached in this branch, so those views ignore taps
        // otherwise.
        if (mIsEdit) {
            findViewById(R.id.right_title).setVisibility(View.VISIBLE);
            tv_reward.setVisibility(View.GONE);
            findViewById(R.id.iv_league_arrow).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_good_league).setOnClickListener(this);
            tv_desc.setOnClickListener(this);
        } else {
            findViewById(R.id.right_title).setVisibility(View.GONE);
            tv_reward.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_league_arrow).setVisibility(View.GONE);
        }
        // This block runs after the edit block, so its choices for tv_reward win; for example a
        // logged-in user in edit mode viewing another id gets reward shown again.
        if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getUid())) {
            // Own page check compares the uid string to mId as text, e.g. uid "42" and mId 42
            // match, hiding follow and reward and showing income; tv_income is only set visible
            // here.
            if (CommonAppConfig.getInstance().getUid().equals(String.valueOf(mId))) {
                tv_follow.setVisibility(View.GONE);
                tv_reward.setVisibility(View.GONE);
                tv_income.setVisibility(View.VISIBLE);
            } else {
                tv_follow.setVisibility(View.VISIBLE);
                tv_reward.setVisibility(View.VISIBLE);
            }
        } else {
            // With no stored uid, reward and follow are hidden.
            tv_reward.setVisibility(View.GONE);
            tv_follow.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initData() {
        mTitles = new ArrayList<>();
        mViewList = new ArrayList<>();

        // Tab order here must match the fragment order below.
        mTitles.add(getString(R.string.expert_plan));
        mTitles.add(getString(R.string.expert_score));
        mTitles.add(getString(R.string.expert_information));
        mTitles.add(getString(R.string.expert_moving));


        ExpertPlanFragment planFragment = ExpertPlanFragment.newInstance(mId, false);
        mViewList.add(planFragment);

        ExpertScoreFragment scoreFragment = ExpertScoreFragment.newInstance(mId);
        mViewList.add(scoreFragment);

        ExpertInformationFragment informationFragment = ExpertInformationFragment.newInstance(mId, false);
        mViewList.add(informationFragment);

        ExpertMovingFragment movingFragment = ExpertMovingFragment.newInstance(mId, false, false);
        mViewList.add(movingFragment);

        // The pager is built before data is requested, so tabs appear even if the profile load
        // fails.
        initViewPager();

        // Both requests run together; results come back through getDataSuccess and
        // getLeagueListSuccess in either order.
        mvpPresenter.getInfo(mId);
        mvpPresenter.getLeagueList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_title: {
                ExpertPublishListActivity.forward(this, mId);
                break;
            }
            case R.id.tv_reward: {
                // Before the profile loads there is nothing to reward, so the tap is dropped.
                if (mModel == null) {
                    break;
                }
                DialogUtil.showExpertRewardDialog(this, mModel, new DialogUtil.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        // The reward goes to the uid from the loaded profile, not to mId.
                        mvpPresenter.rewardExpert(mModel.getUid(), content);
                    }
                });
                break;
            }
            case R.id.tv_follow: {
                if (mModel != null) {
                    // An is_follow value of 1 opens a one-to-one chat with the expert's uid; any
                    // other value sends a follow request, and doFollowSuccess then flips the
                    // state.
                    if (mModel.getIs_follow() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 1);
                        bundle.putString("chatId", String.valueOf(mModel.getUid()));
                        bundle.putString("chatName", mModel.getDynamics_nickname());
                        ARouter.getInstance().build("/app/SingleChatActivity")
                                .with(bundle).navigation();
                    } else {
                        mvpPresenter.doFollow(mId);
                    }
                }
                break;
            }
            case R.id.tv_income: {
                MyWalletActivity.forward(this, 2);
                break;
            }
            case R.id.tv_good_league: {
                // Taps before the league list arrives are ignored because the dialog does not
                // exist yet.
                if (mLeagueDialog != null) {
                    mLeagueDialog.show();
                }
                break;
            }
            case R.id.iv_dialog_close: {
                // This listener is attached only inside initLeagueDialog, so the dialog already
                // exists when this runs.
                mLeagueDialog.dismiss();
                break;
            }
            case R.id.tv_save: {
                // An empty selection keeps the dialog open and sends nothing.
                if (mSelectedAdapter.getData().size() > 0) {
                    mLeagueDialog.dismiss();
                    String name = "";
                    // Joins names with commas and no trailing comma, e.g. A, B, C becomes "A,B,C".
                    for (int i = 0; i < mSelectedAdapter.getData().size(); i++) {
                        if (i == mSelectedAdapter.getData().size() - 1) {
                            name += mSelectedAdapter.getItem(i);
                        } else {
                            name += mSelectedAdapter.getItem(i) + ",";
                        }
                    }
                    mvpPresenter.editGoodLeague(name);
                }
                break;
            }
            case R.id.tv_desc: {
                if (mModel == null) {
                    break;
                }
                // Prefills the input with the current introduction, or leaves it empty if there is
                // none.
                String content = "";
                if (!TextUtils.isEmpty(mModel.getDynamics_introduction())) {
                    content = mModel.getDynamics_introduction();
                }
                DialogUtil.showSimpleInputDialog(this, getString(R.string.personal_introduction), content,
                        "", 0, 0, new DialogUtil.SimpleCallback() {
                            @Override
                            public void onConfirmClick(Dialog dialog, String content) {
                                // Empty input keeps the dialog open and sends no edit.
                                if (!TextUtils.isEmpty(content)) {
                                    dialog.dismiss();
                                    mvpPresenter.editIntroduction(content);
                                }
                            }
                        });
                break;
            }
        }
    }

    @Override
    public void getDataSuccess(ExpertPlanBean bean) {
        // A null result is ignored, leaving the previous model and header unchanged.
        if (bean != null) {
            mModel = bean;
            GlideUtil.loadUserImageDefault(this, mModel.getDynamics_avatar(), iv_avatar);
            // An empty nickname keeps whatever name was shown before.
            if (!TextUtils.isEmpty(mModel.getDynamics_nickname())) {
                tv_name.setText(mModel.getDynamics_nickname());
            }
            if (mModel.getIs_follow() == 1) {
                tv_follow.setText(getString(R.string.private_message));
            } else {
                tv_follow.setText(getString(R.string.follow));
            }

            // An empty introduction leaves tv_desc as it was.
            if (!TextUtils.isEmpty(mModel.getDynamics_introduction())) {
                String desc = mModel.getDynamics_introduction();
                if (mIsEdit) {
                    // Six trailing spaces make room for the edit icon; the span covers
                    // desc.length()+3 to length-1, e.g. "Hi" becomes 8 characters with the icon
                    // over indices 5 to 7, leaving three spaces before it.
                    String oldDesc = desc + "      ";
                    SpannableStringBuilder builder = new SpannableStringBuilder(oldDesc);
                    builder.setSpan(new CenterImageSpan(this, R.mipmap.icon_expert_home_edit), desc.length() + 3,
                            oldDesc.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_desc.setText(builder);
                } else {
                    tv_desc.setText(bean.getDynamics_introduction());
                }
            }

            // Each entry is one recent result; the loop reads the list through the getter again
            // rather than using numList.
            List<Integer> numList = mModel.getNearForecastnum();
            // clear icons from an earlier load so a reload does not duplicate them
            ll_recent_score.removeAllViews();
            if (numList != null) {
                for (int i = 0; i < mModel.getNearForecastnum().size(); i++) {
                    Integer num = mModel.getNearForecastnum().get(i);
                    // Null entries are skipped; 0 to 3 pick lose, win, half win and the zou icon,
                    // and any other value still adds an ImageView but with no background.
                    if (num != null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // 8dp gap after each icon so they do not touch.
                        layoutParams.setMarginEnd(DpUtil.dp2px(8));
                        ImageView imageView = new ImageView(mActivity);
                        imageView.setLayoutParams(layoutParams);
                        if (num == 0) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_lose);
                        } else if (num == 1) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_win);
                        } else if (num == 2) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_win_half);
                        } else if (num == 3) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_zou);
                        }
                        ll_recent_score.addView(imageView);
                    }
                }
            }

            // The first score line shows only when tonum is above zero, formatted with tonum then
            // winnum.
            if (mModel.getTonum() > 0) {
                tv_score_one.setVisibility(View.VISIBLE);
                tv_score_one.setText(String.format(getString(R.string.expert_recent_score_text_one),
                        mModel.getTonum(), mModel.getWinnum()));
            } else {
                tv_score_one.setVisibility(View.GONE);
            }

            // The second line needs more than two, e.g. 3 shows "3" plus the red_num text while 2
            // hides it.
            if (mModel.getRednum() > 2) {
                tv_score_two.setVisibility(View.VISIBLE);
                tv_score_two.setText(mModel.getRednum() + getString(R.string.red_num));
            } else {
                tv_score_two.setVisibility(View.GONE);
            }

            // The win rate is shown as given with a percent sign added, e.g. 65 becomes "65%".
            tv_hit_rate.setText(mModel.getWin_rate() + "%");

            List<String> leagueList = mModel.getUser_expert_in();

            // Names are comma-joined as in the save handler; a null or empty list leaves the
            // previous league text.
            if (leagueList != null && leagueList.size() > 0) {
                String name = "";
                for (int i = 0; i < leagueList.size(); i++) {
                    if (i == leagueList.size() - 1) {
                        name += leagueList.get(i);
                    } else {
                        name += leagueList.get(i) + ",";
                    }
                }
                tv_good_league.setText(getString(R.string.expert_good_at_league) + name);
            }

        }
    }

    @Override
    public void editInfoSuccess() {
        // Reloads the profile so the header shows the edited values.
        mvpPresenter.getInfo(mId);
    }

    @Override
    public void getLeagueListSuccess(List<String> selectedNames, List<ExpertLeagueBean> leagueList) {
        // A null selection becomes an empty list so the match loop and the selected adapter always
        // have a list.
        if (selectedNames == null) {
            selectedNames = new ArrayList<>();
        }

        if (leagueList == null) {
            leagueList = new ArrayList<>();
        } else {
            // Marks each league whose short name equals a selected name, so the full list opens
            // with the current choices already flagged.
            for (int i = 0; i < leagueList.size(); i++) {
                for (int j = 0; j < selectedNames.size(); j++) {
                    if (leagueList.get(i).getShort_name_zh().equals(selectedNames.get(j))) {
                        leagueList.get(i).setSelect(true);
                    }
                }
            }
        }
        // Builds a fresh dialog on every call, replacing any earlier one.
        initLeagueDialog(selectedNames, leagueList);
    }

    @Override
    public void doFollowSuccess() {
        tv_follow.setText(getString(R.string.private_message));
        // mModel is set here because the follow request is only sent from the tv_follow case after
        // its null check.
        mModel.setIs_follow(1);
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_home;
    }


    /**
     * Builds the bottom league dialog with two adapters kept in step: the selected chips and the
     * full league list whose select flags mirror those chips.
     */
    private void initLeagueDialog(List<String> selectedNames, List<ExpertLeagueBean> leagueList) {
        mLeagueDialog = new Dialog(this, R.style.dialog);
        mLeagueDialog.setContentView(R.layout.dialog_good_league);

        mLeagueDialog.setCancelable(true);
        mLeagueDialog.setCanceledOnTouchOutside(true);
        mLeagueDialog.getWindow().setWindowAnimations(R.style.bottomToTopAnim);
        // Widens the dialog window to the full screen width.
        WindowManager.LayoutParams params = mLeagueDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLeagueDialog.getWindow().setAttributes(params);

        rv_selected = mLeagueDialog.findViewById(R.id.rv_selected);
        rv_unselect = mLeagueDialog.findViewById(R.id.rv_unselect);
        // Close and save both go through this activity's onClick.
        mLeagueDialog.findViewById(R.id.iv_dialog_close).setOnClickListener(this);
        mSelectedAdapter = new GoodLeagueSelectedAdapter(R.layout.item_good_league_selected,
                selectedNames);
        mSelectedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting a chip clears the select flag on the first league with the same short
                // name, then removes the chip.
                if (view.getId() == R.id.iv_delete) {
                    for (int i = 0; i < mUnselectAdapter.getData().size(); i++) {
                        String name = mSelectedAdapter.getItem(position);
                        if (name.equals(mUnselectAdapter.getItem(i).getShort_name_zh())) {
                            mUnselectAdapter.getItem(i).setSelect(false);
                            break;
                        }
                    }
                    mUnselectAdapter.notifyDataSetChanged();
                    // Removal happens last because the name is read by position inside the loop;
                    // removing first would shift positions.
                    mSelectedAdapter.remove(position);
                }
            }
        });
        rv_selected.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_selected.setAdapter(mSelectedAdapter);

        mUnselectAdapter = new GoodLeagueUnselectAdapter(R.layout.item_good_league_unselect, leagueList);
        mUnselectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on an already selected league are ignored, and once three are chosen a
                // fourth tap does nothing until a chip is deleted.
                if (!mUnselectAdapter.getItem(position).isSelect()) {
                    if (mSelectedAdapter.getData().size() < 3) {
                        mUnselectAdapter.getItem(position).setSelect(true);
                        // Refreshes only the tapped row so its selected look updates.
                        mUnselectAdapter.notifyItemChanged(position);
                        mSelectedAdapter.addData(mUnselectAdapter.getItem(position).getShort_name_zh());
                    }
                }
            }
        });
        // The full league list scrolls vertically, while the chips above scroll horizontally.
        rv_unselect.setLayoutManager(new LinearLayoutManager(this));
        rv_unselect.setAdapter(mUnselectAdapter);
        mLeagueDialog.findViewById(R.id.tv_save).setOnClickListener(this);
    }

    /**
     * Builds the tab strip from mTitles and the pages from mViewList, then binds them so tab
     * clicks, swipes and the indicator stay in sync.
     */
    private void initViewPager() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The strip counts titles while the pager counts fragments, so both lists must
                // have the same length.
                return mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomPagerTitleView simplePagerTitleView = new CustomPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.c_333333));
                simplePagerTitleView.setText(mTitles.get(index));
                simplePagerTitleView.setTextSize(16);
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
                // index is final so each title click moves the pager to its own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 60dp by 3dp rounded line under the selected tab.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(60));
                indicator.setLineHeight(DpUtil.dp2px(3));
                indicator.setXOffset(DpUtil.dp2px(0));
                indicator.setYOffset(DpUtil.dp2px(1));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(getResources().getColor(R.color.c_E3AC72));
                return indicator;
            }
        });
        // Adjust mode spreads the tabs evenly across the strip width.
        commonNavigator.setAdjustMode(true);
        // The page listener hooks are empty, so page changes trigger nothing here.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //设置预加载
        mViewPager.setOffscreenPageLimit(mViewList.size());
        //绑定
        FragmentPagerAdapter commonPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instances built in initData rather than new fragments.
                return mViewList.get(position);
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        };
        mViewPager.setAdapter(commonPagerAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binds indicator and pager so swiping moves the tab highlight.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

}
