/*
 * Extends UserInfo with two int flags decoded from the sofa and group keys, and with a cached
 * first letter computed on demand. That cache is filled either from the level name or from the
 * nickname.
 */
package com.soltefen.easeim.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.LetterUtils;

public class GroupMember extends UserInfo implements Serializable {

    @SerializedName("sofa")
    private int isSofaMember;
    @SerializedName("group")
    private int isGroupOwner;

    private String initialLetter;

    public int getIsSofaMember() {
        return isSofaMember;
    }

    public void setIsSofaMember(int isSofaMember) {
        this.isSofaMember = isSofaMember;
    }

    public int getIsGroupOwner() {
        return isGroupOwner;
    }

    public void setIsGroupOwner(int isGroupOwner) {
        this.isGroupOwner = isGroupOwner;
    }

    /**
     * Shares the initialLetter cache with getInitialLetter, and whichever getter runs first fixes
     * the value. If getLetter runs first, getInitialLetter afterwards returns the level-name
     * letter, not the nickname letter.
     */
    public String getLetter() {
        if (initialLetter == null) {
            initialLetter = LetterUtils.getFirstLetter(getLevelName());
        }
        return initialLetter;
    }

    public String getInitialLetter() {
        if (initialLetter == null) {
            initialLetter = LetterUtils.getFirstLetter(nickname);
        }
        return initialLetter;
    }

    /**
     * Passing null recomputes the letter from the nickname instead of clearing the cache.
     */
    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter == null ? LetterUtils.getFirstLetter(nickname) : initialLetter;
    }
}
