/*
 * Offers three actions on one user passed in by id: saving a remark, toggling follow and sending a
 * report. Follow and report go to the app's server through send, which runs the request on an io
 * thread and handles the reply on the main thread. The remark goes only to the IM friendship
 * service, not to the server. The follow state starts from the intent and is kept in mIsAttention,
 * which the follow reply flips and initData turns into the button text.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.event.UpdateRemarkEvent;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * More actions on a user: set the remark I give them (kept by IM as a friend remark; posts
 * UpdateRemarkEvent), follow or unfollow, report.
 */
public class MoreActionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The user being acted on, or 0 if the intent carries no uid.
     */
    private int mUid;
    /**
     * Local follow state, which changes only after the server confirms a follow toggle, not on
     * tap.
     */
    private boolean mIsAttention;
    private EditText et_remark;
    private EditText et_report;
    private TextView tv_follow;

    /**
     * isAnchor only picks the wording of the report button, and isAttention sets the starting
     * label of the follow button.
     */
    public static void forward(Context context, int uid, boolean isAnchor, boolean isAttention) {
        Intent intent = new Intent(context, MoreActionActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("isAnchor", isAnchor);
        intent.putExtra("isAttention", isAttention);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_action;
    }

    @Override
    protected void initView() {
        mUid = getIntent().getIntExtra("uid", 0);
        mIsAttention = getIntent().getBooleanExtra("isAttention", false);
        setTitleText(getString(R.string.more));
        et_remark = findViewById(R.id.et_remark);
        et_report = findViewById(R.id.et_report);
        tv_follow = findViewById(R.id.tv_follow);
        TextView tvReport = findViewById(R.id.tv_report);
        tvReport.setText(getIntent().getBooleanExtra("isAnchor", false) ? R.string.report_anchor : R.string.report_user);
        tvReport.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        findViewById(R.id.tv_save_remark).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Runs again after each successful follow reply to relabel the button from the flipped
        // state.
        tv_follow.setText(mIsAttention ? R.string.unfollow : R.string.follow);
    }

    @Override
    public void onClick(View v) {
        // The token is read afresh on each click rather than once at start.
        String token = CommonAppConfig.getInstance().getToken();
        switch (v.getId()) {
            case R.id.tv_save_remark:
                saveRemark(et_remark.getText().toString().trim());
                break;
            case R.id.tv_follow:
                // The same doFollow call serves both follow and unfollow; which one applies is not
                // chosen here, and the label is flipped from local state on success.
                send(ApiClient.retrofit().create(ApiStores.class).doFollow(token, mUid), false);
                break;
            case R.id.tv_report:
                // The report text is trimmed before sending, and passing true makes a successful
                // reply close the screen.
                send(ApiClient.retrofit().create(ApiStores.class).reportUser(token, mUid, et_report.getText().toString().trim()), true);
                break;
        }
    }

    /** Shows the server's message; a report then closes the screen, a follow flips the button. */
    private void send(Observable<JsonBean> call, final boolean isReport) {
        // subscribeOn moves the request off the main thread and observeOn brings the callbacks
        // back to it, which the toast, finish and button update need.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(msg);
                if (isReport) {
                    finish();
                } else {
                    // Flipping before initData is what changes the label: false becomes true, and
                    // the button then reads unfollow.
                    mIsAttention = !mIsAttention;
                    initData();
                }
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

    /** A remark needs the user as an IM friend: adds them (if not yet), then sets it. */
    private void saveRemark(final String remark) {
        // IM user ids are strings, so the numeric uid is sent as its decimal text, e.g. 1234
        // becomes "1234".
        final String id = String.valueOf(mUid);
        V2TIMManager.getFriendshipManager().addFriend(id, "", new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                // Only the user id and remark are filled in before the update.
                V2TIMFriendInfo info = new V2TIMFriendInfo();
                info.setUserID(id);
                info.setFriendRemark(remark);
                V2TIMManager.getFriendshipManager().setFriendInfo(info, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.show(getString(R.string.remark_saved));
                        // Other screens learn of the new remark through this event, which is
                        // posted only after IM accepts the remark.
                        EventBus.getDefault().post(new UpdateRemarkEvent());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.show(desc);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                // If adding the friend fails, the remark is not set and only IM's error text is
                // shown.
                ToastUtil.show(desc);
            }
        });
    }
}
