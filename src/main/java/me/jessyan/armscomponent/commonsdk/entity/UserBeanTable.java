/*
 * DBFlow model adapter that maps UserInfo to the UserInfo table, with seven columns and imId as
 * the primary key. It supplies the SQL texts, binds a model's values into the compiled insert,
 * update and delete statements in the column order of those texts, and reads a row back into a
 * model. The bind positions and the column lists must stay in step, and update and delete find a
 * row only by imId.
 */
package me.jessyan.armscomponent.commonsdk.entity;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter for `UserInfo`: the IM contacts' profiles, keyed by IM id.
 */
public final class UserBeanTable extends ModelAdapter<UserInfo> {
    /**
     * Properties name the columns for typed queries, and IM_ID also builds the primary-key clause.
     */
    public static final Property<String> IM_ID = new Property<>(UserInfo.class, "imId");

    public static final Property<Long> ID = new Property<>(UserInfo.class, "id");

    public static final Property<String> NICKNAME = new Property<>(UserInfo.class, "nickname");

    public static final Property<String> AVATAR_URL = new Property<>(UserInfo.class, "avatarUrl");

    public static final Property<Integer> SEX = new Property<>(UserInfo.class, "sex");

    public static final Property<Integer> AGE = new Property<>(UserInfo.class, "age");

    public static final Property<String> REMARK_NAME = new Property<>(UserInfo.class, "remarkName");

    /**
     * Same order as the column list in the insert text.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {IM_ID,ID,NICKNAME,AVATAR_URL,SEX,AGE,REMARK_NAME};

    public UserBeanTable(DatabaseDefinition holder) {
        super(holder);
    }

    @Override
    public final Class<UserInfo> getModelClass() {
        return UserInfo.class;
    }

    @Override
    public final UserInfo newInstance() {
        return new UserInfo();
    }

    @Override
    public final String getTableName() {
        // The backticks quote the name, and every SQL text below uses the same quoted form.
        return "`UserInfo`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // A plain INSERT, so inserting a second row with an existing imId breaks the primary key
        // and fails.
        return "INSERT INTO `UserInfo`(`imId`,`id`,`nickname`,`avatarUrl`,`sex`,`age`,`remarkName`) VALUES (?,?,?,?,?,?,?)";
    }

    /**
     * Binds positions start+1 to start+7 in insert column order, so with start 0 these are 1 to 7.
     * Null strings are bound as SQL NULL. id, sex and age are primitives and are always bound as
     * numbers, with the ints widened to long.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserInfo model, int start) {
        statement.bindStringOrNull(start + 1, model.getImId());
        statement.bindLong(start + 2, model.getId());
        statement.bindStringOrNull(start + 3, model.getNickname());
        statement.bindStringOrNull(start + 4, model.getAvatarUrl());
        statement.bindLong(start + 5, model.getSex());
        statement.bindLong(start + 6, model.getAge());
        statement.bindStringOrNull(start + 7, model.getRemarkName());
    }

    /**
     * Reuses the insert binding for the seven SET values at positions 1 to 7, then binds imId
     * again at 8 for the WHERE clause. A model whose imId was changed therefore updates the row
     * with the new imId, not the old one.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, UserInfo model) {
        bindToInsertStatement(statement, model, 0);
        statement.bindStringOrNull(8, model.getImId());
    }

    /**
     * Position 1 is the only placeholder in the delete text.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, UserInfo model) {
        statement.bindStringOrNull(1, model.getImId());
    }

    /**
     * Reads by column name, so the column order in the cursor does not matter. A null column gives
     * the type's default: null for strings and 0 for numbers.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, UserInfo model) {
        model.setImId(cursor.getStringOrDefault("imId"));
        model.setId(cursor.getLongOrDefault("id"));
        model.setNickname(cursor.getStringOrDefault("nickname"));
        model.setAvatarUrl(cursor.getStringOrDefault("avatarUrl"));
        model.setSex(cursor.getIntOrDefault("sex"));
        model.setAge(cursor.getIntOrDefault("age"));
        model.setRemarkName(cursor.getStringOrDefault("remarkName"));
    }

    @Override
    public final boolean exists(UserInfo model, DatabaseWrapper wrapper) {
        // Counts the rows that match the primary-key clause and reports whether there is at least
        // one.
        return SQLite.selectCountOf().from(UserInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UserInfo model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only imId takes part, so two models with the same imId refer to the same row even if
        // their id differs.
        clause.and(IM_ID.eq(model.getImId()));
        return clause;
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `UserInfo` SET `imId`=?,`id`=?,`nickname`=?,`avatarUrl`=?,`sex`=?,`age`=?,`remarkName`=? WHERE `imId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UserInfo` WHERE `imId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so changing the columns here does not
        // alter databases already created.
        return "CREATE TABLE IF NOT EXISTS `UserInfo`(`imId` TEXT, `id` INTEGER, `nickname` TEXT, `avatarUrl` TEXT, `sex` INTEGER, `age` INTEGER, `remarkName` TEXT, PRIMARY KEY(`imId`))";
    }
}
