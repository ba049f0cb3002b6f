package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbenex.live.R;
import com.zalbenex.live.util.ToastUtil;
import com.zalbenex.live.view.BaseActivity;

/**
 * The data search box of the data tab: a keyword opens the results of every category in
 * SearchDataDetailActivity.
 */
public class SearchDataActivity extends BaseActivity {

    private EditText et_input;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SearchDataActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_data;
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
    }

    @Override
    protected void initData() {
    }

    /**
     * An empty keyword is refused here; otherwise the results screen takes over and this one
     * closes, since the results screen has its own search box.
     */
    private void search() {
        String content = et_input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(getString(R.string.search_data_empty));
            return;
        }
        SearchDataDetailActivity.forward(this, content);
        finish();
    }
}
