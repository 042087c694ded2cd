package com.soltefen.easeim.mvp.model.entity;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import me.jessyan.armscomponent.commonsdk.db.Holder;

/**
 * A friend request or group invitation received (table `InviteMessage`); status is an
 * {@link InviteMessageStatus} ordinal.
 */
@Table(database = Holder.class)
public class InviteMessage extends BaseModel {
    @PrimaryKey(autoincrement = true)
    private Long id = 0L;
    @Column
    private String from;
    @Column
    private long time;
    @Column
    private String reason;
    @Column
    private int status;
    @Column
    private String groupId;
    @Column
    private String groupName;
    @Column
    private String groupInviter;
    @Column
    private int unReadMsgCount;

    public enum InviteMessageStatus {
        /** being invited (a friend request received) */
        BEINVITEED,
        /** being refused */
        BEREFUSED,
        /** remote user already agreed */
        BEAGREED,
        /** remote user applied to join the group */
        BEAPPLYED,
        /** agreed to the application */
        AGREED,
        /** refused the application */
        REFUSED,
        /** invited to a group */
        GROUPINVITATION,
        /** group invitation accepted */
        GROUPINVITATION_ACCEPTED,
        /** group invitation declined */
        GROUPINVITATION_DECLINED
    }

    public Long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getFrom() { return from; }

    public void setFrom(String from) { this.from = from; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public String getReason() { return reason; }

    public void setReason(String reason) { this.reason = reason; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public String getGroupId() { return groupId; }

    public void setGroupId(String groupId) { this.groupId = groupId; }

    public String getGroupName() { return groupName; }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getGroupInviter() { return groupInviter; }

    public void setGroupInviter(String groupInviter) { this.groupInviter = groupInviter; }

    public int getUnReadMsgCount() { return unReadMsgCount; }

    public void setUnReadMsgCount(int unReadMsgCount) { this.unReadMsgCount = unReadMsgCount; }
}
