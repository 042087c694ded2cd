// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): applies one ProcessModel (e.g. BaseModel::save) to each model in a transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ProcessModelTransaction<TModel> implements ITransaction {

    public interface ProcessModel<TModel> {
        void processModel(TModel model, DatabaseWrapper wrapper);
    }

    private final ProcessModel<TModel> processModel;
    private final List<TModel> models;

    private ProcessModelTransaction(Builder<TModel> builder) {
        this.processModel = builder.processModel;
        this.models = new ArrayList<>(builder.models);
    }

    /**
     * This only applies processModel to each model in turn. DBFlow's version can also report each
     * processed model to an OnModelProcessListener, which this stub gives no way to set.
     */
    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (TModel model : models) processModel.processModel(model, databaseWrapper);
    }

    public static final class Builder<TModel> {
        private final ProcessModel<TModel> processModel;
        private final List<TModel> models = new ArrayList<>();

        public Builder(ProcessModel<TModel> processModel) {
            this.processModel = processModel;
        }

        public Builder<TModel> add(TModel model) {
            models.add(model);
            return this;
        }

        /** Adds each model; a null collection adds nothing. */
        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            if (models != null) this.models.addAll(models);
            return this;
        }

        public ProcessModelTransaction<TModel> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}
