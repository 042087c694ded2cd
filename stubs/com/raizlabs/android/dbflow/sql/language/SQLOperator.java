// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): a WHERE condition that writes itself as SQL with '?' parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /** Appends the condition (nothing if it is empty) and adds its parameter values, in order, to {@code args}. */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
