// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Writes single models with the statements of their adapter.
 */
public class ModelSaver<T>
{
    private ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter)
    {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter()
    {
        return modelAdapter;
    }

    public boolean save(T model)
    {
        if (modelAdapter.exists(model, database()))
        {
            return update(model);
        }
        return insert(model) > -1;
    }

    /**
     * Returns the new row id, or -1. A constraint failure (such as a UNIQUE column) throws.
     */
    public long insert(T model)
    {
        DatabaseStatement statement = database().compileStatement(modelAdapter.getInsertStatementQuery());
        try
        {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        }
        finally
        {
            statement.close();
        }
    }

    public boolean update(T model)
    {
        DatabaseStatement statement = database().compileStatement(modelAdapter.getUpdateStatementQuery());
        try
        {
            modelAdapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        }
        finally
        {
            statement.close();
        }
    }

    public boolean delete(T model)
    {
        DatabaseStatement statement = database().compileStatement(modelAdapter.getDeleteStatementQuery());
        try
        {
            modelAdapter.bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        }
        finally
        {
            statement.close();
        }
    }

    private DatabaseWrapper database()
    {
        return modelAdapter.getDatabaseDefinition().getWritableDatabase();
    }
}
