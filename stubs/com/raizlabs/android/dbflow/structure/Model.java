// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): what a stored model can do with itself.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Model {
    boolean save();

    boolean save(DatabaseWrapper wrapper);

    long insert();

    long insert(DatabaseWrapper wrapper);

    boolean update();

    boolean update(DatabaseWrapper wrapper);

    boolean delete();

    boolean delete(DatabaseWrapper wrapper);

    boolean exists();

    boolean exists(DatabaseWrapper wrapper);

    void load();

    void load(DatabaseWrapper wrapper);
}
