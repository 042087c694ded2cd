/*
 * Serializable holder for one code string, which is null until setCode is called.
 */
package com.soltefen.user.mvp.model.entity;

import java.io.Serializable;

public class InviteCode implements Serializable {
    private String code;

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

}
