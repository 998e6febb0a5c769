// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.saveable;

/**
 * For tables whose key the database generates: after an insert the new key is written back into
 * the model, so a later save() or delete() finds its row.
 */
public class AutoIncrementModelSaver<T> extends ModelSaver<T>
{
    @Override
    public long insert(T model)
    {
        long id = super.insert(model);
        if (id > -1)
        {
            getModelAdapter().updateAutoIncrement(model, id);
        }
        return id;
    }
}
