// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor whose getters by column name give null, 0 or false for a column that is missing or NULL.
 */
public class FlowCursor extends CursorWrapper
{
    public FlowCursor(Cursor cursor)
    {
        super(cursor);
    }

    public String getStringOrDefault(String columnName)
    {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getString(index) : null;
    }

    public int getIntOrDefault(String columnName)
    {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getInt(index) : 0;
    }

    public long getLongOrDefault(String columnName)
    {
        int index = getColumnIndex(columnName);
        return index != -1 && !isNull(index) ? getLong(index) : 0L;
    }

    /**
     * Booleans are stored as 1 or 0.
     */
    public boolean getBoolean(int index)
    {
        return getInt(index) == 1;
    }
}
