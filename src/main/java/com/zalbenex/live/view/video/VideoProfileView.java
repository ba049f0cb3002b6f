package com.zalbenex.live.view.video;

import com.zalbenex.live.model.CommunityBean;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.view.BaseView;

import java.util.List;

/**
 * A video's pages: lists of videos (the author's, a category's), and for the host screen the
 * collect toggle and the comments.
 */
public interface VideoProfileView extends BaseView<List<ShortVideoBean>> {

    /** The collect request succeeded. */
    default void collectSuccess() {
    }

    /** The video's comments. */
    default void getCommentSuccess(List<CommunityBean> list) {
    }

    /** A comment was posted. */
    default void commentSuccess() {
    }
}
