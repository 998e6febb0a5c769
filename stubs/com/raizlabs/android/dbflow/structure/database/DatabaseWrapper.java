// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.structure.database;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

/**
 * One open database. Values always go in as bind args (typed: numbers as integers, text as text,
 * null as NULL), never written into the SQL text.
 */
public class DatabaseWrapper
{
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database)
    {
        this.database = database;
    }

    public void execSQL(String sql)
    {
        database.execSQL(sql);
    }

    public DatabaseStatement compileStatement(String sql)
    {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    public FlowCursor rawQuery(String sql, Object[] args)
    {
        return new FlowCursor(database.rawQueryWithFactory((db, driver, editTable, query) -> {
            bindArgs(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null));
    }

    /**
     * Runs a query whose answer is one number, such as SELECT COUNT(*).
     */
    public long longForQuery(String sql, Object[] args)
    {
        SQLiteStatement statement = database.compileStatement(sql);
        try
        {
            bindArgs(statement, args);
            return statement.simpleQueryForLong();
        }
        finally
        {
            statement.close();
        }
    }

    /**
     * Runs an UPDATE or DELETE and returns the number of rows changed.
     */
    public int executeUpdateDelete(String sql, Object[] args)
    {
        SQLiteStatement statement = database.compileStatement(sql);
        try
        {
            bindArgs(statement, args);
            return statement.executeUpdateDelete();
        }
        finally
        {
            statement.close();
        }
    }

    private static void bindArgs(SQLiteProgram program, Object[] args)
    {
        for (int i = 0; i < args.length; i++)
        {
            DatabaseUtils.bindObjectToProgram(program, i + 1, args[i]);
        }
    }
}
