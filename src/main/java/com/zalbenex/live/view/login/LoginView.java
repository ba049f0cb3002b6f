package com.zalbenex.live.view.login;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

/**
 * The login and register screens: getDataFail reports a failed code request, loginIsSuccess the
 * outcome of a login or registration (already stored in CommonAppConfig when true).
 */
public interface LoginView extends BaseView<JsonBean> {

    void loginIsSuccess(boolean isSuccess);
}
