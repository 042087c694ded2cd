/*
 * DBFlow table in the Holder database that keeps one call entry per peer username, with display
 * name, avatar, time, call kind and a message. Because username is the primary key, saving a
 * record for a username already stored targets the same row.
 */
package com.soltefen.easeim.mvp.model.entity;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import me.jessyan.armscomponent.commonsdk.db.Holder;

/**
 * The last call with a user, one row per username (table `CallRecordEntity`).
 */
@Table(database = Holder.class, name = "CallRecordEntity")
public class CallRecord extends BaseModel {
    @PrimaryKey
    private String username;
    @Column
    private String nickname;
    @Column
    private String avatarUrl;
    /**
     * A boxed Long, so a row can be stored with no time.
     */
    @Column
    private Long timestamp;
    /** CallType ordinal. */
    @Column
    private int type;
    @Column
    private String message;

    /**
     * In the type column, VOICE is stored as 0 and VIDEO as 1. Reordering the constants or
     * inserting new ones would change what already-saved rows mean.
     */
    public enum CallType {
        VOICE, VIDEO
    }

    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    public String getNickname() { return nickname; }

    public void setNickname(String nickname) { this.nickname = nickname; }

    public String getAvatarUrl() { return avatarUrl; }

    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }

    public Long getTimestamp() { return timestamp; }

    public void setTimestamp(Long timestamp) { this.timestamp = timestamp; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }
}
