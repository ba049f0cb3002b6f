// Stand-in for the UI kit's StartGroupMemberSelectActivity: a member picker (extended by the app's
// GroupMemberSelectActivity), built in code.
package com.tencent.qcloud.tuikit.tuicontact.ui.pages;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;
import com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tick contacts (loaded by getData into mContactListView) and "OK" returns result code 3 with
 * "list", the ticked user ids (an ArrayList of String).
 */
public class StartGroupMemberSelectActivity extends FragmentActivity {
    public static final int RESULT_SELECTED = 3;

    protected ContactListView mContactListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TUILogin.setAppContext(this);
        LinearLayout root = TUIViews.vertical(this);
        LinearLayout bar = TUIViews.titleBar(this, "Select members", v -> finish());
        bar.addView(TUIViews.button(this, "OK", v -> {
            ArrayList<String> ids = new ArrayList<>();
            for (ContactItemBean b : mContactListView.getSelectedList()) {
                ids.add(b.getId());
            }
            setResult(RESULT_SELECTED, new Intent().putExtra("list", ids));
            finish();
        }));
        root.addView(bar);
        mContactListView = new ContactListView(this);
        mContactListView.setSelectMode(true);
        root.addView(mContactListView, TUIViews.fill());
        setContentView(root);
        getData();
    }

    /** Hook: loads the contacts to pick from (by default the IM friends). */
    public void getData() {
        new ContactProvider().loadFriendListData(new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> data) {
                mContactListView.onDataSourceChanged(data);
            }
        });
    }
}
