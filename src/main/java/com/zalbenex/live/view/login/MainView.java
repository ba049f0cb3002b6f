/*
 * Fixes BaseView's type argument to JsonBean and adds three methods. Their arguments are a token
 * with a user signature, nothing at all, or two int counts followed by an Integer list.
 */
package com.zalbenex.live.view.login;

import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface MainView extends BaseView<JsonBean> {

    void getVisitorUserSigSuccess(String token, String userSig);

    void doSignSuccess();

    void getSignInfoSuccess(int combineSignNum, int candyNumber, List<Integer> list);
}
