// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement whose ? slots the model adapters fill by index, starting at 1.
 */
public class DatabaseStatement
{
    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement)
    {
        this.statement = statement;
    }

    public void bindStringOrNull(int index, String value)
    {
        if (value == null)
        {
            statement.bindNull(index);
        }
        else
        {
            statement.bindString(index, value);
        }
    }

    public void bindLong(int index, long value)
    {
        statement.bindLong(index, value);
    }

    /**
     * Returns the new row id, or -1 when nothing was inserted.
     */
    public long executeInsert()
    {
        return statement.executeInsert();
    }

    /**
     * Returns the number of rows changed.
     */
    public long executeUpdateDelete()
    {
        return statement.executeUpdateDelete();
    }

    public void close()
    {
        statement.close();
    }
}
