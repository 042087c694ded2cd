/*
 * DBFlow database definition for Holder that registers one model adapter per table with the
 * holder. The constructor must add each adapter so that queries on UserInfo, the call records and
 * the invite messages find their table mapping. getAssociatedDatabaseClassFile ties this
 * definition to the Holder class named in each @Table.
 */
package me.jessyan.armscomponent.commonsdk.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import com.soltefen.easeim.mvp.model.entity.CallRecordTable;
import com.soltefen.easeim.mvp.model.entity.InviteMessageTable;

import me.jessyan.armscomponent.commonsdk.entity.UserBeanTable;

/**
 * The Holder database and its tables.
 */
public final class Holder_Database extends DatabaseDefinition {
    public Holder_Database(DatabaseHolder holder) {
        // A table whose adapter is not added here has no mapping in this database.
        addModelAdapter(new UserBeanTable(this), holder);
        addModelAdapter(new CallRecordTable(this), holder);
        addModelAdapter(new InviteMessageTable(this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return Holder.class;
    }
}
