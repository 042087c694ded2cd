package com.soltefen.active.mvp.model.entity;

import java.io.Serializable;

/**
 * A picture or video a member sent with a join; the url is empty while it is locked.
 */
public class VideoBean implements Serializable {
    private long id;
    private String url;
    private float cost;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }
}
