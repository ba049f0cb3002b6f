/*
 * Routes every video call through one shared callback, send, which takes the request and a code
 * saying how a successful reply is handled. Depending on the code, the reply is parsed into a
 * video or comment list, turned into a collect or comment notice, or dropped. Each request carries
 * the login token read at the moment of the call.
 */
package com.zalbenex.live.presenter.video;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.CommonAppConfig;
import com.zalbenex.live.model.CommunityBean;
import com.zalbenex.live.model.JsonBean;
import com.zalbenex.live.model.ShortVideoBean;
import com.zalbenex.live.presenter.BasePresenter;
import com.zalbenex.live.retrofit.ApiCallback;
import com.zalbenex.live.view.video.VideoProfileView;

import io.reactivex.Observable;

/**
 * A video's page and lists: the author's or a category's videos, follow, like, watch, collect
 * and comments.
 */
public class VideoProfilePresenter extends BasePresenter<VideoProfileView> {

    public VideoProfilePresenter(VideoProfileView view) {
        attachView(view);
    }

    /**
     * Read on every call rather than stored, so a token changed after construction is used by the
     * next request.
     */
    private static String token() {
        return CommonAppConfig.getInstance().getToken();
    }

    /** The author's videos. */
    public void getList(int uid) {
        // This sends the uid with classify id 0 and always asks for page 1.
        getVideos(uid, 0, 1);
    }

    /** A page of one category's videos. */
    public void getClassifyList(int classifyId, int page) {
        // This sends uid 0 with the category id; e.g. getClassifyList(5, 2) sends uid=0,
        // classify_id=5, page=2.
        getVideos(0, classifyId, page);
    }

    private void getVideos(int uid, int classifyId, int page) {
        send(apiStores.getVideoList(token(), uid, classifyId, page), 1);
    }

    public void doFollow(int touid) {
        // Code 0 means success updates nothing in the view, but a failure still reaches
        // getDataFail.
        send(apiStores.doFollow(token(), touid), 0);
    }

    public void doVideoLike(int id) {
        send(apiStores.doVideoLike(token(), id), 0);
    }

    public void doWatch(int id) {
        send(apiStores.doVideoWatch(token(), id), 0);
    }

    public void doCollect(int id) {
        send(apiStores.doVideoCollect(token(), id), 2);
    }

    public void getCommentList(int id) {
        // Always asks for page 1 of the comments.
        send(apiStores.getVideoCommentList(token(), id, 1), 3);
    }

    public void addComment(int id, String content) {
        send(apiStores.addVideoComment(token(), id, content), 4);
    }

    /** what: 0 no answer, 1 videos, 2 collected, 3 comments, 4 commented; failures go to getDataFail. */
    private void send(Observable<JsonBean> call, final int what) {
        addSubscription(call, new ApiCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Code 0, or any other code not listed here, matches no branch, so the reply's
                // data is ignored.
                if (what == 1) {
                    mvpView.getDataSuccess(JSONObject.parseArray(data, ShortVideoBean.class));
                } else if (what == 2) {
                    mvpView.collectSuccess();
                } else if (what == 3) {
                    mvpView.getCommentSuccess(JSONObject.parseArray(data, CommunityBean.class));
                } else if (what == 4) {
                    mvpView.commentSuccess();
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onError(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
