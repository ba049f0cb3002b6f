/*
 * Keeps its values in SpUtil under the fixed keys below, so they survive restarts, and getInstance
 * hands out one shared object, created on its first call. The profile and the settings are held
 * twice: as JSON in storage and as a parsed bean cached in a field, which the getters fill from
 * storage on the first read after a start. Login values are not cached and are read back from
 * storage on every call.
 */
package com.zalbenex.live;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalbenex.live.model.ConfigBean;
import com.zalbenex.live.model.UserBean;
import com.zalbenex.live.util.SpUtil;

import java.io.File;

/**
 * The logged-in state, kept across starts: the user's id, token, IM signature and profile, the
 * visitor identity used for IM before login, and the server's settings.
 */
public class CommonAppConfig {

    /**
     * Where compressed images wait for upload.
     */
    public static final String IMAGE_PATH = AppManager.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            + File.separator + "image";

    /**
     * Storage keys; a value stored under an old name is no longer read if a key here is renamed.
     */
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_SIGN = "userSign";
    private static final String KEY_USER_INFO = "userInfo";
    private static final String KEY_VISITOR_ID = "visitorUserId";
    private static final String KEY_VISITOR_SIGN = "visitorUserSign";
    private static final String KEY_CONFIG = "config";

    private static CommonAppConfig sInstance;
    /**
     * Parsed profile cache; null before the first read and after logout, and getUserBean refills
     * it from storage.
     */
    private UserBean mUserBean;
    private ConfigBean mConfig;

    public static synchronized CommonAppConfig getInstance() {
        if (sInstance == null) {
            sInstance = new CommonAppConfig();
        }
        return sInstance;
    }

    /**
     * Keeps what a login returned. An empty token means nobody is logged in.
     */
    public void setLoginInfo(String uid, String token, String userSign) {
        SpUtil.getInstance().setStringValue(KEY_UID, uid);
        SpUtil.getInstance().setStringValue(KEY_TOKEN, token);
        SpUtil.getInstance().setStringValue(KEY_USER_SIGN, userSign);
    }

    /**
     * Forgets the logged-in user.
     */
    public void clearLoginInfo() {
        mUserBean = null;
        // The visitor identity and the settings are left in storage, so they outlive a logout.
        SpUtil.getInstance().removeValue(KEY_UID, KEY_TOKEN, KEY_USER_SIGN, KEY_USER_INFO);
    }

    public String getUid() {
        return SpUtil.getInstance().getStringValue(KEY_UID);
    }

    public String getToken() {
        return SpUtil.getInstance().getStringValue(KEY_TOKEN);
    }

    public String getUserSign() {
        return SpUtil.getInstance().getStringValue(KEY_USER_SIGN);
    }

    public void saveUserInfo(String json) {
        // Parses before storing, so JSON that fastjson rejects throws and nothing is stored.
        mUserBean = JSON.parseObject(json, UserBean.class);
        SpUtil.getInstance().setStringValue(KEY_USER_INFO, json);
    }

    public UserBean getUserBean() {
        if (mUserBean == null) {
            String json = SpUtil.getInstance().getStringValue(KEY_USER_INFO);
            // With nothing stored the result stays null, so callers must handle a missing profile.
            if (!TextUtils.isEmpty(json)) {
                mUserBean = JSON.parseObject(json, UserBean.class);
            }
        }
        return mUserBean;
    }

    public String getVisitorUserId() {
        return SpUtil.getInstance().getStringValue(KEY_VISITOR_ID);
    }

    public void setVisitorUserId(String id) {
        SpUtil.getInstance().setStringValue(KEY_VISITOR_ID, id);
    }

    public String getVisitorUserSign() {
        return SpUtil.getInstance().getStringValue(KEY_VISITOR_SIGN);
    }

    public void setVisitorUserSign(String sign) {
        SpUtil.getInstance().setStringValue(KEY_VISITOR_SIGN, sign);
    }

    public void setConfig(String json) {
        mConfig = JSON.parseObject(json, ConfigBean.class);
        SpUtil.getInstance().setStringValue(KEY_CONFIG, json);
    }

    /**
     * Returns null until setConfig has stored settings at least once.
     */
    public ConfigBean getConfig() {
        if (mConfig == null) {
            String json = SpUtil.getInstance().getStringValue(KEY_CONFIG);
            if (!TextUtils.isEmpty(json)) {
                mConfig = JSON.parseObject(json, ConfigBean.class);
            }
        }
        return mConfig;
    }
}
