// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): a compiled SQL statement with 1-based bind positions.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {
    void bindString(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    void bindDouble(int index, double aDouble);

    void bindBlob(int index, byte[] bytes);

    long executeUpdateDelete();

    void execute();

    long executeInsert();

    long simpleQueryForLong();

    String simpleQueryForString();

    void close();

    default void bindStringOrNull(int index, String s) {
        if (s != null) bindString(index, s); else bindNull(index);
    }

    /** Integral numbers bind as long, Float/Double as double, null as NULL. */
    default void bindNumberOrNull(int index, Number number) {
        if (number == null) bindNull(index);
        else if (number instanceof Double || number instanceof Float) bindDouble(index, number.doubleValue());
        else bindLong(index, number.longValue());
    }

    default void bindDoubleOrNull(int index, Double aDouble) {
        if (aDouble != null) bindDouble(index, aDouble); else bindNull(index);
    }

    default void bindFloatOrNull(int index, Float aFloat) {
        if (aFloat != null) bindDouble(index, aFloat); else bindNull(index);
    }

    default void bindBlobOrNull(int index, byte[] bytes) {
        if (bytes != null) bindBlob(index, bytes); else bindNull(index);
    }

    /** Binds any value by its type (Boolean as 1/0, enums by name, other objects as text). */
    default void bindObject(int index, Object value) {
        if (value == null) bindNull(index);
        else if (value instanceof Boolean) bindLong(index, (Boolean) value ? 1 : 0);
        else if (value instanceof Number) bindNumberOrNull(index, (Number) value);
        else if (value instanceof byte[]) bindBlob(index, (byte[]) value);
        else if (value instanceof Enum) bindString(index, ((Enum<?>) value).name());
        else bindString(index, String.valueOf(value));
    }
}
