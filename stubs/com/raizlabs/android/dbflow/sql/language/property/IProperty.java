// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): a column of a table, written as `name` in SQL.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The column as written in SQL, e.g. "`username`". */
    String getQuery();

    Class<?> getTable();
}
