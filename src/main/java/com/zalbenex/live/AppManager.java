package com.zalbenex.live;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.retrofit.ApiClient;
import com.zalbenex.live.retrofit.ApiStores;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The application: its static instance serves as the app's Context. It sets up routing and the
 * image uploader before any screen starts.
 */
public class AppManager extends Application {

    public static AppManager mContext;
    /**
     * The chat open on screen, so that a push for it shows no notification.
     */
    public static String mCurrChatId;
    private UploadManager mUploadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        initRouter();
        TUIKit.init(this);
        loadConfig(null);
    }

    /**
     * Loads the server's settings, which CommonAppConfig keeps across starts for the screens that
     * read them. Without an answer the last settings kept stay in force. then, if given, runs after
     * the answer or its failure.
     */
    public void loadConfig(final Runnable then) {
        ApiClient.retrofit().create(ApiStores.class).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonBean>() {
                    @Override
                    public void accept(JsonBean bean) {
                        if (bean.getCode() == JsonBean.CODE_SUCCESS) {
                            CommonAppConfig.getInstance().setConfig(bean.getData());
                        }
                        if (then != null) {
                            then.run();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (then != null) {
                            then.run();
                        }
                    }
                });
    }

    /**
     * ARouter finds its tables by scanning the installed dex files; here they are registered
     * directly: its own group (its interceptor service) before init, the app's after.
     */
    private void initRouter() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$app());
    }

    /**
     * Uploads go to the image store's host named by the setting R.string.upload_host, over HTTPS
     * unless the setting R.bool.upload_https says otherwise.
     */
    public UploadManager getUpLoadManager() {
        if (mUploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{getString(R.string.upload_host)}))
                    .useHttps(getResources().getBoolean(R.bool.upload_https))
                    .build();
            mUploadManager = new UploadManager(config);
        }
        return mUploadManager;
    }
}
