// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): a Cursor with by-name getters that fall back to a default for missing columns and NULLs.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    private final Cursor cursor;

    private FlowCursor(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
    }

    public static FlowCursor from(Cursor cursor) {
        return cursor instanceof FlowCursor ? (FlowCursor) cursor : new FlowCursor(cursor);
    }

    @Override
    public Cursor getWrappedCursor() { return cursor; }

    /** Column index, or -1 when the column is absent or its value is NULL. */
    private int present(String columnName) {
        int index = getColumnIndex(columnName);
        return index >= 0 && !isNull(index) ? index : -1;
    }

    public String getStringOrDefault(String columnName) { return getStringOrDefault(columnName, null); }

    public String getStringOrDefault(String columnName, String defValue) {
        int i = present(columnName);
        return i < 0 ? defValue : getString(i);
    }

    public int getIntOrDefault(String columnName) {
        int i = present(columnName);
        return i < 0 ? 0 : getInt(i);
    }

    public Integer getIntOrDefault(String columnName, Integer defValue) {
        int i = present(columnName);
        return i < 0 ? defValue : Integer.valueOf(getInt(i));
    }

    public long getLongOrDefault(String columnName) {
        int i = present(columnName);
        return i < 0 ? 0L : getLong(i);
    }

    public Long getLongOrDefault(String columnName, Long defValue) {
        int i = present(columnName);
        return i < 0 ? defValue : Long.valueOf(getLong(i));
    }

    public double getDoubleOrDefault(String columnName) {
        int i = present(columnName);
        return i < 0 ? 0D : getDouble(i);
    }

    public Double getDoubleOrDefault(String columnName, Double defValue) {
        int i = present(columnName);
        return i < 0 ? defValue : Double.valueOf(getDouble(i));
    }

    public float getFloatOrDefault(String columnName) {
        int i = present(columnName);
        return i < 0 ? 0F : getFloat(i);
    }

    public Float getFloatOrDefault(String columnName, Float defValue) {
        int i = present(columnName);
        return i < 0 ? defValue : Float.valueOf(getFloat(i));
    }

    /** Non-zero integers are true. */
    public boolean getBooleanOrDefault(String columnName) {
        // Any non-zero value, such as 2 or -1, reads as true in this stub, unlike DBFlow's
        // FlowCursor, which reads only 1 as true.
        int i = present(columnName);
        return i >= 0 && getInt(i) != 0;
    }

    public Boolean getBooleanOrDefault(String columnName, Boolean defValue) {
        int i = present(columnName);
        // Here too any non-zero value gives true, whereas DBFlow gives true only for 1.
        return i < 0 ? defValue : Boolean.valueOf(getInt(i) != 0);
    }

    public byte[] getBlobOrDefault(String columnName) {
        int i = present(columnName);
        return i < 0 ? null : getBlob(i);
    }
}
