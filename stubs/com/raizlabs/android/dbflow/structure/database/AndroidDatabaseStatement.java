// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): DatabaseStatement over android.database.sqlite.SQLiteStatement.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

public class AndroidDatabaseStatement implements DatabaseStatement {
    private final SQLiteStatement statement;

    public AndroidDatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public SQLiteStatement getStatement() { return statement; }

    @Override public void bindString(int index, String s) { statement.bindString(index, s); }

    @Override public void bindNull(int index) { statement.bindNull(index); }

    @Override public void bindLong(int index, long aLong) { statement.bindLong(index, aLong); }

    @Override public void bindDouble(int index, double aDouble) { statement.bindDouble(index, aDouble); }

    @Override public void bindBlob(int index, byte[] bytes) { statement.bindBlob(index, bytes); }

    @Override public long executeUpdateDelete() { return statement.executeUpdateDelete(); }

    @Override public void execute() { statement.execute(); }

    @Override public long executeInsert() { return statement.executeInsert(); }

    @Override
    public long simpleQueryForLong() {
        // When the query returns no row, this gives 0, whereas SQLiteStatement.simpleQueryForLong
        // throws SQLiteDoneException.
        try {
            return statement.simpleQueryForLong();
        } catch (SQLiteDoneException e) {
            return 0;
        }
    }

    @Override
    public String simpleQueryForString() {
        // When the query returns no row, this gives null, whereas
        // SQLiteStatement.simpleQueryForString throws SQLiteDoneException.
        try {
            return statement.simpleQueryForString();
        } catch (SQLiteDoneException e) {
            return null;
        }
    }

    @Override public void close() { statement.close(); }
}
