// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): base of a (hand-written) GeneratedDatabaseHolder; maps tables and database classes to definitions.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This holder keeps no type converters, unlike DBFlow's DatabaseHolder, which also maps field
 * classes to TypeConverter instances; this one has no converter lookup.
 */
public abstract class DatabaseHolder {
    /** model (table) class -> its database. */
    protected final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new LinkedHashMap<>();
    /** @Database class -> its definition. */
    protected final Map<Class<?>, DatabaseDefinition> databaseClassLookupMap = new LinkedHashMap<>();
    protected final Map<String, DatabaseDefinition> databaseNameMap = new LinkedHashMap<>();
    /** model (table) class -> its adapter. */
    protected final Map<Class<?>, ModelAdapter<?>> modelAdapterMap = new LinkedHashMap<>();

    public synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) { return databaseDefinitionMap.get(table); }

    public synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) { return databaseClassLookupMap.get(databaseClass); }

    public synchronized DatabaseDefinition getDatabase(String databaseName) { return databaseNameMap.get(databaseName); }

    public synchronized List<DatabaseDefinition> getDatabaseDefinitions() { return new ArrayList<>(databaseClassLookupMap.values()); }

    @SuppressWarnings("unchecked")
    public synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) { return (ModelAdapter<T>) modelAdapterMap.get(table); }

    /** Registers a database (also done by putDatabaseForTable). */
    protected synchronized void putDatabase(DatabaseDefinition definition) {
        databaseClassLookupMap.put(definition.getAssociatedDatabaseClassFile(), definition);
        databaseNameMap.put(definition.getDatabaseName(), definition);
    }

    protected synchronized void putDatabaseForTable(Class<?> table, DatabaseDefinition definition) {
        databaseDefinitionMap.put(table, definition);
        putDatabase(definition);
    }

    synchronized void putModelAdapter(ModelAdapter<?> adapter) { modelAdapterMap.put(adapter.getModelClass(), adapter); }

    /** Copies another holder's entries into this one. */
    synchronized void addAll(DatabaseHolder other) {
        synchronized (other) {
            databaseDefinitionMap.putAll(other.databaseDefinitionMap);
            databaseClassLookupMap.putAll(other.databaseClassLookupMap);
            databaseNameMap.putAll(other.databaseNameMap);
            modelAdapterMap.putAll(other.modelAdapterMap);
        }
    }

    synchronized void clear() {
        databaseDefinitionMap.clear();
        databaseClassLookupMap.clear();
        databaseNameMap.clear();
        modelAdapterMap.clear();
    }
}
