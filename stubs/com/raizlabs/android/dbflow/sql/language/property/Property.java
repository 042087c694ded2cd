// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): a typed column (the *_Table constants) that builds conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public Class<?> getTable() { return table; }

    /** The bare column name, e.g. "username". */
    public String getColumnName() { return columnName; }

    @Override
    public String getQuery() { return columnName.startsWith("`") ? columnName : "`" + columnName + "`"; }

    /** `column`=? (IS NULL for null). */
    public Operator<T> eq(T value) { return Operator.op(getQuery(), "=", value); }

    /** `column`!=? (IS NOT NULL for null). */
    public Operator<T> notEq(T value) { return Operator.op(getQuery(), "!=", value); }

    public Operator<T> greaterThan(T value) { return Operator.op(getQuery(), ">", value); }

    public Operator<T> greaterThanOrEq(T value) { return Operator.op(getQuery(), ">=", value); }

    public Operator<T> lessThan(T value) { return Operator.op(getQuery(), "<", value); }

    public Operator<T> lessThanOrEq(T value) { return Operator.op(getQuery(), "<=", value); }

    public Operator<T> like(String pattern) { return Operator.op(getQuery(), " LIKE ", pattern); }

    public Operator<T> isNull() { return Operator.op(getQuery(), " IS NULL"); }

    public Operator<T> isNotNull() { return Operator.op(getQuery(), " IS NOT NULL"); }

    @Override
    public String toString() { return getQuery(); }
}
