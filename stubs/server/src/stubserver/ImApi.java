package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The app server's side of chat and social features. Follows (table "follows": uid follows touid)
 * make the address book (users one follows and who follow one). Groups are the IM groups the
 * server was told of (table "im_groups": groupid, name, img, uid = owner, type, notification,
 * is_show = recommended) with the members it knows (table "im_group_members": groupid, uid, role
 * 1 member / 2 admin / 3 owner). It hands its users and its groups with their members to the IM
 * service when it starts and as it makes them (and its invites); before it answers about a group it
 * takes in the joins, leaves and avatar made in IM alone.
 * Red packets (table "red_packets": uid = sender, chat_id, is_group, type 0 normal / 1 luck,
 * amount = total coins, num, shares, remark, time) are paid from the sender's coins ("balances")
 * and each share taken (table "red_packet_receives": packet_id, uid, amount, time) is credited to
 * the taker. Notices (table "notices": uid, title, content, time) include new followers and group
 * invitations.
 */
public class ImApi implements Module {

    private static final int ROLE_MEMBER = 1;
    private static final int ROLE_ADMIN = 2;
    private static final int ROLE_OWNER = 3;
    /** IM's member roles (V2TIM_GROUP_MEMBER_ROLE_*) by the server's role. */
    private static final int[] IM_ROLES = {0, 200, 300, 400};
    /** A red packet not taken up within a day has expired. */
    private static final long PACKET_LIFE = 24 * 3600;

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getAddressBook", this::addressBook);
        h.put("getFollowStatus", call -> followStatus(call, call.requireUser()));
        h.put("doFollow", this::doFollow);
        h.put("getUserStatus", this::userStatus);
        h.put("searchUser", this::searchUser);
        h.put("getGroupList", this::groupList);
        h.put("getGroupInfo", this::groupInfo);
        h.put("createGroup", this::createGroup);
        h.put("deleteGroup", this::deleteGroup);
        h.put("inviteGroupMembers", this::invite);
        h.put("sendRedPacket", this::sendRedPacket);
        h.put("getRedPacketDetail", this::packetDetail);
        h.put("receiveRedPacket", this::receive);
        h.put("getRedPacketResult", this::packetResult);
        h.put("getMyMessageList", this::notices);
    }

    // ---- follows ----

    static boolean follows(Store store, Object uid, Object touid) {
        for (JSONObject row : store.where("follows", "uid", uid)) {
            if (Store.same(row.get("touid"), touid)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject user(Call call, Object id) {
        JSONObject user = call.store.find("users", "id", id);
        if (user == null) {
            throw ApiError.bad("The user does not exist");
        }
        return user;
    }

    /** A user as list items show one: id, nickname, avatar, signature, fans and whether the caller follows. */
    private static JSONObject brief(Call call, JSONObject user) {
        JSONObject me = call.user();
        JSONObject b = new JSONObject();
        b.put("id", user.get("id"));
        b.put("user_nickname", user.get("user_nickname"));
        b.put("avatar", user.getString("avatar"));
        b.put("signature", user.getString("signature"));
        b.put("attention", call.store.where("follows", "touid", user.get("id")).size());
        b.put("is_follow", me != null && follows(call.store, me.get("id"), user.get("id")) ? 1 : 0);
        return b;
    }

    private Object addressBook(Call call) {
        JSONObject me = call.requireUser();
        Set<Integer> ids = new LinkedHashSet<>();
        for (JSONObject row : call.store.where("follows", "uid", me.get("id"))) {
            ids.add(row.getInteger("touid"));
        }
        for (JSONObject row : call.store.where("follows", "touid", me.get("id"))) {
            ids.add(row.getInteger("uid"));
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : call.store.table("users")) {
            if (ids.contains(user.getInteger("id"))) {
                list.add(brief(call, user));
            }
        }
        return list;
    }

    private Object followStatus(Call call, JSONObject me) {
        JSONObject data = new JSONObject();
        data.put("is_attention", follows(call.store, me.get("id"), user(call, call.require("touid", "Missing user")).get("id")) ? 1 : 0);
        return data;
    }

    /** Follows the user, or unfollows one already followed; the followed user gets a notice. */
    private Object doFollow(Call call) {
        JSONObject me = call.requireUser();
        JSONObject other = user(call, call.require("touid", "Missing user"));
        if (Store.same(me.get("id"), other.get("id"))) {
            throw ApiError.bad("You cannot follow yourself");
        }
        List<JSONObject> rows = call.store.table("follows");
        boolean removed = rows.removeIf(r -> Store.same(r.get("uid"), me.get("id")) && Store.same(r.get("touid"), other.get("id")));
        if (!removed) {
            JSONObject row = new JSONObject();
            row.put("uid", me.get("id"));
            row.put("touid", other.get("id"));
            row.put("time", now());
            call.store.insert("follows", row);
            notice(call.store, other.get("id"), "New follower", me.getString("user_nickname") + " followed you");
        }
        call.setMessage(removed ? "Unfollowed" : "Followed");
        JSONObject data = new JSONObject();
        data.put("is_attention", removed ? 0 : 1);
        return data;
    }

    /** 1 anchor, 2 assistant, 3 room manager, 0 an ordinary user; of "uid" if given, else of the caller. */
    private static int identity(JSONObject user) {
        return user.getIntValue("is_anchor") == 1 ? 1 : user.getIntValue("is_assistant") == 1 ? 2
                : user.getIntValue("is_manage") == 1 ? 3 : 0;
    }

    /** With "anchor_id", also whether the caller follows the user and whether the user is silenced in that room. */
    private Object userStatus(Call call) {
        JSONObject me = call.requireUser();
        JSONObject user = call.str("uid") == null ? me : user(call, call.str("uid"));
        JSONObject data = new JSONObject();
        data.put("user_identity", identity(user));
        if (call.str("anchor_id") != null) {
            data.put("is_attention", follows(call.store, me.get("id"), user.get("id")) ? 1 : 0);
            boolean silenced = AnchorApi.silenced(call.store, call.integer("anchor_id", 0)).stream()
                    .anyMatch(r -> Store.same(r.get("user_id"), user.get("id")));
            data.put("is_shutup", silenced ? 1 : 0);
        }
        return data;
    }

    /**
     * Users found by nickname, ID or shown ID ("long_id"); with no keyword, recommended ones (the
     * most followed first). Never the caller or customer service.
     */
    private Object searchUser(Call call) {
        JSONObject me = call.user();
        String keyword = call.str("keyword") == null ? "" : call.str("keyword").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : call.store.table("users")) {
            if ((me != null && Store.same(me.get("id"), user.get("id"))) || user.getIntValue("is_customer") == 1) {
                continue;
            }
            if (keyword.isEmpty() || user.getString("user_nickname").toLowerCase(Locale.ROOT).contains(keyword)
                    || keyword.equals(user.getString("id")) || keyword.equals(user.getString("long_id"))) {
                list.add(brief(call, user));
            }
        }
        if (keyword.isEmpty()) {
            list.sort(Comparator.comparingInt((JSONObject b) -> -b.getIntValue("attention")).thenComparingInt(b -> b.getIntValue("id")));
        }
        return call.page(list);
    }

    // ---- groups ----

    private static JSONObject group(Call call) {
        JSONObject group = call.store.find("im_groups", "groupid", call.require("groupid", "Missing group"));
        if (group == null) {
            throw ApiError.bad("The group does not exist");
        }
        mirror(call.store, group);
        return group;
    }

    /**
     * Brings a group's rows up to date with the IM group of the same id, as the real server hears
     * of IM's changes: app users who joined in IM alone become members, those who left it are
     * members no more, and IM's avatar is taken.
     */
    private static void mirror(Store store, JSONObject g) {
        List<?> ids = (List<?>) im("getGroupMembers", g.getString("groupid"));
        if (ids == null) {
            return;
        }
        store.table("im_group_members").removeIf(r -> Store.same(r.get("groupid"), g.get("groupid")) && !ids.contains(r.getString("uid")));
        for (Object uid : ids) {
            if (store.find("users", "id", uid) != null && member(store, g.get("groupid"), uid) == null) {
                addMember(store, g.get("groupid"), Integer.valueOf(String.valueOf(uid)), ROLE_MEMBER);
            }
        }
        String face = (String) im("getGroupFaceUrl", g.getString("groupid"));
        if (face != null && !face.isEmpty()) {
            g.put("img", face);
        }
    }

    /** Hands every user, and every group with its members, to the IM service, as the real server imports them. */
    static void imImport(Store store) {
        for (JSONObject user : store.table("users")) {
            imAccount(user);
        }
        for (JSONObject g : store.table("im_groups")) {
            imGroup(store, g);
        }
    }

    /** Imports a user into IM with its nickname and avatar. */
    static void imAccount(JSONObject user) {
        im("importAccount", user.getString("id"), user.getString("user_nickname"), user.getString("avatar"));
    }

    /** Imports a group into IM unless IM has it, and adds there the members IM lacks. */
    private static void imGroup(Store store, JSONObject g) {
        im("importGroup", g.getString("groupid"), g.getString("type"), g.getString("name"), g.getString("uid"),
                g.getString("img"), g.getString("notification"));
        for (JSONObject m : members(store, g.get("groupid"))) {
            im("addGroupMember", g.getString("groupid"), m.getString("uid"), IM_ROLES[m.getIntValue("role")]);
        }
    }

    /**
     * Calls the IM service's server API by name. The IM stand-in lives in the app's process; when
     * this server runs alone there is none, and the answer is null.
     */
    private static Object im(String method, Object... args) {
        try {
            for (Method m : Class.forName("com.tencent.imsdk.v2.ImServerApi").getMethods()) {
                if (m.getName().equals(method)) {
                    return m.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(method);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JSONObject> members(Store store, Object groupId) {
        return store.where("im_group_members", "groupid", groupId);
    }

    private static JSONObject member(Store store, Object groupId, Object uid) {
        for (JSONObject row : members(store, groupId)) {
            if (Store.same(row.get("uid"), uid)) {
                return row;
            }
        }
        return null;
    }

    private static void addMember(Store store, Object groupId, Object uid, int role) {
        JSONObject row = new JSONObject();
        row.put("groupid", groupId);
        row.put("uid", uid);
        row.put("role", role);
        store.insert("im_group_members", row);
    }

    /** Recommended groups, or those whose name holds the keyword or whose id is it. */
    private Object groupList(Call call) {
        JSONObject me = call.user();
        String keyword = call.str("keyword") == null ? "" : call.str("keyword").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : call.store.table("im_groups")) {
            mirror(call.store, g);
            if (keyword.isEmpty() ? g.getIntValue("is_show") == 1
                    : g.getString("name").toLowerCase(Locale.ROOT).contains(keyword) || keyword.equalsIgnoreCase(g.getString("groupid"))) {
                JSONObject b = new JSONObject();
                b.put("id", g.get("id"));
                b.put("groupid", g.get("groupid"));
                b.put("name", g.get("name"));
                b.put("img", g.getString("img"));
                b.put("num", members(call.store, g.get("groupid")).size());
                b.put("is_join", me != null && member(call.store, g.get("groupid"), me.get("id")) != null ? 1 : 0);
                b.put("is_show", g.getIntValue("is_show"));
                list.add(b);
            }
        }
        return call.page(list);
    }

    /** A group's profile with its members, and the owner and admins apart. */
    private Object groupInfo(Call call) {
        JSONObject g = group(call);
        JSONArray all = new JSONArray();
        JSONArray admins = new JSONArray();
        for (JSONObject m : members(call.store, g.get("groupid"))) {
            JSONObject user = call.store.find("users", "id", m.get("uid"));
            if (user == null) {
                continue;
            }
            JSONObject b = new JSONObject();
            b.put("name", user.get("user_nickname"));
            b.put("avatar", user.getString("avatar"));
            all.add(b);
            if (m.getIntValue("role") >= ROLE_ADMIN) {
                admins.add(b.clone());
            }
        }
        JSONObject data = new JSONObject();
        data.put("name", g.get("name"));
        data.put("faceUrl", g.getString("img"));
        data.put("type", g.getString("type"));
        data.put("notification", g.getString("notification"));
        data.put("member_num", String.valueOf(all.size()));
        data.put("admin_num", String.valueOf(admins.size()));
        data.put("member", all);
        data.put("admin_member", admins);
        return data;
    }

    /** Records a group just made in IM; only anchors, assistants and room managers may. */
    private Object createGroup(Call call) {
        JSONObject me = call.requireUser();
        if (identity(me) == 0) {
            throw ApiError.bad("Only anchors, assistants and room managers can start a group chat");
        }
        String groupId = call.require("groupid", "Missing group");
        String name = call.require("name", "Please enter the group name");
        if (call.store.find("im_groups", "groupid", groupId) != null) {
            throw ApiError.bad("The group already exists");
        }
        JSONObject g = new JSONObject();
        g.put("groupid", groupId);
        g.put("name", name);
        g.put("img", "");
        g.put("uid", me.get("id"));
        g.put("type", "Public");
        g.put("notification", "");
        g.put("is_show", 1);
        g.put("time", now());
        call.store.insert("im_groups", g);
        addMember(call.store, groupId, me.get("id"), ROLE_OWNER);
        imGroup(call.store, g);
        call.setMessage("Group created");
        return null;
    }

    private Object deleteGroup(Call call) {
        JSONObject me = call.requireUser();
        JSONObject g = group(call);
        if (!Store.same(g.get("uid"), me.get("id"))) {
            throw ApiError.bad("Only the group owner can delete the group");
        }
        call.store.table("im_groups").remove(g);
        call.store.table("im_group_members").removeIf(r -> Store.same(r.get("groupid"), g.get("groupid")));
        call.setMessage("Group deleted");
        return null;
    }

    /**
     * Adds the users (ids joined by commas) to the group and tells each; answers the ids that
     * could not be added (unknown users and members already).
     */
    private Object invite(Call call) {
        JSONObject me = call.requireUser();
        JSONObject g = group(call);
        List<Integer> failed = new ArrayList<>();
        for (String id : call.require("uids", "Please choose the users to invite").split(",")) {
            id = id.trim();
            if (!id.matches("\\d{1,9}")) {
                continue;
            }
            if (call.store.find("users", "id", id) == null || member(call.store, g.get("groupid"), id) != null) {
                failed.add(Integer.valueOf(id));
                continue;
            }
            addMember(call.store, g.get("groupid"), Integer.valueOf(id), ROLE_MEMBER);
            notice(call.store, Integer.valueOf(id), "Group invitation",
                    me.getString("user_nickname") + " added you to the group " + g.getString("name"));
        }
        imGroup(call.store, g);
        call.setMessage("Invited");
        return failed;
    }

    // ---- red packets ----

    private static JSONObject packet(Call call) {
        JSONObject p = call.store.find("red_packets", "id", call.require("id", "Missing red packet"));
        if (p == null) {
            throw ApiError.bad("The red packet does not exist");
        }
        return p;
    }

    private static JSONObject taken(Store store, JSONObject packet, Object uid) {
        for (JSONObject r : store.where("red_packet_receives", "packet_id", packet.get("id"))) {
            if (Store.same(r.get("uid"), uid)) {
                return r;
            }
        }
        return null;
    }

    /** 1 every share taken, 2 expired, 0 still open. */
    private static int state(Store store, JSONObject packet) {
        if (store.where("red_packet_receives", "packet_id", packet.get("id")).size() >= packet.getIntValue("num")) {
            return 1;
        }
        return now() - packet.getLongValue("time") > PACKET_LIFE ? 2 : 0;
    }

    /**
     * Pays a packet from the sender's coins, checked with the payment password. A normal packet
     * has num shares of amount each; a luck packet splits amount into num shares at random, each
     * at least 1. One-to-one packets have one share, for the other user.
     */
    private Object sendRedPacket(Call call) {
        JSONObject me = call.requireUser();
        int amount = call.integer("amount", 0);
        int num = call.integer("num", 0);
        int type = call.integer("type", 0);
        boolean group = call.integer("is_group", 0) == 1;
        String chatId = call.require("chat_id", "Missing chat");
        if (amount <= 0) {
            throw ApiError.bad("Please enter the amount");
        }
        if (num <= 0) {
            throw ApiError.bad("Please enter the number of red packets");
        }
        if (type != 0 && type != 1) {
            throw ApiError.bad("Unknown red packet type");
        }
        if (group) {
            group(call.store, chatId);
        } else if (num != 1 || type != 0) {
            throw ApiError.bad("A one-to-one red packet is a single normal packet");
        } else if (Store.same(user(call, chatId).get("id"), me.get("id"))) {
            throw ApiError.bad("You cannot send a red packet to yourself");
        }
        if (type == 1 && amount < num) {
            throw ApiError.bad("Each red packet needs at least 1 coin");
        }
        String pwd = call.require("pay_password", "Please enter the payment password");
        if (!me.containsKey("pay_password")) {
            throw ApiError.bad("Please set a payment password first");
        }
        if (!pwd.equals(me.getString("pay_password"))) {
            throw ApiError.bad("Wrong payment password");
        }
        int total = type == 0 ? amount * num : amount;
        BigDecimal balance = new BigDecimal(me.getString("balances") == null ? "0" : me.getString("balances"));
        if (balance.compareTo(BigDecimal.valueOf(total)) < 0) {
            throw ApiError.bad("Not enough coins");
        }
        me.put("balances", balance.subtract(BigDecimal.valueOf(total)).toPlainString());
        JSONObject p = new JSONObject();
        p.put("uid", me.get("id"));
        p.put("chat_id", chatId);
        p.put("is_group", group ? 1 : 0);
        p.put("type", type);
        p.put("amount", total);
        p.put("num", num);
        p.put("remark", call.str("remark") == null ? "" : call.str("remark"));
        p.put("time", now());
        call.store.insert("red_packets", p);
        JSONArray shares = new JSONArray();
        shares.addAll(shares(total, num, type, p.getIntValue("id")));
        p.put("shares", shares);
        call.setMessage("Sent");
        JSONObject data = new JSONObject();
        data.put("id", p.get("id"));
        return data;
    }

    private static void group(Store store, String groupId) {
        if (store.find("im_groups", "groupid", groupId) == null) {
            throw ApiError.bad("The group does not exist");
        }
    }

    /** The shares in the order they will be taken: equal ones, or a random split (by packet id). */
    static List<Integer> shares(int total, int num, int type, int seed) {
        List<Integer> shares = new ArrayList<>();
        if (type == 0) {
            for (int i = 0; i < num; i++) {
                shares.add(total / num);
            }
            return shares;
        }
        Random random = new Random(seed);
        int[] weights = new int[num];
        int sum = 0;
        for (int i = 0; i < num; i++) {
            weights[i] = 1 + random.nextInt(100);
            sum += weights[i];
        }
        int rest = total - num;
        int given = 0;
        for (int i = 0; i < num; i++) {
            int extra = rest * weights[i] / sum;
            shares.add(1 + extra);
            given += extra;
        }
        shares.set(0, shares.get(0) + rest - given);
        return shares;
    }

    /** The packet as its receiver sees it: the sender, the remark and the caller's state. */
    private Object packetDetail(Call call) {
        JSONObject me = call.requireUser();
        JSONObject p = packet(call);
        JSONObject sender = call.store.find("users", "id", p.get("uid"));
        JSONObject mine = taken(call.store, p, me.get("id"));
        JSONObject data = new JSONObject();
        data.put("id", p.get("id"));
        data.put("avatar", sender == null ? "" : sender.getString("avatar"));
        data.put("user_nickname", sender == null ? "" : sender.get("user_nickname"));
        data.put("remark", p.get("remark"));
        data.put("is_receive", mine == null ? 0 : 1);
        data.put("is_snatched", state(call.store, p));
        data.put("amount", mine == null ? "" : mine.getString("amount"));
        data.put("addtime", date(p.getLongValue("time")));
        return data;
    }

    /** Takes the next share for the caller: once per user, while shares are left and not expired. */
    private Object receive(Call call) {
        JSONObject me = call.requireUser();
        JSONObject p = packet(call);
        if (p.getIntValue("is_group") == 0 && !Store.same(p.get("chat_id"), me.get("id"))) {
            throw ApiError.bad("This red packet is not for you");
        }
        if (taken(call.store, p, me.get("id")) != null) {
            throw ApiError.bad("You have already opened this red packet");
        }
        int state = state(call.store, p);
        if (state != 0) {
            throw ApiError.bad(state == 1 ? "Too late, all gone" : "This red packet has expired");
        }
        int taken = call.store.where("red_packet_receives", "packet_id", p.get("id")).size();
        int share = p.getJSONArray("shares").getIntValue(taken);
        JSONObject r = new JSONObject();
        r.put("packet_id", p.get("id"));
        r.put("uid", me.get("id"));
        r.put("amount", share);
        r.put("time", now());
        call.store.insert("red_packet_receives", r);
        BigDecimal balance = new BigDecimal(me.getString("balances") == null ? "0" : me.getString("balances"));
        me.put("balances", balance.add(BigDecimal.valueOf(share)).toPlainString());
        call.setMessage("You got " + share + " coins");
        JSONObject data = new JSONObject();
        data.put("amount", share);
        return data;
    }

    /**
     * Who took which share, in order; the largest share of a luck packet that is all taken is
     * marked (is_max); with the totals and the caller's own share.
     */
    private Object packetResult(Call call) {
        JSONObject me = call.requireUser();
        JSONObject p = packet(call);
        List<JSONObject> receives = call.store.where("red_packet_receives", "packet_id", p.get("id"));
        int max = -1;
        int sum = 0;
        for (JSONObject r : receives) {
            max = Math.max(max, r.getIntValue("amount"));
            sum += r.getIntValue("amount");
        }
        boolean markMax = p.getIntValue("type") == 1 && receives.size() >= p.getIntValue("num");
        JSONArray list = new JSONArray();
        for (JSONObject r : receives) {
            JSONObject user = call.store.find("users", "id", r.get("uid"));
            JSONObject b = new JSONObject();
            b.put("avatar", user == null ? "" : user.getString("avatar"));
            b.put("user_nickname", user == null ? "" : user.get("user_nickname"));
            b.put("amount", r.getString("amount"));
            b.put("addtime", date(r.getLongValue("time")));
            b.put("is_max", markMax && r.getIntValue("amount") == max ? 1 : 0);
            if (markMax && r.getIntValue("amount") == max) {
                markMax = false;
            }
            list.add(b);
        }
        JSONObject mine = taken(call.store, p, me.get("id"));
        JSONObject data = new JSONObject();
        data.put("amount", mine == null ? "" : mine.getString("amount"));
        data.put("num", p.get("num"));
        data.put("receive_num", receives.size());
        data.put("total", p.getString("amount"));
        data.put("receive_amount", String.valueOf(sum));
        data.put("type", p.get("type"));
        data.put("is_group", p.get("is_group"));
        data.put("list", list);
        return data;
    }

    // ---- notices ----

    static void notice(Store store, Object uid, String title, String content) {
        JSONObject row = new JSONObject();
        row.put("uid", uid);
        row.put("title", title);
        row.put("content", content);
        row.put("time", now());
        store.insert("notices", row);
    }

    /** The caller's notices, newest first, paged. */
    private Object notices(Call call) {
        JSONObject me = call.requireUser();
        List<JSONObject> rows = new ArrayList<>(call.store.where("notices", "uid", me.get("id")));
        rows.sort(Comparator.comparingLong((JSONObject r) -> -r.getLongValue("time")).thenComparingInt(r -> -r.getIntValue("id")));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : call.page(rows)) {
            JSONObject b = new JSONObject();
            b.put("id", r.get("id"));
            b.put("title", r.get("title"));
            b.put("content", r.get("content"));
            b.put("addtime", date(r.getLongValue("time")));
            list.add(b);
        }
        return list;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(seconds * 1000));
    }
}
