/*
 * Extends the chat library's group chat page with a red-packet dialog and a live-room picker.
 * getRedPacketData overrides a hook of the base page. It fetches a packet's detail and either
 * opens the result page or fills and shows the dialog. Opening the packet calls receiveRedPacket,
 * which claims it and fetches the detail again. At creation the page lists the group's members and
 * keeps admins and the owner, then asks the server which of them are live; a non-empty answer
 * reveals the living button, which opens a three-column grid of rooms. AppManager's current chat
 * id is set on create and cleared on destroy.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.AppManager;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.GroupLiveRoomAdapter;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.model.RedPacketBean;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.util.GlideUtil;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupChatActivity extends TUIGroupChatActivity {

    /**
     * Built once in onCreate and reused for every packet; getRedPacketData rewrites its text,
     * buttons and listeners before each show.
     */
    private Dialog mRedPacketDialog;
    /** The requests still running; disposed at onDestroy so no reply reaches a finished page. */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Views inside the red-packet dialog, looked up once by initRedEnvelopeDialog and refilled for
     * each packet.
     */
    private ImageView iv_avatar;
    private TextView tv_content;
    private TextView tv_view_detail;
    private ImageView iv_open;
    private RecyclerView rv_live;
    /**
     * Starts with an empty list and is replaced wholesale by the getLivingList reply.
     */
    private GroupLiveRoomAdapter mLiveAdapter;
    private Dialog mLivingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Routed extras are injected before super.onCreate runs, so they are in place while the
        // base page sets itself up.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // Both dialogs are built before getLivingList, because its reply fills mLiveAdapter and
        // wires the button that shows mLivingDialog.
        initRedEnvelopeDialog();
        initLivingDialog();
        getLivingList();

        // Records the open group in a shared static; onDestroy resets it to an empty string.
        if (mGroupInfo != null) {
            AppManager.mCurrChatId = mGroupInfo.getId();
        }
    }

    private void initRedEnvelopeDialog() {
        mRedPacketDialog = new Dialog(this, R.style.dialog);
        mRedPacketDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        mRedPacketDialog.setContentView(R.layout.dialog_red_packet);

        // Back press or a tap outside also closes the dialog, besides the close icon wired below.
        mRedPacketDialog.setCancelable(true);
        mRedPacketDialog.setCanceledOnTouchOutside(true);

        iv_avatar = mRedPacketDialog.findViewById(R.id.iv_avatar);
        tv_content = mRedPacketDialog.findViewById(R.id.tv_content);
        tv_view_detail = mRedPacketDialog.findViewById(R.id.tv_view_detail);
        iv_open = mRedPacketDialog.findViewById(R.id.iv_open);

        mRedPacketDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRedPacketDialog.dismiss();
            }
        });

    }

    /**
     * Shows whatever the dialog's views currently hold; the null check covers a call made before
     * initRedEnvelopeDialog has run.
     */
    public void showRedEnvelopeDialog() {
        if (mRedPacketDialog != null) {
            mRedPacketDialog.show();
        }
    }

    /**
     * Picks one of three views from the fetched detail. For example, with is_receive 1 the user
     * already has the packet, so the result page opens and no dialog appears. Otherwise the
     * sender's avatar is loaded and is_snatched decides: 1 shows a fixed text and a detail link, 0
     * shows the remark and the open button, and any other value shows a second fixed text with
     * neither button. isSelf is not read here; it is only handed on to receiveRedPacket.
     */
    @Override
    public void getRedPacketData(boolean isSelf, int packetId) {
        mDisposables.add(ApiClient.retrofit().create(ApiStores.class)
                .getRedPacketDetail(CommonAppConfig.getInstance().getToken(), packetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onSuccess(String json, String msg) {
                        RedPacketBean redPacketBean = JSONObject.parseObject(json, RedPacketBean.class);
                        if (redPacketBean.getIs_receive() == 1) {
                            RedPacketResultActivity.forward(GroupChatActivity.this, redPacketBean);
                        } else {
                            GlideUtil.loadUserImageDefault(GroupChatActivity.this, redPacketBean.getAvatar(), iv_avatar);
                            if (redPacketBean.getIs_snatched() == 1) {
                                tv_content.setText(getString(R.string.red_packet_text_six));
                                tv_view_detail.setVisibility(View.VISIBLE);
                                iv_open.setVisibility(View.GONE);
                                // Listeners are set anew on each fetch, so they capture this
                                // packet's bean and id and replace those of any earlier packet.
                                tv_view_detail.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RedPacketResultActivity.forward(GroupChatActivity.this, redPacketBean);
                                    }
                                });
                            } else if (redPacketBean.getIs_snatched() == 0) {
                                if (!TextUtils.isEmpty(redPacketBean.getRemark())) {
                                    tv_content.setText(redPacketBean.getRemark());
                                } else {
                                    // Cleared explicitly because the dialog is reused and would
                                    // otherwise keep the previous packet's text.
                                    tv_content.setText("");
                                }
                                tv_view_detail.setVisibility(View.GONE);
                                iv_open.setVisibility(View.VISIBLE);
                                iv_open.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        receiveRedPacket(isSelf, packetId);
                                    }
                                });
                            } else {
                                tv_content.setText(getString(R.string.red_packet_text_five));
                                tv_view_detail.setVisibility(View.GONE);
                                iv_open.setVisibility(View.GONE);
                            }
                            // Reached for every packet not yet received, after all views are
                            // filled.
                            showRedEnvelopeDialog();
                        }

                    }

                    // Errors and failures change nothing on screen and show no message.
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
     * Claims the packet on the server. On success the dialog closes and getRedPacketData runs
     * again, so the next view follows the server's new state, such as the result page once
     * is_receive is 1.
     */
    public void receiveRedPacket(boolean isSelf, int packetId) {
        mDisposables.add(ApiClient.retrofit().create(ApiStores.class)
                .receiveRedPacket(CommonAppConfig.getInstance().getToken(), packetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback() {

                    @Override
                    public void onSuccess(String json, String msg) {
                        mRedPacketDialog.dismiss();
                        getRedPacketData(isSelf, packetId);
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
     * Builds the live-room dialog once; its grid stays empty until getLivingList supplies rooms.
     */
    private void initLivingDialog() {
        mLivingDialog = new Dialog(this, R.style.dialog);
        mLivingDialog.setContentView(R.layout.dialog_group_live_room);

        mLivingDialog.setCancelable(true);
        mLivingDialog.setCanceledOnTouchOutside(true);

        rv_live = mLivingDialog.findViewById(R.id.rv_live);

        mLiveAdapter = new GroupLiveRoomAdapter(R.layout.item_group_live_room, new ArrayList<>());
        mLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap reads the id, type and match id at the tapped position, so the list
                // from the latest setNewData is used.
                LiveDetailActivity.forward(GroupChatActivity.this, mLiveAdapter.getItem(position).getId(), mLiveAdapter.getItem(position).getType(),
                        mLiveAdapter.getItem(position).getMatch_id());
            }
        });

        // Three rooms per row.
        rv_live.setLayoutManager(new GridLayoutManager(this, 3));
        rv_live.setAdapter(mLiveAdapter);

    }

    /**
     * Asks the IM SDK for the group's members from offset 0, keeps admins and the owner, and joins
     * their accounts with commas. For example, owner a1 and admins a2 and a3 give "a1,a2,a3"; no
     * comma follows the last one. The server's list of live rooms for those accounts decides
     * whether the living button shows.
     */
    public void getLivingList() {
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupInfo.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        String ids = "";
                        List<GroupMemberInfo> memberInfoList = new ArrayList<>();
                        for (int i = 0; i < result.getMemberInfoList().size(); i++) {
                            V2TIMGroupMemberFullInfo memberFullInfo = result.getMemberInfoList().get(i);
                            GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                            if (memberFullInfo.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ||
                                    memberFullInfo.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                                memberInfoList.add(groupMemberInfo.covertTIMGroupMemberInfo(memberFullInfo));
                            }
                        }
                        for (int i = 0; i < memberInfoList.size(); i++) {
                            GroupMemberInfo groupMemberInfo = memberInfoList.get(i);
                            if (i == memberInfoList.size() - 1) {
                                ids += groupMemberInfo.getAccount();
                            } else {
                                ids += groupMemberInfo.getAccount() + ",";
                            }
                        }

                        // With no admin or owner the server is not asked, and the living button
                        // keeps whatever visibility it had.
                        if (!TextUtils.isEmpty(ids)) {
                            mDisposables.add(ApiClient.retrofit().create(ApiStores.class)
                                    .getLivingList(CommonAppConfig.getInstance().getToken(), ids)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new ApiCallback() {

                                        @Override
                                        public void onSuccess(String json, String msg) {
                                            List<LiveBean> liveBeans = JSONObject.parseArray(json, LiveBean.class);
                                            // A null or empty reply hides the button; one or more
                                            // rooms reveal it and load the grid.
                                            if (liveBeans != null && liveBeans.size() > 0) {
                                                getLivingBtn().setVisibility(View.VISIBLE);
                                                // The click only opens the dialog; the rooms shown
                                                // are those from the latest setNewData.
                                                getLivingBtn().setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (mLivingDialog != null) {
                                                            mLivingDialog.show();
                                                        }
                                                    }
                                                });
                                                mLiveAdapter.setNewData(liveBeans);
                                            } else {
                                                getLivingBtn().setVisibility(View.GONE);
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


                    }

                    // An SDK error leaves the button as it was.
                    @Override
                    public void onError(int code, String desc) {

                    }
                });

    }

    /**
     * Once disposed, the CompositeDisposable disposes any later addition at once, so no new
     * request outlives the page; the shared chat id set in onCreate is then reset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();

        AppManager.mCurrChatId = "";
    }
}
