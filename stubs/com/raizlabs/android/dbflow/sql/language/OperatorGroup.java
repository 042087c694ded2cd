// Stand-in for DBFlow 4.x (com.raizlabs.android.dbflow): conditions joined by AND / OR, in parentheses unless non-grouping.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();
    private final boolean useParentheses;

    protected OperatorGroup(boolean useParentheses) {
        this.useParentheses = useParentheses;
    }

    /** An empty group written in parentheses. */
    public static OperatorGroup clause() { return new OperatorGroup(true); }

    public static OperatorGroup clause(SQLOperator... conditions) { return clause().andAll(conditions); }

    /** An empty group written without parentheses (used for a WHERE's top level). */
    public static OperatorGroup nonGroupingClause() { return new OperatorGroup(false); }

    public OperatorGroup and(SQLOperator condition) { return add(condition, "AND"); }

    public OperatorGroup or(SQLOperator condition) { return add(condition, "OR"); }

    public OperatorGroup andAll(SQLOperator... conditions) {
        for (SQLOperator c : conditions) and(c);
        return this;
    }

    public OperatorGroup orAll(SQLOperator... conditions) {
        for (SQLOperator c : conditions) or(c);
        return this;
    }

    public int size() { return conditions.size(); }

    private OperatorGroup add(SQLOperator condition, String separator) {
        if (condition != null) {
            conditions.add(condition);
            separators.add(separator);
        }
        return this;
    }

    /**
     * Condition values reach the SQL as '?' placeholders and are listed in args, whereas DBFlow's
     * OperatorGroup writes each escaped value straight into the query text.
     */
    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < conditions.size(); i++) {
            StringBuilder one = new StringBuilder();
            conditions.get(i).appendConditionToQuery(one, args);
            if (one.length() == 0) continue;
            if (body.length() > 0) body.append(' ').append(separators.get(i)).append(' ');
            body.append(one);
        }
        if (body.length() == 0) return;
        if (useParentheses) query.append('(').append(body).append(')');
        else query.append(body);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        List<Object> args = new ArrayList<>();
        appendConditionToQuery(sb, args);
        return sb + " " + args;
    }
}
