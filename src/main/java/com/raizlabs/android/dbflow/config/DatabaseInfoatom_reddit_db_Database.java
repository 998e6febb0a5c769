/*
 * Describes one database to the library: the constructor registers four model adapters with the
 * shared holder and a single migration keyed to version 2, while the overrides report fixed
 * settings such as name, version, and which optional checks are off.
 */
package com.raizlabs.android.dbflow.config;

import app.data.AccountInfo;
import app.data.AtomRedditDatabase;

/**
 * Database definition for {@link app.data.AtomRedditDatabase}. It registers the model
 * adapters and migrations and provides some basic information like versions and foreign key
 * constraint support.
 */
public final class DatabaseInfoatom_reddit_db_Database extends DatabaseDefinition {

    public DatabaseInfoatom_reddit_db_Database(DatabaseHolder holder) {
        addModelAdapter(new app.data.AccountInfoAdapter(this), holder);
        addModelAdapter(new app.data.RecentPostAdapter(this), holder);
        addModelAdapter(new app.data.RecentSearchAdapter(this), holder);
        addModelAdapter(new app.data.SubredditAdapter(this), holder);

        // The migration key 2 matches the version returned below, so raising the version without a
        // matching migration step would leave the schema change untied.
        addMigration(2, new AtomRedditDatabase.Version2Migration(AccountInfo.class));
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return AtomRedditDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final int getDatabaseVersion() {
        return 2;
    }

    @Override
    public final String getDatabaseName() {
        return "atom_reddit_db";
    }

    @Override
    public final boolean isInMemory() {
        // False means the data is kept in a named database file rather than memory.
        return false;
    }
}
