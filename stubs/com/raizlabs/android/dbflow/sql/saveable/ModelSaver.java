// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): runs an adapter's INSERT / UPDATE / DELETE statements for one model.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This saver sends no model-change notifications, unlike DBFlow's ModelSaver, which reports each
 * successful insert, update and delete through its NotifyDistributor.
 */
public class ModelSaver<T> {
    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) { this.modelAdapter = modelAdapter; }

    public ModelAdapter<T> getModelAdapter() { return modelAdapter; }

    protected DatabaseWrapper db() { return modelAdapter.getWritableDatabase(); }

    public boolean save(T model) { return save(model, db()); }

    /** Update when the row exists (insert if that changed nothing), else insert. */
    public boolean save(T model, DatabaseWrapper wrapper) {
        if (modelAdapter.exists(model, wrapper) && update(model, wrapper)) return true;
        return insert(model, wrapper) > -1;
    }

    public long insert(T model) { return insert(model, db()); }

    /** getInsertStatementQuery() bound by bindToInsertStatement(st, model, 0); the row id goes to updateAutoIncrement. */
    public long insert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement st = wrapper.compileStatement(modelAdapter.getInsertStatementQuery());
        try {
            modelAdapter.bindToInsertStatement(st, model, 0);
            long id = st.executeInsert();
            if (id > -1) modelAdapter.updateAutoIncrement(model, id);
            return id;
        } finally {
            st.close();
        }
    }

    public boolean update(T model) { return update(model, db()); }

    public boolean update(T model, DatabaseWrapper wrapper) {
        DatabaseStatement st = wrapper.compileStatement(modelAdapter.getUpdateStatementQuery());
        try {
            modelAdapter.bindToUpdateStatement(st, model);
            return st.executeUpdateDelete() != 0;
        } finally {
            st.close();
        }
    }

    public boolean delete(T model) { return delete(model, db()); }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement st = wrapper.compileStatement(modelAdapter.getDeleteStatementQuery());
        try {
            modelAdapter.bindToDeleteStatement(st, model);
            return st.executeUpdateDelete() != 0;
        } finally {
            st.close();
        }
    }
}
