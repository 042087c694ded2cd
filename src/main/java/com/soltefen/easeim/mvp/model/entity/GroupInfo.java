/*
 * Holds a group's details as Gson decodes them from the server, where each @SerializedName gives
 * the JSON key for a field whose Java name differs. The class is Serializable, so the nested
 * UserInfo objects must also be serializable for the whole object to be written.
 */
package com.soltefen.easeim.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

/**
 * 群详情
 */
public class GroupInfo implements Serializable {

    /**
     * id and appointmentMethodIds have no annotation, so Gson reads them from JSON keys with
     * exactly these names.
     */
    private long id;
    @SerializedName("hx_gid")
    private String imId;
    /**
     * The owner's id comes from the uid key as a number.
     */
    @SerializedName("uid")
    private long ownerId;
    private List<Long> appointmentMethodIds; // 约会方式
    @SerializedName("groupname")
    private String name;
    /**
     * Read from the pasttime key; if the key is missing, the field stays 0.
     */
    @SerializedName("pasttime")
    private long entTimeStamp; // 到期时间
    /**
     * Read from the number key; it stays 0 when the key is absent.
     */
    @SerializedName("number")
    private int memberNumber; // 群人数
    @SerializedName("sex")
    private int sexLimit;
    @SerializedName("old")
    private int ageLimit;
    @SerializedName("notice")
    private String notice;
    /**
     * Here the sofa key decodes as a whole UserInfo object, whereas GroupMember reads a key of the
     * same name as an int.
     */
    @SerializedName("sofa")
    private UserInfo sofaUser;
    /**
     * The user key decodes to a list; the field stays null, not empty, when the key is absent from
     * the JSON.
     */
    @SerializedName("user")
    private List<UserInfo> userList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getEntTimeStamp() {
        return entTimeStamp;
    }

    public void setEntTimeStamp(long entTimeStamp) {
        this.entTimeStamp = entTimeStamp;
    }

    public int getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(int memberNumber) {
        this.memberNumber = memberNumber;
    }

    public int getSexLimit() {
        return sexLimit;
    }

    public void setSexLimit(int sexLimit) {
        this.sexLimit = sexLimit;
    }

    public int getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(int ageLimit) {
        this.ageLimit = ageLimit;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<Long> getAppointmentMethodIds() {
        return appointmentMethodIds;
    }

    public void setAppointmentMethodIds(List<Long> appointmentMethodIds) {
        this.appointmentMethodIds = appointmentMethodIds;
    }

    public UserInfo getSofaUser() {
        return sofaUser;
    }

    public void setSofaUser(UserInfo sofaUser) {
        this.sofaUser = sofaUser;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }
}
