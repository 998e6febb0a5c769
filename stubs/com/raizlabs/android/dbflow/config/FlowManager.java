// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Holds the application context and the registered databases. Call init once at application start,
 * before any query.
 */
public class FlowManager
{
    private static Context context;
    private static DatabaseHolder databaseHolder;

    public static synchronized void init(Context context, DatabaseHolder databaseHolder)
    {
        // A second start in one process (each Robolectric test starts the application again) closes
        // the files opened for the first.
        if (FlowManager.databaseHolder != null)
        {
            FlowManager.databaseHolder.close();
        }
        FlowManager.context = context.getApplicationContext();
        FlowManager.databaseHolder = databaseHolder;
    }

    public static synchronized Context getContext()
    {
        if (context == null)
        {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table)
    {
        ModelAdapter<T> modelAdapter = databaseHolder == null ? null : databaseHolder.getModelAdapter(table);
        if (modelAdapter == null)
        {
            throw new IllegalStateException("No table registered for " + table.getName()
                    + " (is FlowManager.init called?)");
        }
        return modelAdapter;
    }
}
