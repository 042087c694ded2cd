// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): a query with WHERE conditions (ANDed), ORDER BY and LIMIT.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class Where<T> extends ModelQuery<T> {
    private final From<T> from;
    private final OperatorGroup conditions = OperatorGroup.nonGroupingClause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(From<T> from, SQLOperator... conditions) {
        this.from = from;
        if (conditions != null) this.conditions.andAll(conditions);
    }

    public Where<T> and(SQLOperator condition) { conditions.and(condition); return this; }

    public Where<T> or(SQLOperator condition) { conditions.or(condition); return this; }

    public Where<T> andAll(SQLOperator... conditions) { this.conditions.andAll(conditions); return this; }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) { limit = count; return this; }

    public Where<T> offset(int count) { offset = count; return this; }

    @Override
    public Class<T> getTable() { return from.getTable(); }

    @Override
    Where<T> toWhere() { return this; }

    @Override
    boolean isDelete() { return from.isDelete(); }

    /**
     * Values are collected in args as '?' parameters, whereas DBFlow writes escaped values into
     * the SQL text; this Where also offers no GROUP BY or HAVING, which DBFlow's Where has.
     */
    @Override
    String build(List<Object> args, boolean countOnly, int limitOverride) {
        StringBuilder sql = new StringBuilder(countOnly ? "SELECT COUNT(*)" : from.head())
                .append(" FROM ").append(FlowManager.getModelAdapter(getTable()).getTableName());
        StringBuilder cond = new StringBuilder();
        conditions.appendConditionToQuery(cond, args);
        if (cond.length() > 0) sql.append(" WHERE ").append(cond);
        if (countOnly || from.isDelete()) return sql.toString();
        if (!orderBy.isEmpty()) sql.append(" ORDER BY ").append(String.join(",", orderBy));
        int lim = limitOverride >= 0 ? limitOverride : limit;
        if (lim >= 0) sql.append(" LIMIT ").append(lim);
        if (lim >= 0 && offset >= 0) sql.append(" OFFSET ").append(offset);
        return sql.toString();
    }
}
