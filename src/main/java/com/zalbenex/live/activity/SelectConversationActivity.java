/*
 * Lists the user's chats so one can be picked, then sends that chat a card message built from the
 * chat itself, plus an optional note. Chats are loaded once from ConversationProvider, filtered,
 * and handed to the adapter. Tapping a row opens a dialog that shows the chat's avatar and title.
 * Its Send button builds a custom card message and sends it with V2TIMManager, then sends the
 * trimmed note as a separate text message. Each dialog captures the tapped ConversationInfo, so no
 * selection state is kept on the activity.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.SelectConversationAdapter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.BaseActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.CardBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider;
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the list views, adapter and provider; each tap builds a new dialog, so nothing
 * carries over from one selection to the next.
 */
public class SelectConversationActivity extends BaseActivity {

    private ConversationProvider provider;
    private SelectConversationAdapter mAdapter;
    private RecyclerView recyclerView;

    /**
     * Starts the screen without extras or a request code, so the caller gets no result back.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, SelectConversationActivity.class));
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.select_conversation));
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // The adapter starts empty and is filled only when the conversation load succeeds; on
        // error the list stays empty.
        mAdapter = new SelectConversationAdapter(R.layout.item_select_conversation, new ArrayList<>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current list at the tapped position, and the
                // dialog keeps that reference for both sends.
                ConversationInfo conversationInfo = mAdapter.getItem(position);
                showDialog(conversationInfo);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        provider = new ConversationProvider();
        // Requests conversations from offset 0 with a count of 100; no later page is requested.
        provider.loadConversation(0, 100, new IUIKitCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(List<ConversationInfo> data) {
                List<ConversationInfo> result = new ArrayList<>();
                for (ConversationInfo conversationInfo : data) {
                    // A conversation is dropped if ConversationUtils flags it or its group type is
                    // exactly "Community"; for example, a group whose type is "Community" is left
                    // out even when it is not flagged.
                    if (ConversationUtils.isNeedUpdate(conversationInfo) ||
                            TextUtils.equals(conversationInfo.getGroupType(), "Community")
                    ) {
                        continue;
                    }
                    result.add(conversationInfo);
                }
                // setNewData replaces the whole list, so an all-filtered result shows an empty
                // list.
                mAdapter.setNewData(result);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // The toast joins the message and code, for example "timeout (6012)" for errMsg
                // "timeout" and errCode 6012.
                Toast.makeText(SelectConversationActivity.this, errMsg + " (" + errCode + ")", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDialog(ConversationInfo item) {
        // A new dialog is created on every tap.
        Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_send_card);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ImageView iv_avatar = dialog.findViewById(R.id.iv_avatar);
        TextView tv_name = dialog.findViewById(R.id.tv_name);
        TextView tv_card_name = dialog.findViewById(R.id.tv_card_name);
        EditText et_input = dialog.findViewById(R.id.et_input);
        // Only the first icon URL is used; when the list is null or empty the layout's default
        // image stays.
        if (item.getIconUrlList() != null && !item.getIconUrlList().isEmpty()) {
            GlideUtil.loadUserImageDefault(this, (String) item.getIconUrlList().get(0), iv_avatar);
        }
        // An empty title leaves both the name and the card label at their layout defaults.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv_name.setText(item.getTitle());
            tv_card_name.setText(getString(R.string.personal_card) + item.getTitle());
        }
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before sending, so it is gone whatever the send outcome. A failed
                // card send is shown as a toast; the note send's result is ignored.
                dialog.dismiss();
                CustomMessageBean customMessageBean = new CustomMessageBean();
                // The custom type value 10001 is written into the JSON next to the card and goes
                // out as the message payload.
                customMessageBean.setType(10001);
                CardBean cardBean = new CardBean();
                // The card takes the chosen conversation's id, first icon and title, and it is
                // sent to that same conversation.
                cardBean.setId(item.getId());
                if (item.getIconUrlList() != null && !item.getIconUrlList().isEmpty()) {
                    cardBean.setAvatar((String) item.getIconUrlList().get(0));
                }
                cardBean.setName(item.getTitle());
                customMessageBean.setCard(cardBean);
                // The bean is serialized with fastjson, and that JSON string is the card message's
                // content.
                MessageInfo cardMessage = ChatMessageInfoUtil.buildCardMessage(JSONObject.toJSONString(customMessageBean), "", null);
                // The sender nickname comes from the current user's profile, so that user bean
                // must already be loaded.
                cardMessage.setNickName(CommonAppConfig.getInstance().getUserBean().getUser_nickname());
                // For a group the id goes in the group argument and the receiver is null; for a
                // one-to-one chat it is the reverse. The message is sent at priority 0, not
                // limited to online users, with no offline push info.
                V2TIMManager.getMessageManager().sendMessage(cardMessage.getTimMessage(), item.isGroup() ? null : item.getId(),
                        item.isGroup() ? item.getId() : null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {

                            }

                            @Override
                            public void onError(int code, String desc) {
                                // Only a card send failure reaches the user, as a "desc (code)"
                                // toast.
                                Toast.makeText(SelectConversationActivity.this, desc + " (" + code + ")", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
                // The trimmed input goes out as a second, separate text message, unless it is empty.
                // This send does not wait for the card send's callback.
                String note = et_input.getText().toString().trim();
                if (!TextUtils.isEmpty(note)) {
                // The text message carries the trimmed note and uses the same receiver and group
                // choice as the card.
                MessageInfo textMessage = ChatMessageInfoUtil.buildTextMessage(note);
                V2TIMManager.getMessageManager().sendMessage(textMessage.getTimMessage(), item.isGroup() ? null : item.getId(),
                        item.isGroup() ? item.getId() : null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {

                            }

                            @Override
                            public void onError(int code, String desc) {

                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
                }
            }
        });
        // The dialog is shown only after both buttons have their listeners.
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds the recyclerView used in initView.
        return R.layout.activity_select_conversation;
    }
}
