// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): entry point; holds the context and the registered holders' databases and adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashSet;
import java.util.Set;

public final class FlowManager {
    /** Loaded by init(Context) when present, like a build's generated holder. */
    public static final String DEFAULT_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static final DatabaseHolder GLOBAL = new DatabaseHolder() { };
    private static final Set<Class<?>> loadedModules = new HashSet<>();
    private static volatile Context context;

    private FlowManager() { }

    /** Keeps the application context (open databases reopen in it) and loads {@link #DEFAULT_HOLDER} if it exists. */
    public static synchronized void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        try {
            Class<?> cls = Class.forName(DEFAULT_HOLDER, true, FlowManager.class.getClassLoader());
            if (DatabaseHolder.class.isAssignableFrom(cls)) initModule(cls.asSubclass(DatabaseHolder.class));
        } catch (ClassNotFoundException ignored) {
            // no default holder: modules are added with initModule
        }
    }

    /** Instantiates the holder (its constructor builds the definitions and adapters) and registers them; once per class. */
    public static synchronized void initModule(Class<? extends DatabaseHolder> holderClass) {
        if (!loadedModules.add(holderClass)) return;
        try {
            GLOBAL.addAll(holderClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            loadedModules.remove(holderClass);
            throw new IllegalStateException("Cannot create database holder " + holderClass.getName(), e);
        }
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("FlowManager.init(context) was not called");
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition def = GLOBAL.getDatabase(databaseClass);
        if (def == null) throw new IllegalArgumentException("No database registered for " + databaseClass.getName()
                + "; was its holder passed to FlowManager.initModule?");
        return def;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition def = GLOBAL.getDatabase(databaseName);
        if (def == null) throw new IllegalArgumentException("No database named " + databaseName);
        return def;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (Class<?> c = table; c != null; c = c.getSuperclass()) {
            DatabaseDefinition def = GLOBAL.getDatabaseForTable(c);
            if (def != null) return def;
        }
        throw new IllegalArgumentException("No database holds table " + table.getName()
                + "; is its adapter added in a DatabaseDefinition passed to FlowManager.initModule?");
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static DatabaseWrapper getWritableDatabase(Class<?> databaseClass) {
        return getDatabase(databaseClass).getWritableDatabase();
    }

    public static String getTableName(Class<?> table) { return getModelAdapter(table).getTableName(); }

    /** The adapter of a model class (or of its nearest registered superclass). */
    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        for (Class<?> c = modelClass; c != null; c = c.getSuperclass()) {
            ModelAdapter<?> adapter = GLOBAL.getModelAdapter(c);
            if (adapter != null) return (ModelAdapter<T>) adapter;
        }
        throw new IllegalArgumentException("No ModelAdapter registered for " + modelClass.getName()
                + "; is it added in a DatabaseDefinition passed to FlowManager.initModule?");
    }

    /** Closes every open database; they reopen on next use. */
    public static synchronized void close() {
        for (DatabaseDefinition def : GLOBAL.getDatabaseDefinitions()) def.close();
    }

    /** Closes every database and forgets all holders and the context. */
    public static synchronized void destroy() {
        close();
        GLOBAL.clear();
        loadedModules.clear();
        context = null;
    }
}
