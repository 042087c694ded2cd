// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): opens a DatabaseDefinition's file and creates its adapters' tables.
package com.raizlabs.android.dbflow.structure.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowSQLiteOpenHelper extends SQLiteOpenHelper {
    private final DatabaseDefinition definition;

    public FlowSQLiteOpenHelper(Context context, DatabaseDefinition definition) {
        super(context, definition.isInMemory() ? null : definition.getDatabaseFileName(), null,
                definition.getDatabaseVersion());
        this.definition = definition;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        if (definition.isForeignKeysSupported()) db.setForeignKeyConstraintsEnabled(true);
    }

    /** Runs every adapter's getCreationQuery(). */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : definition.getModelAdapters()) db.execSQL(adapter.getCreationQuery());
    }

    /**
     * This upgrade hook is empty, unlike DBFlow, whose helper runs table creation and migrations
     * on a version upgrade. Here onOpen only adds missing tables, and existing tables keep their
     * old columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

    /** Creates the tables of adapters added after the file was first made (or after a version change). */
    @Override
    public void onOpen(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : definition.getModelAdapters()) {
            String table = adapter.getTableName().replace("`", "").replace("\"", "");
            try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{table})) {
                if (!c.moveToFirst()) db.execSQL(adapter.getCreationQuery());
            }
        }
    }
}
