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
 * Adapter for `CallRecordEntity`. Rows are keyed by username, not by a generated id.
 */
public final class CallRecordTable extends com.raizlabs.android.dbflow.structure.g<CallRecord> {
    public static final b_2<String> USERNAME = new b_2<>(CallRecord.class, "username");

    public static final b_2<String> NICKNAME = new b_2<>(CallRecord.class, "nickname");

    public static final b_2<String> AVATAR_URL = new b_2<>(CallRecord.class, "avatarUrl");

    public static final b_2<Long> TIMESTAMP = new b_2<>(CallRecord.class, "timestamp");

    public static final b_2<Integer> TYPE = new b_2<>(CallRecord.class, "type");

    public static final b_2<String> MESSAGE = new b_2<>(CallRecord.class, "message");

    public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[] {USERNAME,NICKNAME,AVATAR_URL,TIMESTAMP,TYPE,MESSAGE};

    public CallRecordTable(c_2 holder) {
        super(holder);
    }

    @Override
    public final Class<CallRecord> a() {
        return CallRecord.class;
    }

    @Override
    public final CallRecord h() {
        return new CallRecord();
    }

    @Override
    public final String b() {
        return  "`CallRecordEntity`";
    }

    @Override
    public final String d() {
        // Bind order must match this column list. A new column means changing this INSERT, the
        // UPDATE and CREATE strings, and both bind methods together.
        return  "INSERT INTO `CallRecordEntity`(`username`,`nickname`,`avatarUrl`,`timestamp`,`type`,`message`) VALUES (?,?,?,?,?,?)";
    }

    /**
     * Fills positions start+1 to start+6. With start 0, username goes to 1 and message to 6,
     * matching the INSERT above.
     */
    @Override
    public final void a(g statement,
            CallRecord model, int start) {
        statement.b(start + 1, model.getUsername());
        statement.b(start + 2, model.getNickname());
        statement.b(start + 3, model.getAvatarUrl());
        statement.a(start + 4, model.getTimestamp());
        statement.a(start + 5, model.getType());
        statement.b(start + 6, model.getMessage());
    }

    /**
     * Positions 1-6 fill the SET list and 7 fills WHERE `username`=? from the model's current
     * username. An update only finds the old row if username is unchanged.
     */
    @Override
    public final void b(g statement,
            CallRecord model) {
        statement.b(1, model.getUsername());
        statement.b(2, model.getNickname());
        statement.b(3, model.getAvatarUrl());
        statement.a(4, model.getTimestamp());
        statement.a(5, model.getType());
        statement.b(6, model.getMessage());
        statement.b(7, model.getUsername());
    }

    /**
     * Binds only the key, matching the single placeholder in the DELETE string.
     */
    @Override
    public final void a(g statement,
            CallRecord model) {
        statement.b(1, model.getUsername());
    }

    @Override
    public final void a(j cursor, CallRecord model) {
        model.setUsername(cursor.a("username"));
        model.setNickname(cursor.a("nickname"));
        model.setAvatarUrl(cursor.a("avatarUrl"));
        model.setTimestamp(cursor.a("timestamp",null));
        model.setType(cursor.b("type"));
        model.setMessage(cursor.a("message"));
    }

    @Override
    public final boolean a(CallRecord model, i wrapper) {
        return p.b().a(CallRecord.class).a(a(model)).c(wrapper);
    }

    @Override
    public final n a(CallRecord model) {
        n clause = n.h();
        clause.a(USERNAME.a(model.getUsername()));
        return clause;
    }

    @Override
    public final String e() {
        return  "UPDATE `CallRecordEntity` SET `username`=?,`nickname`=?,`avatarUrl`=?,`timestamp`=?,`type`=?,`message`=? WHERE `username`=?";
    }

    @Override
    public final String f() {
        return  "DELETE FROM `CallRecordEntity` WHERE `username`=?";
    }

    @Override
    public final String g() {
        // username is the PRIMARY KEY with no separate id, so at most one row per username can
        // exist.
        return  "CREATE TABLE IF NOT EXISTS `CallRecordEntity`(`username` TEXT, `nickname` TEXT, `avatarUrl` TEXT, `timestamp` INTEGER, `type` INTEGER, `message` TEXT, PRIMARY KEY(`username`))";
    }
}
