// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder
{
    /**
     * Puts a name in backticks unless it has them already, so "order" and "`order`" both give
     * "`order`".
     */
    public static String quoteIfNeeded(String name)
    {
        if (name.startsWith("`") && name.endsWith("`") && name.length() > 1)
        {
            return name;
        }
        return "`" + name + "`";
    }
}
