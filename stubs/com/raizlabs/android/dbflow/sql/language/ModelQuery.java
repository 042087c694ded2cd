// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): the run methods shared by From and Where (own helper class, not a DBFlow name).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelQuery<T> {
    ModelQuery() { }

    public abstract Class<T> getTable();

    abstract Where<T> toWhere();

    abstract boolean isDelete();

    /** SQL with '?' placeholders; values for them are added to {@code args}. */
    String build(List<Object> args, boolean countOnly, int limitOverride) {
        return toWhere().build(args, countOnly, limitOverride);
    }

    /** The SQL this query runs ('?' for values). */
    public String getQuery() { return build(new ArrayList<>(), false, -1); }

    private DatabaseWrapper db() { return FlowManager.getWritableDatabaseForTable(getTable()); }

    public FlowCursor query() { return query(db()); }

    public FlowCursor query(DatabaseWrapper wrapper) { return run(wrapper, false, -1); }

    private FlowCursor run(DatabaseWrapper wrapper, boolean countOnly, int limitOverride) {
        List<Object> args = new ArrayList<>();
        String sql = build(args, countOnly, limitOverride);
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) strings[i] = String.valueOf(args.get(i));
        return wrapper.rawQuery(sql, strings);
    }

    public List<T> queryList() { return queryList(db()); }

    /** Each row becomes adapter.newInstance() filled by adapter.loadFromCursor. */
    public List<T> queryList(DatabaseWrapper wrapper) {
        List<T> out = new ArrayList<>();
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(getTable());
        try (FlowCursor cursor = run(wrapper, false, -1)) {
            while (cursor.moveToNext()) out.add(adapter.loadFromCursor(cursor));
        }
        return out;
    }

    public T querySingle() { return querySingle(db()); }

    /** The first row, or null. */
    public T querySingle(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(getTable());
        try (FlowCursor cursor = run(wrapper, false, 1)) {
            return cursor.moveToFirst() ? adapter.loadFromCursor(cursor) : null;
        }
    }

    public long count() { return count(db()); }

    /** Number of rows matching the WHERE. */
    public long count(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = run(wrapper, true, -1)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }

    public boolean hasData() { return hasData(db()); }

    public boolean hasData(DatabaseWrapper wrapper) { return count(wrapper) > 0; }

    public void execute() { execute(db()); }

    /** Runs a DELETE; a SELECT is run and its result dropped. */
    public void execute(DatabaseWrapper wrapper) {
        if (isDelete()) {
            executeUpdateDelete(wrapper);
        } else {
            run(wrapper, false, -1).close();
        }
    }

    public long executeUpdateDelete() { return executeUpdateDelete(db()); }

    /** Runs the statement with typed bindings; returns the rows changed. */
    public long executeUpdateDelete(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement st = wrapper.compileStatement(build(args, false, -1));
        try {
            for (int i = 0; i < args.size(); i++) st.bindObject(i + 1, args.get(i));
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    @Override
    public String toString() { return getQuery(); }
}
