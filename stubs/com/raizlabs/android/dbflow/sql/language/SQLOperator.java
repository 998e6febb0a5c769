// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A condition of a WHERE clause.
 */
public interface SQLOperator
{
    /**
     * Appends the condition with a ? for each value, and adds the values to args in that order.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
