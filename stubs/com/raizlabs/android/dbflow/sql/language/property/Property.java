// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

/**
 * A column of a table (the table's model class is given for reading only), giving the conditions
 * that where() takes. The value of each condition is bound as an argument.
 */
public class Property<T> implements IProperty
{
    private final String columnName;

    public Property(Class<?> table, String columnName)
    {
        this.columnName = columnName;
    }

    @Override
    public String getColumnName()
    {
        return columnName;
    }

    public Operator eq(T value)
    {
        return new Operator(this, "=", value);
    }

    /**
     * SQL LIKE: % and _ in the pattern are wildcards.
     */
    public Operator like(String pattern)
    {
        return new Operator(this, "LIKE", pattern);
    }

    public Operator lessThan(T value)
    {
        return new Operator(this, "<", value);
    }

    public OrderBy desc()
    {
        return new OrderBy(this, false);
    }
}
