/*
 * Shows a group's details before joining and lets the user join it through the Tencent IM SDK. The
 * group id arrives as an intent extra, and the presenter loads the group info for it.
 * getDataSuccess then fills the header, two horizontal lists of members and admins, and their
 * counts. The loaded info is kept in mGroupInfo because the join callback needs the group's name
 * and type to open the chat.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.R;
import com.zalbenex.live.adapter.JoinGroupBottomAdapter;
import com.zalbenex.live.adapter.JoinGroupTopAdapter;
import com.zalbenex.live.model.JoinGroupBean;
import com.zalbenex.live.presenter.im.JoinGroupPresenter;
import com.zalbenex.live.util.GlideUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.im.JoinGroupView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;

public class JoinGroupActivity extends MvpActivity<JoinGroupPresenter> implements JoinGroupView {

    private ImageView iv_avatar;
    private TextView tv_name, tv_notice, tv_member_count, tv_admin_count;
    private RecyclerView rv_member, rv_admin;
    private JoinGroupTopAdapter mTopAdapter;
    private JoinGroupBottomAdapter mBottomAdapter;
    private JoinGroupBean mGroupInfo;
    private String mGroupId;

    /**
     * The groupId extra is required, since both the data load and the join call use it.
     */
    public static void forward(Context context, String groupId) {
        Intent intent = new Intent(context, JoinGroupActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected JoinGroupPresenter createPresenter() {
        return new JoinGroupPresenter(this);
    }

    @Override
    protected void initView() {
        // Read in initView so it is already set when initData passes it to the presenter.
        mGroupId = getIntent().getStringExtra("groupId");
        setTitleText(getString(R.string.group_info));
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_member_count = (TextView) findViewById(R.id.tv_member_count);
        tv_admin_count = (TextView) findViewById(R.id.tv_admin_count);
        rv_member = (RecyclerView) findViewById(R.id.rv_member);
        rv_admin = (RecyclerView) findViewById(R.id.rv_admin);
        findViewById(R.id.tv_join).setOnClickListener(view -> {
            // Joins with an empty message. On success the chat opens only if the group info has
            // already loaded; otherwise the screen stays open and nothing else happens.
            V2TIMManager.getInstance().joinGroup(mGroupId, "", new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    if (mGroupInfo != null) {
                        ContactUtils.startChatActivity(mGroupId, V2TIMConversation.V2TIM_GROUP, mGroupInfo.getName(), mGroupInfo.getType());
                        finish();
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    // Shows the SDK error code and description as a short toast, in the form
                    // "code: desc".
                    Toast.makeText(JoinGroupActivity.this, code + ": " + desc, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @Override
    protected void initData() {
        mTopAdapter = new JoinGroupTopAdapter(R.layout.item_join_group_top, new ArrayList<>());
        // Both lists scroll horizontally and stay empty until getDataSuccess supplies data.
        rv_member.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_member.setAdapter(mTopAdapter);
        mBottomAdapter = new JoinGroupBottomAdapter(R.layout.item_join_group_bottom, new ArrayList<>());
        rv_admin.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_admin.setAdapter(mBottomAdapter);
        mvpPresenter.getData(mGroupId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_group;
    }

    @Override
    public void getDataSuccess(JoinGroupBean bean) {
        if (bean != null) {
            // Stored before any view update so the join button can use it even if later fields are
            // empty.
            mGroupInfo = bean;
            GlideUtil.loadUserImageDefault(mActivity, bean.getFaceUrl(), iv_avatar);
            // An empty name or notice leaves the layout's default text in place instead of
            // blanking it.
            if (!TextUtils.isEmpty(bean.getName())) {
                tv_name.setText(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getNotification())) {
                tv_notice.setText(bean.getNotification());
            }
            if (bean.getMember() != null) {
                mTopAdapter.setNewData(bean.getMember());
            }
            // Counts come from the bean's numeric fields, not from list sizes, so they can differ
            // from the number of avatars shown. They are inserted into format string resources.
            tv_member_count.setText(String.format(getString(R.string.group_member_count), bean.getMember_num()));
            if (bean.getAdmin_member() != null) {
                mBottomAdapter.setNewData(bean.getAdmin_member());
            }
            tv_admin_count.setText(String.format(getString(R.string.administrator_count), bean.getAdmin_num()));
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

}
