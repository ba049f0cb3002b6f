/*
 * Robolectric tests of the conversation tab and the screens it leads to: contacts, notices and
 * business cards, reservations, adding friends and finding users. Most tests log in, host a fresh
 * ConversationFragment, tap one of its labelled entries and follow each launched screen with
 * next(). Answers from the IM SDK come back through V2TIMValueCallback into local lists, and
 * waitFor polls those lists until the expected size shows. Server effects are read from the stored
 * rows.
 */
package com.zalbenex.live.im;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.AddFriendActivity;
import com.zalbenex.live.activity.ContactActivity;
import com.zalbenex.live.activity.DiscoverFriendActivity;
import com.zalbenex.live.activity.MainActivity;
import com.zalbenex.live.activity.MessageActivity;
import com.zalbenex.live.activity.MyMessageActivity;
import com.zalbenex.live.activity.MyReserveActivity;
import com.zalbenex.live.activity.SelectConversationActivity;
import com.zalbenex.live.activity.SingleChatActivity;
import com.zalbenex.live.fragment.ConversationFragment;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.GroupListActivity;
import com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConversationTest extends ImTest {

    /**
     * Creates a text message without sending it; tests pass it to inject to seed a conversation.
     */
    private static V2TIMMessage message(String text) {
        return V2TIMManager.getMessageManager().createTextMessage(text);
    }

    @Test
    public void theTabAsksVisitorsToLogInListsChatsAndLetsOnlyStaffStartGroups() {
        ConversationFragment tab = host(new ConversationFragment());
        // The fragment is hosted before any login, so its Contacts entry must answer with the
        // please_login toast instead of opening a screen.
        byText(tab.getView(), "Contacts").performClick();
        waitFor(() -> tab.getString(R.string.please_login).equals(ShadowToast.getTextOfLatestToast()));

        imLogIn("13800000003", "secret03");
        inject("2", message("Watching tonight?"), "3", null);
        // Zhao Lei's chat with Wang Fang, and the group Zhao Lei is in.
        waitFor(() -> tab.getConversations().size() == 2);
        byText(tab.getView(), "New group").performClick();
        // The staff-only refusal is compared by its literal text rather than by a string resource,
        // so rewording that toast breaks the test.
        waitFor(() -> "只有主播、助理、房管可发起群聊".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactsShowTheAddressBookUnderThePinnedGroupsEntry() {
        imLogIn("13800000001", "secret01");
        // The home screen's messages tab (its third page).
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.btn_message).performClick();
        // The fragment is taken from the pager's adapter; the wait below holds until its view
        // exists and is shown on screen.
        Fragment tab = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(2);
        waitFor(() -> tab.getView() != null && tab.getView().isShown());
        byText(tab.getView(), "Contacts").performClick();
        ContactActivity contacts = next(ContactActivity.class);
        ContactListView list = findView(contacts.getWindow().getDecorView(), ContactListView.class);
        // Three entries are expected: the pinned Groups row first, then the two contacts in the
        // order asserted below.
        waitFor(() -> list.getData().size() == 3);
        assertEquals("Groups", list.getData().get(0).getDisplayName());
        assertEquals("Wang Fang", list.getData().get(1).getDisplayName());
        assertEquals("Zhao Lei", list.getData().get(2).getDisplayName());
        // Clicking position 0, the pinned entry, must open the group list.
        shadowOf(list).performItemClick(0);
        next(GroupListActivity.class);
    }

    @Test
    public void noticesComeNewestFirstAndACardCanBeSentIntoAChat() {
        imLogIn("13800000001", "secret01");
        // Seeds a one-to-one message so that this conversation exists before the card is sent.
        inject("2", message("Hello"), "1", null);
        byText(host(new ConversationFragment()).getView(), "Notices").performClick();
        MyMessageActivity notices = next(MyMessageActivity.class);
        waitFor(() -> count(notices.getWindow().getDecorView(), R.id.recyclerView) == 3);
        // Taps the first notice row; the screen's title must then read Red packets.
        tap(notices.getWindow().getDecorView(), R.id.recyclerView, 0, 0);
        assertEquals("Red packets", text(notices.getWindow().getDecorView(), R.id.tv_title));

        notices.findViewById(R.id.tv_send_card).performClick();
        SelectConversationActivity select = next(SelectConversationActivity.class);
        // The chat with Wang Fang, newest, over Li Ming's three groups.
        waitFor(() -> count(select.getWindow().getDecorView(), R.id.recyclerView) == 4);
        tap(select.getWindow().getDecorView(), R.id.recyclerView, 0, 0);
        // The card dialog is the latest dialog after the chat is picked, and the note field and
        // send button are reached through it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("Meet my card");
        dialog.findViewById(R.id.tv_send).performClick();
        List<V2TIMMessage> sent = new ArrayList<>();
        // Asks for up to 10 messages of the C2C history with user 2. Results land in sent through
        // the callback and errors are ignored, so a failure shows only as the wait below never
        // being met.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("2", 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                sent.addAll(list);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> sent.size() == 3);
        // Index 0 holds the typed note and index 1 holds the card message; the third entry is not
        // checked.
        assertEquals("Meet my card", sent.get(0).getTextElem().getText());
        assertTrue(new String(sent.get(1).getCustomElem().getData()).contains("10001"));
    }

    @Test
    public void myReservationsOpenFromTheMenu() {
        imLogIn("13800000002", "secret02");
        byText(host(new ConversationFragment()).getView(), "My reservations").performClick();
        View reserve = next(MyReserveActivity.class).getWindow().getDecorView();
        // the list loads through the refresh layout's animated auto refresh
        waitFor(() -> {
            // Each poll moves the main looper clock on by 100 ms, so the refresh animation
            // advances and its load can start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return count(reserve, R.id.recyclerview) == 1;
        });
    }

    @Test
    public void myReservationsShowOneListAfterTheScreenIsRebuilt() {
        imLogIn("13800000002", "secret02");
        byText(host(new ConversationFragment()).getView(), "My reservations").performClick();
        // A one-element array lets the lambda store the intent, because a captured local variable
        // must be effectively final.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        ActivityController<MyReserveActivity> reserve = Robolectric.buildActivity(MyReserveActivity.class, intent[0]).setup();
        // as on turning the phone
        reserve.recreate();
        // Exactly one fragment must remain after recreate; a count of two would mean the restored
        // fragment and a newly added one both exist.
        assertEquals(1, reserve.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theChatListMenuAddsAFriendFoundBySearchWithAGreeting() {
        imLogIn("13800000001", "secret01");
        // Builds the notices screen directly, without the tab, to reach its chats button.
        MyMessageActivity notices = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        notices.findViewById(R.id.tv_chats).performClick();
        MessageActivity chats = next(MessageActivity.class);
        chats.findViewById(R.id.iv_right).performClick();
        // The menu is a PopupWindow, so it is found through the application shadow rather than
        // through the view tree.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_add_friend).performClick();
        AddFriendActivity add = next(AddFriendActivity.class);
        EditText input = add.findViewById(R.id.et_input);
        input.setText("wang");
        // Starts the search through the keyboard's search action, the way a user pressing the
        // search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(add.getWindow().getDecorView(), R.id.recyclerView) == 1);
        // Taps tv_add in the first result row, which opens the greeting dialog.
        tap(add.getWindow().getDecorView(), R.id.recyclerView, 0, R.id.tv_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("Hi, Li Ming here");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> add.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        List<V2TIMFriendInfo> friends = new ArrayList<>();
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> list) {
                friends.addAll(list);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> friends.size() == 1);
        // Afterwards the only friend must be user 2, the one found by "wang".
        assertEquals("2", friends.get(0).getUserID());
    }

    @Test
    public void findsRecommendedUsersFollowsOneAndThenChatsWithIt() {
        imLogIn("13800000003", "secret03");
        byText(host(new ConversationFragment()).getView(), "Find friends").performClick();
        DiscoverFriendActivity discover = next(DiscoverFriendActivity.class);
        View root = discover.getWindow().getDecorView();
        waitFor(() -> count(root, R.id.recyclerView) == 2);
        // With a word typed but not searched for, a new batch still goes to the recommendations.
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Keeps a reference to the adapter's current list so the wait can tell, by identity, when
        // a new batch has replaced it.
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        ((EditText) discover.findViewById(R.id.et_input)).setText("wang");
        discover.findViewById(R.id.tv_change).performClick();
        // Waits for either outcome, a new recommendation list or the search list showing, so the
        // asserts below can tell which one happened.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != shown
                || discover.findViewById(R.id.rv_search).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, discover.findViewById(R.id.ll_recommend).getVisibility());
        assertEquals(View.GONE, discover.findViewById(R.id.rv_search).getVisibility());
        // The view holder at position 1 exists only after the RecyclerView has laid out that row.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView follow = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow);
        assertEquals("Wang Fang", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
        assertEquals(discover.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        // The click must add a second follows row for user 3.
        waitFor(() -> stored("follows", "uid", 3).size() == 2);
        // Once the user is followed, the same button's text turns to private_chat, and tapping it
        // then opens the chat with user 2.
        waitFor(() -> discover.getString(R.string.private_chat).equals(((TextView) list.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tv_follow)).getText().toString()));
        tap(root, R.id.recyclerView, 1, R.id.tv_follow);
        SingleChatActivity chat = next(SingleChatActivity.class);
        assertEquals("2", chat.getIntent().getStringExtra("chatId"));
    }
}
