// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * One comparison of a column with a value, such as `is_current_user` = ?.
 */
public class Operator implements SQLOperator
{
    private final IProperty property;
    private final String operation;
    private final Object value;

    public Operator(IProperty property, String operation, Object value)
    {
        this.property = property;
        this.operation = operation;
        // Booleans are stored as 1 or 0, so they are compared as 1 or 0.
        this.value = value instanceof Boolean ? (Boolean) value ? 1L : 0L : value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args)
    {
        query.append(QueryBuilder.quoteIfNeeded(property.getColumnName()))
                .append(' ').append(operation).append(" ?");
        args.add(value);
    }
}
