/*
 * Shows the user's invite counters and the list of invited users, and offers a bottom sheet for
 * sharing an invite link. initData fires three independent presenter requests. Their results come
 * back through the three getDataSuccess overloads, which fill the two counters, the list and
 * mShareUrl. Each share option in the sheet copies mShareUrl to the clipboard, and the app options
 * then open an installed app by package name so the link is ready to paste there.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.InviteFriendAdapter;
import com.zalbenex.live.model.DistributionBean;
import com.zalbenex.live.model.ShareBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.user.InviteFriendPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.user.InviteFriendView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends MvpActivity<InviteFriendPresenter> implements InviteFriendView {
    private TextView tv_friend_count, tv_reward;
    private RecyclerView recyclerView;
    private InviteFriendAdapter mAdapter;
    /**
     * Null until the share data callback arrives; copyLink does nothing while it is empty.
     */
    private String mShareUrl;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, InviteFriendActivity.class));
    }

    @Override
    protected InviteFriendPresenter createPresenter() {
        return new InviteFriendPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.invite_friend));
        tv_friend_count = (TextView) findViewById(R.id.tv_friend_count);
        tv_reward = (TextView) findViewById(R.id.tv_reward);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    @Override
    protected void initData() {
        mAdapter = new InviteFriendAdapter(R.layout.item_invite_friend, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The three requests are not ordered, so each callback updates only its own views and any
        // of them may arrive first.
        mvpPresenter.getData();
        mvpPresenter.getList();
        mvpPresenter.getShareData();
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getDataSuccess(DistributionBean data) {
        // The numbers are wrapped in String.valueOf because setText with an int would be read as a
        // string resource id.
        tv_friend_count.setText(String.valueOf(data.getToday_invitenum()));
        tv_reward.setText(String.valueOf(data.getAccumulated_income()));
    }

    @Override
    public void getDataSuccess(ShareBean data) {
        mShareUrl = data.getUrl();
    }

    @Override
    public void getDataSuccess(List<UserBean> list) {
        // Replaces the whole list with the returned users.
        mAdapter.setNewData(list);
    }

    /**
     * A new dialog is built on every tap of tv_share. Its window is made full width and pinned to
     * the bottom so it slides up as a sheet.
     */
    private void showDialog() {
        final Dialog bottomDialog = new Dialog(this, R.style.dialog);
        bottomDialog.setContentView(R.layout.dialog_invite_friend);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        bottomDialog.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first. A launch intent exists only if the package is installed;
                // the link is copied just before launching, and a toast is shown instead when no
                // intent is found. Any exception is printed and otherwise ignored.
                bottomDialog.dismiss();
                try {
                    PackageManager pm = getPackageManager();
                    Intent intent = pm.getLaunchIntentForPackage("com.tencent.mm");
                    if (intent != null) {
                        copyLink();
                        startActivity(intent);
                    } else {
                        ToastUtil.show("未安装微信");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bottomDialog.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                try {
                    PackageManager pm = getPackageManager();
                    // Same flow as the first option, with a different package and toast text.
                    Intent intent = pm.getLaunchIntentForPackage("com.tencent.mobileqq");
                    if (intent != null) {
                        copyLink();
                        startActivity(intent);
                    } else {
                        ToastUtil.show("未安装QQ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bottomDialog.findViewById(R.id.ll_copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                copyLink();
            }
        });
        bottomDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    private void copyLink() {
        // An empty or null mShareUrl skips both the copy and the success toast. Tapping an app
        // option before the share data has arrived therefore launches that app with nothing
        // copied.
        if (!TextUtils.isEmpty(mShareUrl)) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("text", mShareUrl);
            cm.setPrimaryClip(mClipData);
            ToastUtil.show(getString(R.string.copy_success));
        }
    }
}
