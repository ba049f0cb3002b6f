package com.zalbenex.live.view.video;

import com.zalbenex.live.model.VideoClassifyBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * The category search: the full list or the matches of a search.
 */
public interface VideoSearchClassifyView extends BaseView<List<VideoClassifyBean>> {
}
