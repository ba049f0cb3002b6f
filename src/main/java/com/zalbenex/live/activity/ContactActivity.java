/*
 * Hosts ContactFragment in the fl_root container, and commitAllowingStateLoss lets the replace go
 * through even after the activity's state has been saved.
 */
package com.zalbenex.live.activity;

import android.content.Context;
import android.content.Intent;

import com.zalbenex.live.R;
import com.zalbenex.live.fragment.ContactFragment;
import com.zalbenex.live.view.BaseActivity;

/**
 * @Description 联系我们
 */
public class ContactActivity extends BaseActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, ContactActivity.class));
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root, new ContactFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }
}
