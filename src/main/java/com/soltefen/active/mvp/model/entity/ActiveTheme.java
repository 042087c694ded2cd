/*
 * Serializable holder for a theme's id, title and cost, each read and written directly by its
 * getter and setter.
 */
package com.soltefen.active.mvp.model.entity;

import java.io.Serializable;

/**
 * A meet-up theme, with the least deposit a meet-up of it asks.
 */
public class ActiveTheme implements Serializable {
    private long id;
    private String title;
    private float cost;

    public ActiveTheme() {
    }

    /**
     * Sets only id and title, so cost stays 0 until setCost is called.
     */
    public ActiveTheme(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }
}
