/*
 * Extends the TUIKit one-to-one chat page with this app's follow and red-packet features, all
 * through Retrofit requests that run on the io scheduler and report back on the main thread. On
 * create it builds one reusable red-packet dialog and, if a user is logged in, loads the follow
 * status for the peer, which the chat fragment then shows. A red-packet tap goes through
 * getRedPacketData, which either forwards to the result page or fills and shows the dialog;
 * tapping open calls receiveRedPacket, which dismisses the dialog and reloads the detail. Every
 * request is held in one CompositeDisposable that onDestroy disposes, and AppManager.mCurrChatId
 * holds the peer id while the follow status is known, cleared on destroy.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppManager;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.model.RedPacketBean;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;

public class SingleChatActivity extends TUIC2CChatActivity {

    /**
     * Built once in onCreate and reused for every packet; getRedPacketData rewrites its views
     * before each show.
     */
    private Dialog mRedPacketDialog;
    /** The requests still running; disposed at onDestroy so no reply reaches a finished page. */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Views inside the red-packet dialog, looked up once in initRedEnvelopeDialog and refilled per
     * packet in getRedPacketData.
     */
    private ImageView iv_avatar;
    private TextView tv_content;
    private TextView tv_view_detail;
    private ImageView iv_open;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ARouter injection runs before super.onCreate so any fields marked for injection are set
        // before the base chat page starts.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // The dialog must exist before any red-packet reply tries to fill its views.
        initRedEnvelopeDialog();
        // With no logged-in user the follow status is not fetched and the current chat id is left
        // as it was.
        if (TUILogin.isUserLogined()){
            getData();
        }
    }

    private void initRedEnvelopeDialog() {
        mRedPacketDialog = new Dialog(this, R.style.dialog);
        // Dismissing does nothing extra; the views keep their last content until the next fill.
        mRedPacketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        mRedPacketDialog.setContentView(R.layout.dialog_red_packet);
        // Back press and taps outside close the dialog, as well as the close icon below.
        mRedPacketDialog.setCancelable(true);
        mRedPacketDialog.setCanceledOnTouchOutside(true);
        iv_avatar = mRedPacketDialog.findViewById(R.id.iv_avatar);
        tv_content = mRedPacketDialog.findViewById(R.id.tv_content);
        tv_view_detail = mRedPacketDialog.findViewById(R.id.tv_view_detail);
        iv_open= mRedPacketDialog.findViewById(R.id.iv_open);
        mRedPacketDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRedPacketDialog.dismiss();
            }
        });
    }

    /**
     * The null check covers a call made before initRedEnvelopeDialog has run.
     */
    public void showRedEnvelopeDialog() {
        if (mRedPacketDialog != null) {
            mRedPacketDialog.show();
        }
    }

    /**
     * Reads the peer id and name from the launching intent's extras, records the id as the current
     * chat and asks the server for the follow status; the reply's is_attention value goes to
     * chatFragment.updateFollowStatus. Rerun after a successful follow to refresh that state.
     */
    private void getData(){
        String chatId = getIntent().getExtras().getString("chatId");
        String chatName = getIntent().getExtras().getString("chatName");
        // A chat with this fixed name gets no follow request and no current chat id.
        if ("系统管理员".equals(chatName)){
            return;
        }
        // Only all-digit ids within int range reach Integer.valueOf below. Any other id also leaves
        // the current chat id unset.
        if (!isNumeric(chatId)){
            return;
        }
        // Set only after both checks pass; onDestroy resets it to an empty string.
        AppManager.mCurrChatId = chatId;
        mDisposables.add(ApiClient.retrofit().create(ApiStores.class)
                .getFollowStatus(CommonAppConfig.getInstance().getToken(), Integer.valueOf(chatId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        // Fastjson's getIntValue gives 0 when is_attention is absent, so such a
                        // reply passes 0 to the fragment.
                        chatFragment.updateFollowStatus(JSONObject.parseObject(data).getIntValue("is_attention"));
                    }

                    // Errors and failures are ignored, leaving the follow state as it was.
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * The check passes only if every char is a digit, so a sign or a space fails: "-5" gives
     * false. An empty string, or a number beyond int range, gives false too. Character.isDigit
     * also accepts non-ASCII digits, which Integer.valueOf reads as well.
     */
    public static boolean isNumeric(String str) {
        // Walks from the last char to the first and stops at the first non-digit, so "12a" fails
        // at index 2 without any parsing.
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        // The empty check is needed because an empty string skips the loop. bitLength below 32
        // caps the value at int range: "2147483647" has 31 bits and passes, "2147483648" has 32
        // and fails.
        return !str.isEmpty() && new BigInteger(str).bitLength() < 32;
    }

    /**
     * Called by the chat page to follow chatId; on success it shows a toast and reruns getData so
     * the fragment redraws the follow state. Errors leave everything unchanged.
     */
    @Override
    public void doFollow(int chatId) {
        mDisposables.add(ApiClient.retrofit().create(ApiStores.class)
                .doFollow(CommonAppConfig.getInstance().getToken(), chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtil.show(getString(R.string.follow_success));
                        getData();
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    /**
     * Loads the detail of packet redPacketId and picks a view from it. isSelf true, or is_receive
     * equal to 1, opens RedPacketResultActivity at once. Otherwise the dialog is filled by
     * is_snatched: 1 shows a detail link, 0 shows the remark and an open button, any other value
     * shows a fixed text with neither; then the dialog is shown.
     */
    @Override
    public void getRedPacketData(boolean isSelf, int redPacketId) {
        mDisposables.add(ApiClient.retrofit().create(ApiStores.class)
                .getRedPacketDetail(CommonAppConfig.getInstance().getToken(), redPacketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        RedPacketBean redPacketBean= JSONObject.parseObject(data,RedPacketBean.class);
                        if (isSelf){
                            //自己
                            RedPacketResultActivity.forward(SingleChatActivity.this,redPacketBean);
                        }else {
                            if (redPacketBean.getIs_receive()==1){
                                RedPacketResultActivity.forward(SingleChatActivity.this,redPacketBean);
                            }else {
                                // The sender's avatar is loaded in every dialog case.
                                GlideUtil.loadUserImageDefault(SingleChatActivity.this,redPacketBean.getAvatar(),iv_avatar);
                                if (redPacketBean.getIs_snatched()==1){
                                    //已经被抢完了
                                    tv_content.setText(getString(R.string.red_packet_text_six));
                                    tv_view_detail.setVisibility(View.VISIBLE);
                                    iv_open.setVisibility(View.GONE);
                                    // Listeners are set again on each fill, so a tap acts on the
                                    // packet from the latest reply.
                                    tv_view_detail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            RedPacketResultActivity.forward(SingleChatActivity.this,redPacketBean);
                                        }
                                    });
                                }else if (redPacketBean.getIs_snatched()==0){
                                    if (!TextUtils.isEmpty(redPacketBean.getRemark())){
                                        tv_content.setText(redPacketBean.getRemark());
                                    }else {
                                        // Cleared because the dialog is reused and would otherwise
                                        // keep the previous packet's remark.
                                        tv_content.setText("");
                                    }
                                    tv_view_detail.setVisibility(View.GONE);
                                    iv_open.setVisibility(View.VISIBLE);
                                    // isSelf is false on this path, so the detail reload after
                                    // receiving goes through the same branching again.
                                    iv_open.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //抢红包
                                            receiveRedPacket(isSelf,redPacketId);
                                        }
                                    });
                                }else {
                                    // Neither the detail link nor the open button is offered for
                                    // this state.
                                    tv_content.setText(getString(R.string.red_packet_text_five));
                                    tv_view_detail.setVisibility(View.GONE);
                                    iv_open.setVisibility(View.GONE);
                                }
                                // Shown only on the dialog path; the forwarding branches never
                                // show it.
                                SingleChatActivity.this.showRedEnvelopeDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }


    /**
     * Claims the packet on the server. On success it dismisses the dialog and reloads the detail,
     * so the next view depends on the fresh reply, e.g. is_receive 1 forwards to the result page.
     * Errors leave the dialog open.
     */
    public void receiveRedPacket(boolean isSelf,int redPacketId) {
        mDisposables.add(ApiClient.retrofit().create(ApiStores.class)
                .receiveRedPacket(CommonAppConfig.getInstance().getToken(), redPacketId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        mRedPacketDialog.dismiss();
                        getRedPacketData(isSelf,redPacketId);
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending replies from calling into this finished page and its dialog.
        mDisposables.dispose();
        // Cleared even when getData never set the id.
        AppManager.mCurrChatId="";
    }
}
