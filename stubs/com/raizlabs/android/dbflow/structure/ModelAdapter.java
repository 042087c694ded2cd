// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): base of the hand-written *_Table adapters; SQL strings and binders come from the subclass.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() { return databaseDefinition; }

    // ---- what a *_Table supplies ----

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    /** Quoted table name, e.g. "`InviteMessage`". */
    public abstract String getTableName();

    /** INSERT of every column (including an autoincrement id); bound by bindToStatement. */
    public abstract String getCompiledStatementQuery();

    /** INSERT used for new rows; bound by bindToInsertStatement(st, model, 0). Default: the compiled query. */
    public String getInsertStatementQuery() { return getCompiledStatementQuery(); }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    /** CREATE TABLE IF NOT EXISTS ...; run when the database file is created or lacks the table. */
    public abstract String getCreationQuery();

    /** Binds the insert columns at positions start+1, start+2, ... */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    /** Binds getCompiledStatementQuery(). Default: bindToInsertStatement(statement, model, 0). */
    public void bindToStatement(DatabaseStatement statement, T model) { bindToInsertStatement(statement, model, 0); }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    /** Copies the cursor's current row into the model. */
    public abstract void loadFromCursor(FlowCursor cursor, T model);

    /** The WHERE that finds this model's row (its primary key). */
    public abstract OperatorGroup getPrimaryConditionClause(T model);

    /** Default: a COUNT query on getPrimaryConditionClause(model). */
    public boolean exists(T model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(getModelClass()).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /** Autoincrement models: store the new row id on the model. Default: nothing. */
    public void updateAutoIncrement(T model, Number id) { }

    /** Autoincrement models: the model's id. Default: null (no autoincrement). */
    public Number getAutoIncrementingId(T model) { return null; }

    /** True when the model already has an autoincrement id (non-null, > 0). */
    public boolean hasAutoIncrement(T model) {
        Number id = getAutoIncrementingId(model);
        return id != null && id.longValue() > 0;
    }

    /** Default: a plain ModelSaver; autoincrement adapters return an AutoIncrementModelSaver. */
    public ModelSaver<T> createSingleModelSaver() { return new ModelSaver<>(); }

    // ---- operations ----

    public synchronized ModelSaver<T> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public DatabaseWrapper getWritableDatabase() { return databaseDefinition.getWritableDatabase(); }

    /** New instance filled from the cursor's current row. */
    public T loadFromCursor(FlowCursor cursor) {
        T model = newInstance();
        loadFromCursor(cursor, model);
        return model;
    }

    /** Insert, or update when the row exists. */
    public boolean save(T model) { return getModelSaver().save(model); }

    public boolean save(T model, DatabaseWrapper wrapper) { return getModelSaver().save(model, wrapper); }

    public void saveAll(Collection<T> models) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (T model : models) save(model, db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** New row id, or -1. */
    public long insert(T model) { return getModelSaver().insert(model); }

    public long insert(T model, DatabaseWrapper wrapper) { return getModelSaver().insert(model, wrapper); }

    public boolean update(T model) { return getModelSaver().update(model); }

    public boolean update(T model, DatabaseWrapper wrapper) { return getModelSaver().update(model, wrapper); }

    public boolean delete(T model) { return getModelSaver().delete(model); }

    public boolean delete(T model, DatabaseWrapper wrapper) { return getModelSaver().delete(model, wrapper); }

    public boolean exists(T model) { return exists(model, getWritableDatabase()); }

    /** Reloads the model's columns from its stored row (if any). */
    public void load(T model) { load(model, getWritableDatabase()); }

    public void load(T model, DatabaseWrapper wrapper) {
        try (FlowCursor cursor = SQLite.select().from(getModelClass()).where(getPrimaryConditionClause(model)).limit(1).query(wrapper)) {
            if (cursor.moveToFirst()) loadFromCursor(cursor, model);
        }
    }
}
