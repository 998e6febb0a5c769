// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * A model that writes itself to its table through the model adapter registered for its class.
 */
public class BaseModel
{
    /**
     * Updates the row if it exists, else inserts it. Returns whether a row was written.
     */
    public boolean save()
    {
        return modelAdapter().getModelSaver().save(this);
    }

    /**
     * Returns false when no row has this model's key.
     */
    public boolean update()
    {
        return modelAdapter().getModelSaver().update(this);
    }

    public boolean delete()
    {
        return modelAdapter().getModelSaver().delete(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> modelAdapter()
    {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
