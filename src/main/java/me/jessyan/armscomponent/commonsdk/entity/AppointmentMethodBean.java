package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

public class AppointmentMethodBean implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
