/*
 * Serializable record of a name and a float money amount, read and written through plain
 * accessors.
 */
package com.soltefen.user.mvp.model.entity;

import java.io.Serializable;

public class MemberUpgrade implements Serializable {
    /**
     * The id is a boxed Long, so it is null until set, and unboxing it before then would throw.
     */
    private Long id;
    private String name;
    private float money;

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public float getMoney() { return money; }

    public void setMoney(float money) { this.money = money; }

}
