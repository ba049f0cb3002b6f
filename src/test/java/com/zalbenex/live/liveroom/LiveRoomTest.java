/*
 * Drives the live-room screen under Robolectric as a logged-in viewer, against the test server
 * that AppTest provides. open() launches the room through its own forward() entry point and keeps
 * the controller so that leave() can tear it down. It then waits until the history chat and the
 * coin balance have loaded. Chat text is read by binding a fresh view holder from the adapter, so
 * text checks don't depend on layout; row() waits for a laid-out holder whenever a tap is needed.
 * joinRoom() adds a separate plain WebSocket client to the same room to play the other party, and
 * the tests check both the screen and the server's store.
 */
package com.zalbenex.live.liveroom;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.LiveDetailActivity;
import com.zalbenex.live.fragment.LiveFansGroupFragment;
import com.zalbenex.live.fragment.LiveRankingFragment;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live room of anchor Li Ming (1), watching match 2, as Wang Fang (2, 300 coins): its chat
 * over the room's socket, coloured danmu, gifts, guesses, fans group and tabs.
 */
public class LiveRoomTest extends AppTest {

    /**
     * Set by open() and cleared by leave(). Holding it lets the test drive the room through pause,
     * stop and destroy, so no room outlives its test.
     */
    private ActivityController<LiveDetailActivity> controller;

    /**
     * Also called partway through a test to close one room before another is opened. The null
     * check then makes this after-test call do nothing.
     */
    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /**
     * Builds a throwaway host activity so that forward() records its start intent there. The room
     * is then built from that same intent, so it gets exactly the extras the app's entry point
     * sets.
     */
    private LiveDetailActivity open() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveDetailActivity.forward(from, 1, 1, 2);
        Intent intent = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(LiveDetailActivity.class, intent).setup();
        LiveDetailActivity room = controller.get();
        // At least three chat rows plus a non-empty coin label means the history and the balance
        // replies have both arrived; count() returning -1 before the adapter exists keeps this
        // false until then.
        waitFor(() -> count(room, R.id.rv_chat) >= 3 && text(room.findViewById(R.id.tv_coin)).length() > 0);
        // Lets any remaining replies settle before the test starts tapping.
        waitForReplies();
        return room;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Returns -1 when the list has no adapter yet. This keeps counting waits false and makes
     * chatShows' loop run zero times instead of failing.
     */
    private static int count(LiveDetailActivity room, int listId) {
        RecyclerView list = room.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Row position of a list, laid out (for tapping). */
    private static View row(LiveDetailActivity room, int listId, int position) {
        RecyclerView list = room.findViewById(listId);
        // A holder exists only after the RecyclerView has laid that position out, so a tap must
        // wait for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chat row position's text view, as its adapter shows it. */
    private static TextView chatRow(LiveDetailActivity room, int position) {
        // Skips layout: the helper creates and binds a holder itself, so any position can be read,
        // even off-screen. The holder is never attached, so use it only for reading.
        RecyclerView list = room.findViewById(R.id.rv_chat);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Passing the row's view type makes each kind of row inflate its own layout before
        // binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.tv_content);
    }

    private static String chatLine(LiveDetailActivity room, int position) {
        return text(chatRow(room, position));
    }

    /** A text of a list's first row as shown, or null before it is laid out. */
    private static String firstRow(RecyclerView list, int id) {
        // Null while position 0 isn't laid out, so waits that compare a literal with equals stay
        // false instead of throwing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : text(holder.itemView.findViewById(id));
    }

    private static boolean chatShows(LiveDetailActivity room, String line) {
        // Re-binds every row on each poll and compares the whole line exactly; a prefix does not
        // match.
        for (int i = 0; i < count(room, R.id.rv_chat); i++) {
            if (line.equals(chatLine(room, i))) {
                return true;
            }
        }
        return false;
    }

    /** A plain socket client in room 1 (of Li Ming) as user userId, keeping the frames it hears. */
    private static WebSocketClient joinRoom(int userId, List<JSONObject> heard) throws Exception {
        ApiStores api = ApiClient.retrofit().create(ApiStores.class);
        // Fetches room 1's details with an empty token and reads socket_url from the data JSON
        // string, so the plain client joins the very socket the screen uses.
        String url = JSON.parseObject(api.getLiveRoom("", 1).blockingFirst().getData()).getString("socket_url");
        WebSocketClient client = new WebSocketClient(URI.create(url)) {
            public void onOpen(ServerHandshake handshake) { }
            // Every text frame is parsed and appended on the socket's thread. Callers pass a
            // CopyOnWriteArrayList because the test thread streams the list at the same time.
            public void onMessage(String message) { heard.add(JSON.parseObject(message)); }
            public void onClose(int code, String reason, boolean remote) { }
            public void onError(Exception e) { }
        };
        // connectBlocking returns false when the handshake fails, and the test stops here in that
        // case.
        assertTrue(client.connectBlocking());
        // uid 1 names the anchor's room and userId the joining user; the room screen announces
        // this join as an entered-the-room line.
        client.send("{\"type\":\"enterRoom\",\"uid\":1,\"userId\":" + userId + "}");
        return client;
    }

    @Test
    public void chatsWithTheRoomOverItsSocket() throws Exception {
        // The anchor's token is kept for posting the anchor's chat over HTTP later. The second
        // login is the one the room opens as, which is why chat below appears under the viewer's
        // name.
        String anchorToken = logIn("13800000001", "secret01").getString("token");
        logIn("13800000002", "secret02");
        LiveDetailActivity room = open();
        assertEquals("Liverpool Port v Newcastle live", text(room.findViewById(R.id.tv_live_title)));
        // Row 0 comes from the stored history, before any socket traffic.
        assertEquals("Wang Fang: Great save!", chatLine(room, 0));

        // Once the room's own socket is in, the anchor, Li Ming, joins it with a plain socket.
        waitFor(() -> chatShows(room, "Wang Fang entered the room"));
        // Used further down to post the anchor's message.
        ApiStores api = ApiClient.retrofit().create(ApiStores.class);
        List<JSONObject> heard = new CopyOnWriteArrayList<>();
        WebSocketClient anchor = joinRoom(1, heard);
        waitFor(() -> chatShows(room, "Li Ming entered the room"));

        // With the input empty, the send is refused on the device with a toast and nothing goes
        // over the socket.
        room.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "Please enter a message".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) room.findViewById(R.id.et_content)).setText("Hello everyone");
        room.findViewById(R.id.tv_send).performClick();
        waitFor(() -> heard.stream().anyMatch(f -> "chat".equals(f.getString("type"))));
        // Takes the first chat frame the anchor's socket heard; its data carries the sender's
        // nickname and the text.
        JSONObject chat = heard.stream().filter(f -> "chat".equals(f.getString("type"))).findFirst().get().getJSONObject("data");
        assertEquals("Wang Fang", chat.getString("user_nickname"));
        assertEquals("Hello everyone", chat.getString("content"));
        waitFor(() -> chatShows(room, "Wang Fang: Hello everyone"));

        // The socket frame sent next carries no content. The line the room shows comes from this
        // message posted over HTTP, so these two steps must stay in this order.
        api.sendLiveChat(anchorToken, 1, "Thanks for watching", "").blockingFirst();
        anchor.send("{\"type\":\"chat\",\"uid\":1,\"userId\":1}");
        waitFor(() -> chatShows(room, "Li Ming: Thanks for watching"));

        // data.type 1 gives user 2 the admin role, which the room announces in chat.
        anchor.send("{\"type\":\"setAdministrations\",\"uid\":1,\"userId\":2,\"data\":{\"type\":1}}");
        waitFor(() -> chatShows(room, "Wang Fang is now a room admin"));
        // The anchor silences Wang Fang for ten minutes: the room says so and the server refuses his chat.
        anchor.send("{\"type\":\"setTaboo\",\"uid\":1,\"userId\":2,\"data\":{\"time\":600}}");
        waitFor(() -> chatShows(room, "Wang Fang was silenced"));
        ((EditText) room.findViewById(R.id.et_content)).setText("Hello again");
        room.findViewById(R.id.tv_send).performClick();
        // The refusal is only seen as a toast; the input text is not asserted.
        waitFor(() -> "You are silenced in this room".equals(ShadowToast.getTextOfLatestToast()));
        // Closes the extra socket so that it doesn't outlive the test.
        anchor.closeBlocking();
    }

    @Test
    public void aGiftCostsCoinsAndTheFansGiftJoinsTheGroup() {
        logIn("13800000002", "secret02");
        LiveDetailActivity room = open();
        // The viewer starts with 300 coins.
        assertEquals("Coins: 300", text(room.findViewById(R.id.tv_coin)));
        waitFor(() -> chatShows(room, "Wang Fang entered the room"));
        room.findViewById(R.id.tv_gift).performClick();
        // Four gifts must be listed before row 1 can be selected.
        waitFor(() -> count(room, R.id.rv_gift) == 4);
        assertEquals("20 coins", text(row(room, R.id.rv_gift, 1).findViewById(R.id.tv_cost)));
        // A gift is sent in two steps: selecting a row and then pressing send.
        row(room, R.id.rv_gift, 1).performClick();
        room.findViewById(R.id.tv_send_gift).performClick();
        waitFor(() -> chatShows(room, "Wang Fang sent Football"));
        // 300 − 20 = 280, both on screen and in the viewer's stored balance.
        assertEquals("Coins: 280", text(room.findViewById(R.id.tv_coin)));
        assertEquals("280", server.store().find("users", "id", 2).getString("balances"));

        room.findViewById(R.id.tv_tab_fans).performClick();
        // Finds the fans-group page by its fragment type among the room's fragments and takes its
        // view.
        View fans = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveFansGroupFragment).findFirst().get().getView();
        waitFor(() -> "Li Ming's fans group".equals(text(fans.findViewById(R.id.tv_name))));
        // The fans gift costs 10 more coins (280 → 270) and joins the group; cl_two becoming
        // visible marks the joined state.
        fans.findViewById(R.id.ll_send_gift).performClick();
        waitFor(() -> fans.findViewById(R.id.cl_two).getVisibility() == View.VISIBLE);
        // The new member's degree starts at 10 out of 100.
        assertEquals("10/100", text(fans.findViewById(R.id.tv_degree)));
        assertEquals("270", server.store().find("users", "id", 2).getString("balances"));
        assertEquals("Coins: 270", text(room.findViewById(R.id.tv_coin)));
    }

    @Test
    public void sendsADanmuInAColourItsFansLevelUnlocks() {
        logIn("13800000002", "secret02"); // not in Li Ming's fans group: only the first colour is open
        LiveDetailActivity room = open();
        waitFor(() -> chatShows(room, "Wang Fang entered the room"));
        room.findViewById(R.id.tv_color).performClick();
        // Three colours are listed, and only the first is open to a viewer outside the fans group.
        waitFor(() -> count(room, R.id.rv_color) == 3);
        assertEquals(View.VISIBLE, row(room, R.id.rv_color, 1).findViewById(R.id.iv_lock).getVisibility());
        // Tapping a locked colour only shows a toast and leaves the selection unchanged.
        row(room, R.id.rv_color, 1).performClick();
        assertEquals("Level up in the fans group to use this colour", ShadowToast.getTextOfLatestToast());
        row(room, R.id.rv_color, 0).performClick();
        // The indicator on row 0 confirms that the first colour is selected before the message is
        // sent.
        waitFor(() -> row(room, R.id.rv_color, 0).findViewById(R.id.iv_indicator).getVisibility() == View.VISIBLE);

        ((EditText) room.findViewById(R.id.et_content)).setText("Come on!");
        room.findViewById(R.id.tv_send).performClick();
        waitFor(() -> chatShows(room, "Wang Fang: Come on!"));
        // chatRow binds the last row, which is the new message, and checks its text colour against
        // the colour that the server stored with that message.
        assertEquals(Color.parseColor("#1A8FFA"), chatRow(room, count(room, R.id.rv_chat) - 1).getCurrentTextColor());
        assertEquals("#1A8FFA", server.store().find("live_messages", "content", "Come on!").getString("color"));
    }

    @Test
    public void betsOnAnOpenGuess() {
        logIn("13800000002", "secret02");
        LiveDetailActivity room = open();
        room.findViewById(R.id.tv_guess).performClick();
        // Two guesses are listed, and the test bets on row 1.
        waitFor(() -> count(room, R.id.rv_guess) == 2);
        View open = row(room, R.id.rv_guess, 1);
        assertEquals("Who scores the next goal?", text(open.findViewById(R.id.tv_title)));
        ((EditText) room.findViewById(R.id.et_amount)).setText("99999999999");
        open.findViewById(R.id.ll_right).performClick();
        waitFor(() -> "Please enter the coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Coins: 300", text(room.findViewById(R.id.tv_coin)));
        ((EditText) room.findViewById(R.id.et_amount)).setText("50");
        open.findViewById(R.id.ll_right).performClick();
        // Betting 50 leaves 300 − 50 = 250 coins. The row is re-read on each poll, because the
        // reply re-binds it.
        waitFor(() -> "60".equals(text(row(room, R.id.rv_guess, 1).findViewById(R.id.tv_right_value)))
                && "Coins: 250".equals(text(room.findViewById(R.id.tv_coin))));

        room.findViewById(R.id.tv_guess_record).performClick();
        // The record list holds three bets, and row 0 shows the one just placed as still pending.
        waitFor(() -> count(room, R.id.rv_record) == 3);
        assertEquals("Newcastle", text(row(room, R.id.rv_record, 0).findViewById(R.id.tv_option)));
        assertEquals("Pending", text(row(room, R.id.rv_record, 0).findViewById(R.id.tv_state)));
    }

    @Test
    public void showsTheMatchDataAndTheAnchorsComingMatchesAndFindsNoTv() {
        // Adds a type-1 preview for match 1003 to the store before the room opens, so the preview
        // tab lists three matches.
        server.store().table("live_previews").add(JSON.parseObject("{\"uid\": 1, \"type\": 1, \"match_id\": 1003}"));
        LiveDetailActivity room = open();
        room.findViewById(R.id.tv_tab_data).performClick();
        // The lineup view may not exist until the data tab's view is inflated, hence the null
        // check inside the wait.
        waitFor(() -> room.findViewById(R.id.tv_lineup) != null && room.findViewById(R.id.tv_lineup).isShown());
        // The chat bar is hidden while the data tab is showing.
        assertEquals(View.GONE, room.findViewById(R.id.ll_chat).getVisibility());
        room.findViewById(R.id.tv_tab_preview).performClick();
        RecyclerView previews = room.findViewById(R.id.recyclerView);
        waitFor(() -> previews.getAdapter() != null && previews.getAdapter().getItemCount() == 3);
        List<FootballMatchBean> coming = ((BaseQuickAdapter<FootballMatchBean, ?>) previews.getAdapter()).getData();
        // Finds the first preview of type 1, since the test does not fix their order. If none is
        // of type 1, get() throws.
        int basketball = 0;
        while (coming.get(basketball).getType() != 1) {
            basketball++;
        }
        row(room, R.id.recyclerView, basketball).findViewById(R.id.iv_anchor).performClick();
        // Tapping the anchor icon on a type-1 match starts a screen whose type extra is 2.
        assertEquals(2, shadowOf(room).getNextStartedActivity().getIntExtra("type", 0));
        // No TV answers on Robolectric's network, so casting only shows a toast.
        room.findViewById(R.id.tv_cast).performClick();
        assertEquals("No TV found on this network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankingTabShowsTheWeeksGiversAndTheFansGroup() {
        LiveDetailActivity room = open();
        room.findViewById(R.id.tv_tab_ranking).performClick();
        // Finds the ranking page by its fragment type, as is done for the fans page.
        View ranking = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveRankingFragment).findFirst().get().getView();
        RecyclerView list = ranking.findViewById(R.id.rv_ranking);
        // The week's givers list holds two rows, led by a giver of 120 coins; firstRow stays null
        // until the row is laid out.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "120".equals(firstRow(list, R.id.tv_cost)));
        assertEquals("Wang Fang", firstRow(list, R.id.tv_name));
        ranking.findViewById(R.id.tv_fans_list).performClick();
        // The same list is re-filled with the fans group, which has one member at 40.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "40".equals(firstRow(list, R.id.tv_cost)));
    }

    private boolean wangFangFollowsLiMing() {
        // True when any of user 2's follow rows points at user 1.
        return server.store().where("follows", "uid", 2).stream().anyMatch(r -> r.getIntValue("touid") == 1);
    }

    @Test
    public void theUserCardFollowsTheAnchorAndTheAnchorSilencesAViewer() throws Exception {
        logIn("13800000002", "secret02"); // Wang Fang follows Li Ming
        LiveDetailActivity room = open();
        // Tapping the anchor's name opens the user card as the latest dialog.
        room.findViewById(R.id.tv_anchor_name).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        TextView follow = card.findViewById(R.id.tv_follow);
        waitFor(() -> "Li Ming".equals(text(card.findViewById(R.id.tv_name))) && "Followed".equals(text(follow)));
        // The manage row is hidden on this card, because the viewer is looking at the anchor.
        assertEquals(View.GONE, card.findViewById(R.id.ll_manage).getVisibility());
        // Each tap flips the follow state on the card and in the store. The wait before each
        // assertion lets the reply land.
        follow.performClick();
        waitFor(() -> "Follow".equals(text(follow)));
        assertFalse(wangFangFollowsLiMing());
        follow.performClick();
        waitFor(() -> "Followed".equals(text(follow)));
        assertTrue(wangFangFollowsLiMing());
        // Closes the viewer's room, so that open() below starts a new controller as the anchor.
        leave();

        // Li Ming in his own room silences Wang Fang, whose own socket in the room hears it.
        logIn("13800000001", "secret01");
        LiveDetailActivity own = open();
        waitFor(() -> chatShows(own, "Li Ming entered the room"));
        List<JSONObject> heard = new CopyOnWriteArrayList<>();
        // Joins as user 2 to receive whatever the room sends to the viewer.
        WebSocketClient viewer = joinRoom(2, heard);
        waitFor(() -> chatShows(own, "Wang Fang entered the room"));
        // The last chat row is the viewer's entered-the-room line, and tapping it opens the
        // viewer's card.
        row(own, R.id.rv_chat, count(own, R.id.rv_chat) - 1).performClick();
        Dialog viewerCard = ShadowDialog.getLatestDialog();
        waitFor(() -> "Wang Fang".equals(text(viewerCard.findViewById(R.id.tv_name)))
                && "Silence".equals(text(viewerCard.findViewById(R.id.tv_silence))));
        waitForReplies(); // the card's status reply, which also sets this text, comes first
        // Opens the silence options. The first child of the next dialog's container is the
        // ten-minute choice.
        viewerCard.findViewById(R.id.tv_silence).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_container)).getChildAt(0).performClick(); // 10 minutes
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("Spam");
        // Confirms the silence, which sends the chosen time and reason.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> heard.stream().anyMatch(f -> "sealingStatu".equals(f.getString("type"))));
        // The silenced user's socket receives a sealingStatu frame naming the user and the reason.
        JSONObject frame = heard.stream().filter(f -> "sealingStatu".equals(f.getString("type"))).findFirst().get().getJSONObject("data");
        assertEquals(2, frame.getIntValue("userId"));
        assertEquals("Spam", frame.getString("reason"));
        // Exactly one silence row is stored for user 2.
        assertEquals(1, server.store().where("live_silences", "user_id", 2).size());
        // The card's button switches to the lift action once the silence is in place.
        waitFor(() -> "Lift silence".equals(text(viewerCard.findViewById(R.id.tv_silence))));
        viewer.closeBlocking();
    }
}
