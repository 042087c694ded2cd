/*
 * Plain serializable holder for one comment and the replies under it. Every field is read and
 * written only through its getter and setter pair, with no checks or conversion, so each getter
 * returns exactly what was last set. Reply is Serializable too, so the whole comment with its
 * replies can be serialized, provided the list set here is a serializable implementation.
 */
package com.soltefen.news.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a post, with the replies under it (time in seconds).
 */
public class Comment implements Serializable {
    private long id;
    private long userId;
    private String nickname;
    private String avatarUrl;
    private int sex;
    private int age;
    private String content;
    /**
     * Seconds, per the class comment; multiply by 1000 before passing it to APIs that take
     * milliseconds.
     */
    private long timeStamp;
    /**
     * Held as ready-made text; nothing here computes or formats it, so any unit comes with the
     * value as set.
     */
    private String distance;
    /**
     * Null until set; code that iterates it must allow for that.
     */
    private List<Reply> replyBeans;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<Reply> getReplyBeans() {
        return replyBeans;
    }

    public void setReplyBeans(List<Reply> replyBeans) {
        this.replyBeans = replyBeans;
    }
}
