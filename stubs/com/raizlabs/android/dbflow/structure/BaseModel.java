// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): base of entity classes; each call goes to FlowManager's adapter for the class (no fields, so Gson/Serializable are unaffected).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel implements Model {

    /**
     * DBFlow's BaseModel keeps the adapter in a transient field after the first lookup. Here
     * FlowManager is asked again on every call.
     */
    @SuppressWarnings("unchecked")
    public ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    @Override public boolean save() { return getModelAdapter().save(this); }

    @Override public boolean save(DatabaseWrapper wrapper) { return getModelAdapter().save(this, wrapper); }

    @Override public long insert() { return getModelAdapter().insert(this); }

    @Override public long insert(DatabaseWrapper wrapper) { return getModelAdapter().insert(this, wrapper); }

    @Override public boolean update() { return getModelAdapter().update(this); }

    @Override public boolean update(DatabaseWrapper wrapper) { return getModelAdapter().update(this, wrapper); }

    @Override public boolean delete() { return getModelAdapter().delete(this); }

    @Override public boolean delete(DatabaseWrapper wrapper) { return getModelAdapter().delete(this, wrapper); }

    @Override public boolean exists() { return getModelAdapter().exists(this); }

    @Override public boolean exists(DatabaseWrapper wrapper) { return getModelAdapter().exists(this, wrapper); }

    @Override public void load() { getModelAdapter().load(this); }

    @Override public void load(DatabaseWrapper wrapper) { getModelAdapter().load(this, wrapper); }
}
