/*
 * Serializable holder for one reply under a comment, reached only through plain getters and
 * setters with no checks; unset strings stay null and unset ids stay 0.
 */
package com.soltefen.news.mvp.model.entity;

import java.io.Serializable;

/**
 * A reply under a comment: who wrote it, and to whom (replyNickname, empty for the comment's author).
 */
public class Reply implements Serializable {
    private long id;
    private long userId;
    private String nickname;
    /**
     * Defaults to 0 when never set, alongside a null replyNickname.
     */
    private long replyUserId;
    private String replyNickname;
    private String content;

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

    public long getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
