// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.language;

/**
 * Where every query starts: SQLite.select().from(Model.class).where(...).queryList().
 */
public class SQLite
{
    public static Select select()
    {
        return new Select("SELECT *");
    }

    /**
     * A query whose hasData() tells whether any row matches.
     */
    public static Select selectCountOf()
    {
        return new Select("SELECT COUNT(*)");
    }

    public static Delete delete()
    {
        return new Delete();
    }
}
