package com.raizlabs.android.dbflow.config;

import me.jessyan.armscomponent.commonsdk.db.Holder_Database;

/**
 * The app's databases, as DBFlow's processor would list them.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new Holder_Database(this);
    }
}
