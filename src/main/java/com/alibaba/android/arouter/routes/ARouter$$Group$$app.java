/*
 * Registers the routes of the "app" group by filling a caller-supplied map from path string to
 * RouteMeta, so a path can later be resolved to the Activity or Fragment class that serves it. The
 * class keeps no state of its own. Every entry is written into the same map passed to loadInto, so
 * the caller owns that map and decides when to load this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalbenex.live.activity.CreateGroupActivity;
import com.zalbenex.live.activity.DiscoverFriendActivity;
import com.zalbenex.live.activity.DiscoverGroupActivity;
import com.zalbenex.live.activity.GroupChatActivity;
import com.zalbenex.live.activity.GroupInfoSurfaceActivity;
import com.zalbenex.live.activity.GroupMemberSelectActivity;
import com.zalbenex.live.activity.GroupQrcodeActivity;
import com.zalbenex.live.activity.InviteGroupActivity;
import com.zalbenex.live.activity.MyFansActivity;
import com.zalbenex.live.activity.MyFollowActivity2;
import com.zalbenex.live.activity.MyMessageActivity;
import com.zalbenex.live.activity.MyReserveActivity;
import com.zalbenex.live.activity.MySpaceActivity;
import com.zalbenex.live.activity.ScanActivity;
import com.zalbenex.live.activity.SendRedPacketActivity;
import com.zalbenex.live.activity.SingleChatActivity;
import com.zalbenex.live.activity.UserHomeActivity;
import com.zalbenex.live.activity.WebViewActivity;
import com.zalbenex.live.fragment.GroupInfoSurfaceFragment;
import com.zalbenex.live.fragment.GroupMemberManagerFragment2;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so the router can load this group through the interface, without naming
 * the class.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry passes the route type, target class, path, group name "app", a parameter-type map
    // or null, a priority of -1 and an extra value of Integer.MIN_VALUE. The map key keeps the
    // mixed-case path, while the path stored inside RouteMeta is all lower case, so the two differ
    // for every entry. Because put replaces an existing key, a later entry with the same path
    // would override an earlier one.
    atlas.put("/app/CreateGroupActivity", RouteMeta.build(RouteType.ACTIVITY, CreateGroupActivity.class, "/app/creategroupactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/DiscoverFriendActivity", RouteMeta.build(RouteType.ACTIVITY, DiscoverFriendActivity.class, "/app/discoverfriendactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/DiscoverGroupActivity", RouteMeta.build(RouteType.ACTIVITY, DiscoverGroupActivity.class, "/app/discovergroupactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/GroupChatActivity", RouteMeta.build(RouteType.ACTIVITY, GroupChatActivity.class, "/app/groupchatactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/GroupInfoSurfaceActivity", RouteMeta.build(RouteType.ACTIVITY, GroupInfoSurfaceActivity.class, "/app/groupinfosurfaceactivity", "app", null, -1, Integer.MIN_VALUE));
    // Entries built with RouteType.FRAGMENT point at Fragment classes, where the other entries use
    // RouteType.ACTIVITY.
    atlas.put("/app/GroupInfoSurfaceFragment", RouteMeta.build(RouteType.FRAGMENT, GroupInfoSurfaceFragment.class, "/app/groupinfosurfacefragment", "app", null, -1, Integer.MIN_VALUE));
    // The key ends in GroupMemberManagerFragment, but the target class is
    // GroupMemberManagerFragment2, so the route name and class name need not match.
    atlas.put("/app/GroupMemberManagerFragment", RouteMeta.build(RouteType.FRAGMENT, GroupMemberManagerFragment2.class, "/app/groupmembermanagerfragment", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/GroupMemberSelectActivity", RouteMeta.build(RouteType.ACTIVITY, GroupMemberSelectActivity.class, "/app/groupmemberselectactivity", "app", null, -1, Integer.MIN_VALUE));
    // The parameter map is an anonymous HashMap subclass filled by an instance initializer. It
    // pairs the parameter name "id" with an integer code the router uses for that parameter.
    atlas.put("/app/GroupQrcodeActivity", RouteMeta.build(RouteType.ACTIVITY, GroupQrcodeActivity.class, "/app/groupqrcodeactivity", "app", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/InviteGroupActivity", RouteMeta.build(RouteType.ACTIVITY, InviteGroupActivity.class, "/app/invitegroupactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MyFansActivity", RouteMeta.build(RouteType.ACTIVITY, MyFansActivity.class, "/app/myfansactivity", "app", null, -1, Integer.MIN_VALUE));
    // As with the fragment route, the path ends in MyFollowActivity while the class served is
    // MyFollowActivity2.
    atlas.put("/app/MyFollowActivity", RouteMeta.build(RouteType.ACTIVITY, MyFollowActivity2.class, "/app/myfollowactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MyMessageActivity", RouteMeta.build(RouteType.ACTIVITY, MyMessageActivity.class, "/app/mymessageactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MyReserveActivity", RouteMeta.build(RouteType.ACTIVITY, MyReserveActivity.class, "/app/myreserveactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MySpaceActivity", RouteMeta.build(RouteType.ACTIVITY, MySpaceActivity.class, "/app/myspaceactivity", "app", new HashMap<String, Integer>() {{put("uid", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/ScanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/app/scanactivity", "app", null, -1, Integer.MIN_VALUE));
    // A route can declare more than one parameter. Here "chatId" and "chatType" each carry their
    // own integer code.
    atlas.put("/app/SendRedPacketActivity", RouteMeta.build(RouteType.ACTIVITY, SendRedPacketActivity.class, "/app/sendredpacketactivity", "app", new HashMap<String, Integer>() {{put("chatId", 8); put("chatType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/app/SingleChatActivity", RouteMeta.build(RouteType.ACTIVITY, SingleChatActivity.class, "/app/singlechatactivity", "app", null, -1, Integer.MIN_VALUE));
    // "hasChat" and "userId" get different codes, so parameters of one route need not share a
    // code.
    atlas.put("/app/UserHomeActivity", RouteMeta.build(RouteType.ACTIVITY, UserHomeActivity.class, "/app/userhomeactivity", "app", new HashMap<String, Integer>() {{put("hasChat", 0); put("userId", 3); }}, -1, Integer.MIN_VALUE));
    // This route declares only the "url" parameter.
    atlas.put("/app/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webviewactivity", "app", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
