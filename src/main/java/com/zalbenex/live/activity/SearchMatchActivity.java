/*
 * Shows a row of hot competitions fetched on open and, below it, the matches returned for a
 * search. A search starts from the typed word, through the search button or the keyboard's search
 * action. It can also start from tapping a competition, whose name is sent as the search word;
 * both paths go through the presenter's searchMatch. Results arrive in getDataSuccess, replace the
 * whole list and switch the empty view on or off. Tapping a match opens the football or basketball
 * detail page by its type.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;
import com.zalbenex.live.adapter.ScheduleMatchInnerAdapter;
import com.zalbenex.live.model.Channel;
import com.zalbenex.live.model.FootballMatchBean;
import com.zalbenex.live.model.MatchListBean;
import com.zalbenex.live.presenter.match.SearchMatchPresenter;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.MvpActivity;
import com.zalbenex.live.view.match.SearchMatchView;

import java.util.ArrayList;
import java.util.List;

/**
 * The match search (from the all-leagues page): the hot competitions, then the matches of both
 * sports found for the word typed or the competition tapped; a match opens its page.
 */
public class SearchMatchActivity extends MvpActivity<SearchMatchPresenter> implements SearchMatchView {

    /**
     * Search box, read by search() on each request.
     */
    private EditText et_input;
    private BaseQuickAdapter<Channel, BaseViewHolder> mClassifyAdapter;
    private ScheduleMatchInnerAdapter mAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SearchMatchActivity.class));
    }

    @Override
    protected SearchMatchPresenter createPresenter() {
        return new SearchMatchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_match;
    }

    @Override
    protected void initView() {
        et_input = findViewById(R.id.et_input);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Hot competitions adapter; it starts empty and is filled by getHotMatchClassifySuccess.
        mClassifyAdapter = new BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.item_search_match_classify, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Channel item) {
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The competition's name is the search word, so this path skips the empty check in
                // search().
                mvpPresenter.searchMatch(mClassifyAdapter.getItem(position).getName());
            }
        });
        RecyclerView rv_classify = findViewById(R.id.rv_classify);
        // Horizontal, so the competitions scroll in a single row.
        rv_classify.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_classify.setAdapter(mClassifyAdapter);

        // Result list adapter; it starts empty and is replaced wholesale on each result.
        mAdapter = new ScheduleMatchInnerAdapter(R.layout.item_schedule_match_inner, new ArrayList<>(), 0);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FootballMatchBean match = mAdapter.getItem(position);
                // Type 0 goes to the football page; any other value goes to the basketball page.
                if (match.getType() == 0) {
                    FootballMatchDetailActivity.forward(mActivity, match.getId());
                } else {
                    BasketballMatchDetailActivity.forward(mActivity, match.getId());
                }
            }
        });
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Only the hot competitions load on open; the result list stays empty until a search.
        mvpPresenter.getList();
    }

    /** An empty word is refused, as the data search refuses it. */
    private void search() {
        // Trimmed, so a word made only of spaces counts as empty.
        String content = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getString(R.string.search_data_empty));
            return;
        }
        mvpPresenter.searchMatch(content);
    }

    @Override
    public void getHotMatchClassifySuccess(List<Channel> list) {
        mClassifyAdapter.setNewData(list);
    }

    @Override
    public void getDataSuccess(List<MatchListBean> data) {
        // Copies into a new list typed as FootballMatchBean, which compiles because MatchListBean
        // is assignable to it. Each search replaces earlier results instead of appending.
        mAdapter.setNewData(new ArrayList<FootballMatchBean>(data));
        // The empty view follows the latest result: an empty list shows it, and any match hides
        // it.
        if (data.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    @Override
    public void getDataFail(String msg) {
        // On failure only a toast shows, and the previous results stay in place.
        ToastUtil.show(msg);
    }
}
