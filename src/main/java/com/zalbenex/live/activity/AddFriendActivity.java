/*
 * Lets the user search for users by keyword and send a friend request with a message. A keyboard
 * search action sends the keyword to the presenter, which reports back through getDataSuccess or
 * getDataFail to refill the result list. Tapping a row's add button opens an input dialog; the
 * confirmed text and the row's user id go to the contact provider. Its result code is then turned
 * into a specific toast.
 */
package com.zalbenex.live.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.AddFriendAdapter;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.AddFriendPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.AddFriendView;
import com.zalbenex.live.view.MvpActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友
 */
public class AddFriendActivity extends MvpActivity<AddFriendPresenter> implements AddFriendView, View.OnClickListener {
    private EditText et_input;
    private ImageView iv_close;
    private RecyclerView recyclerView;
    private AddFriendAdapter mAdapter;//列表适配器
    /**
     * Created in initView and used only by addFriend, so initView must run before any add request.
     */
    private ContactProvider mProvider;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected AddFriendPresenter createPresenter() {
        return new AddFriendPresenter(this);
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.add_friend));
        mProvider = new ContactProvider();

        et_input = findViewById(R.id.et_input);
        iv_close = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recyclerView);
        iv_close.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only the IME search action starts a search and is consumed; any other action returns
        // false, so the editor handles it.
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent(et_input.getText().toString());
                    return true;
                }

                return false;
            }
        });

        mAdapter = new AddFriendAdapter(R.layout.item_add_friend, new ArrayList<>());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add button inside a row reacts. An empty message returns before
                // dismissing, so the dialog stays open until text is entered.
                if (view.getId() == R.id.tv_add) {//添加好友
                    DialogUtil.showSimpleInputDialog(mActivity, getString(R.string.friend_please_input_message), new DialogUtil.SimpleCallback() {
                        @Override
                        public void onConfirmClick(Dialog dialog, String content) {
                            if (TextUtils.isEmpty(content)) {
                                return;
                            }
                            dialog.dismiss();
                            // The row's numeric id is converted to a string, because the provider
                            // takes string user ids.
                            addFriend(String.valueOf((mAdapter.getItem(position)).getId()),content);
                        }
                    });
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Empty keys are ignored. The clear icon is shown only when a search is actually sent.
     */
    private void searchContent(String key) {
        if (!TextUtils.isEmpty(key)) {
            iv_close.setVisibility(View.VISIBLE);
            mvpPresenter.getList(key);
        }
    }

    @Override
    public void getDataSuccess(List<UserBean> data) {
        // A null result is replaced by an empty list, so the adapter clears old rows instead of
        // receiving null.
        if (data == null) {
            data = new ArrayList<>();
        }
        mAdapter.setNewData(data);
    }

    @Override
    public void getDataFail(String error) {
        ToastUtil.show(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Only the input box is cleared here; the current results stay until the next
                // search replaces them.
                et_input.setText("");
                iv_close.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Sends the request through the contact provider. onSuccess receives a pair whose first value
     * is a result code and whose second is a description string. onError covers failures of the
     * call itself.
     */
    public void addFriend(String userId,String content) {
        mProvider.addFriend(userId, content, new IUIKitCallback<Pair<Integer, String>>() {
            @Override
            public void onSuccess(Pair<Integer, String> data) {
                switch (data.first) {
                    case 0://添加好友成功
                        com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(getString(R.string.success));
                        break;
                    // The early return stands in for a break. When the description differs,
                    // control falls through into the 30010 case: for example, code 30001 with any
                    // other text shows the friend-limit toast.
                    case 30001:// 已是好友时提示，否则按好友上限处理
                        if (TextUtils.equals(data.second, "Err_SNS_FriendAdd_Friend_Exist")) {
                            com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(getString(R.string.have_be_friend));
                            return;
                        }
                    case 30010://自己好友达到上限
                        com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(getString(R.string.friend_limit));
                        break;
                    case 30014://对方好友已经达到系统上限
                        com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(getString(R.string.other_friend_limit));
                        break;
                    case 30515://自己已经被对方设置为黑名单，不能向其发起好友请求
                        com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(getString(R.string.in_blacklist));
                        break;
                    case 30516://对方禁止加好友
                        com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(getString(R.string.forbid_add_friend));
                        break;
                    case 30525://已经将该用户设置为黑名单
                        com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(getString(R.string.set_in_blacklist));
                        break;
                    case 30539://已经向该用户发起好友请求，等待对方处理
                        com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(getString(R.string.wait_agree_friend));
                        break;
                    // Unlisted codes show the raw code and description in a long toast, for
                    // example "30002 " followed by the text.
                    default:
                        com.tencent.qcloud.tuicore.util.ToastUtil.toastLongMessage(data.first + " " + data.second);
                        break;
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Call failures show the module's error code and message rather than a localized
                // string.
                com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage("Error code = " + errCode + ", desc = " + errMsg);
            }
        });
    }
}
