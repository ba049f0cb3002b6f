package com.zalbenex.live.view.video;

import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * The categories editor: all categories arrive through getDataSuccess; editSuccess follows a save.
 */
public interface AllVideoClassifyView extends BaseView<List<VideoClassifyBean>> {

    void editSuccess();
}
