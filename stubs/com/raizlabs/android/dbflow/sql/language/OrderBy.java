// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * One term of an ORDER BY clause.
 */
public class OrderBy
{
    private final IProperty property;
    private final boolean ascending;

    public OrderBy(IProperty property, boolean ascending)
    {
        this.property = property;
        this.ascending = ascending;
    }

    String getQuery()
    {
        return QueryBuilder.quoteIfNeeded(property.getColumnName()) + (ascending ? " ASC" : " DESC");
    }
}
