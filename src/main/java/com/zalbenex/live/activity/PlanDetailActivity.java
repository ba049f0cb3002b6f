/*
 * Shows one expert plan. initView binds the views and reads the plan id from the launching intent.
 * initData wires the match and recommendation lists and asks the presenter for the plan, which
 * answers through getDataSuccess(ExpertPlanBean). That callback stores the plan in mModel, fills
 * each section, calls updateAnalysis to choose between the open analysis and a locked countdown,
 * and rebuilds the share dialog. Click handlers read mModel and do nothing until the first load
 * has arrived, a successful purchase reloads the plan through the same path, and onDestroy stops
 * the timer and releases both WebViews.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ExpertAdapter;
import com.zalbenex.live.adapter.ImageAdapter;
import com.zalbenex.live.adapter.PlanDetailAdapter;
import com.zalbenex.live.model.ExpertMatchBean;
import com.zalbenex.live.model.ExpertPlanBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.presenter.expert.PlanDetailPresenter;
import com.zalbenex.live.util.BaseObserver;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.DpUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ScreenShotCenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.util.ToolUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.expert.PlanDetailView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the view half of the MVP pair: PlanDetailPresenter reports back through the
 * PlanDetailView callbacks, and the activity itself is the click listener for the toolbar button,
 * the avatar, follow, ll_saidan and pay controls, and the two buttons inside the share dialog.
 */
public class PlanDetailActivity extends MvpActivity<PlanDetailPresenter> implements PlanDetailView, View.OnClickListener {

    /**
     * Plan id from the "id" extra, 0 when the extra is missing; it is reused for the purchase
     * request and for the reload after buying.
     */
    private int mId;
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_view_count;
    private ImageView iv_result;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_score_one;
    private TextView tv_introduction;
    private TextView tv_follow;
    private TextView tv_hit_rate;
    /**
     * Rebuilt on every load with one icon per recent forecast result.
     */
    private ViewGroup ll_recent_score;

    private RecyclerView recyclerView;
    private PlanDetailAdapter mAdapter;
    private TextView tv_other_plan;
    private RecyclerView rv_plan;
    private ExpertAdapter mExpertAdapter;

    private ViewGroup ll_preface_mobile;
    private TextView tv_preface;
    private RecyclerView rv_preface_image;
    private ViewGroup fl_preface;
    /**
     * A new WebView is created on each web-mode load; the earlier one is destroyed first, and the
     * last one is destroyed in onDestroy.
     */
    private WebView wb_preface;
    private ViewGroup fl_unlock;
    private ViewGroup ll_analysis_mobile;
    private TextView tv_analysis;
    private RecyclerView rv_analysis_image;
    private ViewGroup fl_analysis;
    private WebView wb_analysis;
    private ViewGroup ll_lock;
    private TextView tv_hour;
    private TextView tv_min;
    private TextView tv_second;
    private TextView tv_coin;
    private TextView tv_pay_state;
    private TextView tv_pay_text;

    private TextView tv_information_title;
    private ImageView iv_image;
    private RecyclerView rv_image;
    private TextView tv_information_time;
    private TextView tv_information_watch_count;

    private ViewGroup cl_share;
    /**
     * Built by initShareDialog after each load and null before the first one, so tapping share
     * does nothing until data has arrived.
     */
    private Dialog mShareDialog;

    /**
     * Opens this screen for one plan; the id travels as the "id" int extra that initView reads
     * back.
     */
    public static void forward(Context context, int id) {
        Intent intent = new Intent(context, PlanDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_detail;
    }

    @Override
    protected PlanDetailPresenter createPresenter() {
        return new PlanDetailPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.expert_detail));
        ImageView iv_right = findViewById(R.id.iv_right);
        // The right toolbar button becomes the share button; its click goes to onClick and opens
        // mShareDialog.
        iv_right.setBackgroundResource(R.mipmap.icon_plan_detail_share);
        // With no extra this stays 0, and that value is still sent to the presenter in initData.
        mId = getIntent().getIntExtra("id", 0);
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_view_count = findViewById(R.id.tv_view_count);
        iv_result = findViewById(R.id.iv_result);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_score_one = findViewById(R.id.tv_score_one);
        tv_introduction = findViewById(R.id.tv_introduction);
        tv_follow = findViewById(R.id.tv_follow);
        tv_hit_rate = findViewById(R.id.tv_hit_rate);
        ll_recent_score = findViewById(R.id.ll_recent_score);
        recyclerView = findViewById(R.id.recyclerView);
        tv_other_plan = findViewById(R.id.tv_other_plan);
        rv_plan = findViewById(R.id.rv_plan);

        ll_preface_mobile = findViewById(R.id.ll_preface_mobile);
        tv_preface = findViewById(R.id.tv_preface);
        rv_preface_image = findViewById(R.id.rv_preface_image);
        fl_preface = findViewById(R.id.fl_preface);
        fl_unlock = findViewById(R.id.fl_unlock);
        ll_analysis_mobile = findViewById(R.id.ll_analysis_mobile);
        tv_analysis = findViewById(R.id.tv_analysis);
        rv_analysis_image = findViewById(R.id.rv_analysis_image);
        fl_analysis = findViewById(R.id.fl_analysis);

        ll_lock = findViewById(R.id.ll_lock);
        tv_hour = findViewById(R.id.tv_hour);
        tv_min = findViewById(R.id.tv_min);
        tv_second = findViewById(R.id.tv_second);
        tv_information_title = findViewById(R.id.tv_information_title);
        iv_image = findViewById(R.id.iv_image);
        rv_image = findViewById(R.id.rv_image);
        tv_information_time = findViewById(R.id.tv_information_time);
        tv_information_watch_count = findViewById(R.id.tv_information_watch_count);
        tv_pay_text = findViewById(R.id.tv_pay_text);
        tv_coin = findViewById(R.id.tv_coin);
        tv_pay_state = findViewById(R.id.tv_pay_state);

        iv_right.setOnClickListener(this);
        iv_avatar.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        // ll_saidan and tv_pay are looked up here only to attach the listener; later visibility
        // changes find them again by id.
        findViewById(R.id.ll_saidan).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts empty; rows arrive from model.getList() in getDataSuccess.
        mAdapter = new PlanDetailAdapter(R.layout.item_plan_detail, new ArrayList<>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // match_type 0 opens the football match detail and any other value opens the
                // basketball one, both keyed by the row's match id.
                int id = mAdapter.getItem(position).getMatch_id();
                if (mAdapter.getItem(position).getMatch_type() == 0) {
                    FootballMatchDetailActivity.forward(mActivity, id);
                } else {
                    BasketballMatchDetailActivity.forward(mActivity, id);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mExpertAdapter = new ExpertAdapter(R.layout.item_expert, new ArrayList<>());
        mExpertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A recommended plan opens a new instance of this same screen on top of the
                // current one, with its own id and its own fetch.
                int id = mExpertAdapter.getItem(position).getId();
                PlanDetailActivity.forward(mActivity, id);
            }
        });
        rv_plan.setLayoutManager(new LinearLayoutManager(this));
        rv_plan.setAdapter(mExpertAdapter);

        // The fetch comes after both adapters exist because getDataSuccess pushes data into them.
        mvpPresenter.getInfo(mId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // 查看达人资料
                if (mModel != null) {
                    ExpertHomeActivity.forward(this, mModel.getExpert_id(), false);
                }
                break;
            case R.id.iv_right:
                // 分享
                if (mShareDialog != null) {
                    mShareDialog.show();
                }
                break;
            case R.id.tv_follow:
                // 关注
                if (mModel != null) {
                    // is_follow 1 means the user already follows the expert, so the button opens a
                    // private chat through ARouter with the expert's uid and nickname; otherwise
                    // it sends a follow request and doFollowSuccess flips the flag.
                    if (mModel.getIs_follow() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 1);
                        bundle.putString("chatId", String.valueOf(mModel.getUid()));
                        bundle.putString("chatName", mModel.getDynamics_nickname());
                        ARouter.getInstance().build("/app/SingleChatActivity").with(bundle).navigation();
                    } else {
                        mvpPresenter.doFollow(mModel.getExpert_id());
                    }
                }
                break;
            case R.id.ll_saidan:
                if (mModel != null && mModel.getSunning() != null) {
                    ExpertSaiDanActivity.forward(this, mModel.getSunning().getId());
                }
                break;
            case R.id.tv_pay:
                if (mModel != null) {
                    // 购买方案
                    if (CommonAppConfig.getInstance().getUserBean() != null) {
                        // Buying needs a logged-in user; an empty balance string ends the click
                        // with no message.
                        if (TextUtils.isEmpty(CommonAppConfig.getInstance().getUserBean().getBalances())) {
                            return;
                        }
                        // intValue truncates both the balance and the price to whole numbers
                        // before comparing, so a balance of "10.9" against a price of 11 compares
                        // 10 with 11 and sends the user to the recharge page.
                        if (new BigDecimal(CommonAppConfig.getInstance().getUserBean().getBalances()).intValue() >= new BigDecimal(mModel.getMoney()).intValue()) {
                            DialogUtil.showSimpleDialog(this, getString(R.string.expert_buy_plan_tip), new DialogUtil.SimpleCallback() {
                                @Override
                                public void onConfirmClick(Dialog dialog, String content) {
                                    // The purchase runs only after the user confirms the dialog;
                                    // doBuySuccess then reloads the plan.
                                    mvpPresenter.doBuy(mId);
                                }
                            });
                        } else {
                            ToastUtil.show(getString(R.string.expert_balance_not_enough));
                            // 充值页
                            ChargeActivity.forward(mActivity);
                        }
                    } else {
                        ToastUtil.show(getString(R.string.please_login));
                    }
                }
                break;
            case R.id.tv_save:
                // cl_share is the card inside the current share dialog and is null until
                // initShareDialog has run, in which case shot does nothing.
                shot(cl_share);
                break;
            case R.id.tv_copy:
                // Copies the share URL as plain text, only when the plan has one.
                if (mModel != null && !TextUtils.isEmpty(mModel.getShareUrl())) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", mModel.getShareUrl()));
                    ToastUtil.show(getString(R.string.copy_success));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 截图
     */
    private void shot(View viewRoot) {
        // Saves a picture of the given view to storage and reports the outcome in a toast.
        if (viewRoot != null) {
            // A null bitmap from ScreenShotCenter ends the save with no message.
            final Bitmap bitmap = ScreenShotCenter.shot(viewRoot);
            if (bitmap != null) {
                // The file name is the current time in milliseconds, and the result comes back
                // asynchronously through the observer.
                ScreenShotCenter.saveShot(bitmap, System.currentTimeMillis() + "", "", true, new BaseObserver<String>() {
                    @Override
                    public void onNext(String savePath) {
                        super.onNext(savePath);
                        // An empty saved path is treated as a failed save.
                        if (TextUtils.isEmpty(savePath)) {
                            ToastUtil.show("保存失败，请重试");
                        } else {
                            ToastUtil.show("保存成功");
                        }
                    }
                });
            }
        }
    }

    /**
     * While the plan is locked it ticks once per second. It is replaced or cancelled on each
     * analysis update and in onDestroy.
     */
    private Timer mTimer;
    /**
     * Seconds left in the countdown; only changed on the UI thread inside the timer task.
     */
    private int cnt = 0;
    /**
     * Last plan delivered by the presenter and null until the first load, which is why the click
     * handlers check it before use.
     */
    public ExpertPlanBean mModel;

    /**
     * This overload leaves the screen unchanged; the plan itself arrives through the
     * ExpertPlanBean overload.
     */
    @Override
    public void getDataSuccess(JsonBean model) {

    }

    @Override
    public void getDataSuccess(ExpertPlanBean model) {
        // A null plan leaves the screen as it was.
        if (model != null) {
            mModel = model;
            // The follow button is shown only to a logged-in user who is viewing someone else's
            // plan.
            if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getUid())) {
                if (CommonAppConfig.getInstance().getUid().equals(String.valueOf(model.getExpert_id()))) {
                    tv_follow.setVisibility(View.GONE);
                    // The viewer owns the plan, so it is marked as paid locally, and
                    // updateAnalysis then opens the analysis without a purchase.
                    mModel.setIs_payment(1);
                } else {
                    tv_follow.setVisibility(View.VISIBLE);
                }
            } else {
                tv_follow.setVisibility(View.GONE);
            }
            // The label follows is_follow even when the button is hidden.
            if (model.getIs_follow() == 1) {
                tv_follow.setText(getString(R.string.private_message));
            } else {
                tv_follow.setText(getString(R.string.follow));
            }
            if (!TextUtils.isEmpty(model.getTitle())) {
                tv_title.setText(model.getTitle());
            }
            // The time line is set only when both the sun_moon part and the time part are present.
            if (!TextUtils.isEmpty(model.getSun_moon()) && !TextUtils.isEmpty(model.getTime())) {
                tv_time.setText(model.getSun_moon() + " " + model.getTime());
            }
            tv_view_count.setText(String.valueOf(model.getSeenumber()));
            // result 0, 1, 2 and 3 pick the lose, win, win_half and zou badges; null or any other
            // value hides the badge.
            if (model.getResult() != null) {
                iv_result.setVisibility(View.VISIBLE);
                if (model.getResult() == 0) {
                    iv_result.setBackgroundResource(R.mipmap.icon_expert_plan_lose2);
                } else if (model.getResult() == 1) {
                    iv_result.setBackgroundResource(R.mipmap.icon_expert_plan_win2);
                } else if (model.getResult() == 2) {
                    iv_result.setBackgroundResource(R.mipmap.icon_expert_plan_win_half2);
                } else if (model.getResult() == 3) {
                    iv_result.setBackgroundResource(R.mipmap.icon_expert_plan_zou2);
                } else {
                    iv_result.setVisibility(View.GONE);
                }
            } else {
                iv_result.setVisibility(View.GONE);
            }

            GlideUtil.loadUserImageDefault(this, model.getDynamics_avatar(), iv_avatar);
            if (!TextUtils.isEmpty(model.getDynamics_nickname())) {
                tv_name.setText(model.getDynamics_nickname());
            }
            // The streak badge appears only above 2, e.g. rednum 5 shows "5" followed by the
            // red_num string.
            if (model.getRednum() > 2) {
                tv_score_one.setVisibility(View.VISIBLE);
                tv_score_one.setText(model.getRednum() + getString(R.string.red_num));
            } else {
                tv_score_one.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(model.getDynamics_introduction())) {
                tv_introduction.setText(model.getDynamics_introduction());
            }
            tv_hit_rate.setText(model.getWin_rate() + "%");
            // Old icons are removed first so a reload does not add a second row; null entries are
            // skipped, and values outside 0 to 3 still add an icon with no background.
            if (model.getNearForecastnum() != null) {
                ll_recent_score.removeAllViews();
                int i;
                for (i = 0; i < model.getNearForecastnum().size(); i++) {
                    Integer item = model.getNearForecastnum().get(i);
                    if (item != null) {
                        // Each icon gets an 8dp end margin, converted to pixels, to space it from
                        // the next.
                        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        ((LinearLayout.LayoutParams) layoutParams).setMarginEnd(DpUtil.dp2px(8));
                        ImageView imageView = new ImageView(mActivity);
                        imageView.setLayoutParams(layoutParams);
                        if (item == 0) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_lose);
                        } else if (item == 1) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_win);
                        } else if (item == 2) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_win_half);
                        } else if (item == 3) {
                            imageView.setBackgroundResource(R.mipmap.icon_expert_plan_zou);
                        }
                        ll_recent_score.addView(imageView);
                    }
                }
            }
            // The type is set before the rows so they bind with the current plan type.
            mAdapter.setType(model.getType());
            mAdapter.setNewData(model.getList());
            // 是否是web
            if (model.getIs_web() == 1) {
                ll_preface_mobile.setVisibility(View.GONE);
                fl_preface.setVisibility(View.VISIBLE);
                fl_preface.removeAllViews();
                // The WebView from an earlier load is destroyed before a new one replaces it.
                if (wb_preface != null) wb_preface.destroy();
                wb_preface = new WebView(this);
                wb_preface.setNestedScrollingEnabled(false);
                wb_preface.getSettings().setJavaScriptEnabled(true);
                fl_preface.removeAllViews();
                fl_preface.addView(wb_preface);
                if (!TextUtils.isEmpty(model.getReason())) {
                    // The reason HTML is wrapped in a page with a device-width viewport and a
                    // style that forces every image to full width with automatic height, so
                    // pictures fit the screen.
                    String webData = "<!DOCTYPE HTML html>\n" +
                            "<head><meta charset=\"utf-8\"/>\n" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                            "</head>\n" +
                            "<body>\n" +
                            "<style> \n" +
                            "img{width:100%!important;height:auto!important}\n" +
                            " </style>" +
                            model.getReason() +
                            "</body></html>";
                    // Loaded with a null base URL and no history URL.
                    wb_preface.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
                }
            } else {
                ll_preface_mobile.setVisibility(View.VISIBLE);
                fl_preface.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(model.getReason())) {
                    tv_preface.setText(model.getReason());
                }
                if (model.getReason_img() != null) {
                    rv_preface_image.setLayoutManager(new GridLayoutManager(this, 3));
                    rv_preface_image.setAdapter(new ImageAdapter(this, model.getReason_img()));
                }
            }

            // sunning is the linked post that ll_saidan opens; without one that entry is hidden.
            if (model.getSunning() != null) {
                if (!TextUtils.isEmpty(model.getSunning().getTitle())) {
                    tv_information_title.setText(model.getSunning().getTitle());
                }
                if (model.getSunning().getImg() != null) {
                    // More than one image uses the three-column grid; exactly one uses the single
                    // ImageView, which opens the previewer at index 0; an empty list changes
                    // neither view.
                    if (model.getSunning().getImg().size() > 1) {
                        iv_image.setVisibility(View.GONE);
                        rv_image.setVisibility(View.VISIBLE);
                        rv_image.setLayoutManager(new GridLayoutManager(this, 3));
                        rv_image.setAdapter(new ImageAdapter(this, model.getSunning().getImg()));
                    } else if (model.getSunning().getImg().size() > 0) {
                        iv_image.setVisibility(View.VISIBLE);
                        rv_image.setVisibility(View.GONE);
                        GlideUtil.loadImageDefault(this, model.getSunning().getImg().get(0), iv_image);
                        iv_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mActivity, PreViewActivity.class);
                                // The cast requires the image list to be an ArrayList at run time.
                                intent.putStringArrayListExtra("image", (ArrayList<String>) model.getSunning().getImg());
                                intent.putExtra("position", 0);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    findViewById(R.id.fl_information_image).setVisibility(View.GONE);
                }

                // Joined from the optional parts, with a space after sun_moon only when it is
                // present, e.g. sun_moon "A" and time "B" give "A B", and time alone gives just
                // "B".
                String time = "";
                if (!TextUtils.isEmpty(model.getSunning().getSun_moon())) {
                    time += model.getSunning().getSun_moon() + " ";
                }
                if (!TextUtils.isEmpty(model.getSunning().getTime())) {
                    time += model.getSunning().getTime();
                }
                tv_information_time.setText(time);
                tv_information_watch_count.setText(String.valueOf(model.getSunning().getView_number()));
            } else {
                findViewById(R.id.ll_saidan).setVisibility(View.GONE);
            }

            // A null or empty recommendation list hides both the heading and the list.
            if (model.getRecommend() != null) {
                if (model.getRecommend().size() > 0) {
                    mExpertAdapter.setNewData(model.getRecommend());
                } else {
                    tv_other_plan.setVisibility(View.GONE);
                    rv_plan.setVisibility(View.GONE);
                }
            } else {
                tv_other_plan.setVisibility(View.GONE);
                rv_plan.setVisibility(View.GONE);
            }

            // 更新分析
            updateAnalysis();

            // updateAnalysis reads mModel, so it runs after mModel is assigned above; the share
            // dialog is then rebuilt so its title, price, avatar and QR code match the latest
            // plan.
            initShareDialog();
        }
    }

    /**
     * Replaces any earlier dialog with a new one and fills the share card from mModel.
     */
    private void initShareDialog() {
        mShareDialog = new Dialog(this, R.style.dialog);
        mShareDialog.setContentView(R.layout.dialog_plan_detail);
        mShareDialog.setCancelable(true);
        mShareDialog.setCanceledOnTouchOutside(true);
        // Kept for the save button, which screenshots this card.
        cl_share = mShareDialog.findViewById(R.id.cl_share);
        mShareDialog.findViewById(R.id.tv_save).setOnClickListener(this);
        mShareDialog.findViewById(R.id.tv_copy).setOnClickListener(this);
        // Called from getDataSuccess after mModel is set, so this block runs on each load.
        if (mModel != null) {
            ImageView iv_qrcode = mShareDialog.findViewById(R.id.iv_qrcode);
            ImageView iv_avatar = mShareDialog.findViewById(R.id.iv_avatar);
            GlideUtil.loadImageDefault(this, mModel.getQrcodeUrl(), iv_qrcode);
            GlideUtil.loadUserImageDefault(this, mModel.getDynamics_avatar(), iv_avatar);
            TextView tv_title = mShareDialog.findViewById(R.id.tv_title);
            if (!TextUtils.isEmpty(mModel.getTitle())) {
                tv_title.setText(mModel.getTitle());
            }
            TextView tv_name = mShareDialog.findViewById(R.id.tv_name);
            if (!TextUtils.isEmpty(mModel.getDynamics_nickname())) {
                tv_name.setText(mModel.getDynamics_nickname());
            }
            TextView tv_coin = mShareDialog.findViewById(R.id.tv_coin);
            // The card shows the bare price number, while the page appends the unit_coin string.
            tv_coin.setText(String.valueOf(mModel.getMoney()));
        }
    }

    /**
     * Chooses between the open analysis and the locked panel with countdown, then sets up the
     * payment row.
     */
    private void updateAnalysis() {
        // 是否解锁
        boolean isLock = mModel.getResult() == null && mModel.getMoney() > 0 && mModel.getIs_payment() != 1;
        // Locked means no result yet, a price above 0 and not paid; e.g. result null, money 20,
        // is_payment 0 locks it, while a set result or a price of 0 opens the analysis to
        // everyone.
        if (!isLock) {
            fl_unlock.setVisibility(View.VISIBLE);
            ll_lock.setVisibility(View.GONE);
            // 停止倒计时
            if (mTimer != null) mTimer.cancel();
            // 是否是web
            if (mModel.getIs_web() == 1) {
                ll_analysis_mobile.setVisibility(View.GONE);
                fl_analysis.setVisibility(View.VISIBLE);
                fl_analysis.removeAllViews();
                // Same WebView replacement as for the reason section.
                if (wb_analysis != null) wb_analysis.destroy();
                wb_analysis = new WebView(this);
                wb_analysis.setNestedScrollingEnabled(false);
                wb_analysis.getSettings().setJavaScriptEnabled(true);
                fl_analysis.removeAllViews();
                fl_analysis.addView(wb_analysis);
                if (!TextUtils.isEmpty(mModel.getExpert_analysis())) {
                    String webData = "<!DOCTYPE HTML html>\n" +
                            "<head><meta charset=\"utf-8\"/>\n" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                            "</head>\n" +
                            "<body>\n" +
                            "<style> \n" +
                            "img{width:100%!important;height:auto!important}\n" +
                            " </style>" +
                            mModel.getExpert_analysis() +
                            "</body></html>";
                    wb_analysis.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
                }
            } else {
                ll_analysis_mobile.setVisibility(View.VISIBLE);
                fl_analysis.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mModel.getExpert_analysis())) {
                    tv_analysis.setText(mModel.getExpert_analysis());
                }
                if (mModel.getAnalysis_img() != null) {
                    rv_analysis_image.setLayoutManager(new GridLayoutManager(this, 3));
                    rv_analysis_image.setAdapter(new ImageAdapter(this, mModel.getAnalysis_img()));
                }
            }
        } else {
            fl_unlock.setVisibility(View.GONE);
            ll_lock.setVisibility(View.VISIBLE);
            // The countdown starts only when start_time is positive; otherwise the lock panel
            // shows with no timer started.
            if (mModel.getStart_time() > 0) {
                cnt = mModel.getStart_time();
                if (mTimer != null) mTimer.cancel();
                // The old timer is cancelled first so a reload never runs two countdowns on the
                // same cnt.
                mTimer = new Timer();
                // Timer tasks run off the UI thread, so each tick moves to the UI thread before
                // touching cnt and the views.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The first tick runs at once and decrements before display, so
                                // start_time 3 shows 2, 1 and 0 over about two seconds, and the
                                // next tick reaches -1 and cancels the timer.
                                cnt--;
                                if (cnt >= 0) {
                                    String time = ToolUtil.getStringTime(cnt);
                                    // Relies on getStringTime returning at least three
                                    // colon-separated fields, read as hours, minutes and seconds.
                                    String[] split = time.split(":");
                                    tv_hour.setText(split[0]);
                                    tv_min.setText(split[1]);
                                    tv_second.setText(split[2]);
                                } else {
                                    mTimer.cancel();
                                }
                            }
                        });
                    }
                }, 0, 1000);
            }
        }
        // 是否显示付款凭证
        if (mModel.getResult() != null) {
            // Once a result exists, the payment row is hidden for everyone.
            findViewById(R.id.ll_payment).setVisibility(View.GONE);
        } else if (mModel.getMoney() > 0) {
            // A priced plan shows its price with the unit_coin string.
            tv_coin.setText(mModel.getMoney() + getString(R.string.unit_coin));
            if (mModel.getIs_payment() == 1) {
                findViewById(R.id.ll_payment).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_pay).setVisibility(View.GONE);
                tv_pay_state.setVisibility(View.VISIBLE);
                tv_pay_text.setText(getString(R.string.expert_has_paid));
                // pay_status 2 shows partial refund, 3 shows trade failed, and any other value
                // shows success.
                if (mModel.getPay_status() == 2) {
                    // 部分退款
                    tv_pay_state.setText(getString(R.string.part_refund));
                } else if (mModel.getPay_status() == 3) {
                    // 支付失败
                    tv_pay_state.setText(getString(R.string.trade_fail));
                } else {
                    // 支付成功
                    tv_pay_state.setText(getString(R.string.trade_success));
                }
            } else {
                // An unpaid priced plan shows the pay button and hides the payment state.
                findViewById(R.id.tv_pay).setVisibility(View.VISIBLE);
                tv_pay_state.setVisibility(View.GONE);
                tv_pay_text.setText(getString(R.string.expert_to_be_paid));
            }
        } else {
            findViewById(R.id.ll_payment).setVisibility(View.GONE);
        }
        // The plan's own expert never sees the payment row, whatever was set above.
        if (!TextUtils.isEmpty(CommonAppConfig.getInstance().getUid()) && CommonAppConfig.getInstance().getUid().equals(String.valueOf(mModel.getExpert_id()))) {
            findViewById(R.id.ll_payment).setVisibility(View.GONE);
        }
    }

    /**
     * Failures are ignored; the screen keeps its current content.
     */
    @Override
    public void getDataFail(String msg) {

    }

    /**
     * Sets the local flag so the next tap on the button opens the chat instead of following again;
     * doFollow is sent only when mModel is set.
     */
    @Override
    public void doFollowSuccess() {
        tv_follow.setText(getString(R.string.private_message));
        mModel.setIs_follow(1);
    }

    @Override
    public void doBuySuccess() {
        // The reload returns the new is_payment value, so updateAnalysis opens the analysis and
        // shows the paid state.
        mvpPresenter.getInfo(mId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more UI updates are posted after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (wb_preface != null) {
            // Each WebView is detached from its container before it is destroyed.
            fl_preface.removeAllViews();
            wb_preface.destroy();
        }
        if (wb_analysis != null) {
            fl_analysis.removeAllViews();
            wb_analysis.destroy();
        }
    }

}
