/*
 * Gson-mapped pair of one superior user and a list of subordinate users, all held as shared
 * UserInfo objects. A missing "superior" or "subordinate" key leaves that field null, so callers
 * must check before use. An empty JSON array gives an empty list.
 */
package com.soltefen.user.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public class UserRelation implements Serializable {

    @SerializedName("superior")
    private UserInfo superiorUser;

    @SerializedName("subordinate")
    private List<UserInfo> subordinateUserList;

    public UserInfo getSuperiorUser() {
        return superiorUser;
    }

    public void setSuperiorUser(UserInfo superiorUser) {
        this.superiorUser = superiorUser;
    }

    public List<UserInfo> getSubordinateUserList() {
        return subordinateUserList;
    }

    public void setSubordinateUserList(List<UserInfo> subordinateUserList) {
        this.subordinateUserList = subordinateUserList;
    }
}
