package app.data;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The local database atom_reddit_db, version 2, that DatabaseInfoatom_reddit_db_Database describes:
 * accounts, recent posts, recent searches and the subreddit tabs.
 */
public final class AtomRedditDatabase {

  /**
   * Brings a version 1 file to version 2 by adding to the model's table every column that its
   * adapter lists and the file lacks, typed as in the creation query. The tree does not record
   * which table version 2 changed; the definition passes AccountInfo, whose reddit_client_id
   * HomeActivity back-fills once (key_client_id_migrated).
   */
  public static class Version2Migration implements Migration {

    private final Class<?> table;

    public Version2Migration(Class<?> table) {
      this.table = table;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
      ModelAdapter<?> adapter = FlowManager.getModelAdapter(table);
      Set<String> columns = new HashSet<>();
      FlowCursor cursor = database.rawQuery("PRAGMA table_info(" + adapter.getTableName() + ")", new Object[0]);
      try {
        while (cursor.moveToNext()) {
          columns.add(cursor.getStringOrDefault("name"));
        }
      } finally {
        cursor.close();
      }
      for (IProperty property : adapter.getAllColumnProperties()) {
        String column = QueryBuilder.quoteIfNeeded(property.getColumnName());
        if (!columns.contains(property.getColumnName())) {
          Matcher type = Pattern.compile(Pattern.quote(column) + " (\\w+)").matcher(adapter.getCreationQuery());
          database.execSQL("ALTER TABLE " + adapter.getTableName() + " ADD COLUMN " + column
              + (type.find() ? " " + type.group(1) : ""));
        }
      }
    }
  }
}
