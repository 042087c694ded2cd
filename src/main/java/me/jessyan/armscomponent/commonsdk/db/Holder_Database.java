package me.jessyan.armscomponent.commonsdk.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import me.jessyan.armscomponent.commonsdk.entity.UserBeanTable;

/**
 * The Holder database and its tables.
 */
public final class Holder_Database extends DatabaseDefinition {
    public Holder_Database(DatabaseHolder holder) {
        addModelAdapter(new UserBeanTable(this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return Holder.class;
    }
}
