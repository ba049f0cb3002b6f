package com.zalbenex.live.activity;

import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.R;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.view.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's start screen (the manifest's launcher): asks the server for its settings and keeps
 * them, then opens the home screen, which reads them as it starts. Without an answer the home
 * screen starts with the settings kept from an earlier start.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ApiClient.retrofit().create(ApiStores.class).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonBean>() {
                    @Override
                    public void accept(JsonBean bean) {
                        if (bean.getCode() == JsonBean.CODE_SUCCESS) {
                            CommonAppConfig.getInstance().setConfig(bean.getData());
                        }
                        forwardMain();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        forwardMain();
                    }
                });
    }

    private void forwardMain() {
        MainActivity.forward(this);
        finish();
    }
}
