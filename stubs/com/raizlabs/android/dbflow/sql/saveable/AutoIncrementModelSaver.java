// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): ModelSaver for autoincrement tables; a model that already has an id is inserted with it.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    /** With an id (> 0): getCompiledStatementQuery() + bindToStatement; without: the id-less insert, and the new id is stored. */
    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = getModelAdapter();
        if (!adapter.hasAutoIncrement(model)) return super.insert(model, wrapper);
        DatabaseStatement st = wrapper.compileStatement(adapter.getCompiledStatementQuery());
        try {
            adapter.bindToStatement(st, model);
            long id = st.executeInsert();
            if (id > -1) adapter.updateAutoIncrement(model, id);
            return id;
        } finally {
            st.close();
        }
    }

    /** After a delete the model's id is reset to 0, so a later save inserts a new row. */
    @Override
    public boolean delete(T model, DatabaseWrapper wrapper) {
        boolean deleted = super.delete(model, wrapper);
        if (deleted) getModelAdapter().updateAutoIncrement(model, 0);
        return deleted;
    }
}
