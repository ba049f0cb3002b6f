package com.zalbenex.live.view;

/**
 * What every presenter reports to its screen: the loaded data, or why it failed, and when a
 * request starts and ends.
 */
public interface BaseView<T> {

    void getDataSuccess(T data);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}
