/*
 * Maps InviteMessage objects to the InviteMessage SQLite table for DBFlow. It declares typed
 * column properties and the SQL strings, plus the methods that bind a model into insert, update
 * and delete statements and fill a model from a cursor. The id column is an AUTOINCREMENT primary
 * key, so new rows are inserted without an id and the value the database assigns is written back
 * onto the model. Every bind method must keep the same column order as the SQL string it serves.
 */
package com.soltefen.easeim.mvp.model.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class InviteMessageTable extends com.raizlabs.android.dbflow.structure.ModelAdapter<InviteMessage> {
    public static final Property<Long> ID = new Property<>(InviteMessage.class, "id");

    /**
     * The column is named from, which is an SQL keyword; every SQL string here quotes column names
     * with backticks, so the name stays usable.
     */
    public static final Property<String> FROM = new Property<>(InviteMessage.class, "from");

    public static final Property<Long> TIME = new Property<>(InviteMessage.class, "time");

    public static final Property<String> REASON = new Property<>(InviteMessage.class, "reason");

    public static final Property<Integer> STATUS = new Property<>(InviteMessage.class, "status");

    public static final Property<String> GROUP_ID = new Property<>(InviteMessage.class, "groupId");

    public static final Property<String> GROUP_NAME = new Property<>(InviteMessage.class, "groupName");

    public static final Property<String> GROUP_INVITER = new Property<>(InviteMessage.class, "groupInviter");

    public static final Property<Integer> UNREAD_MSG_COUNT = new Property<>(InviteMessage.class, "unReadMsgCount");

    /**
     * All nine columns, in the same order as the CREATE TABLE statement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {ID,FROM,TIME,REASON,STATUS,GROUP_ID,GROUP_NAME,GROUP_INVITER,UNREAD_MSG_COUNT};

    public InviteMessageTable(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final Class<InviteMessage> getModelClass() {
        return InviteMessage.class;
    }

    @Override
    public final InviteMessage newInstance() {
        return new InviteMessage();
    }

    /**
     * After an auto-increment insert, the new row id is copied onto the model, so a later save of
     * the same object updates that row instead of inserting a new one.
     */
    @Override
    public final void updateAutoIncrement(InviteMessage model, Number id) {
        model.setId(id.longValue());
    }

    @Override
    public final Number getAutoIncrementingId(InviteMessage model) {
        return model.getId();
    }

    /**
     * Uses DBFlow's auto-increment saver, which inserts through the id-less statement and then
     * calls updateAutoIncrement with the new row id.
     */
    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<InviteMessage> createSingleModelSaver() {
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final String getTableName() {
        return  "`InviteMessage`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, for binding a model whose id is already known; bindToStatement fills its
        // nine placeholders.
        return  "INSERT INTO `InviteMessage`(`id`,`from`,`time`,`reason`,`status`,`groupId`,`groupName`,`groupInviter`,`unReadMsgCount`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out so that SQLite assigns it; bindToInsertStatement with start 0 fills these
        // eight placeholders.
        return  "INSERT INTO `InviteMessage`(`from`,`time`,`reason`,`status`,`groupId`,`groupName`,`groupInviter`,`unReadMsgCount`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            InviteMessage model, int start) {
        // Binds from at start+1 through unReadMsgCount at start+8. A start of 0 suits the id-less
        // insert, while a start of 1 shifts every value one place so that id can take slot 1.
        statement.bindStringOrNull(start + 1, model.getFrom());
        statement.bindNumberOrNull(start + 2, model.getTime());
        statement.bindStringOrNull(start + 3, model.getReason());
        statement.bindNumberOrNull(start + 4, model.getStatus());
        statement.bindStringOrNull(start + 5, model.getGroupId());
        statement.bindStringOrNull(start + 6, model.getGroupName());
        statement.bindStringOrNull(start + 7, model.getGroupInviter());
        statement.bindNumberOrNull(start + 8, model.getUnReadMsgCount());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement,
            InviteMessage model) {
        // For example, id goes to slot 1, and the call with start 1 then puts from at slot 2 and
        // unReadMsgCount at slot 9, matching the column list of the compiled INSERT.
        statement.bindNumberOrNull(1, model.getId().longValue());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
            InviteMessage model) {
        // Slots 1 to 9 are the SET list in column order, and slot 10 is the key for WHERE id=?.
        statement.bindNumberOrNull(1, model.getId().longValue());
        statement.bindStringOrNull(2, model.getFrom());
        statement.bindNumberOrNull(3, model.getTime());
        statement.bindStringOrNull(4, model.getReason());
        statement.bindNumberOrNull(5, model.getStatus());
        statement.bindStringOrNull(6, model.getGroupId());
        statement.bindStringOrNull(7, model.getGroupName());
        statement.bindStringOrNull(8, model.getGroupInviter());
        statement.bindNumberOrNull(9, model.getUnReadMsgCount());
        statement.bindNumberOrNull(10, model.getId().longValue());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
            InviteMessage model) {
        statement.bindNumberOrNull(1, model.getId().longValue());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, InviteMessage model) {
        // Each column is looked up by name, so the cursor's column order does not matter.
        model.setId(cursor.getLongOrDefault("id"));
        model.setFrom(cursor.getStringOrDefault("from"));
        model.setTime(cursor.getLongOrDefault("time"));
        model.setReason(cursor.getStringOrDefault("reason"));
        model.setStatus(cursor.getIntOrDefault("status"));
        model.setGroupId(cursor.getStringOrDefault("groupId"));
        model.setGroupName(cursor.getStringOrDefault("groupName"));
        model.setGroupInviter(cursor.getStringOrDefault("groupInviter"));
        model.setUnReadMsgCount(cursor.getIntOrDefault("unReadMsgCount"));
    }

    @Override
    public final boolean exists(InviteMessage model, DatabaseWrapper wrapper) {
        // An id of 0 or less means the model has never been inserted, so this returns false
        // without running a query; otherwise it counts rows with that id.
        return model.getId() > 0L && SQLite.selectCountOf().from(InviteMessage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(InviteMessage model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Matches at most one row, because id is the primary key.
        clause.and(ID.eq(model.getId()));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT makes SQLite pick ids that are not reused, even after rows are deleted.
        return  "CREATE TABLE IF NOT EXISTS `InviteMessage`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `from` TEXT, `time` INTEGER, `reason` TEXT, `status` INTEGER, `groupId` TEXT, `groupName` TEXT, `groupInviter` TEXT, `unReadMsgCount` INTEGER)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return  "UPDATE `InviteMessage` SET `id`=?,`from`=?,`time`=?,`reason`=?,`status`=?,`groupId`=?,`groupName`=?,`groupInviter`=?,`unReadMsgCount`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return  "DELETE FROM `InviteMessage` WHERE `id`=?";
    }
}
