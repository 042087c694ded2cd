/*
 * Reads and writes InviteMessage rows through DBFlow's SQLite builder, behind a single instance
 * that Holder creates lazily. The unread count is not kept anywhere separate: it is stored on, and
 * read from, whichever row the table returns first.
 */
package com.soltefen.easeim.mvp.model.dao;

import com.soltefen.easeim.mvp.model.entity.InviteMessage;
import com.soltefen.easeim.mvp.model.entity.InviteMessageTable;
import com.raizlabs.android.dbflow.sql.language.SQLite;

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
        return SQLite.select().from(InviteMessage.class)
            .queryList();
    }

    /**
     * Deletes every row whose from column equals the argument, not just one row.
     */
    public void deleteInvite(String from) {
        SQLite.delete(InviteMessage.class)
            .where(InviteMessageTable.FROM.eq(from))
            .execute();
    }

    /**
     * Returns 0 when the table is empty; otherwise it returns the count stored on the first row
     * the query yields.
     */
    public int getUnreadCount() {
        InviteMessage message = SQLite.select().from(InviteMessage.class).querySingle();
        if (message != null) {
            return message.getUnReadMsgCount();
        }
        return 0;
    }

    /**
     * Does nothing on an empty table, so a count set before any invite is saved is not kept.
     */
    public void setUnreadCount(int unreadCount) {
        InviteMessage message = SQLite.select().from(InviteMessage.class).querySingle();
        if (message != null) {
            message.setUnReadMsgCount(unreadCount);
            message.update();
        }
    }

    public static class Holder {
        private static final InviteMessageDao INSTANCE = new InviteMessageDao();
    }

}
