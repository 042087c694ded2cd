/*
 * Plain serializable holder for one meet-up. Each private field has a getter and a setter that
 * read or write it directly, with no checks, defaults or conversions. Object fields stay null
 * until set, and numeric fields stay zero. Because the class implements Serializable, Java
 * serialization also has to write every value the fields hold, including the UserInfo elements of
 * userBeans.
 */
package com.soltefen.active.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * A meet-up as the server lists and details it, and as the release screen posts it (each JSON
 * name becomes one form field of mulan.activity.create).
 */
public class ActiveRequest implements Serializable {
    /**
     * Zero until set; nothing here tells a saved meet-up from a new one except this value.
     */
    private long id;
    private long userId;
    private String avatarUrl;
    private String nickname;
    /**
     * A plain int code; no values are defined or checked in this class, and the same holds for
     * status.
     */
    private int sex;
    private int age;
    private String city;
    /**
     * Kept as text, so it is shown as given and is not computed here from latitude and longitude.
     */
    private String distance;
    private long themeId;
    private String theme;
    private String title;
    private String content;
    /**
     * Held as text, unlike createTime, so no format or time zone is applied here.
     */
    private String activeTime;
    private String paymentMethod;
    private String siteName;
    /**
     * Defaults to 0.0 when never set, which this class cannot tell apart from a real zero
     * coordinate; the same holds for longitude.
     */
    private double latitude;
    private double longitude;
    /**
     * A float keeps about seven significant digits, so an amount with many digits may not come
     * back exactly as it was set.
     */
    private float cost;
    /**
     * A long stored and returned as given; no unit or zone is applied here.
     */
    private long createTime;
    private int status;
    private int usersNumber;
    /**
     * Null until set, as is userBeans.
     */
    private List<String> mediaUrls;
    private List<UserInfo> userBeans;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public long getThemeId() {
        return themeId;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUsersNumber() {
        return usersNumber;
    }

    public void setUsersNumber(int usersNumber) {
        this.usersNumber = usersNumber;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public void setMediaUrls(List<String> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public List<UserInfo> getUserBeans() {
        return userBeans;
    }

    /**
     * Stores the caller's list reference; later changes to that list show up here.
     */
    public void setUserBeans(List<UserInfo> userBeans) {
        this.userBeans = userBeans;
    }
}
