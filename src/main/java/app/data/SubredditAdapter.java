/*
 * Maps Subreddit2 objects to rows of the TableSubreddit table for DBFlow's ModelAdapter. The
 * static block builds a typed Property per column, and the SQL strings define creation, insert,
 * update and delete. The bind and put methods fill those placeholders in matching column order,
 * and loadFields copies a cursor row back into a Subreddit2. New rows get their auto_key from
 * SQLite, and updateAutoIncrement stores it in the model's autoKey.
 */
package app.data;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SubredditAdapter extends ModelAdapter<Subreddit2> {

  /**
   * Primary key column, backed by Subreddit2's autoKey.
   */
  public static final Property<Integer> autoKey ;

  public static final Property<String> subredditName ;

  /**
   * ORDER is an SQL keyword, so every statement here wraps this column name in backticks.
   */
  public static final Property<Integer> order ;

  public static final Property<Boolean> isDefault ;

  static {
    // These assignments must run before allColumns below. Static initializers run in text order,
    // so reordering them would put nulls in that array.
    autoKey = new Property<Integer>(Subreddit2.class, "auto_key");

    subredditName = new Property<String>(Subreddit2.class, "subreddit_name");

    order = new Property<Integer>(Subreddit2.class, "order");

    isDefault = new Property<Boolean>(Subreddit2.class, "is_default");
  }

  public static final IProperty[] allColumns = {autoKey, subredditName, order, isDefault};

  /**
   * Creates an instance of adapter with the specified {@link DatabaseDefinition}
   *
   * @param databaseDefinition The database that the table associated with (Table's database).
   */
  public SubredditAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Subreddit2> getModelClass() {
    return Subreddit2.class;
  }

  @Override
  public final String getTableName() {
    return "`TableSubreddit`";
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both order and `order` match the same case. Unknown names throw
    // IllegalArgumentException.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`auto_key`": {
        return autoKey;
      }
      case "`subreddit_name`": {
        return subredditName;
      }
      case "`order`": {
        return order;
      }
      case "`is_default`": {
        return isDefault;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return allColumns;
  }

  @Override
  public final String getCreationQuery() {
    // subreddit_name is UNIQUE ON CONFLICT FAIL, so inserting or updating to a name already in the
    // table makes that statement fail. is_default is kept as INTEGER 0 or 1.
    return "CREATE TABLE IF NOT EXISTS `TableSubreddit`(`auto_key` INTEGER PRIMARY KEY AUTOINCREMENT, `subreddit_name` TEXT UNIQUE ON CONFLICT FAIL, `order` INTEGER, `is_default` INTEGER)";
  }

  /**
   * @return A new {@link Subreddit2}
   */
  @Override
  public final Subreddit2 newInstance() {
    return new Subreddit2();
  }

  /**
   * An autoKey of 0 or below marks a model not yet stored, which existsInDb checks.
   */
  public final Number getId(Subreddit2 model) {
    return model.getAutoKey();
  }

  @Override
  public final ModelSaver<Subreddit2> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Subreddit2>();
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits auto_key so SQLite assigns it. The three placeholders are filled by bindInsertArgs at
    // start+1 to start+3.
    return "INSERT INTO `TableSubreddit`(`subreddit_name`,`order`,`is_default`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Four placeholders: bindAllArgs binds the key at 1, then calls bindInsertArgs with start 1 to
    // fill 2 through 4.
    return "INSERT INTO `TableSubreddit`(`auto_key`,`subreddit_name`,`order`,`is_default`) VALUES (?,?,?,?)";
  }

  public final void setAutoIncrementId(Subreddit2 model, Number id) {
    // intValue keeps only the low 32 bits, so a row id above Integer.MAX_VALUE would not fit in
    // autoKey.
    model.setAutoKey(id.intValue());
  }

  @Override
  public void updateAutoIncrement(Subreddit2 model, Number id) {
    setAutoIncrementId(model, id);
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The key is bound twice, at 1 for SET and at 5 for WHERE, so the row keeps the same auto_key.
    return "UPDATE `TableSubreddit` SET `auto_key`=?,`subreddit_name`=?,`order`=?,`is_default`=? WHERE `auto_key`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TableSubreddit` WHERE `auto_key`=?";
  }

  /**
   * Puts all columns of the {@link Subreddit2}, including the key, into the {@link ContentValues}.
   */
  public final void putKeyValues(ContentValues contentValues, Subreddit2 model) {
    contentValues.put("`auto_key`", model.getAutoKey());
    putValues(contentValues, model);
  }

  public final void putValues(ContentValues contentValues, Subreddit2 model) {
    contentValues.put("`subreddit_name`", model.getSubredditName());
    contentValues.put("`order`", model.getOrder());
    // true is stored as 1 and false as 0, matching the INTEGER column.
    contentValues.put("`is_default`", model.isDefault() ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Subreddit2 model, int start) {
    bindInsertArgs(databaseStatement, model, start);
  }

  /**
   * Binds the non-key columns positionally after {@code start}, in the order of
   * {@link #getInsertStatementQuery()}.
   */
  public final void bindInsertArgs(DatabaseStatement databaseStatement, Subreddit2 model, int start) {
    // With start 0 this fills 1 to 3 for the insert query. With start 1 it fills 2 to 4 after the
    // key.
    databaseStatement.bindStringOrNull(start+1, model.getSubredditName());
    databaseStatement.bindLong(start+2, model.getOrder());
    databaseStatement.bindLong(start+3, model.isDefault() ? 1 : 0);
  }

  /**
   * Binds the key followed by all other columns, in the order of
   * {@link #getCompiledStatementQuery()}.
   */
  public final void bindAllArgs(DatabaseStatement databaseStatement, Subreddit2 model) {
    databaseStatement.bindLong(1, model.getAutoKey());
    bindInsertArgs(databaseStatement, model, 1);
  }

  /**
   * Binds all columns and then the key for the WHERE clause of the update statement.
   */
  public final void bindUpdateArgs(DatabaseStatement databaseStatement, Subreddit2 model) {
    databaseStatement.bindLong(1, model.getAutoKey());
    databaseStatement.bindStringOrNull(2, model.getSubredditName());
    databaseStatement.bindLong(3, model.getOrder());
    databaseStatement.bindLong(4, model.isDefault() ? 1 : 0);
    databaseStatement.bindLong(5, model.getAutoKey());
  }

  /**
   * Binds the key for the delete statement.
   */
  public final void bindDeleteArgs(DatabaseStatement databaseStatement, Subreddit2 model) {
    databaseStatement.bindLong(1, model.getAutoKey());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Subreddit2 model) {
    putValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, Subreddit2 model) {
    bindAllArgs(databaseStatement, model);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Subreddit2 model) {
    putKeyValues(contentValues, model);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement databaseStatement, Subreddit2 model) {
    bindUpdateArgs(databaseStatement, model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement databaseStatement, Subreddit2 model) {
    bindDeleteArgs(databaseStatement, model);
  }

  /**
   * Use the primary keys exists method to check for existence of this model.
   *
   * @return true if a record already exists in the DB.
   */
  @Override
  public boolean exists(Subreddit2 model, DatabaseWrapper wrapper) {
    return existsInDb(model, wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(Subreddit2 model) {
    return primaryCondition(model);
  }

  public final OperatorGroup primaryCondition(Subreddit2 model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matches on auto_key alone, so two rows sharing a name could not both exist anyway, because
    // of the unique constraint.
    clause.and(autoKey.eq(model.getAutoKey()));
    return clause;
  }

  public final boolean existsInDb(Subreddit2 model, DatabaseWrapper wrapper) {
    // Keys of 0 or below skip the count query and report false, so an unsaved model never triggers
    // a lookup.
    return model.getAutoKey() > 0 && SQLite.selectCountOf()
        .from(Subreddit2.class)
        .where(primaryCondition(model))
        .hasData(wrapper);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "auto_key";
  }

  @Override
  public Number getAutoIncrementingId(Subreddit2 model) {
    return getId(model);
  }

  /**
   * Loads the columns of the current cursor row into the {@link Subreddit2}; a missing or null
   * {@code is_default} column reads as false.
   */
  public final void loadFields(FlowCursor cursor, Subreddit2 model) {
    model.setAutoKey(cursor.getIntOrDefault("auto_key"));
    model.setSubredditName(cursor.getStringOrDefault("subreddit_name"));
    model.setOrder(cursor.getIntOrDefault("order"));
    // A column missing from the projection gives -1, and an SQL NULL is also possible. Either case
    // leaves isDefault false instead of calling getBoolean.
    int index = cursor.getColumnIndex("is_default");
    if(index != -1 && !cursor.isNull(index)) {
      model.setDefault(cursor.getBoolean(index));
    } else {
      model.setDefault(false);
    }
  }

  /**
   * Calls fields to load into the model
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Subreddit2 model) {
    loadFields(cursor, model);
  }
}
