/*
 * Maps CallRecord objects to rows of the CallRecordEntity SQLite table for DBFlow. It supplies the
 * column properties, the SQL text, and the code that binds a model's fields into statements and
 * reads them back from a cursor. The username column is the primary key, so insert, update, delete
 * and existence checks all key on it. The bind methods' parameter positions must match the column
 * order in the SQL strings below.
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

public final class CallRecordTable extends com.raizlabs.android.dbflow.structure.ModelAdapter<CallRecord> {
    /**
     * Typed column handles for building queries, as in USERNAME.eq(name); each string must equal
     * the column name used in the SQL.
     */
    public static final Property<String> USERNAME = new Property<>(CallRecord.class, "username");

    public static final Property<String> NICKNAME = new Property<>(CallRecord.class, "nickname");

    public static final Property<String> AVATAR_URL = new Property<>(CallRecord.class, "avatarUrl");

    public static final Property<Long> TIMESTAMP = new Property<>(CallRecord.class, "timestamp");

    public static final Property<Integer> TYPE = new Property<>(CallRecord.class, "type");

    public static final Property<String> MESSAGE = new Property<>(CallRecord.class, "message");

    /**
     * Holds every column in the same order as the CREATE TABLE statement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {USERNAME,NICKNAME,AVATAR_URL,TIMESTAMP,TYPE,MESSAGE};

    public CallRecordTable(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final Class<CallRecord> getModelClass() {
        return CallRecord.class;
    }

    @Override
    public final CallRecord newInstance() {
        return new CallRecord();
    }

    @Override
    public final String getTableName() {
        return  "`CallRecordEntity`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return  "INSERT INTO `CallRecordEntity`(`username`,`nickname`,`avatarUrl`,`timestamp`,`type`,`message`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            CallRecord model, int start) {
        // Positions are offset by start so this binding can follow other parameters. With start 0,
        // username goes to placeholder 1 and message to placeholder 6, matching the six
        // placeholders of the compiled INSERT.
        statement.bindStringOrNull(start + 1, model.getUsername());
        statement.bindStringOrNull(start + 2, model.getNickname());
        statement.bindStringOrNull(start + 3, model.getAvatarUrl());
        statement.bindNumberOrNull(start + 4, model.getTimestamp());
        statement.bindNumberOrNull(start + 5, model.getType());
        statement.bindStringOrNull(start + 6, model.getMessage());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement,
            CallRecord model) {
        statement.bindStringOrNull(1, model.getUsername());
        statement.bindStringOrNull(2, model.getNickname());
        statement.bindStringOrNull(3, model.getAvatarUrl());
        statement.bindNumberOrNull(4, model.getTimestamp());
        statement.bindNumberOrNull(5, model.getType());
        statement.bindStringOrNull(6, model.getMessage());
        // Placeholder 7 is the WHERE username=? of the UPDATE, so the row changed is the one whose
        // key equals the model's current username.
        statement.bindStringOrNull(7, model.getUsername());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement,
            CallRecord model) {
        statement.bindStringOrNull(1, model.getUsername());
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CallRecord model) {
        // Columns are read by name, so their order in the cursor does not matter.
        model.setUsername(cursor.getStringOrDefault("username"));
        model.setNickname(cursor.getStringOrDefault("nickname"));
        model.setAvatarUrl(cursor.getStringOrDefault("avatarUrl"));
        // Passing null as the default keeps a NULL timestamp as null instead of turning it into 0.
        model.setTimestamp(cursor.getLongOrDefault("timestamp", null));
        model.setType(cursor.getIntOrDefault("type"));
        model.setMessage(cursor.getStringOrDefault("message"));
    }

    @Override
    public final boolean exists(CallRecord model, DatabaseWrapper wrapper) {
        // Counts rows with the same username. DBFlow's save uses this to choose between UPDATE and
        // INSERT, so saving a record with a username that is already stored overwrites that row.
        return SQLite.selectCountOf().from(CallRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CallRecord model) {
        // The clause holds only username, the table's single primary-key column.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(USERNAME.eq(model.getUsername()));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        return  "UPDATE `CallRecordEntity` SET `username`=?,`nickname`=?,`avatarUrl`=?,`timestamp`=?,`type`=?,`message`=? WHERE `username`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return  "DELETE FROM `CallRecordEntity` WHERE `username`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The table is created only if it is absent. Because username is the PRIMARY KEY, a second
        // plain INSERT with the same username fails rather than adding another row.
        return  "CREATE TABLE IF NOT EXISTS `CallRecordEntity`(`username` TEXT, `nickname` TEXT, `avatarUrl` TEXT, `timestamp` INTEGER, `type` INTEGER, `message` TEXT, PRIMARY KEY(`username`))";
    }
}
