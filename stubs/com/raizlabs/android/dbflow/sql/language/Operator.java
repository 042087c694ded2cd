// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): one column condition such as `column`=? (Property.eq etc. create these).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String column;
    private final String operation;
    private final Object value;
    private final boolean hasValue;

    private Operator(String column, String operation, Object value, boolean hasValue) {
        this.column = column;
        this.operation = operation;
        this.value = value;
        this.hasValue = hasValue;
    }

    /** {@code column operation ?} with the value bound; {@code column} is written as given (e.g. "`name`"). */
    public static <T> Operator<T> op(String column, String operation, Object value) {
        return new Operator<>(column, operation, value, true);
    }

    /** A condition without a value, e.g. " IS NULL". */
    public static <T> Operator<T> op(String column, String operation) {
        return new Operator<>(column, operation, null, false);
    }

    public String columnName() { return column; }

    public String operation() { return operation; }

    public Object value() { return value; }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column);
        if (!hasValue) {
            query.append(operation);
        } else if (value == null) {
            // = null / != null mean IS NULL / IS NOT NULL
            query.append("!=".equals(operation) ? " IS NOT NULL" : " IS NULL");
        } else if (value instanceof IProperty) {
            query.append(operation).append(((IProperty) value).getQuery());
        } else {
            query.append(operation).append('?');
            args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0)
                    : value instanceof Enum ? ((Enum<?>) value).name() : value);
        }
    }

    @Override
    public String toString() { return column + operation + (hasValue ? String.valueOf(value) : ""); }
}
