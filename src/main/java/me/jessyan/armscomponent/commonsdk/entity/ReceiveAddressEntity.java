/*
 * A delivery address: recipient name and phone, province, city, area and detail line, plus a
 * default flag. All fields have plain getters and setters with no checks.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import java.io.Serializable;

public class ReceiveAddressEntity implements Serializable {
    /**
     * A boxed Long, so it can be null, unlike the int flag below, which defaults to 0.
     */
    private Long id;
    private String nickName;
    private String phoneNumber;
    private String province;
    private String city;
    private String area;
    private String detailAddress;
    /**
     * An int flag rather than a boolean. Its values come from callers and are not checked here.
     */
    private int isDefault;

    /**
     * Can return null, and unboxing that into a long throws NullPointerException.
     */
    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public String getNickName() { return nickName; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getProvince() { return province; }

    public void setProvince(String province) { this.province = province; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getArea() { return area; }

    public void setArea(String area) { this.area = area; }

    public String getDetailAddress() { return detailAddress; }

    public void setDetailAddress(String detailAddress) { this.detailAddress = detailAddress; }

    public int getIsDefault() { return isDefault; }

    public void setIsDefault(int isDefault) { this.isDefault = isDefault; }

}
