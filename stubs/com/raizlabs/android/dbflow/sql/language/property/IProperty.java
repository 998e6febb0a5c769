// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column of a table.
 */
public interface IProperty
{
    /**
     * The column name without quotes, as a cursor names it.
     */
    String getColumnName();
}
