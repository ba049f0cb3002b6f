/*
 * Holds the route path strings for screens as public constants, so modules can refer to the same
 * screen by one shared value instead of a repeated literal; the class has no methods or state
 * beyond these final fields.
 */
package com.tencent.qcloud.tuicore.util;

/**
 * 组件间通信Uri类
 *
 */
public class RouteUtil {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that uses it, and
     * those classes must be recompiled after an edit to pick up the new string.
     */
    public static final String PATH_CREATE_GROUP                        = "/app/CreateGroupActivity";
    public static final String PATH_GROUP_CHAT                          = "/app/GroupChatActivity";
    public static final String PATH_SINGLE_CHAT                         = "/app/SingleChatActivity";
    public static final String PATH_MY_MESSAGE                          = "/app/MyMessageActivity";
    public static final String PATH_MY_SPACE                            = "/app/MySpaceActivity";
    public static final String PATH_MY_RESERVE                          = "/app/MyReserveActivity";
    public static final String PATH_SEND_RED_PACKET                     = "/app/SendRedPacketActivity";
    public static final String PATH_DISCOVER_GROUP                      = "/app/DiscoverGroupActivity";
    public static final String PATH_DISCOVER_FRIEND                     = "/app/DiscoverFriendActivity";
    public static final String PATH_MY_FANS                             = "/app/MyFansActivity";
    public static final String PATH_MY_FOLLOW                           = "/app/MyFollowActivity";
    public static final String PATH_USER_HOME                           = "/app/UserHomeActivity";
    public static final String PATH_WEB_VIEW                            = "/app/WebViewActivity";
    public static final String PATH_GROUP_MEMBER_SELECT                 = "/app/GroupMemberSelectActivity";
    public static final String PATH_INVITE_GROUP                        = "/app/InviteGroupActivity";
    /**
     * The group info activity and fragment paths share one stem and differ only in their suffix,
     * so pick the one matching whether an activity or a fragment is wanted.
     */
    public static final String PATH_GROUP_INFO                          = "/app/GroupInfoSurfaceActivity";
    public static final String PATH_GROUP_QRCODE                        = "/app/GroupQrcodeActivity";
    public static final String PATH_SCAN                                = "/app/ScanActivity";
    public static final String PATH_GROUP_INFO_FRAGMENT                 = "/app/GroupInfoSurfaceFragment";
    /**
     * Paths ending in Fragment, like this one, use the same "/app/" prefix as the activity paths.
     */
    public static final String PATH_GROUP_MEMBER_MANAGER_FRAGMENT       = "/app/GroupMemberManagerFragment";

}
