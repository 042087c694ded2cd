package com.soltefen.easeim.mvp.model.entity;

import com.raizlabs.android.dbflow.a.c_2;
import com.raizlabs.android.dbflow.d.a.a.a_2;
import com.raizlabs.android.dbflow.d.a.a.b_2;
import com.raizlabs.android.dbflow.d.a.n;
import com.raizlabs.android.dbflow.d.a.p;
import com.raizlabs.android.dbflow.structure.database.g;
import com.raizlabs.android.dbflow.structure.database.i;
import com.raizlabs.android.dbflow.structure.database.j;

/**
 * Adapter for `InviteMessage` with an AUTOINCREMENT id. Rows are keyed by id, so several invites
 * from one sender can coexist.
 */
public final class InviteMessageTable extends com.raizlabs.android.dbflow.structure.g<InviteMessage> {
    public static final b_2<Long> ID = new b_2<>(InviteMessage.class, "id");

    public static final b_2<String> FROM = new b_2<>(InviteMessage.class, "from");

    public static final b_2<Long> TIME = new b_2<>(InviteMessage.class, "time");

    public static final b_2<String> REASON = new b_2<>(InviteMessage.class, "reason");

    public static final b_2<Integer> STATUS = new b_2<>(InviteMessage.class, "status");

    public static final b_2<String> GROUP_ID = new b_2<>(InviteMessage.class, "groupId");

    public static final b_2<String> GROUP_NAME = new b_2<>(InviteMessage.class, "groupName");

    public static final b_2<String> GROUP_INVITER = new b_2<>(InviteMessage.class, "groupInviter");

    public static final b_2<Integer> UNREAD_MSG_COUNT = new b_2<>(InviteMessage.class, "unReadMsgCount");

    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[] {ID,FROM,TIME,REASON,STATUS,GROUP_ID,GROUP_NAME,GROUP_INVITER,UNREAD_MSG_COUNT};

    public InviteMessageTable(c_2 holder) {
        super(holder);
    }

    @Override
    public final Class<InviteMessage> a() {
        return InviteMessage.class;
    }

    @Override
    public final InviteMessage h() {
        return new InviteMessage();
    }

    /**
     * Copies the generated row id back onto the model. longValue() lets any Number subtype fit the
     * long id.
     */
    @Override
    public final void a(InviteMessage model, Number id) {
        model.setId(id.longValue());
    }

    @Override
    public final Number b(InviteMessage model) {
        return model.getId();
    }

    @Override
    public final com.raizlabs.android.dbflow.d.d.b_2<InviteMessage> i() {
        return new com.raizlabs.android.dbflow.d.d.a_2<>();
    }

    @Override
    public final String b() {
        return  "`InviteMessage`";
    }

    @Override
    public final String d() {
        // Lists id explicitly, for a model that already has one.
        return  "INSERT INTO `InviteMessage`(`id`,`from`,`time`,`reason`,`status`,`groupId`,`groupName`,`groupInviter`,`unReadMsgCount`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String j() {
        // Omits id so SQLite assigns the next AUTOINCREMENT value. Its eight placeholders match
        // the binder below called with start 0.
        return  "INSERT INTO `InviteMessage`(`from`,`time`,`reason`,`status`,`groupId`,`groupName`,`groupInviter`,`unReadMsgCount`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Binds the eight non-id columns at start+1 to start+8. With start 1 they land on 2-9, right
     * after the id.
     */
    @Override
    public final void a(g statement,
            InviteMessage model, int start) {
        statement.b(start + 1, model.getFrom());
        statement.a(start + 2, model.getTime());
        statement.b(start + 3, model.getReason());
        statement.a(start + 4, model.getStatus());
        statement.b(start + 5, model.getGroupId());
        statement.b(start + 6, model.getGroupName());
        statement.b(start + 7, model.getGroupInviter());
        statement.a(start + 8, model.getUnReadMsgCount());
    }

    /**
     * The id goes to position 1, then the shared binder runs with start 1. The id must be
     * non-null, since longValue() is called on it.
     */
    @Override
    public final void c(g statement,
            InviteMessage model) {
        statement.a(1, model.getId().longValue());
        a(statement, model, 1);
    }

    /**
     * Ten positions: 1-9 fill the SET list and 10 fills WHERE `id`=?. The id is written back to
     * itself.
     */
    @Override
    public final void b(g statement,
            InviteMessage model) {
        statement.a(1, model.getId().longValue());
        statement.b(2, model.getFrom());
        statement.a(3, model.getTime());
        statement.b(4, model.getReason());
        statement.a(5, model.getStatus());
        statement.b(6, model.getGroupId());
        statement.b(7, model.getGroupName());
        statement.b(8, model.getGroupInviter());
        statement.a(9, model.getUnReadMsgCount());
        statement.a(10, model.getId().longValue());
    }

    @Override
    public final void a(g statement,
            InviteMessage model) {
        // Only the id is bound, matching the single placeholder in the DELETE string.
        statement.a(1, model.getId().longValue());
    }

    @Override
    public final void a(j cursor, InviteMessage model) {
        model.setId(cursor.c("id"));
        model.setFrom(cursor.a("from"));
        model.setTime(cursor.c("time"));
        model.setReason(cursor.a("reason"));
        model.setStatus(cursor.b("status"));
        model.setGroupId(cursor.a("groupId"));
        model.setGroupName(cursor.a("groupName"));
        model.setGroupInviter(cursor.a("groupInviter"));
        model.setUnReadMsgCount(cursor.b("unReadMsgCount"));
    }

    @Override
    public final boolean a(InviteMessage model, i wrapper) {
        // An id of 0 or below counts as not yet stored, so the lookup is skipped and false is
        // returned. A null id fails on unboxing before the check.
        return model.getId() > 0L && p.b().a(InviteMessage.class).a(a(model)).c(wrapper);
    }

    @Override
    public final n a(InviteMessage model) {
        n clause = n.h();
        clause.a(ID.a(model.getId()));
        return clause;
    }

    @Override
    public final String g() {
        return  "CREATE TABLE IF NOT EXISTS `InviteMessage`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `from` TEXT, `time` INTEGER, `reason` TEXT, `status` INTEGER, `groupId` TEXT, `groupName` TEXT, `groupInviter` TEXT, `unReadMsgCount` INTEGER)";
    }

    @Override
    public final String e() {
        return  "UPDATE `InviteMessage` SET `id`=?,`from`=?,`time`=?,`reason`=?,`status`=?,`groupId`=?,`groupName`=?,`groupInviter`=?,`unReadMsgCount`=? WHERE `id`=?";
    }

    @Override
    public final String f() {
        return  "DELETE FROM `InviteMessage` WHERE `id`=?";
    }
}
