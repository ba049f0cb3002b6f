/*
 * Holds one comment with its author, text, like fields and attachments, and reuses
 * ShortVideoBean.Video for clips. Fields are mutable, each with a getter and setter, and there is
 * no logic.
 */
package com.zalbenex.live.model;

import java.util.List;

/**
 * A comment under a short video, with optional images or a video clip.
 */
public class CommunityBean {

    private String avatar;
    private String user_nickname;
    private String content;
    /**
     * An int chosen by whoever sets it. img and video are separate lists, and nothing here keeps
     * them consistent with this value.
     */
    private int is_flie_type;  // attachment kind
    private List<String> img;
    private List<ShortVideoBean.Video> video;
    /**
     * like and is_likes are independent ints; setting one does not change the other.
     */
    private int like;
    private int is_likes;
    private int comment;  // reply count

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_flie_type() {
        return is_flie_type;
    }

    public void setIs_flie_type(int is_flie_type) {
        this.is_flie_type = is_flie_type;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<ShortVideoBean.Video> getVideo() {
        return video;
    }

    public void setVideo(List<ShortVideoBean.Video> video) {
        this.video = video;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }
}
