// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One database: its tables (model adapters), its version and migrations. The file is opened on
 * first use; a new file gets every table's creation query.
 */
public abstract class DatabaseDefinition
{
    private final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private final Map<Integer, List<Migration>> migrations = new HashMap<>();
    private SQLiteOpenHelper openHelper;
    private DatabaseWrapper database;

    protected void addModelAdapter(ModelAdapter<?> modelAdapter, DatabaseHolder holder)
    {
        modelAdapters.add(modelAdapter);
        holder.putModelAdapter(modelAdapter);
    }

    /**
     * Registers a migration under the version it upgrades to.
     */
    protected void addMigration(int version, Migration migration)
    {
        List<Migration> list = migrations.get(version);
        if (list == null)
        {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public abstract int getDatabaseVersion();

    /**
     * The database file name.
     */
    public abstract String getDatabaseName();

    public abstract boolean isInMemory();

    public synchronized DatabaseWrapper getWritableDatabase()
    {
        if (database == null)
        {
            openHelper = new SQLiteOpenHelper(FlowManager.getContext(), isInMemory() ? null : getDatabaseName(),
                    null, getDatabaseVersion())
            {
                @Override
                public void onConfigure(SQLiteDatabase db)
                {
                    db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
                }

                @Override
                public void onCreate(SQLiteDatabase db)
                {
                    createTables(new DatabaseWrapper(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
                {
                    DatabaseWrapper wrapper = new DatabaseWrapper(db);
                    createTables(wrapper);
                    for (int version = oldVersion + 1; version <= newVersion; version++)
                    {
                        List<Migration> list = migrations.get(version);
                        if (list != null)
                        {
                            for (Migration migration : list)
                            {
                                migration.migrate(wrapper);
                            }
                        }
                    }
                }
            };
            database = new DatabaseWrapper(openHelper.getWritableDatabase());
        }
        return database;
    }

    /**
     * Closes the file; the next query opens it again.
     */
    public synchronized void close()
    {
        if (openHelper != null)
        {
            openHelper.close();
        }
        openHelper = null;
        database = null;
    }

    private void createTables(DatabaseWrapper wrapper)
    {
        // Every creation query says IF NOT EXISTS, so this only adds tables that are missing.
        for (ModelAdapter<?> modelAdapter : modelAdapters)
        {
            wrapper.execSQL(modelAdapter.getCreationQuery());
        }
    }
}
