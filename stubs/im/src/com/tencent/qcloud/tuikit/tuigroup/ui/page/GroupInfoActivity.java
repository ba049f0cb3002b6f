// Stand-in for the UI kit's GroupInfoActivity: the group info screen (extended by the app's
// GroupInfoSurfaceActivity), hosting the fragment routed at /app/GroupInfoSurfaceFragment.
package com.tencent.qcloud.tuikit.tuigroup.ui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.RouteUtil;

/**
 * Shows mFragment (the routed GroupInfoFragment, or the kit's own) for the group in extra
 * "group_id". The fragment calls onModifyGroupAvatar when the avatar row is tapped and
 * onGroupDelete after the owner deleted the group.
 */
public class GroupInfoActivity extends FragmentActivity {
    public static final String GROUP_ID = "group_id";

    protected GroupInfoFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TUILogin.setAppContext(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        Bundle args = new Bundle();
        args.putString(GROUP_ID, getIntent().getStringExtra(GROUP_ID));
        Fragment f = TUICore.createFragment(RouteUtil.PATH_GROUP_INFO_FRAGMENT, args);
        mFragment = f instanceof GroupInfoFragment ? (GroupInfoFragment) f : new GroupInfoFragment();
        mFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), mFragment).commit();
    }

    /** Hook: the user wants another group avatar; the app picks and uploads one, then calls mFragment.modifyGroupFaceUrl. */
    public void onModifyGroupAvatar() {
    }

    /** Hook: the group was deleted by its owner (the screen closes next). */
    public void onGroupDelete(String groupId) {
    }
}
