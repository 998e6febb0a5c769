// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The model adapters of the app's databases, by model class. A DatabaseDefinition registers its
 * adapters here when it is constructed.
 */
public class DatabaseHolder
{
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    void putModelAdapter(ModelAdapter<?> modelAdapter)
    {
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    @SuppressWarnings("unchecked")
    <T> ModelAdapter<T> getModelAdapter(Class<T> table)
    {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    void close()
    {
        for (ModelAdapter<?> modelAdapter : modelAdapters.values())
        {
            modelAdapter.getDatabaseDefinition().close();
        }
    }
}
