package com.zalbenex.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.retrofit.ApiClient;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.zalbenex.live.retrofit.ApiStores;
import com.zalbenex.live.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import stubserver.ApiServer;
import stubserver.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in the app (AppManager) against a freshly seeded server stand-in, started on the
 * port that the app's setting R.string.api_base_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Each test starts like a fresh install: the app's singletons keep no login or settings
        // from the last test, and the in-process IM service holds no data.
        for (Class<?> type : new Class<?>[]{SpUtil.class, CommonAppConfig.class}) {
            Field instance = type.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        V2TIMManager.clearAll();
        // Screens of earlier tests are never closed: their chats' message listeners (which mark
        // what they hear read), their open chat and their push listeners must not touch this test's
        // messages.
        Field listeners = Class.forName("com.tencent.imsdk.v2.ImStore").getDeclaredField("msgListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        AppManager.mCurrChatId = null;
        Field push = TIMPushManager.class.getDeclaredField("listeners");
        push.setAccessible(true);
        ((List<?>) push.get(TIMPushManager.getInstance())).clear();
        // ARouter is set up once per process and keeps the first test's Application; routes must
        // start screens from this test's one.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        URI uri = URI.create(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        server = new ApiServer(Store.seeded()).start(uri.getPort());
        // The app asked for its settings when it was created, before this server was up.
        ((AppManager) RuntimeEnvironment.getApplication()).loadConfig(null);
    }

    @After
    public void stopServer() {
        server.stop();
        // A call cut off by the stop may be left unanswered until its read timeout, which would
        // fall in the next test's wait for replies: this test's calls end here.
        OkHttpClient client = (OkHttpClient) ApiClient.retrofit().callFactory();
        client.dispatcher().cancelAll();
        client.connectionPool().evictAll();
    }

    /**
     * Starts a screen as the system does, its create-to-resume steps in one go: the server holds
     * its replies until then (Robolectric would otherwise let a reply in between two steps).
     */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        synchronized (server.store()) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /** Lets every request in flight be answered and its reply handled (for screens that ask twice). */
    protected static void waitForReplies() {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.retrofit().callFactory()).dispatcher();
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = dispatcher.runningCallsCount() == 0 ? quiet[0] + 1 : 0) > 5);
    }

    /** Lets the main looper run until the condition holds (replies arrive from a background thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Logs in through the app's API and keeps the login as the app does. */
    protected static JSONObject logIn(String mobile, String password) {
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("password", password);
        String data = ApiClient.retrofit().create(ApiStores.class)
                .login(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .blockingFirst().getData();
        JSONObject user = JSONObject.parseObject(data);
        CommonAppConfig.getInstance().setLoginInfo(user.getString("id"), user.getString("token"), user.getString("userSig"));
        CommonAppConfig.getInstance().saveUserInfo(data);
        return user;
    }
}
