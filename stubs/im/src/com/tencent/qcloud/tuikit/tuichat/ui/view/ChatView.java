// Part of the UI kit stand-in: the chat panel of the chat screens (the kit's chat fragment), built
// in code: message list, follow bar, input with faces, red packet and send.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.RouteUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.MergeMessageElemBean;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.model.ForwardProvider;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageInfoUtil;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one conversation's messages (marking them read), appends new ones as they arrive, and
 * sends text. Tapping a red packet calls the screen's getRedPacketData; a card opens the user's
 * home page; merged messages open their content.
 */
public class ChatView extends LinearLayout {
    /**
     * Only the latest 100 messages are loaded, once, and older ones are never fetched on scroll,
     * unlike the kit's chat view, which loads earlier pages as the list is scrolled up.
     */
    private static final int PAGE = 100;

    private final TUIBaseChatActivity activity;
    private final ChatInfo chatInfo;
    private final List<MessageInfo> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final ListView listView;
    private final EditText input;
    private final TextView followButton;
    private final FrameLayout facePanel;
    private FaceFragment faceFragment;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (belongsHere(msg)) {
                add(msg);
                markRead();
            }
        }
    };

    public ChatView(TUIBaseChatActivity activity, ChatInfo chatInfo) {
        super(activity);
        this.activity = activity;
        this.chatInfo = chatInfo;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        followButton = TUIViews.button(activity, "+ Follow", v -> follow());
        followButton.setVisibility(GONE);
        addView(followButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        listView = new ListView(activity);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onMessageClick(messages.get(position)));
        addView(listView, TUIViews.fill());

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(TUIViews.button(activity, "\uD83D\uDE0A", v -> toggleFaces()));
        input = new EditText(activity);
        input.setHint("Message");
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(TUIViews.button(activity, "\uD83E\uDDE7", v -> activity.startSendRedPacket()));
        bar.addView(TUIViews.button(activity, "Send", v -> sendText()));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        facePanel = new FrameLayout(activity);
        facePanel.setId(View.generateViewId());
        facePanel.setVisibility(GONE);
        addView(facePanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /** The messages shown, oldest first. */
    public List<MessageInfo> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public EditText getInputView() {
        return input;
    }

    /** Shows the follow button unless the status is 1 (already following); one-to-one chats only. */
    public void updateFollowStatus(int status) {
        boolean c2c = TUIChatUtils.isC2CChat(chatInfo.getType());
        followButton.setVisibility(c2c && status != 1 ? VISIBLE : GONE);
    }

    /** Loads the latest messages and marks the conversation read. */
    public void loadMessages() {
        V2TIMValueCallback<List<V2TIMMessage>> cb = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                messages.clear();
                for (int i = list.size() - 1; i >= 0; i--) {
                    messages.add(ChatMessageInfoUtil.convertTIMMessage2MessageInfo(list.get(i)));
                }
                refresh();
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Cannot load messages: " + desc);
            }
        };
        if (isC2C()) {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, null, cb);
        } else {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE, null, cb);
        }
    }

    /** Sends a built message into this chat and shows it once sent. */
    public void sendMessage(MessageInfo info) {
        if (info == null) {
            return;
        }
        V2TIMManager.getMessageManager().sendMessage(info.getTimMessage(), isC2C() ? chatInfo.getId() : null,
                isC2C() ? null : chatInfo.getId(), 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage msg) {
                        // The message appears only after the send succeeds, and a failure only
                        // shows a toast, unlike the kit's chat view, which lists the message at
                        // once as sending and marks it failed on error.
                        add(msg);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("Send failed: " + desc);
                    }
                });
    }

    /** Stops listening for messages; the screen calls it when it closes. */
    public void release() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    private boolean isC2C() {
        return TUIChatUtils.isC2CChat(chatInfo.getType());
    }

    private boolean belongsHere(V2TIMMessage msg) {
        String id = chatInfo.getId();
        return id != null && (isC2C() ? msg.getGroupID() == null && id.equals(msg.getUserID()) : id.equals(msg.getGroupID()));
    }

    private void add(V2TIMMessage msg) {
        for (MessageInfo m : messages) {
            if (msg.getMsgID() != null && msg.getMsgID().equals(m.getId())) {
                return;
            }
        }
        messages.add(ChatMessageInfoUtil.convertTIMMessage2MessageInfo(msg));
        refresh();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    private void markRead() {
        if (isC2C()) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
        } else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), null);
        }
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        input.setText("");
        sendMessage(ChatMessageInfoUtil.buildTextMessage(text));
    }

    private void follow() {
        String id = chatInfo.getId();
        if (activity instanceof TUIC2CChatActivity && id != null && id.matches("\\d{1,9}")) {
            ((TUIC2CChatActivity) activity).doFollow(Integer.parseInt(id));
        }
    }

    private void onMessageClick(MessageInfo info) {
        CustomMessageBean custom = info.getCustomMessage();
        if (custom != null && custom.getType() == ChatMessageInfoUtil.CUSTOM_TYPE_RED_PACKET && custom.getRedBag() != null) {
            activity.getRedPacketData(info.isSelf(), custom.getRedBag().getRedBagId());
        } else if (custom != null && custom.getType() == ChatMessageInfoUtil.CUSTOM_TYPE_CARD && custom.getCard() != null) {
            String id = custom.getCard().getId();
            if (id != null && id.matches("\\d{1,9}")) {
                Bundle extras = new Bundle();
                extras.putInt("userId", Integer.parseInt(id));
                TUICore.startActivity(RouteUtil.PATH_USER_HOME, extras);
            }
        } else if (info.getMsgType() == MessageInfo.MSG_TYPE_MERGE) {
            final MergeMessageElemBean bean = new MergeMessageElemBean(info.getTimMessage().getMergerElem());
            new ForwardProvider().downloadMergerMessage(bean, new IUIKitCallback<List<MessageInfo>>() {
                @Override
                public void onSuccess(List<MessageInfo> data) {
                    StringBuilder sb = new StringBuilder();
                    for (MessageInfo m : data) {
                        sb.append(name(m)).append(": ").append(m.getExtra()).append('\n');
                    }
                    new AlertDialog.Builder(activity).setTitle(bean.getTitle())
                            .setMessage(FaceManager.handlerEmojiText(sb.toString().trim())).show();
                }
            });
        }
    }

    private void toggleFaces() {
        if (faceFragment == null) {
            faceFragment = new FaceFragment();
            faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
                @Override
                public void onEmojiDelete() {
                    int index = input.getSelectionStart();
                    Editable text = input.getText();
                    if (index <= 0) {
                        return;
                    }
                    int open = text.toString().lastIndexOf('[', index - 1);
                    if (text.charAt(index - 1) == ']' && open >= 0
                            && FaceManager.isFaceChar(text.subSequence(open, index).toString())) {
                        text.delete(open, index);
                    } else {
                        text.delete(index - 1, index);
                    }
                }

                @Override
                public void onEmojiClick(Emoji emoji) {
                    int index = Math.max(0, input.getSelectionStart());
                    input.getText().insert(index, emoji.getFilter());
                    FaceManager.handlerEmojiText(input, input.getText().toString(), true);
                }

                @Override
                public void onCustomFaceClick(int groupIndex, Emoji emoji) {
                }
            });
            activity.getSupportFragmentManager().beginTransaction().replace(facePanel.getId(), faceFragment)
                    .commitAllowingStateLoss();
        }
        facePanel.setVisibility(facePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    private static String name(MessageInfo m) {
        return !TextUtils.isEmpty(m.getNickName()) ? m.getNickName() : m.getFromUser();
    }

    /** One text row per message: the sender's name, then the text; the user's own on the right. */
    private final class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public MessageInfo getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageInfo m = getItem(position);
            TextView row = convertView instanceof TextView ? (TextView) convertView : TUIViews.row(activity, "");
            row.setText(rowText(name(m), m.getExtra()));
            row.setGravity(Gravity.CENTER_VERTICAL | (m.isSelf() ? Gravity.END : Gravity.START));
            return row;
        }
    }

    /** "name" over the text, with the text's face codes drawn as emoji. */
    private static CharSequence rowText(String name, String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(name == null ? "" : name).append('\n');
        int start = sb.length();
        sb.append(FaceManager.handlerEmojiText(text));
        sb.setSpan(new RelativeSizeSpan(1.1f), start, sb.length(), 0);
        return sb;
    }
}
