/*
 * Runs one live room. initData asks the presenter for the room and its chat history. The room
 * answer fills the header, coins and badge, takes the room's match when none was passed, and only
 * then opens the socket at the room's address. Socket lines enter the chat list through onMessage
 * unless their sender is shielded, and history is inserted ahead of them. Moderation goes to the
 * presenter first; each success callback updates mAdmins or the open card and then announces the
 * change over the socket.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.MessageInfo;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ColorDanmuAdapter;
import com.zalbenex.live.adapter.GiftGridRecyclerAdapter;
import com.zalbenex.live.adapter.GuessRecordAdapter;
import com.zalbenex.live.adapter.LiveGuessAdapter;
import com.zalbenex.live.androidupnpdemo.service.ClingUpnpService;
import com.zalbenex.live.androidupnpdemo.util.ListUtils;
import com.zalbenex.live.fragment.LiveDataFragment;
import com.zalbenex.live.fragment.LiveFansGroupFragment;
import com.zalbenex.live.fragment.LivePreviewFragment;
import com.zalbenex.live.fragment.LiveRankingFragment;
import com.zalbenex.live.model.BettingBean;
import com.zalbenex.live.model.BoxBean;
import com.zalbenex.live.model.ColorMsgBean;
import com.zalbenex.live.model.GiftBean;
import com.zalbenex.live.model.GroupBean;
import com.zalbenex.live.model.GuessRecordBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.LiveBean;
import com.zalbenex.live.model.LiveSocketBean;
import com.zalbenex.live.model.MatchSocketBean;
import com.zalbenex.live.model.NobelBean;
import com.zalbenex.live.model.NobelListBean;
import com.zalbenex.live.model.RedEnvelopeBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.live.LiveChatPresenter;
import com.zalbenex.live.socket.LiveWebSocketClient;
import com.zalbenex.live.socket.LiveWebSocketMsgListener;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.live.LiveChatView;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A live room: the stream (a stand-in surface showing the room's title and state), the chat over
 * the room's socket with coloured danmu, gifts and guesses paid in coins, and tabs for the match's
 * data, the anchor's coming matches and the anchor's fans group. A tap on the anchor or on a chat
 * line opens that user's card: following them and, for the anchor and the room's admins, silencing,
 * appointing an admin (the anchor) and shielding, which the socket then tells the room.
 */
public class LiveDetailActivity extends MvpActivity<LiveChatPresenter> implements LiveChatView, LiveWebSocketMsgListener, View.OnClickListener {

    /**
     * The room's anchor id, which keys every presenter and socket call here.
     */
    private int mAnchorId;
    private int mType;  // 1 football, 2 basketball
    /**
     * 0 when the room was opened without a match; getDataSuccess may then take the room's own
     * match.
     */
    private int mMatchId;
    private LiveBean mRoom;
    private LiveWebSocketClient mSocket;
    /**
     * The coins shown; set from the room answer, then lowered locally after each gift or bet
     * without a new request.
     */
    private int mCoin;
    /**
     * The amount of the last bet placed, parsed when it was sent, so doBettingSuccess can take it
     * off mCoin.
     */
    private int mBetAmount;
    /**
     * The chosen danmu colour as a colour string; empty means the default text colour.
     */
    private String mColor = "";
    private final ClingUpnpService mUpnpService = new ClingUpnpService();
    /** The open user card, whose user is mCardUid, silenced in the room when mCardShutup is 1. */
    private Dialog mCard;
    private int mCardUid;
    private int mCardShutup;
    /** The room's admins (known to the anchor) and the users whose lines I have shielded. */
    private final Set<Integer> mAdmins = new HashSet<>();
    private final Set<Integer> mShielded = new HashSet<>();

    private TextView tv_live_title;
    private TextView tv_live_state;
    private TextView tv_gift_anim;
    private TextView tv_coin;
    private EditText et_content;
    private EditText et_amount;
    private ImageView iv_badge;
    private View ll_chat;
    private View ll_gift;
    private View ll_guess;
    private RecyclerView rv_chat;
    private RecyclerView rv_color;
    private RecyclerView rv_guess;
    private RecyclerView rv_record;
    private TextView[] mTabs;
    /** The data, previews, fans-group and ranking tabs, made when first shown. */
    private final Fragment[] mPages = new Fragment[4];

    private BaseQuickAdapter<LiveSocketBean, BaseViewHolder> mChatAdapter;
    private GiftGridRecyclerAdapter mGiftAdapter;
    private LiveGuessAdapter mGuessAdapter;
    private GuessRecordAdapter mRecordAdapter;

    /**
     * Kept as one instance so a newer gift or onDestroy can cancel a pending hide.
     */
    private final Runnable mHideGift = new Runnable() {
        @Override
        public void run() {
            tv_gift_anim.setVisibility(View.GONE);
        }
    };

    /** Opens the room of anchor anchorId, whose match matchId is of type 1 football or 2 basketball. */
    public static void forward(Context context, int anchorId, int type, int matchId) {
        context.startActivity(intent(context, anchorId, type, matchId));
    }

    /** As forward, from a push notification outside any screen. */
    public static void forwardByNotification(Context context, int id, int matchType, int matchId) {
        Intent intent = intent(context, id, matchType, matchId);
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TOP closes any screens
        // above an existing room screen in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private static Intent intent(Context context, int anchorId, int type, int matchId) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("type", type);
        intent.putExtra("matchId", matchId);
        return intent;
    }

    @Override
    protected LiveChatPresenter createPresenter() {
        return new LiveChatPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    protected void initView() {
        mAnchorId = getIntent().getIntExtra("anchorId", 0);
        // A missing type counts as football.
        mType = getIntent().getIntExtra("type", 1);
        mMatchId = getIntent().getIntExtra("matchId", 0);
        tv_live_title = findViewById(R.id.tv_live_title);
        tv_live_state = findViewById(R.id.tv_live_state);
        tv_gift_anim = findViewById(R.id.tv_gift_anim);
        tv_coin = findViewById(R.id.tv_coin);
        et_content = findViewById(R.id.et_content);
        et_amount = findViewById(R.id.et_amount);
        iv_badge = findViewById(R.id.iv_badge);
        ll_chat = findViewById(R.id.ll_chat);
        ll_gift = findViewById(R.id.ll_gift);
        ll_guess = findViewById(R.id.ll_guess);
        rv_chat = findViewById(R.id.rv_chat);
        rv_color = findViewById(R.id.rv_color);
        rv_guess = findViewById(R.id.rv_guess);
        rv_record = findViewById(R.id.rv_record);
        mTabs = new TextView[]{findViewById(R.id.tv_tab_chat), findViewById(R.id.tv_tab_data),
                findViewById(R.id.tv_tab_preview), findViewById(R.id.tv_tab_fans), findViewById(R.id.tv_tab_ranking)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        for (int id : new int[]{R.id.tv_cast, R.id.tv_send, R.id.tv_color, R.id.tv_gift, R.id.tv_guess,
                R.id.tv_send_gift, R.id.tv_guess_list, R.id.tv_guess_record, R.id.iv_anchor_avatar, R.id.tv_anchor_name}) {
            findViewById(id).setOnClickListener(this);
        }

        // Each row's text comes from line(). Its colour is the line's own colour string, parsed
        // with Color.parseColor, or c_333333 when that string is empty. The badge hides when its
        // url is empty.
        mChatAdapter = new BaseQuickAdapter<LiveSocketBean, BaseViewHolder>(R.layout.item_live_chat, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, LiveSocketBean item) {
                TextView tv = helper.getView(R.id.tv_content);
                tv.setText(line(item));
                tv.setTextColor(TextUtils.isEmpty(item.getColor()) ? getResources().getColor(R.color.c_333333) : Color.parseColor(item.getColor()));
                ImageView badge = helper.getView(R.id.iv_badge);
                badge.setVisibility(TextUtils.isEmpty(item.getBadge()) ? View.GONE : View.VISIBLE);
                GlideUtil.loadImageDefault(mContext, item.getBadge(), badge);
            }
        };
        mChatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only lines with a positive sender id open a user card.
                if (mChatAdapter.getItem(position).getUserId() > 0) {
                    openCard(mChatAdapter.getItem(position).getUserId());
                }
            }
        });
        rv_chat.setLayoutManager(new LinearLayoutManager(this));
        rv_chat.setAdapter(mChatAdapter);

        mGiftAdapter = new GiftGridRecyclerAdapter(R.layout.item_gift, new ArrayList<>());
        mGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A single choice: the tapped gift is marked and every other gift unmarked,
                // compared by identity.
                for (GiftBean gift : mGiftAdapter.getData()) {
                    gift.setSelect(gift == mGiftAdapter.getItem(position));
                }
                mGiftAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView rv_gift = findViewById(R.id.rv_gift);
        rv_gift.setLayoutManager(new GridLayoutManager(this, 4));
        rv_gift.setAdapter(mGiftAdapter);
        rv_color.setLayoutManager(new GridLayoutManager(this, 3));

        mGuessAdapter = new LiveGuessAdapter(R.layout.item_live_guess, new ArrayList<>());
        mGuessAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The typed amount is parsed only for the local coin count, and the trimmed text
                // itself goes to the presenter. Empty text, other characters or a number too large
                // for an int all count as 0.
                String amount = et_amount.getText().toString().trim();
                try {
                    mBetAmount = TextUtils.isDigitsOnly(amount) && !amount.isEmpty() ? Integer.parseInt(amount) : 0;
                } catch (NumberFormatException e) {
                    mBetAmount = 0;
                }
                // The side is 1 when the tapped child is ll_left and 2 for any other child.
                mvpPresenter.doBetting(mGuessAdapter.getItem(position).getId(), view.getId() == R.id.ll_left ? 1 : 2, amount);
            }
        });
        rv_guess.setLayoutManager(new LinearLayoutManager(this));
        rv_guess.setAdapter(mGuessAdapter);
        mRecordAdapter = new GuessRecordAdapter(R.layout.item_guess_record, new ArrayList<>());
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        rv_record.setAdapter(mRecordAdapter);
    }

    @Override
    protected void initData() {
        // Both requests go out together; the socket waits for the room answer, and history may
        // arrive before or after it.
        mvpPresenter.getLiveRoom(mAnchorId);
        mvpPresenter.getHistoryList(mAnchorId);
    }

    /**
     * The logged-in user's id, or 0 when no uid is kept.
     */
    private static int myId() {
        String uid = CommonAppConfig.getInstance().getUid();
        return TextUtils.isEmpty(uid) ? 0 : Integer.parseInt(uid);
    }

    /** A chat row's text. */
    private String line(LiveSocketBean b) {
        String name = b.getUser_nickname();
        // Switches on the type as text so the socket's string constants and "sealingStatu" can be
        // matched. Any other type shows the content, and a null content reads "null".
        switch (String.valueOf(b.getType())) {
            case LiveWebSocketClient.TYPE_SEND_MSG:
                return name + ": " + b.getContent();
            case LiveWebSocketClient.TYPE_SEND_GIFT:
                return getString(R.string.live_sent_gift, name, b.getGiftname());
            case LiveWebSocketClient.TYPE_ENTER_ROOM:
                return getString(R.string.live_entered, name);
            case LiveWebSocketClient.TYPE_OUT_ROOM:
                return getString(R.string.live_left, name);
            case LiveWebSocketClient.TYPE_START_ROOM:
                return getString(R.string.live_started);
            case LiveWebSocketClient.TYPE_SET_ADMIN:
                return getString(b.getIs_admin() == 1 ? R.string.live_admin_set : R.string.live_admin_cancelled, name);
            case "sealingStatu":
                return getString(b.getIs_silence() == 1 ? R.string.live_silenced : R.string.live_unsilenced, name);
            default:
                return String.valueOf(b.getContent());
        }
    }

    private void addLine(LiveSocketBean b) {
        mChatAdapter.addData(b);
        // Keeps the newest line in view.
        rv_chat.scrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    private void showCoin() {
        tv_coin.setText(getString(R.string.live_coins, mCoin));
    }

    private void connect() {
        // A reconnect closes the previous client before building a new one, so only one socket
        // feeds the list.
        if (mSocket != null) {
            mSocket.disconn();
        }
        mSocket = new LiveWebSocketClient(URI.create(mRoom.getSocket_url()), false, this);
        mSocket.conn();
    }

    @Override
    public void getDataSuccess(JsonBean bean) {
        // The room comes as JSON text in the bean's data and is parsed into a LiveBean.
        mRoom = JSONObject.parseObject(bean.getData(), LiveBean.class);
        tv_live_title.setText(mRoom.getTitle());
        tv_live_state.setText(mRoom.getIs_live() == 1 ? R.string.live_state_live : R.string.live_state_off);
        ((TextView) findViewById(R.id.tv_anchor_name)).setText(mRoom.getUser_nickname());
        ((TextView) findViewById(R.id.tv_heat)).setText(getString(R.string.live_heat, mRoom.getHeat()));
        GlideUtil.loadUserImageDefault(this, mRoom.getAvatar(), (ImageView) findViewById(R.id.iv_anchor_avatar));
        mCoin = mRoom.getCoin();
        showCoin();
        updateBadge(mRoom.getBadge());
        // Only a room opened without a match takes the room's match and its type. For example,
        // matchId 0 with room match 1234 of type 2 gives a basketball data tab for 1234.
        if (mMatchId == 0 && mRoom.getMatch_id() > 0) {
            mMatchId = mRoom.getMatch_id();
            mType = mRoom.getType();
        }
        // The data tab appears only when there is a match to show.
        mTabs[1].setVisibility(mMatchId > 0 ? View.VISIBLE : View.GONE);
        // Only the anchor loads the admin list, since only the anchor's card shows the admin
        // button.
        if (myId() == mAnchorId) {
            mvpPresenter.getAssistantList();
        }
        // The socket is opened here because connect reads the socket URL from mRoom.
        connect();
    }

    @Override
    public void getDataFail(String msg) {
    }

    @Override
    public void getHistoryListSuccess(List<JSONObject> list) {
        // Before any line that came through the socket meanwhile.
        List<LiveSocketBean> rows = new ArrayList<>();
        for (JSONObject o : list) {
            // Each history item is converted into the same bean the socket delivers, so line()
            // renders both alike.
            rows.add(o.toJavaObject(LiveSocketBean.class));
        }
        mChatAdapter.addData(0, rows);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tabs are matched by view first, so a tab tap returns before the id checks below.
        for (int i = 0; i < mTabs.length; i++) {
            if (v == mTabs[i]) {
                showTab(i);
                return;
            }
        }
        if (id == R.id.iv_anchor_avatar || id == R.id.tv_anchor_name) {
            openCard(mAnchorId);
        } else if (id == R.id.tv_follow) {
            // Follow, silence, admin and shield are buttons on the open card and act on its user,
            // mCardUid.
            mvpPresenter.doFollow(mAnchorId, mCardUid);
        } else if (id == R.id.tv_silence) {
            // mCardShutup comes from the status answer or the last silence result. When it is 1
            // the silence is lifted; otherwise the screen asks for a duration and a reason.
            if (mCardShutup == 1) {
                mvpPresenter.cancelSilence(mAnchorId, mCardUid);
            } else {
                silence(mCardUid);
            }
        } else if (id == R.id.tv_admin) {
            // Toggles on the local admin set: an admin is revoked, anyone else is appointed.
            mvpPresenter.setAdmin(mCardUid, !mAdmins.contains(mCardUid));
        } else if (id == R.id.tv_shield) {
            // Toggles on the local shield set; shielding is local and goes through no presenter
            // call.
            setUserShield(mCardUid, !mShielded.contains(mCardUid));
        } else if (id == R.id.tv_cast) {
            // Starts a device search and reads the found list at once, so the toast shows whenever
            // nothing has been found yet.
            mUpnpService.searchDevices();
            if (ListUtils.isEmpty(mUpnpService.getSearchDevices())) {
                ToastUtil.show(getString(R.string.live_no_tv));
            }
        } else if (id == R.id.tv_send) {
            // Sends the text with the chosen colour through the presenter. The box is cleared and
            // the socket told only after that succeeds, so a failed send keeps the text.
            mvpPresenter.sendMessage(mAnchorId, et_content.getText().toString().trim(), mColor, new Runnable() {
                @Override
                public void run() {
                    et_content.setText("");
                    if (mSocket != null) {
                        mSocket.sendChatMsg(mAnchorId, myId());
                    }
                }
            });
        } else if (id == R.id.tv_color) {
            // Colours, gifts and guesses are requested only when their panel opens, not when it
            // closes.
            if (toggle(rv_color)) {
                mvpPresenter.getNobelData(mAnchorId);
            }
        } else if (id == R.id.tv_gift) {
            if (toggle(ll_gift)) {
                mvpPresenter.getGiftList(1);
            }
        } else if (id == R.id.tv_guess) {
            if (toggle(ll_guess)) {
                mvpPresenter.getBettingList(true, mAnchorId, 1);
            }
        } else if (id == R.id.tv_send_gift) {
            // Sends the first selected gift; when none is selected a toast asks for one.
            for (GiftBean gift : mGiftAdapter.getData()) {
                if (gift.isSelect()) {
                    mvpPresenter.sendGift(gift, mAnchorId);
                    return;
                }
            }
            ToastUtil.show(getString(R.string.live_choose_gift));
        } else if (id == R.id.tv_guess_list || id == R.id.tv_guess_record) {
            // Switches between the guess list and my guess records, and reloads only the records.
            rv_guess.setVisibility(id == R.id.tv_guess_list ? View.VISIBLE : View.GONE);
            rv_record.setVisibility(id == R.id.tv_guess_list ? View.GONE : View.VISIBLE);
            if (id == R.id.tv_guess_record) {
                mvpPresenter.getRecordData(true, mAnchorId, 1);
            }
        }
    }

    /** Opens the card of user uid; the anchor and the room's admins may also moderate another viewer. */
    private void openCard(int uid) {
        // other is false on my own card, which hides follow and the moderation row.
        boolean other = uid != myId();
        mCardUid = uid;
        // Every call builds a new dialog and replaces mCard, so later answers fill the newest
        // card.
        mCard = new Dialog(this, R.style.dialog);
        mCard.setContentView(R.layout.dialog_live_user);
        for (int id : new int[]{R.id.tv_follow, R.id.tv_silence, R.id.tv_admin, R.id.tv_shield}) {
            mCard.findViewById(id).setOnClickListener(this);
        }
        mCard.findViewById(R.id.tv_follow).setVisibility(other ? View.VISIBLE : View.GONE);
        boolean manage = other && uid != mAnchorId && (myId() == mAnchorId || mRoom != null && mRoom.getIs_admin() == 1);
        mCard.findViewById(R.id.ll_manage).setVisibility(manage ? View.VISIBLE : View.GONE);
        // Only the anchor sees the admin button; its label follows mAdmins.
        mCard.findViewById(R.id.tv_admin).setVisibility(myId() == mAnchorId ? View.VISIBLE : View.GONE);
        ((TextView) mCard.findViewById(R.id.tv_admin)).setText(mAdmins.contains(uid) ? R.string.live_card_admin_revoke : R.string.room_manager);
        ((TextView) mCard.findViewById(R.id.tv_shield)).setText(mShielded.contains(uid) ? R.string.live_card_unshield : R.string.live_card_shield);
        mCard.show();
        // The second flag tells the presenter whether uid is the anchor. Follow and silence status
        // are asked for only for other users.
        mvpPresenter.getUserInfo(uid, uid == mAnchorId);
        if (other) {
            mvpPresenter.getUserStatus(mAnchorId, uid);
        }
    }

    /** Asks for how long and why user uid is silenced, then silences them. */
    private void silence(final int uid) {
        // The keys are seconds (600, 3600 and 86400) and come back as the callback's tag.
        SparseArray<String> times = new SparseArray<>();
        times.put(600, getString(R.string.live_silence_minutes));
        times.put(3600, getString(R.string.live_silence_hour));
        times.put(86400, getString(R.string.live_silence_day));
        DialogUtil.showStringArrayDialog(this, times, new DialogUtil.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, final int second) {
                DialogUtil.showSimpleInputDialog(LiveDetailActivity.this, getString(R.string.live_silence_reason), new DialogUtil.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        dialog.dismiss();
                        // The chosen seconds and the typed reason go to the presenter;
                        // doSilenceSuccess then announces the silence to the room.
                        mvpPresenter.doSilence(mAnchorId, uid, second, content);
                    }
                });
            }
        });
    }

    private void showCardSilence(int touid, int isshutup) {
        // Results for any user other than the open card's are ignored, so a late answer cannot
        // relabel a newer card.
        if (mCard != null && touid == mCardUid) {
            mCardShutup = isshutup;
            ((TextView) mCard.findViewById(R.id.tv_silence)).setText(isshutup == 1 ? R.string.live_card_lift : R.string.live_card_silence);
        }
    }

    @Override
    public void getLiveUserInfoSuccess(UserBean userBean) {
        // The anchor's info and a viewer's info fill the card the same way.
        getUserInfoSuccess(userBean);
    }

    @Override
    public void getUserInfoSuccess(UserBean userBean) {
        // An answer for a card that has since been replaced is dropped by the id check.
        if (mCard != null && userBean.getId() == mCardUid) {
            ((TextView) mCard.findViewById(R.id.tv_name)).setText(userBean.getUser_nickname());
            GlideUtil.loadUserImageDefault(this, userBean.getAvatar(), (ImageView) mCard.findViewById(R.id.iv_avatar));
            GlideUtil.loadImageDefault(this, userBean.getExp_icon(), (ImageView) mCard.findViewById(R.id.iv_level));
        }
    }

    @Override
    public void getUserStatusSuccess(int isblack, String votes, int isguard, int ishit, int isattent, int isshutup) {
        if (mCard != null) {
            ((TextView) mCard.findViewById(R.id.tv_follow)).setText(isattent == 1 ? R.string.followed : R.string.follow);
            // Applies the silence state to the open card's user, mCardUid.
            showCardSilence(mCardUid, isshutup);
        }
    }

    @Override
    public void getAssistantListSuccess(List<UserBean> list) {
        // Replaces the whole set, so admins removed on the server drop out too.
        mAdmins.clear();
        for (UserBean admin : list) {
            mAdmins.add(admin.getId());
        }
    }

    @Override
    public void doSilenceSuccess(int touid, int action, long second, String returnmsg) {
        // The server call has already succeeded; the socket only tells the room, with the same
        // seconds and reason.
        if (mSocket != null) {
            mSocket.sendSetSilenceMsg(mAnchorId, touid, second, returnmsg);
        }
        showCardSilence(touid, action);
    }

    @Override
    public void cancelSilenceSuccess(int touid, int action) {
        if (mSocket != null) {
            mSocket.sendCancelSilenceMsg(mAnchorId, touid);
        }
        showCardSilence(touid, action);
    }

    @Override
    public void setAdminSuccess(int userId, boolean isAdmin) {
        // mAdmins is updated first so the card label and the next toggle read the new state.
        if (isAdmin) {
            mAdmins.add(userId);
        } else {
            mAdmins.remove(userId);
        }
        if (mSocket != null) {
            mSocket.sendSetAdminMsg(mAnchorId, userId, isAdmin ? 1 : 0);
        }
        if (mCard != null && userId == mCardUid) {
            ((TextView) mCard.findViewById(R.id.tv_admin)).setText(isAdmin ? R.string.live_card_admin_revoke : R.string.room_manager);
        }
    }

    /** Shielding drops the user's lines from the chat and keeps their next ones out. */
    @Override
    public void setUserShield(int userId, boolean isShield) {
        if (isShield) {
            mShielded.add(userId);
            // Walks backwards so removing index i does not skip the line after it; for example,
            // lines by the user at 3 and 4 are both removed.
            for (int i = mChatAdapter.getData().size() - 1; i >= 0; i--) {
                if (mChatAdapter.getData().get(i).getUserId() == userId) {
                    mChatAdapter.getData().remove(i);
                }
            }
            // The adapter's list is edited directly, so one full refresh is needed afterwards.
            mChatAdapter.notifyDataSetChanged();
        } else {
            // Unshielding lets only new lines through; the lines already removed stay gone.
            mShielded.remove(userId);
        }
        if (mCard != null && userId == mCardUid) {
            ((TextView) mCard.findViewById(R.id.tv_shield)).setText(isShield ? R.string.live_card_unshield : R.string.live_card_shield);
        }
    }

    /** Shows one of the chat's panels (colours, gifts, guesses) and hides the others; true when it opened. */
    private boolean toggle(View panel) {
        // open is read before all three panels are hidden. Tapping the open panel therefore closes
        // it, and tapping another switches to that one.
        boolean open = panel.getVisibility() != View.VISIBLE;
        rv_color.setVisibility(View.GONE);
        ll_gift.setVisibility(View.GONE);
        ll_guess.setVisibility(View.GONE);
        panel.setVisibility(open ? View.VISIBLE : View.GONE);
        return open;
    }

    /** Tab 0 is the chat; 1 data, 2 previews, 3 the fans group and 4 the ranking are pages over it. */
    private void showTab(int index) {
        // The chosen tab takes the accent colour and the rest c_333333.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(getResources().getColor(i == index ? R.color.c_E9736A : R.color.c_333333));
        }
        ll_chat.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        androidx.fragment.app.FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // Page i belongs to tab i+1. Only the chosen page is created and added, on its first
        // visit. The others are shown or hidden, so their state survives tab changes.
        for (int i = 0; i < mPages.length; i++) {
            if (i == index - 1 && mPages[i] == null) {
                // The data page gets 1 for basketball and 0 otherwise, together with the current
                // match id.
                mPages[i] = i == 0 ? LiveDataFragment.newInstance(mType == 2 ? 1 : 0, mMatchId)
                        : i == 1 ? LivePreviewFragment.newInstance(mAnchorId)
                        : i == 2 ? LiveFansGroupFragment.newInstance(mAnchorId) : LiveRankingFragment.newInstance(mAnchorId);
                tx.add(R.id.fl_content, mPages[i]);
            } else if (mPages[i] != null) {
                if (i == index - 1) {
                    tx.show(mPages[i]);
                } else {
                    tx.hide(mPages[i]);
                }
            }
        }
        // commitNow attaches the fans page before updateData is called on it below.
        tx.commitNow();
        // Tab 3 is mPages[2], the fans group, which is refreshed on every visit.
        if (index == 3) {
            ((LiveFansGroupFragment) mPages[2]).updateData();
        }
    }

    /** Shows a gift being given (the stand-in for its animation) for three seconds. */
    public void startGif(GiftBean bean, String name, String avatar) {
        tv_gift_anim.setText(getString(R.string.live_sent_gift, name, bean.getGiftname()));
        tv_gift_anim.setVisibility(View.VISIBLE);
        // A new gift restarts the three-second timer instead of letting an earlier one hide it
        // early.
        tv_gift_anim.removeCallbacks(mHideGift);
        tv_gift_anim.postDelayed(mHideGift, 3000);
    }

    /** Shows the coins left after a gift just sent and tells the room through the socket. */
    public void sendGiftMessage(GiftBean bean) {
        if (bean != null) {
            // The gift's price comes off the local count; for example 500 coins and a needcoin of
            // 20 show 480.
            mCoin -= bean.getNeedcoin();
            showCoin();
        }
        if (mSocket != null && bean != null) {
            // Announces the gift with my id and the gift id only when the socket exists.
            mSocket.sendGiftMsg(mAnchorId, myId(), bean.getId());
        }
    }

    /** Shows my fans badge of this room beside the chat box. */
    public void updateBadge(String url) {
        iv_badge.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        GlideUtil.loadImageDefault(this, url, iv_badge);
    }

    @Override
    public void getGiftListSuccess(int type, List<GiftBean> list) {
        mGiftAdapter.setNewData(list);
    }

    @Override
    public void sendGiftSuccess(GiftBean bean, String liveUid) {
        sendGiftMessage(bean);
    }

    @Override
    public void getNobelDataSuccess(NobelBean data) {
        List<ColorMsgBean> colors = new ArrayList<>();
        // A colour is selected when it equals mColor, so a reopened panel shows the earlier
        // choice.
        for (NobelListBean c : data.getColor()) {
            ColorMsgBean bean = new ColorMsgBean();
            bean.setName(c.getName());
            bean.setColor(c.getColor());
            bean.setOrder(c.getOrder());
            bean.setSelect(c.getColor().equals(mColor));
            colors.add(bean);
        }
        final int colorOrder = data.getColor_order();
        final ColorDanmuAdapter adapter = new ColorDanmuAdapter(R.layout.item_color_danmu, colors, colorOrder);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ColorMsgBean picked = adapter.getItem(position);
                // Colours whose order is above the user's colour_order are locked; for example
                // order 3 against colour_order 2 only shows a toast.
                if (picked.getOrder() > colorOrder) {
                    ToastUtil.show(getString(R.string.live_colour_locked));
                    return;
                }
                // Tapping the selected colour clears mColor back to empty; any other colour
                // becomes the choice, and the loop reselects by colour string.
                mColor = picked.isSelect() ? "" : picked.getColor();
                for (ColorMsgBean c : adapter.getData()) {
                    c.setSelect(c.getColor().equals(mColor));
                }
                adapter.notifyDataSetChanged();
            }
        });
        rv_color.setAdapter(adapter);
    }

    @Override
    public void getBettingListSuccess(boolean isRefresh, List<BettingBean> list) {
        if (isRefresh) {
            mGuessAdapter.setNewData(list);
        } else {
            mGuessAdapter.addData(list);
        }
    }

    @Override
    public void doBettingSuccess() {
        // Takes off the amount parsed when this bet was placed; 0 for an entry that did not parse.
        mCoin -= mBetAmount;
        showCoin();
        et_amount.setText("");
    }

    @Override
    public void getRecordDataSuccess(boolean isRefresh, List<GuessRecordBean> list) {
        if (isRefresh) {
            mRecordAdapter.setNewData(list);
        } else {
            mRecordAdapter.addData(list);
        }
    }

    // ---- the room's socket ----

    @Override
    public void onConnection() {
        // Announces entry every time a client connects, including each new client built after a
        // reconnect.
        mSocket.sendEnterRoomMsg(mAnchorId, myId());
    }

    @Override
    public void onReconnection() {
        // Retries with a new client after three seconds, unless the screen is closing either now
        // or by then.
        if (!isFinishing()) {
            tv_live_title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        connect();
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onMessage(LiveSocketBean bean) {
        // Lines from shielded users are dropped before they reach the chat or the gift banner.
        if (mShielded.contains(bean.getUserId())) {
            return;
        }
        addLine(bean);
        // A gift line also shows the gift banner, built from the socket's gift fields.
        if (LiveWebSocketClient.TYPE_SEND_GIFT.equals(bean.getType())) {
            GiftBean gift = new GiftBean();
            gift.setId(bean.getGift_id());
            gift.setGiftname(bean.getGiftname());
            gift.setGifticon(bean.getGifticon());
            gift.setSwf(bean.getSwf());
            startGif(gift, bean.getUser_nickname(), "");
        }
    }

    @Override
    public void onMessage(MatchSocketBean bean) {
    }

    @Override
    public void onAdminMessage(LiveSocketBean bean) {
        // Admin notices skip the shield check and always reach the chat.
        addLine(bean);
    }

    @Override
    public void onSilenceMessage(LiveSocketBean bean) {
        if (bean != null) {
            addLine(bean);
        }
    }

    @Override
    public void onBettingUpdate(BettingBean bean) {
        // Replaces the matching guess in place with the socket's new state.
        for (int i = 0; bean != null && i < mGuessAdapter.getItemCount(); i++) {
            if (mGuessAdapter.getItem(i).getId() == bean.getId()) {
                mGuessAdapter.getData().set(i, bean);
                mGuessAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onEndLive() {
        tv_live_state.setText(R.string.live_ended);
        LiveSocketBean notice = new LiveSocketBean();
        notice.setContent(getString(R.string.live_ended));
        addLine(notice);
    }

    @Override
    public void onBanLive() {
        // A banned stream is shown the same as an ended one.
        onEndLive();
    }

    @Override
    public void onKickOut() {
        ToastUtil.show(getString(R.string.live_kicked));
        // Closes the room after the toast; onDestroy then sends the leave message.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mSocket != null) {
            mSocket.sendOutRoomMsg(mAnchorId);
            mSocket.disconn();
        }
        mUpnpService.destroy();
        tv_gift_anim.removeCallbacks(mHideGift);
        super.onDestroy();
    }

    // ---- parts of LiveChatView this room has no use for: it has no IM group, boxes, red
    // envelopes or backpack ----

    @Override
    public void onRecvNewMessage(MessageInfo messageInfo) { }
    @Override
    public void onGroupNameChanged(String groupId, String groupName) { }
    @Override
    public void onApplied(int status) { }
    @Override
    public void getBoxListSuccess(List<BoxBean> list) { }
    @Override
    public void openBoxSuccess(BoxBean boxBean) { }
    @Override
    public void getPlayMethod(String itemMsg) { }
    @Override
    public void getRedEnvelopeListSuccess(List<RedEnvelopeBean> list) { }
    @Override
    public void addRedEnvelopeSuccess() { }
    @Override
    public void receiveRedEnvelope(String recordId) { }
    @Override
    public void doBoxTimeOverSuccess() { }
    @Override
    public void getBackpackGiftListSuccess(List<GiftBean> list) { }
    @Override
    public void getFansGroupSuccess(List<GroupBean> list) { }
    @Override
    public void getBackgroundDanmuListSuccess(List<GiftBean> list) { }
    @Override
    public void exitGroupChat(String groupId) { }
    @Override
    public void onGroupForceExit(String groupId) { }
    @Override
    public void handleRevoke(String id) { }
}
