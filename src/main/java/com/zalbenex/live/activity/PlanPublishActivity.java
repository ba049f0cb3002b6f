/*
 * Lets an expert build and publish a forecast plan: a title, a match type and a lottery type, one
 * or two matches with up to two play types each, preface and analysis text with images, and a
 * price. Clicks go through onClick, which opens choice dialogs or the match picker. A returned
 * match id goes to the presenter, and getDataSuccess fills match slot one or two as mPosition
 * says. Picked images show at once, are compressed with Luban and uploaded with the token fetched
 * in initData, and their keys land in lists that line up with the two image grids. Publishing
 * checks the form, builds one JSON object per chosen play and hands everything to the presenter.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppManager;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.PlanPublishAdapter;
import com.zalbenex.live.fragment.PlanPublishWfFragment;
import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.presenter.expert.PlanPublishPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.PlanPublishView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发布计划
 */
public class PlanPublishActivity extends MvpActivity<PlanPublishPresenter> implements PlanPublishView, View.OnClickListener {

    private EditText et_title;//方案标题
    private TextView tv_match_type;//赛事类型
    private TextView tv_lottery_type;//彩票类型
    private TextView tv_match_name_one;//赛事一
    private TextView tv_match_name_two;//赛事二
    private ViewGroup ll_play_type_one;//玩法类型1
    private TextView tv_play_type_one;//玩法类型1选择
    private ViewGroup ll_play_type_two;//玩法类型2
    private TextView tv_play_type_two;//玩法类型2选择
    private ViewGroup ll_play_type_three;//玩法类型3
    private TextView tv_play_type_three;//玩法类型3选择
    private ViewGroup ll_play_type_four;//玩法类型4
    private TextView tv_play_type_four;//玩法类型4选择
    private EditText et_preface;//前言文字
    private RecyclerView rv_preface;//前言图片
    private EditText et_analysis;//玩法分析文字
    private RecyclerView rv_analysis;//玩法分析图片
    private TextView tv_amount;//方案售价
    /**
     * Fragment n shows the options for play n and is filled through setData when a play type is
     * picked for it.
     */
    private PlanPublishWfFragment mOneWfFragment;
    private PlanPublishWfFragment mTwoWfFragment;
    private PlanPublishWfFragment mThreeWfFragment;
    private PlanPublishWfFragment mFourWfFragment;
    /**
     * Each is used once in initData, committed right after its replace.
     */
    private FragmentTransaction mOneTransaction;
    private FragmentTransaction mTwoTransaction;
    private FragmentTransaction mThreeTransaction;
    private FragmentTransaction mFourTransaction;
    private Dialog mLoadingDialog;//上传提示框
    /**
     * Tag from the match type dialog, 0 or 1; passed to match selection, to the play fragments and
     * to publish.
     */
    private int mMatchType;//赛事类型
    /**
     * Tag from the lottery dialog, 0 or 1, starting at 0; sent with getPlayMethod and publish.
     */
    private int mLotteryType;//彩票类型
    /**
     * Which match slot, 0 or 1, the next getDataSuccess fills; set from the position extra of a
     * 211 result.
     */
    private int mPosition;//位置
    private ExpertMatchBean mMatchBeanOne;//赛事一
    private ExpertMatchBean mMatchBeanTwo;//赛事二
    /**
     * Null means no play type is chosen for that play; otherwise it holds the playing method type
     * code taken from the match's list.
     */
    private Integer mPlayMethodOne;//玩法一
    private Integer mPlayMethodTwo;//玩法二
    private Integer mPlayMethodThree;//玩法三
    private Integer mPlayMethodFour;//玩法四
    private PlanPublishAdapter mAdapterOne;
    private PlanPublishAdapter mAdapterTwo;
    /**
     * Upload token from the presenter; null until getTokenSuccess runs.
     */
    private String mToken;

    /**
     * Single result for play one, read by publish when the play type is not 5 to 8; null and -1
     * both count as no choice. This class only ever sets it to null.
     */
    public Integer mResultOne;
    /**
     * Multi-pick results for play one, used for play types 5 to 8. The set keeps insertion order
     * and drops repeats, which fixes the order of the joined string that is sent. This class only
     * reads it.
     */
    public LinkedHashSet<String> mResultListOne = new LinkedHashSet<String>();//选中的结果一

    /**
     * Same roles as the play one pair, for play two; publish leaves out its result when none is
     * set.
     */
    public Integer mResultTwo;
    public LinkedHashSet<String> mResultListTwo = new LinkedHashSet<String>();//选中的结果二

    /**
     * Same roles for play three, which belongs to match two.
     */
    public Integer mResultThree;
    public LinkedHashSet<String> mResultListThree = new LinkedHashSet<String>();//选中的结果三
    /**
     * Same roles for play four, which belongs to match two.
     */
    public Integer mResultFour;
    public LinkedHashSet<String> mResultListFour = new LinkedHashSet<String>();//选中的结果四

    /**
     * Upload keys for the preface images (one) and analysis images (two), index-aligned with their
     * adapters; an empty entry marks an image whose upload has not succeeded.
     */
    private List<String> mImgListOne = new ArrayList<>();
    private List<String> mImgListTwo = new ArrayList<>();
    /**
     * Index into match one's money list for the chosen price; the price dialog's tags are these
     * indexes.
     */
    private int mAmountPosition;

    /**
     * Starts this screen from any Context with no extras, so all form state begins empty.
     */
    public static void forward(Context context) {
        Intent intent = new Intent(context, PlanPublishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PlanPublishPresenter createPresenter() {
        // The presenter gets this activity as its PlanPublishView, so its results come back
        // through getDataSuccess, getDataFail and getTokenSuccess.
        return new PlanPublishPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_publish;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.expert_publish_plan));
        // Built once here; doUploadImg shows it and each upload's completion callback dismisses
        // it.
        mLoadingDialog = DialogUtil.loadingDialog(this, getString(R.string.uploading));
        et_title = findViewById(R.id.et_title);
        tv_match_type = findViewById(R.id.tv_match_type);
        tv_lottery_type = findViewById(R.id.tv_lottery_type);
        tv_match_name_one = findViewById(R.id.tv_match_name_one);
        tv_match_name_two = findViewById(R.id.tv_match_name_two);
        ll_play_type_one = findViewById(R.id.ll_play_type_one);
        tv_play_type_one = findViewById(R.id.tv_play_type_one);
        ll_play_type_two = findViewById(R.id.ll_play_type_two);
        tv_play_type_two = findViewById(R.id.tv_play_type_two);
        ll_play_type_three = findViewById(R.id.ll_play_type_three);
        tv_play_type_three = findViewById(R.id.tv_play_type_three);
        ll_play_type_four = findViewById(R.id.ll_play_type_four);
        tv_play_type_four = findViewById(R.id.tv_play_type_four);
        et_preface = findViewById(R.id.et_preface);
        rv_preface = findViewById(R.id.rv_preface);
        et_analysis = findViewById(R.id.et_analysis);
        rv_analysis = findViewById(R.id.rv_analysis);
        tv_amount = findViewById(R.id.tv_amount);
        // Every tappable control routes to onClick, which switches on the view id.
        findViewById(R.id.ll_match_type).setOnClickListener(this);
        findViewById(R.id.ll_lottery_type).setOnClickListener(this);
        tv_match_name_one.setOnClickListener(this);
        tv_match_name_two.setOnClickListener(this);
        tv_play_type_one.setOnClickListener(this);
        tv_play_type_two.setOnClickListener(this);
        tv_play_type_three.setOnClickListener(this);
        tv_play_type_four.setOnClickListener(this);
        findViewById(R.id.tv_add_match).setOnClickListener(this);
        findViewById(R.id.tv_del_match).setOnClickListener(this);
        findViewById(R.id.tv_play_type_add_one).setOnClickListener(this);
        findViewById(R.id.tv_play_type_del_one).setOnClickListener(this);
        findViewById(R.id.tv_play_type_add_two).setOnClickListener(this);
        findViewById(R.id.tv_play_type_del_two).setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
        findViewById(R.id.ll_amount).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Each of the four play fragments gets its own transaction, committed at once into its own
        // container; fragment n is created with newInstance(n) for n from 1 to 4.
        mOneTransaction = getSupportFragmentManager().beginTransaction();
        mTwoTransaction = getSupportFragmentManager().beginTransaction();
        mThreeTransaction = getSupportFragmentManager().beginTransaction();
        mFourTransaction = getSupportFragmentManager().beginTransaction();
        mOneWfFragment = PlanPublishWfFragment.newInstance(1);
        mOneTransaction.replace(R.id.fl_wf_one, mOneWfFragment).commit();
        mTwoWfFragment = PlanPublishWfFragment.newInstance(2);
        mTwoTransaction.replace(R.id.fl_wf_two, mTwoWfFragment).commit();
        mThreeWfFragment = PlanPublishWfFragment.newInstance(3);
        mThreeTransaction.replace(R.id.fl_wf_three, mThreeWfFragment).commit();
        mFourWfFragment = PlanPublishWfFragment.newInstance(4);
        mFourTransaction.replace(R.id.fl_wf_four, mFourWfFragment).commit();
        // Adapter one, built with true, backs the preface grid and pairs with mImgListOne; adapter
        // two, built with false, backs the analysis grid and pairs with mImgListTwo. Both grids
        // show three images per row.
        mAdapterOne = new PlanPublishAdapter(PlanPublishActivity.this, true);
        rv_preface.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // A tap on a preface image removes position p from both the key slots and the adapter,
        // which hold the same images at the same positions.
        mAdapterOne.setListen(new PlanPublishAdapter.OnItemClick() {
            @Override
            public void click(int p, Object o) {
                // 删除对应的图片
                mImgListOne.remove(p);
                mAdapterOne.removeItem(p);
            }
        });
        rv_preface.setAdapter(mAdapterOne);

        mAdapterTwo = new PlanPublishAdapter(PlanPublishActivity.this, false);
        rv_analysis.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // A tap on an analysis image removes position p from both the key slots and the adapter,
        // which hold the same images at the same positions.
        mAdapterTwo.setListen(new PlanPublishAdapter.OnItemClick() {
            @Override
            public void click(int p, Object o) {
                // 删除对应的图片
                mImgListTwo.remove(p);
                mAdapterTwo.removeItem(p);
            }
        });

        rv_analysis.setAdapter(mAdapterTwo);
        // The token arrives later through getTokenSuccess; until then mToken is null.
        mvpPresenter.getToken();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_match_type://赛事类型
                // Tags 0 and 1 become mMatchType. Picking a different tag clears both matches, all
                // four play methods and single results, and hides every play row and fragment
                // container. Picking the same tag only rewrites the label.
                SparseArray<String> matchStrArray = new SparseArray<>();
                matchStrArray.put(0, getString(R.string.match_football));
                matchStrArray.put(1, getString(R.string.match_basketball));
                DialogUtil.showStringArrayDialog(this, matchStrArray, new DialogUtil.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        if (tag != mMatchType) {
                            mMatchBeanOne = null;
                            mMatchBeanTwo = null;
                            mPlayMethodOne = null;
                            mResultOne = null;
                            mPlayMethodTwo = null;
                            mResultTwo = null;
                            mPlayMethodThree = null;
                            mResultThree = null;
                            mPlayMethodFour = null;
                            mResultFour = null;
                            tv_match_name_one.setText("");
                            tv_match_name_two.setText("");
                            ll_play_type_one.setVisibility(View.GONE);
                            ll_play_type_two.setVisibility(View.GONE);
                            ll_play_type_three.setVisibility(View.GONE);
                            ll_play_type_four.setVisibility(View.GONE);
                            findViewById(R.id.fl_wf_one).setVisibility(View.GONE);
                            findViewById(R.id.fl_wf_two).setVisibility(View.GONE);
                            findViewById(R.id.fl_wf_three).setVisibility(View.GONE);
                            findViewById(R.id.fl_wf_four).setVisibility(View.GONE);
                        }
                        mMatchType = tag;
                        tv_match_type.setText(text);
                    }
                });
                break;
            case R.id.ll_lottery_type://彩票类型
                // The lottery tag is stored as it is; changing it clears nothing already chosen.
                SparseArray<String> lotteryStrArray = new SparseArray<>();
                lotteryStrArray.put(0, getString(R.string.lottery_football));
                lotteryStrArray.put(1, getString(R.string.lottery_basketball));
                DialogUtil.showStringArrayDialog(this, lotteryStrArray, new DialogUtil.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        mLotteryType = tag;
                        tv_lottery_type.setText(text);
                    }
                });
                break;
            case R.id.tv_match_name_one://赛事一
                // Opens match selection for slot 0 with the current match type. A result with code
                // 211 carrying position and sourceid extras is handled in onActivityResult.
                SelectMatchActivity.forward(this, mMatchType, 0);
                break;
            case R.id.tv_match_name_two://赛事二
                SelectMatchActivity.forward(this, mMatchType, 1);
                break;
            case R.id.tv_play_type_one://玩法1
                // Play types come from the chosen match, so nothing opens until match one is set.
                if (mMatchBeanOne == null) {
                    return;
                }
                // Keys are each playing method's type and values its label, so the tag handed back
                // is the type code itself; a method with type 5 comes back as tag 5.
                SparseArray<String> playTypeOneArray = new SparseArray<>();
                for (int i = 0; i < mMatchBeanOne.getPlaying_method().size(); i++) {
                    playTypeOneArray.put(mMatchBeanOne.getPlaying_method().get(i).getType(), mMatchBeanOne.getPlaying_method().get(i).getStr());
                }
                DialogUtil.showStringArrayDialog(this, playTypeOneArray, new DialogUtil.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        // Picking the type play one already holds does nothing, so fragment one is
                        // not reset. Otherwise the type is stored, container one is shown and the
                        // fragment gets the match type, type, label and match one.
                        boolean canSelect = (mPlayMethodOne == null) || (tag != mPlayMethodOne);
                        if (canSelect) {
                            mPlayMethodOne = tag;
                            tv_play_type_one.setText(text);
                            findViewById(R.id.fl_wf_one).setVisibility(View.VISIBLE);
                            mOneWfFragment.setData(mMatchType, tag, text, mMatchBeanOne);
                        }
                    }
                });
                break;
            case R.id.tv_play_type_two://玩法2
                if (mMatchBeanOne == null) {
                    return;
                }
                SparseArray<String> playTypeTwoArray = new SparseArray<>();
                for (int i = 0; i < mMatchBeanOne.getPlaying_method().size(); i++) {
                    playTypeTwoArray.put(mMatchBeanOne.getPlaying_method().get(i).getType(), mMatchBeanOne.getPlaying_method().get(i).getStr());
                }
                DialogUtil.showStringArrayDialog(this, playTypeTwoArray, new DialogUtil.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        // Play two is checked against play one, so the two plays of match one
                        // never share a type: with play one at 5, choosing 5 here is ignored with
                        // no message.
                        boolean canSelect = (mPlayMethodOne == null) || (tag != mPlayMethodOne);
                        if (canSelect) {
                            mPlayMethodTwo = tag;
                            tv_play_type_two.setText(text);
                            findViewById(R.id.fl_wf_two).setVisibility(View.VISIBLE);
                            mTwoWfFragment.setData(mMatchType, tag, text, mMatchBeanOne);
                        }
                    }
                });
                break;
            case R.id.tv_play_type_three://玩法3
                // Plays three and four draw their types from match two.
                if (mMatchBeanTwo == null) {
                    return;
                }
                SparseArray<String> playTypeThreeArray = new SparseArray<>();
                for (int i = 0; i < mMatchBeanTwo.getPlaying_method().size(); i++) {
                    playTypeThreeArray.put(mMatchBeanTwo.getPlaying_method().get(i).getType(), mMatchBeanTwo.getPlaying_method().get(i).getStr());
                }
                DialogUtil.showStringArrayDialog(this, playTypeThreeArray, new DialogUtil.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        // Play three is refused any type play four already holds, in the same way
                        // play two is checked against play one.
                        boolean canSelect = (mPlayMethodFour == null) || (tag != mPlayMethodFour);
                        if (canSelect) {
                            mPlayMethodThree = tag;
                            tv_play_type_three.setText(text);
                            findViewById(R.id.fl_wf_three).setVisibility(View.VISIBLE);
                            mThreeWfFragment.setData(mMatchType, tag, text, mMatchBeanTwo);
                        }
                    }
                });
                break;
            case R.id.tv_play_type_four://玩法4
                if (mMatchBeanTwo == null) {
                    return;
                }
                SparseArray<String> playTypeFourArray = new SparseArray<>();
                for (int i = 0; i < mMatchBeanTwo.getPlaying_method().size(); i++) {
                    playTypeFourArray.put(mMatchBeanTwo.getPlaying_method().get(i).getType(), mMatchBeanTwo.getPlaying_method().get(i).getStr());
                }
                DialogUtil.showStringArrayDialog(this, playTypeFourArray, new DialogUtil.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        // Play four is refused play three's type, so the two plays of match two
                        // stay distinct.
                        boolean canSelect = (mPlayMethodThree == null) || (tag != mPlayMethodThree);
                        if (canSelect) {
                            mPlayMethodFour = tag;
                            tv_play_type_four.setText(text);
                            findViewById(R.id.fl_wf_four).setVisibility(View.VISIBLE);
                            mFourWfFragment.setData(mMatchType, tag, text, mMatchBeanTwo);
                        }
                    }
                });
                break;
            case R.id.tv_add_match://增加一个赛事
                // Only shows the row; match two stays null until a match is picked for position 1.
                findViewById(R.id.ll_match_two).setVisibility(View.VISIBLE);
                break;
            case R.id.tv_del_match://删除一个赛事
                // Clears match two's bean, both of its play methods and single results, labels,
                // rows and fragment containers, so publish sends no entries for plays three and
                // four.
                findViewById(R.id.ll_match_two).setVisibility(View.GONE);
                mMatchBeanTwo = null;
                mPlayMethodThree = null;
                mResultThree = null;
                mPlayMethodFour = null;
                mResultFour = null;
                tv_match_name_two.setText("");
                tv_play_type_three.setText("");
                tv_play_type_four.setText("");
                ll_play_type_three.setVisibility(View.GONE);
                ll_play_type_four.setVisibility(View.GONE);
                findViewById(R.id.fl_wf_three).setVisibility(View.GONE);
                findViewById(R.id.fl_wf_four).setVisibility(View.GONE);
                break;
            case R.id.tv_play_type_add_one://增加一个玩法
                // Only shows the second play row of match one; mPlayMethodTwo stays null, and
                // publish skips play two, until a type is picked.
                findViewById(R.id.ll_play_type_two).setVisibility(View.VISIBLE);
                break;
            case R.id.tv_play_type_del_one://删除一个玩法
                // Setting mPlayMethodTwo to null is what drops play two from publish; fl_wf_two is
                // left as it is.
                findViewById(R.id.ll_play_type_two).setVisibility(View.GONE);
                tv_play_type_two.setText("");
                mPlayMethodTwo = null;
                mResultTwo = null;
                break;
            case R.id.tv_play_type_add_two://增加一个玩法
                findViewById(R.id.ll_play_type_four).setVisibility(View.VISIBLE);
                break;
            case R.id.tv_play_type_del_two://删除一个玩法
                // Same steps as the delete for play two, applied to play four of match two.
                findViewById(R.id.ll_play_type_four).setVisibility(View.GONE);
                tv_play_type_four.setText("");
                mPlayMethodFour = null;
                mResultFour = null;
                break;
            case R.id.tv_publish://发布
                // Checks run in this order and stop at the first failure with its own toast:
                // title, match one, play one, play one's result, preface text, analysis text,
                // price. Only play one must have a result; plays two to four are optional.
                if (TextUtils.isEmpty(et_title.getText().toString())) {
                    ToastUtil.show(getString(R.string.expert_please_input_plan_title));
                    return;
                }
                if (mMatchBeanOne == null) {
                    ToastUtil.show(getString(R.string.expert_please_select_match_tip));
                    return;
                }
                if (mPlayMethodOne == null) {
                    ToastUtil.show(getString(R.string.expert_please_select_play_type_tip));
                    return;
                }
                // Types 5 to 8 take their results from mResultListOne; any other type takes the
                // single mResultOne.
                if (mPlayMethodOne == 5 || mPlayMethodOne == 6 || mPlayMethodOne == 7 || mPlayMethodOne == 8) {
                    if (mResultListOne.size() == 0) {
                        ToastUtil.show(getString(R.string.expert_please_select_result_tip));
                        return;
                    }
                } else {
                    if (mResultOne == null) {
                        ToastUtil.show(getString(R.string.expert_please_select_result_tip));
                        return;
                    }
                    if (mResultOne == -1) {
                        ToastUtil.show(getString(R.string.expert_please_select_result_tip));
                        return;
                    }
                }
                if (TextUtils.isEmpty(et_preface.getText().toString())) {
                    ToastUtil.show(getString(R.string.expert_please_input_preface));
                    return;
                }
                if (TextUtils.isEmpty(et_analysis.getText().toString())) {
                    ToastUtil.show(getString(R.string.expert_please_input_analysis));
                    return;
                }
                if (TextUtils.isEmpty(tv_amount.getText().toString())) {
                    ToastUtil.show(getString(R.string.expert_please_select_amount));
                    return;
                }
                // One JSON object per play: match_id is the match's sourceid, forecast_type is the
                // play type, and forecast_result is either the joined multi-pick string or the
                // single result.
                List<JSONObject> list = new ArrayList<>();
                JSONObject play1 = new JSONObject();
                play1.put("match_id", mMatchBeanOne.getSourceid());
                play1.put("forecast_type", mPlayMethodOne);
                if (mPlayMethodOne == 5 || mPlayMethodOne == 6 || mPlayMethodOne == 7 || mPlayMethodOne == 8) {
                    // Multi-pick results are joined in set order with a comma after each and the
                    // last comma cut: {"3","1"} builds "3,1," and sends "3,1". An empty set sends
                    // "".
                    String s1 = "";
                    Iterator iterator1 = mResultListOne.iterator();
                    while (iterator1.hasNext()) {
                        s1 += iterator1.next() + ",";
                    }
                    if (!TextUtils.isEmpty(s1)) {
                        s1 = s1.substring(0, s1.length() - 1);
                    }
                    play1.put("forecast_result", s1);
                } else {
                    play1.put("forecast_result", mResultOne);
                }
                list.add(play1);
                // Play two reuses match one's sourceid. For a single-result type with no answer,
                // forecast_result is left out instead of being sent as null or -1.
                if (mPlayMethodTwo != null) {
                    JSONObject play2 = new JSONObject();
                    play2.put("match_id", mMatchBeanOne.getSourceid());
                    play2.put("forecast_type", mPlayMethodTwo);
                    if (mPlayMethodTwo == 5 || mPlayMethodTwo == 6 || mPlayMethodTwo == 7 || mPlayMethodTwo == 8) {
                        String s2 = "";
                        Iterator iterator2 = mResultListTwo.iterator();
                        while (iterator2.hasNext()) {
                            s2 += iterator2.next() + ",";
                        }
                        if (!TextUtils.isEmpty(s2)) {
                            s2 = s2.substring(0, s2.length() - 1);
                        }
                        play2.put("forecast_result", s2);
                    } else {
                        if (mResultTwo != null && mResultTwo != -1) {
                            play2.put("forecast_result", mResultTwo);
                        }
                    }
                    list.add(play2);
                }
                // Plays three and four are sent only while match two is set, each tagged with
                // match two's sourceid and built the same way as play two.
                if (mMatchBeanTwo != null) {
                    if (mPlayMethodThree != null) {
                        JSONObject play3 = new JSONObject();
                        play3.put("match_id", mMatchBeanTwo.getSourceid());
                        play3.put("forecast_type", mPlayMethodThree);
                        if (mPlayMethodThree == 5 || mPlayMethodThree == 6 || mPlayMethodThree == 7 || mPlayMethodThree == 8) {
                            String s3 = "";
                            Iterator iterator3 = mResultListThree.iterator();
                            while (iterator3.hasNext()) {
                                s3 += iterator3.next() + ",";
                            }
                            if (!TextUtils.isEmpty(s3)) {
                                s3 = s3.substring(0, s3.length() - 1);
                            }
                            play3.put("forecast_result", s3);
                        } else {
                            if (mResultThree != null && mResultThree != -1) {
                                play3.put("forecast_result", mResultThree);
                            }
                        }
                        list.add(play3);
                    }
                    if (mPlayMethodFour != null) {
                        JSONObject play4 = new JSONObject();
                        play4.put("match_id", mMatchBeanTwo.getSourceid());
                        play4.put("forecast_type", mPlayMethodFour);
                        if (mPlayMethodFour == 5 || mPlayMethodFour == 6 || mPlayMethodFour == 7 || mPlayMethodFour == 8) {
                            String s4 = "";
                            Iterator iterator4 = mResultListFour.iterator();
                            while (iterator4.hasNext()) {
                                s4 += iterator4.next() + ",";
                            }
                            if (!TextUtils.isEmpty(s4)) {
                                s4 = s4.substring(0, s4.length() - 1);
                            }
                            play4.put("forecast_result", s4);
                        } else {
                            if (mResultFour != null && mResultFour != -1) {
                                play4.put("forecast_result", mResultFour);
                            }
                        }
                        list.add(play4);
                    }
                }
                // 拼接图片
                String urlStr1 = "";
                // Uploaded keys are joined in grid order with commas and no trailing comma. Slots
                // still empty (upload pending or failed) are left out. ["a","","b"] gives "a,b"
                // and no keys give "".
                for (int i = 0; i < mImgListOne.size(); i++) {
                    if (!TextUtils.isEmpty(mImgListOne.get(i)))
                        urlStr1 += (urlStr1.isEmpty() ? "" : ",") + mImgListOne.get(i);
                }
                // 拼接图片
                String urlStr2 = "";
                for (int i = 0; i < mImgListTwo.size(); i++) {
                    if (!TextUtils.isEmpty(mImgListTwo.get(i)))
                        urlStr2 += (urlStr2.isEmpty() ? "" : ",") + mImgListTwo.get(i);
                }
                // The price sent is the entry of match one's money list at mAmountPosition, not
                // the label in tv_amount: with the list [0, 10] and the second row picked, 10 is
                // sent.
                mvpPresenter.publish(et_title.getText().toString(), mMatchType, mLotteryType, list, et_preface.getText().toString(), urlStr1, et_analysis.getText().toString(), urlStr2, mMatchBeanOne.getMoneyList().get(mAmountPosition));
                break;
            case R.id.ll_amount://方案售价
                // No price dialog opens without match one and a non-empty money list, since the
                // prices come from that list.
                if (mMatchBeanOne == null || mMatchBeanOne.getMoneyList() == null || !(mMatchBeanOne.getMoneyList().size() > 0)) {
                    return;
                }
                SparseArray<String> amountArray = new SparseArray<>();
                for (int i = 0; i < mMatchBeanOne.getMoneyList().size(); i++) {
                    // Row tags are list indexes. A zero price shows the free label and any other
                    // shows the number followed by the coin unit string.
                    if (mMatchBeanOne.getMoneyList().get(i) == 0) {
                        amountArray.put(i, getString(R.string.free));
                    } else {
                        amountArray.put(i, mMatchBeanOne.getMoneyList().get(i) + getString(R.string.unit_coin));
                    }
                }
                DialogUtil.showStringArrayDialog(this, amountArray, new DialogUtil.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        mAmountPosition = tag;
                        tv_amount.setText(text);
                    }
                });
                break;
        }
    }

    @Override
    public void getDataSuccess(ExpertMatchBean matchBean) {
        // onActivityResult sets mPosition from the result before it calls getPlayMethod, so
        // mPosition selects which slot this bean fills.
        if (mPosition == 0) {
            mMatchBeanOne = matchBean;
            // A new match one brings its own money list, so the price index goes back to 0 and the
            // label is cleared, and a price must be picked again before publish.
            mAmountPosition = 0;
            tv_amount.setText("");
            // The label is "home - away": home "A" and away "B" give "A - B", home only gives "A",
            // and away only gives " - B".
            String str = "";
            if (!TextUtils.isEmpty(matchBean.getShort_home())) {
                str = matchBean.getShort_home();
            }
            if (!TextUtils.isEmpty(matchBean.getShort_away())) {
                str = str + " - " + matchBean.getShort_away();
            }
            tv_match_name_one.setText(str);
            ll_play_type_one.setVisibility(View.VISIBLE);
        }
        if (mPosition == 1) {
            // Match two gets its label and play row three; the price is untouched because prices
            // come only from match one.
            mMatchBeanTwo = matchBean;
            String str = "";
            if (!TextUtils.isEmpty(matchBean.getShort_home())) {
                str = matchBean.getShort_home();
            }
            if (!TextUtils.isEmpty(matchBean.getShort_away())) {
                str = str + " - " + matchBean.getShort_away();
            }
            tv_match_name_two.setText(str);
            ll_play_type_three.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed load shows nothing, and the slot keeps whatever match it held.
     */
    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getTokenSuccess(String token) {
        // Stored for doUploadImg, which reads it when each upload starts.
        mToken = token;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 211 carries the chosen match in the position and sourceid extras, both defaulting
        // to 0. A sourceid already held by either slot is refused with a toast, so one match
        // cannot fill both slots; otherwise the presenter loads its play methods for the current
        // lottery type.
        if (resultCode == 211) {
            mPosition = data.getIntExtra("position", 0);
            int sourceid = data.getIntExtra("sourceid", 0);
            boolean add = false;
            if (mMatchBeanOne != null && mMatchBeanOne.getSourceid() == sourceid) {
                add = true;
            }
            if (mMatchBeanTwo != null && mMatchBeanTwo.getSourceid() == sourceid) {
                add = true;
            }
            if (!add) {
                mvpPresenter.getPlayMethod(sourceid, mLotteryType);
            } else {
                ToastUtil.show(getString(R.string.expert_select_match_fail_tip));
            }
        }

        // The picked paths are read for any RESULT_OK result, but only request codes 201 and 202
        // use them.
        if (resultCode == RESULT_OK) {
            // 拍照或从相册选择的图片集合
            List<String> photos = Matisse.obtainPathResult(data);
            // Request code 201 fills the preface grid and 202 fills the analysis grid. The adapter
            // shows the local paths at once, and compressImage gives each a key slot at the same
            // position, filled when its compressed file finishes uploading.
            if (requestCode == 201) {
                if (photos != null && photos.size() > 0) {
                    mAdapterOne.addItem(photos);
                    compressImage(photos, true);
                }
            } else if (requestCode == 202) {
                if (photos != null && photos.size() > 0) {
                    mAdapterTwo.addItem(photos);
                    compressImage(photos, false);
                }
            }

        }
    }

    private void compressImage(List<String> photos, boolean isPreface) {
        //先创建目录
        File file = new File(CommonAppConfig.IMAGE_PATH);
        // mkdir creates only the last directory level; if the parent is missing it creates
        // nothing.
        if (!file.exists()) file.mkdir();

        // Each picked image gets an empty key slot now, at its grid position, so the key list
        // lines up with the adapter while uploads are pending. Every slot is its own String
        // object, by which doUploadImg finds it wherever deletes have moved it.
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            slots.add(new String());
        }
        (isPreface ? mImgListOne : mImgListTwo).addAll(slots);
        // Luban writes the compressed copies into IMAGE_PATH and reports each one to the listener
        // below.
        Luban.with(mActivity)
                .load(photos)
                .setTargetDir(CommonAppConfig.IMAGE_PATH)
                .setCompressListener(new OnCompressListener() {
                    // Luban reports the photos in order, so the n-th result is for the n-th slot.
                    private int mNext;

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        String slot = slots.get(mNext++);
                        // A null file still uses up its slot through mNext, and that slot stays
                        // empty.
                        if (file != null) {
                            if (isPreface) {
                                doUploadImg(file, true, slot);
                            } else {
                                doUploadImg(file, false, slot);
                            }
                        }
                    }

                    // A compression error uploads nothing for that image, so its slot stays empty
                    // and publish leaves it out.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        mNext++;
                        ToastUtil.show("图片压缩失败");
                    }
                }).launch();
    }

    private void doUploadImg(File file, boolean isPreface, String slot) {
        // Shown for each upload and dismissed in its completion callback, whatever the outcome.
        mLoadingDialog.show();
        // Uploads without a key of its own and with the token from getTokenSuccess; the key to
        // keep is read from the JSON response.
        AppManager.mContext.getUpLoadManager().put(file, null, mToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                        mLoadingDialog.dismiss();
                        try {
                            if (info.isOK()) {
                                // Only a non-empty "key" from the upload response is kept. It
                                // fills this image's own slot (found by identity, as all empty
                                // slots are equal), so keys keep grid order whatever order uploads
                                // finish in. A slot deleted meanwhile is gone and its key is
                                // dropped. A failed upload shows a toast and leaves the slot empty.
                                if (!TextUtils.isEmpty(response.getString("key"))) {
                                    List<String> keys = isPreface ? mImgListOne : mImgListTwo;
                                    for (int i = 0; i < keys.size(); i++) {
                                        if (keys.get(i) == slot) {
                                            keys.set(i, response.getString("key"));
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.show("上传失败");
                            }
                        } catch (JSONException e) {
                            // A response without a key field ends up here, prints the trace and
                            // leaves the slot empty.
                            e.printStackTrace();
                        }
                    }
                }, null
        );
    }

}
