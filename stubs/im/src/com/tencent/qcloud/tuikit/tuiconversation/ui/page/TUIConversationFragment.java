// Stand-in for the UI kit's TUIConversationFragment: the conversation list page (extended by the
// app's ConversationFragment), built in code.
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.RouteUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's conversations (title, unread count, last message), refreshed as they
 * change; a tap opens the chat. Menu: "Contacts" calls forwardContact and "New group" calls
 * isNormalUser, each only when isLogin(); "Find groups", "Find friends", "Notices" and "My
 * reservations" open /app/DiscoverGroupActivity, /app/DiscoverFriendActivity,
 * /app/MyMessageActivity and /app/MyReserveActivity.
 */
public class TUIConversationFragment extends Fragment {
    private static final int PAGE = 100;

    private final List<ConversationInfo> conversations = new ArrayList<>();
    private ArrayAdapter<CharSequence> adapter;
    private final V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversations();
        }

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            loadConversations();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUILogin.setAppContext(getContext());
        LinearLayout root = TUIViews.vertical(getContext());
        root.addView(TUIViews.titleBar(getContext(), "Messages", null));
        LinearLayout menu = new LinearLayout(getContext());
        menu.addView(TUIViews.button(getContext(), "Contacts", v -> {
            if (isLogin()) {
                forwardContact();
            }
        }));
        menu.addView(TUIViews.button(getContext(), "New group", v -> {
            if (isLogin()) {
                isNormalUser();
            }
        }));
        menu.addView(TUIViews.button(getContext(), "Find groups", v -> open(RouteUtil.PATH_DISCOVER_GROUP)));
        menu.addView(TUIViews.button(getContext(), "Find friends", v -> open(RouteUtil.PATH_DISCOVER_FRIEND)));
        menu.addView(TUIViews.button(getContext(), "Notices", v -> open(RouteUtil.PATH_MY_MESSAGE)));
        menu.addView(TUIViews.button(getContext(), "My reservations", v -> open(RouteUtil.PATH_MY_RESERVE)));
        HorizontalScrollView menuScroll = new HorizontalScrollView(getContext());
        menuScroll.addView(menu);
        root.addView(menuScroll);
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<CharSequence>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ConversationInfo c = conversations.get(position);
            ContactUtils.startChatActivity(c.getId(), c.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                    c.getTitle(), c.getGroupType());
        });
        root.addView(list, TUIViews.fill());
        V2TIMManager.getConversationManager().addConversationListener(listener);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        V2TIMManager.getConversationManager().removeConversationListener(listener);
        super.onDestroyView();
    }

    /** The conversations shown. */
    public List<ConversationInfo> getConversations() {
        return new ArrayList<>(conversations);
    }

    private void open(String path) {
        if (isLogin()) {
            TUICore.startActivity(path, null);
        }
    }

    private void loadConversations() {
        if (!TUILogin.isUserLogined()) {
            conversations.clear();
            if (adapter != null) {
                adapter.clear();
            }
            return;
        }
        new ConversationProvider().loadConversation(0, PAGE, new IUIKitCallback<List<ConversationInfo>>() {
            @Override
            public void onSuccess(List<ConversationInfo> data) {
                if (adapter == null) {
                    return;
                }
                conversations.clear();
                conversations.addAll(data);
                adapter.clear();
                for (ConversationInfo c : data) {
                    SpannableStringBuilder sb = new SpannableStringBuilder(c.getTitle());
                    if (c.getUnRead() > 0) {
                        sb.append("  (").append(String.valueOf(c.getUnRead())).append(')');
                    }
                    if (c.getLastMessageText() != null) {
                        sb.append('\n').append(FaceManager.handlerEmojiText(c.getLastMessageText()));
                    }
                    adapter.add(sb);
                }
            }
        });
    }

    /** Hook: "Contacts" was tapped by a logged-in user. */
    public void forwardContact() {
    }

    /** Hook: whether the user may use the menu; by default whether IM is logged in. */
    public boolean isLogin() {
        return TUILogin.isUserLogined();
    }

    /** Hook: "New group" was tapped by a logged-in user; the app checks the user's role. */
    public void isNormalUser() {
    }
}
