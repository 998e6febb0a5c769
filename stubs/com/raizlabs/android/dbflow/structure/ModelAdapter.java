// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps one model class onto its table: the SQL of its statements, how a model binds into them, and
 * how a cursor row loads into a model.
 */
public abstract class ModelAdapter<T>
{
    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<T> modelSaver;

    public ModelAdapter(DatabaseDefinition databaseDefinition)
    {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition()
    {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    /**
     * The table name in backticks.
     */
    public abstract String getTableName();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract String getCreationQuery();

    public abstract T newInstance();

    /**
     * An INSERT of every column, key included.
     */
    public abstract String getCompiledStatementQuery();

    /**
     * The INSERT that save() runs, bound by bindToInsertStatement(statement, model, 0). A table
     * whose key the database generates leaves the key out.
     */
    public String getInsertStatementQuery()
    {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public void bindToContentValues(ContentValues values, T model)
    {
        bindToInsertValues(values, model);
    }

    public void bindToStatement(DatabaseStatement statement, T model)
    {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper databaseWrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public ModelSaver<T> createSingleModelSaver()
    {
        return new ModelSaver<T>();
    }

    public String getAutoIncrementingColumnName()
    {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public Number getAutoIncrementingId(T model)
    {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    /**
     * Writes the key that the database generated on insert back into the model.
     */
    public void updateAutoIncrement(T model, Number id)
    {
        throw new UnsupportedOperationException(getTableName() + " has no auto-increment column");
    }

    public synchronized ModelSaver<T> getModelSaver()
    {
        if (modelSaver == null)
        {
            modelSaver = createSingleModelSaver();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }
}
