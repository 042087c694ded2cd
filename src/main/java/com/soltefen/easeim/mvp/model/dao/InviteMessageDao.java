package com.soltefen.easeim.mvp.model.dao;

import com.soltefen.easeim.mvp.model.entity.InviteMessage;
import com.soltefen.easeim.mvp.model.entity.InviteMessageTable;
import com.raizlabs.android.dbflow.d.a.p;

import java.util.List;

public class InviteMessageDao {

    private InviteMessageDao() {}

    public static InviteMessageDao getInstance() {
        return Holder.INSTANCE;
    }

    public boolean saveInviteMessage(InviteMessage inviteMessage) {
        return inviteMessage.save();
    }

    public List<InviteMessage> getAllInvites() {
        return p.a().a(InviteMessage.class)
            .c();
    }

    public void deleteInvite(String from) {
        p.a(InviteMessage.class)
            .a(InviteMessageTable.FROM.a(from))
            .g();
    }

    /**
     * The unread count lives on one InviteMessage record and is not summed across invites. It is 0
     * when no record comes back.
     */
    public int getUnreadCount() {
        InviteMessage message = p.a().a(InviteMessage.class).d();
        if (message != null) {
            return message.getUnReadMsgCount();
        }
        return 0;
    }

    /**
     * Writes to the same single record that getUnreadCount reads. With no stored invite, the new
     * value is dropped, not saved.
     */
    public void setUnreadCount(int unreadCount) {
        InviteMessage message = p.a().a(InviteMessage.class).d();
        if (message != null) {
            message.setUnReadMsgCount(unreadCount);
            message.update();
        }
    }

    public static class Holder {
        private static final InviteMessageDao INSTANCE = new InviteMessageDao();
    }

}
