/*
 * Lets the user search for users and pick one to invite into a group, then returns that choice to
 * the activity that launched it. The presenter fetches a list for a keyword and hands it back
 * through getDataSuccess, which replaces the adapter contents. The initial load and the reset both
 * use an empty keyword. Tapping a row asks for confirmation, then the activity finishes with a
 * result intent holding the chosen user's id.
 */
package com.zalbenex.live.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.zalbenex.live.adapter.InviteGroupAdapter;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.presenter.im.InviteGroupPresenter;
import com.zalbenex.live.util.DialogUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.im.DiscoverFriendView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteGroupActivity extends MvpActivity<InviteGroupPresenter> implements DiscoverFriendView {
    private EditText et_input;
    private ImageView iv_close;
    private RecyclerView rv_search;
    private InviteGroupAdapter mSearchAdapter;

    /**
     * Starts this screen for a result, so the caller gets the chosen id back in onActivityResult
     * under this requestCode, with result code 3.
     */
    public static void forward(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, InviteGroupActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected InviteGroupPresenter createPresenter() {
        return new InviteGroupPresenter(this);
    }

    @Override
    protected void initView() {
        et_input = (EditText) findViewById(R.id.et_input);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rv_search = (RecyclerView) findViewById(R.id.rv_search);
        // The search key on the soft keyboard runs a query with the typed text and shows the clear
        // icon. Returning true consumes that action, while any other action returns false so
        // default handling still runs.
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    iv_close.setVisibility(View.VISIBLE);
                    mvpPresenter.getList(et_input.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // Clearing empties the box, hides the icon again and reloads with an empty keyword, which
        // is the same query initData issues.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_input.setText("");
                iv_close.setVisibility(View.GONE);
                mvpPresenter.getList("");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_group;
    }

    @Override
    protected void initData() {
        // The adapter starts empty and gets rows later via setNewData in getDataSuccess; this
        // relies on initView having already bound rv_search.
        mSearchAdapter = new InviteGroupAdapter(R.layout.item_invite_group, new ArrayList<>());
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DialogUtil.showSimpleDialog(mActivity, "是否确定邀请成为群成员", new DialogUtil.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        Intent intent = new Intent();
                        List<String> resultList = new ArrayList<>();
                        // Only one id is put in the list, read from the row at the tapped position
                        // when the dialog is confirmed. The list is cast to Serializable so it can
                        // travel as an intent extra under "list".
                        resultList.add(String.valueOf(mSearchAdapter.getItem(position).getId()));
                        intent.putExtra("list", (Serializable) resultList);
                        // Copies the extras of the intent that launched this screen into the
                        // result, so the caller gets them back next to the list.
                        intent.putExtras(getIntent());
                        setResult(3, intent);
                        finish();
                    }
                });
            }
        });
        rv_search.setLayoutManager(new LinearLayoutManager(InviteGroupActivity.this));
        rv_search.setAdapter(mSearchAdapter);
        mvpPresenter.getList("");
    }


    @Override
    public void getDataSuccess(List<UserBean> list) {
        mSearchAdapter.setNewData(list);
    }

    @Override
    public void getDataFail(String msg) {

    }
}
