package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

public class AppearanceBean implements Serializable {
    private long id;
    private String name;

    public AppearanceBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
