// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): starts SELECT / SELECT COUNT / DELETE queries.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class SQLite {
    private SQLite() { }

    /** SELECT of the given columns (all when none). */
    public static Select select(IProperty... properties) {
        return new Select(columns(properties));
    }

    /** SELECT COUNT(*) (or COUNT(`column`) for one column). */
    public static Select selectCountOf(IProperty... properties) {
        String inner = properties != null && properties.length == 1 ? properties[0].getQuery() : "*";
        return new Select("COUNT(" + inner + ")");
    }

    /** DELETE FROM the model's table; add .where(..) and .execute(). */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE", table, true);
    }

    private static String columns(IProperty... properties) {
        if (properties == null || properties.length == 0) return "*";
        StringBuilder sb = new StringBuilder();
        for (IProperty p : properties) {
            if (sb.length() > 0) sb.append(',');
            sb.append(p.getQuery());
        }
        return sb.toString();
    }
}
