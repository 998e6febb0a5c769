// Small local replacement of DBFlow's API (com.raizlabs.android.dbflow), which no registry serves:
// only the members the app calls, over Android's own SQLite (android.database.sqlite).
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * A change that brings a database file of an older version up to the version it is registered
 * for. It runs inside the upgrade's transaction.
 */
public interface Migration
{
    void migrate(DatabaseWrapper database);
}
