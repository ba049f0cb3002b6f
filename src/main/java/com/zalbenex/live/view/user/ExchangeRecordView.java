/*
 * Adds no members; BaseView's type argument is a list of ExchangeRecordBean items.
 */
package com.zalbenex.live.view.user;

import com.zalbenex.live.model.ExchangeRecordBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

public interface ExchangeRecordView extends BaseView<List<ExchangeRecordBean>> {
}
