/*
 * Fixes BaseView's type argument to JsonBean and adds two methods: one receives a phone string and
 * the other a message string.
 */
package com.zalbenex.live.view.login;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

public interface ForgetPwdView extends BaseView<JsonBean> {

    void forgetPwdSuccess(String phone);

    void forgetPwdFail(String msg);
}
