/*
 * Serves the short-video actions that register maps by name, reading and changing table rows
 * through call.store. The video and comment lists filter and sort rows, then page them with
 * call.page. Each listed video goes through out, which copies the row and adds its author, follow,
 * like and comment figures for the caller. Like and collect both use toggle, which removes the
 * caller's existing mark or inserts a new one. Watch raises the stored row's click count, and
 * ranking sorts by that count.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Short videos: categories ("video_classifies", ordered by "sort") and each user's chosen ones
 * in order ("user_video_classifies": uid, ids), videos with authors ("videos": uid, classify_id,
 * video [{img, video}], time = duration in seconds, click), likes and collects ("video_likes",
 * "video_collects": uid, video_id), comments ("video_comments") and the ranking by plays.
 */
public class VideoApi implements Module {

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getALLVideoClassifyList", call -> classifies(call));
        h.put("getMyVideoClassifyList", this::mine);
        h.put("searchVideoClassify", this::search);
        h.put("saveVideoClassify", this::save);
        h.put("getVideoList", this::videos);
        h.put("getVideoRankingList", this::ranking);
        h.put("doVideoLike", call -> toggle(call, "video_likes"));
        h.put("doVideoCollect", call -> toggle(call, "video_collects"));
        h.put("doVideoWatch", this::watch);
        h.put("getVideoCommentList", this::comments);
        h.put("addVideoComment", this::comment);
    }

    private static List<JSONObject> classifies(Call call) {
        List<JSONObject> rows = new ArrayList<>(call.store.table("video_classifies"));
        rows.sort(Comparator.comparingInt(r -> r.getIntValue("sort")));
        return rows;
    }

    /** The caller's categories in their order; all of them for a visitor or before a first save. */
    private Object mine(Call call) {
        JSONObject me = call.user();
        JSONObject row = me == null ? null : call.store.find("user_video_classifies", "uid", me.get("id"));
        if (row == null) {
            return classifies(call);
        }
        List<JSONObject> list = new ArrayList<>();
        for (String id : row.getString("ids").split(",")) {
            JSONObject c = call.store.find("video_classifies", "id", id);
            if (c != null) {
                list.add(c);
            }
        }
        return list;
    }

    private Object search(Call call) {
        String name = call.require("name", "Please enter a keyword").toLowerCase();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : classifies(call)) {
            if (c.getString("name").toLowerCase().contains(name)) {
                list.add(c);
            }
        }
        return list;
    }

    private Object save(Call call) {
        JSONObject me = call.requireUser();
        String ids = call.require("ids", "Choose at least one category");
        for (String id : ids.split(",")) {
            if (call.store.find("video_classifies", "id", id.trim()) == null) {
                throw ApiError.bad("The category does not exist");
            }
        }
        call.store.table("user_video_classifies").removeIf(r -> Store.same(r.get("uid"), me.get("id")));
        JSONObject row = new JSONObject();
        row.put("uid", me.get("id"));
        row.put("ids", ids.replace(" ", ""));
        call.store.insert("user_video_classifies", row);
        call.setMessage("Saved");
        return null;
    }

    /** A video as the app shows it: with its author, counts and the caller's like/follow state. */
    private static JSONObject out(Call call, JSONObject v) {
        JSONObject o = new JSONObject(new HashMap<>(v));
        JSONObject author = call.store.find("users", "id", v.get("uid"));
        JSONObject me = call.user();
        o.put("avatar", author == null ? "" : author.getString("avatar"));
        o.put("user_nickname", author == null ? "" : author.getString("user_nickname"));
        o.put("attention_num", call.store.where("follows", "touid", v.get("uid")).size());
        o.put("is_attention", me != null && call.store.where("follows", "uid", me.get("id")).stream()
                .anyMatch(f -> Store.same(f.get("touid"), v.get("uid"))) ? 1 : 0);
        o.put("likes", call.store.where("video_likes", "video_id", v.get("id")).size());
        o.put("is_likes", me != null && mark(call, "video_likes", me, v) != null ? 1 : 0);
        o.put("comment_count", call.store.where("video_comments", "video_id", v.get("id")).size());
        return o;
    }

    private static JSONObject mark(Call call, String table, JSONObject me, JSONObject v) {
        for (JSONObject r : call.store.where(table, "video_id", v.get("id"))) {
            if (Store.same(r.get("uid"), me.get("id"))) {
                return r;
            }
        }
        return null;
    }

    private static List<JSONObject> outAll(Call call, List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : call.page(rows)) {
            list.add(out(call, v));
        }
        return list;
    }

    /** Videos of an author ("uid") and/or a category ("classify_id"), newest first. */
    private Object videos(Call call) {
        int uid = call.integer("uid", 0);
        int classify = call.integer("classify_id", 0);
        if (classify > 0 && call.store.find("video_classifies", "id", classify) == null) {
            throw ApiError.bad("The category does not exist");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : call.store.table("videos")) {
            if ((uid == 0 || v.getIntValue("uid") == uid) && (classify == 0 || v.getIntValue("classify_id") == classify)) {
                rows.add(v);
            }
        }
        rows.sort(Comparator.comparing((JSONObject r) -> r.getString("addtime")).reversed());
        return outAll(call, rows);
    }

    /** The most played videos. */
    private Object ranking(Call call) {
        if (!"video_rank".equals(call.str("type"))) {
            throw ApiError.bad("Unknown ranking");
        }
        List<JSONObject> rows = new ArrayList<>(call.store.table("videos"));
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("click")).reversed());
        return outAll(call, rows);
    }

    private static JSONObject video(Call call) {
        JSONObject v = call.store.find("videos", "id", call.integer("id", 0));
        if (v == null) {
            throw ApiError.bad("The video does not exist");
        }
        return v;
    }

    /** Likes or collects the video, or takes it back. */
    private Object toggle(Call call, String table) {
        JSONObject me = call.requireUser();
        JSONObject v = video(call);
        JSONObject row = mark(call, table, me, v);
        if (row != null) {
            call.store.table(table).remove(row);
        } else {
            row = new JSONObject();
            row.put("uid", me.get("id"));
            row.put("video_id", v.get("id"));
            call.store.insert(table, row);
        }
        return null;
    }

    private Object watch(Call call) {
        JSONObject v = video(call);
        v.put("click", v.getIntValue("click") + 1);
        return null;
    }

    private Object comments(Call call) {
        JSONObject v = video(call);
        List<JSONObject> rows = new ArrayList<>(call.store.where("video_comments", "video_id", v.get("id")));
        rows.sort(Comparator.comparingInt((JSONObject r) -> r.getIntValue("id")).reversed());
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : call.page(rows)) {
            JSONObject o = new JSONObject(new HashMap<>(c));
            JSONObject u = call.store.find("users", "id", c.get("uid"));
            o.put("avatar", u == null ? "" : u.getString("avatar"));
            o.put("user_nickname", u == null ? "" : u.getString("user_nickname"));
            list.add(o);
        }
        return list;
    }

    private Object comment(Call call) {
        JSONObject me = call.requireUser();
        JSONObject v = video(call);
        JSONObject row = new JSONObject();
        row.put("video_id", v.get("id"));
        row.put("uid", me.get("id"));
        row.put("content", call.require("content", "Please enter a comment"));
        row.put("is_flie_type", 0);
        row.put("img", new JSONArray());
        row.put("like", 0);
        row.put("comment", 0);
        call.store.insert("video_comments", row);
        call.setMessage("Commented");
        return null;
    }
}
