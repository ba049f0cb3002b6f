/*
 * Holds one short video's data and its author's as flat fields, with a nested Video class for each
 * file and cover pair. Both classes implement Serializable, so the whole object, including its
 * list of Video, can be put into an Intent. Any new field must itself be serializable or marked
 * transient, or writing the object fails.
 */
package com.zalbenex.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * A short video with its author; passed to the video detail screen in an Intent.
 */
public class ShortVideoBean implements Serializable {

    /**
     * id identifies the video while uid identifies its author, so the two are separate and not
     * interchangeable.
     */
    private int id;
    private int uid;  // author
    private String avatar;
    private String user_nickname;
    private int attention_num;  // author's fans
    private int is_attention;
    private String title;
    /**
     * time and addtime are both kept as raw Strings, and the class never parses or compares them.
     */
    private String time;
    private String addtime;
    /**
     * A list of Video entries rather than one, each carrying its own cover image and file; it
     * stays null until set.
     */
    private List<Video> video;
    private int click;  // plays
    private int comment_count;
    /**
     * likes is the count and is_likes the viewer's own flag; setting one does not change the
     * other, so a toggle must update both.
     */
    private int likes;
    private int is_likes;
    private int proportion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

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

    public int getAttention_num() {
        return attention_num;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public List<Video> getVideo() {
        return video;
    }

    public void setVideo(List<Video> video) {
        this.video = video;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    /**
     * A video file and its cover image.
     */
    public static class Video implements Serializable {
        /**
         * Both the cover and the file are Strings kept as given, null until set.
         */
        private String img;
        private String video;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
