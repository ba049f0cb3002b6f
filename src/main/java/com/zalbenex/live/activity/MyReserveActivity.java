/*
 * Shows the reserved-matches list by placing one MyReserveFragment, built with the argument 0, in
 * the fl_container frame under a fixed title.
 */
package com.zalbenex.live.activity;

import com.zalbenex.live.R;
import com.zalbenex.live.fragment.MyReserveFragment;
import com.zalbenex.live.view.BaseActivity;

/** My reserved matches (route /app/MyReserveActivity): hosts MyReserveFragment for the caller. */
public class MyReserveActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_reserve;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.my_reserve));
    }

    @Override
    protected void initData() {
        // The fragment manager restores its fragments when the activity is recreated, so adding
        // only when the container is empty keeps a second copy from being stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, MyReserveFragment.newInstance(0)).commit();
        }
    }
}
