// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): base of a (hand-written) per-database definition, backed by an SQLiteOpenHelper.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowSQLiteOpenHelper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private FlowSQLiteOpenHelper helper;
    private Context helperContext;
    private AndroidDatabase database;

    /** The @Database class (e.g. commonsdk's Holder). */
    public abstract Class<?> getAssociatedDatabaseClassFile();

    /** @Database(name) of the associated class, else its simple name. */
    public String getDatabaseName() {
        Database db = getAssociatedDatabaseClassFile().getAnnotation(Database.class);
        return db != null && !db.name().isEmpty() ? db.name() : getAssociatedDatabaseClassFile().getSimpleName();
    }

    /** @Database(version) of the associated class, else 1. */
    public int getDatabaseVersion() {
        Database db = getAssociatedDatabaseClassFile().getAnnotation(Database.class);
        return db != null ? db.version() : 1;
    }

    public boolean isForeignKeysSupported() {
        Database db = getAssociatedDatabaseClassFile().getAnnotation(Database.class);
        return db != null && db.foreignKeyConstraintsEnforced();
    }

    public boolean isInMemory() { return false; }

    public String getDatabaseExtensionName() { return ".db"; }

    public String getDatabaseFileName() { return getDatabaseName() + getDatabaseExtensionName(); }

    /** Call from the subclass constructor: {@code addModelAdapter(new XTable(this), holder);}. */
    protected void addModelAdapter(ModelAdapter<?> adapter, DatabaseHolder holder) {
        synchronized (modelAdapters) {
            modelAdapters.put(adapter.getModelClass(), adapter);
        }
        holder.putDatabaseForTable(adapter.getModelClass(), this);
        holder.putModelAdapter(adapter);
    }

    public List<ModelAdapter<?>> getModelAdapters() {
        synchronized (modelAdapters) {
            return new ArrayList<>(modelAdapters.values());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        synchronized (modelAdapters) {
            return (ModelAdapter<T>) modelAdapters.get(table);
        }
    }

    /** Opens (creating tables on first use) the database in FlowManager's context; reopens if that context changed. */
    public synchronized DatabaseWrapper getWritableDatabase() {
        Context context = FlowManager.getContext();
        if (database != null && helperContext == context && database.getDatabase().isOpen()) return database;
        close();
        helper = new FlowSQLiteOpenHelper(context, this);
        helperContext = context;
        database = new AndroidDatabase(helper.getWritableDatabase());
        return database;
    }

    /** Runs the transaction synchronously: committed if it returns, rolled back if it throws. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            transaction.execute(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized boolean isDatabaseOpen() { return database != null && database.getDatabase().isOpen(); }

    public synchronized void close() {
        if (helper != null) helper.close();
        helper = null;
        helperContext = null;
        database = null;
    }

    /** Closes and deletes the database file; it is recreated empty on next use. */
    public synchronized void reset() {
        Context context = helperContext != null ? helperContext : FlowManager.getContext();
        close();
        if (context != null && !isInMemory()) context.deleteDatabase(getDatabaseFileName());
    }
}
