// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): a SELECT or DELETE on one model's table, before any WHERE.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Unlike DBFlow's From, this class offers no alias, join or INDEXED BY, so each query names a
 * single table.
 */
public class From<T> extends ModelQuery<T> {
    private final String head;
    private final Class<T> table;
    private final boolean delete;

    From(String head, Class<T> table, boolean delete) {
        this.head = head;
        this.table = table;
        this.delete = delete;
    }

    public Where<T> where(SQLOperator... conditions) { return new Where<>(this, conditions); }

    public Where<T> orderBy(IProperty property, boolean ascending) { return where().orderBy(property, ascending); }

    public Where<T> limit(int count) { return where().limit(count); }

    @Override
    public Class<T> getTable() { return table; }

    String head() { return head; }

    boolean isDelete() { return delete; }

    @Override
    Where<T> toWhere() { return where(); }
}
