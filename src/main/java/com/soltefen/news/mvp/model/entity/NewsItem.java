/*
 * Serializable model for one feed post, used both for what the server returns and for what a new
 * post is sent as. Every field is reached only through its plain getter and setter, with no
 * validation. Text fields start empty, but the list and every number start at Java defaults:
 * mediaUrls is null and counts, type, status and coordinates are 0 until set.
 */
package com.soltefen.news.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A post in the moments feed as the server sends it; also what a new post is sent as (times in
 * seconds). Texts start empty: a post is sent as form fields, where a null would be refused.
 */
public class NewsItem implements Serializable {
    private long id;
    private long userId;
    /**
     * Setters accept null, which replaces the empty default, so the non-null guarantee from the
     * class comment holds only while callers pass non-null text.
     */
    private String imId = "";
    private String avatarUrl = "";
    private String nickname = "";
    private int sex;
    private int age;
    private String content = "";
    private int mediaType;
    /**
     * Unlike the text fields this has no empty default: it is null until setMediaUrls is called.
     */
    private List<String> mediaUrls;
    private String distance = "";
    /**
     * Counts start at 0 and are stored as given; nothing here keeps likeQty or commentQty in step
     * with likeStatus or with any reply list.
     */
    private int seeQty;
    private int likeStatus;
    private int likeQty;
    private int commentQty;
    /**
     * Seconds, like the other times in this model; multiply by 1000 for millisecond APIs.
     */
    private long createTime;
    private String siteName = "";
    /**
     * Both coordinates default to 0.0, so a post whose location was never set cannot be told apart
     * from one that was really set to 0,0.
     */
    private double longitude;
    private double latitude;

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

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(List<String> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getSeeQty() {
        return seeQty;
    }

    public void setSeeQty(int seeQty) {
        this.seeQty = seeQty;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getLikeQty() {
        return likeQty;
    }

    public void setLikeQty(int likeQty) {
        this.likeQty = likeQty;
    }

    public int getCommentQty() {
        return commentQty;
    }

    public void setCommentQty(int commentQty) {
        this.commentQty = commentQty;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
