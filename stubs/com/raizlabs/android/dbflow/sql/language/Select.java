// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): the SELECT part of a query; from(..) names the model's table.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final String columns;

    Select(String columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>("SELECT " + columns, table, false);
    }

    @Override
    public String toString() { return "SELECT " + columns; }
}
