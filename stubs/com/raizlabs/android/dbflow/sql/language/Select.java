// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.language;

public class Select
{
    private final String head;

    Select(String head)
    {
        this.head = head;
    }

    public <T> From<T> from(Class<T> table)
    {
        return new From<>(head, table);
    }
}
