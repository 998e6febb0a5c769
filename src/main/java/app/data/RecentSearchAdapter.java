/*
 * Maps ListItem objects to rows of the TableRecentSearch table for DBFlow's ModelAdapter. The
 * static block builds one typed Property per column, and allColumns and getProperty expose them
 * for query building. The SQL strings define the create, insert, update and delete statements, and
 * the bind and put methods fill their placeholders in the same column order. loadFields reads a
 * cursor row back into a ListItem. The auto_key column lives in the model's sort order field, and
 * updateAutoIncrement writes a newly generated key back there.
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

public final class RecentSearchAdapter extends ModelAdapter<ListItem> {

  /**
   * Primary key column, read from and written to ListItem's sort order, not a separate id field.
   */
  public static final Property<Integer> autoKey ;

  public static final Property<String> itemTitle ;

  public static final Property<String> itemSubInfo ;

  public static final Property<String> itemUrl ;

  public static final Property<Integer> itemType ;

  /**
   * Stored as INTEGER 0 or 1 and mapped to the model's selected flag.
   */
  public static final Property<Boolean> isAnonymous ;

  /**
   * Filled from the model's timestamp and stored as INTEGER.
   */
  public static final Property<Long> modifiedMillis ;

  static {
    // These assignments must run before allColumns is initialized below. Static initializers run
    // in text order, so moving allColumns above this block would fill the array with nulls.
    autoKey = new Property<Integer>(ListItem.class, "auto_key");

    itemTitle = new Property<String>(ListItem.class, "item_title");

    itemSubInfo = new Property<String>(ListItem.class, "item_sub_info");

    itemUrl = new Property<String>(ListItem.class, "item_url");

    itemType = new Property<Integer>(ListItem.class, "item_type");

    isAnonymous = new Property<Boolean>(ListItem.class, "is_anonymous");

    modifiedMillis = new Property<Long>(ListItem.class, "modified_millis");
  }

  public static final IProperty[] allColumns = {autoKey, itemTitle, itemSubInfo, itemUrl, itemType, isAnonymous, modifiedMillis};

  /**
   * Creates an instance of adapter with the specified {@link DatabaseDefinition}
   *
   * @param databaseDefinition The database that the table associated with (Table's database).
   */
  public RecentSearchAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ListItem> getModelClass() {
    return ListItem.class;
  }

  @Override
  public final String getTableName() {
    return "`TableRecentSearch`";
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both auto_key and `auto_key` reach the same case. Any other name,
    // including a column of another table, throws.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`auto_key`": {
        return autoKey;
      }
      case "`item_title`": {
        return itemTitle;
      }
      case "`item_sub_info`": {
        return itemSubInfo;
      }
      case "`item_url`": {
        return itemUrl;
      }
      case "`item_type`": {
        return itemType;
      }
      case "`is_anonymous`": {
        return isAnonymous;
      }
      case "`modified_millis`": {
        return modifiedMillis;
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
    // Booleans have no SQL type here and are kept as INTEGER. IF NOT EXISTS makes repeated
    // creation a no-op.
    return "CREATE TABLE IF NOT EXISTS `TableRecentSearch`(`auto_key` INTEGER PRIMARY KEY AUTOINCREMENT, `item_title` TEXT, `item_sub_info` TEXT, `item_url` TEXT, `item_type` INTEGER, `is_anonymous` INTEGER, `modified_millis` INTEGER)";
  }

  /**
   * @return A new {@link ListItem}
   */
  @Override
  public final ListItem newInstance() {
    return new ListItem();
  }

  /**
   * The sort order doubles as the row key, so a value of 0 or below marks a model that existsInDb
   * treats as not yet stored.
   */
  public final Number getId(ListItem model) {
    return model.getSortOrder();
  }

  @Override
  public final ModelSaver<ListItem> createSingleModelSaver() {
    return new AutoIncrementModelSaver<ListItem>();
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out auto_key so SQLite assigns it. The six placeholders match start+1 through start+6
    // in bindInsertArgs.
    return "INSERT INTO `TableRecentSearch`(`item_title`,`item_sub_info`,`item_url`,`item_type`,`is_anonymous`,`modified_millis`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes the key, giving seven placeholders: bindAllArgs puts the key at 1 and then calls
    // bindInsertArgs with start 1, which fills 2 through 7.
    return "INSERT INTO `TableRecentSearch`(`auto_key`,`item_title`,`item_sub_info`,`item_url`,`item_type`,`is_anonymous`,`modified_millis`) VALUES (?,?,?,?,?,?,?)";
  }

  public final void setAutoIncrementId(ListItem model, Number id) {
    // intValue keeps only the low 32 bits, so a generated row id above Integer.MAX_VALUE would not
    // survive in the sort order field.
    model.setSortOrder(id.intValue());
  }

  @Override
  public void updateAutoIncrement(ListItem model, Number id) {
    setAutoIncrementId(model, id);
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The key appears twice, once in SET and once in WHERE. That is why bindUpdateArgs binds the
    // sort order at both 1 and 8.
    return "UPDATE `TableRecentSearch` SET `auto_key`=?,`item_title`=?,`item_sub_info`=?,`item_url`=?,`item_type`=?,`is_anonymous`=?,`modified_millis`=? WHERE `auto_key`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TableRecentSearch` WHERE `auto_key`=?";
  }

  /**
   * Puts all columns of the {@link ListItem}, including the key, into the {@link ContentValues}.
   */
  public final void putKeyValues(ContentValues contentValues, ListItem model) {
    // Column keys are written backtick-quoted, the same form the SQL strings use.
    contentValues.put("`auto_key`", model.getSortOrder());
    putValues(contentValues, model);
  }

  public final void putValues(ContentValues contentValues, ListItem model) {
    contentValues.put("`item_title`", model.getTitle());
    contentValues.put("`item_sub_info`", model.getSubtitle());
    contentValues.put("`item_url`", model.getImageUrl());
    contentValues.put("`item_type`", model.getViewType());
    // true becomes 1 and false becomes 0, matching the INTEGER column. loadFields reads the value
    // back with getBoolean.
    contentValues.put("`is_anonymous`", model.isSelected() ? 1 : 0);
    contentValues.put("`modified_millis`", model.getTimestamp());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, ListItem model, int start) {
    bindInsertArgs(databaseStatement, model, start);
  }

  /**
   * Binds the non-key columns positionally after {@code start}, in the order of
   * {@link #getInsertStatementQuery()}.
   */
  public final void bindInsertArgs(DatabaseStatement databaseStatement, ListItem model, int start) {
    // With start 0 this fills positions 1 to 6 for the insert query. With start 1 it fills 2 to 7
    // after the key.
    databaseStatement.bindStringOrNull(start+1, model.getTitle());
    databaseStatement.bindStringOrNull(start+2, model.getSubtitle());
    databaseStatement.bindStringOrNull(start+3, model.getImageUrl());
    databaseStatement.bindLong(start+4, model.getViewType());
    databaseStatement.bindLong(start+5, model.isSelected() ? 1 : 0);
    databaseStatement.bindLong(start+6, model.getTimestamp());
  }

  /**
   * Binds the key followed by all other columns, in the order of
   * {@link #getCompiledStatementQuery()}.
   */
  public final void bindAllArgs(DatabaseStatement databaseStatement, ListItem model) {
    databaseStatement.bindLong(1, model.getSortOrder());
    bindInsertArgs(databaseStatement, model, 1);
  }

  /**
   * Binds all columns and then the key for the WHERE clause of the update statement.
   */
  public final void bindUpdateArgs(DatabaseStatement databaseStatement, ListItem model) {
    databaseStatement.bindLong(1, model.getSortOrder());
    databaseStatement.bindStringOrNull(2, model.getTitle());
    databaseStatement.bindStringOrNull(3, model.getSubtitle());
    databaseStatement.bindStringOrNull(4, model.getImageUrl());
    databaseStatement.bindLong(5, model.getViewType());
    databaseStatement.bindLong(6, model.isSelected() ? 1 : 0);
    databaseStatement.bindLong(7, model.getTimestamp());
    // Binds the WHERE key. Since SET also rewrites auto_key to the same value, the row keeps its
    // key.
    databaseStatement.bindLong(8, model.getSortOrder());
  }

  /**
   * Binds the key for the delete statement.
   */
  public final void bindDeleteArgs(DatabaseStatement databaseStatement, ListItem model) {
    databaseStatement.bindLong(1, model.getSortOrder());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ListItem model) {
    putValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, ListItem model) {
    bindAllArgs(databaseStatement, model);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ListItem model) {
    putKeyValues(contentValues, model);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement databaseStatement, ListItem model) {
    bindUpdateArgs(databaseStatement, model);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement databaseStatement, ListItem model) {
    bindDeleteArgs(databaseStatement, model);
  }

  /**
   * Use the primary keys exists method to check for existence of this model.
   *
   * @return true if a record already exists in the DB.
   */
  @Override
  public boolean exists(ListItem model, DatabaseWrapper wrapper) {
    return existsInDb(model, wrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(ListItem model) {
    return primaryCondition(model);
  }

  public final OperatorGroup primaryCondition(ListItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds only the key condition, so existence and updates look at auto_key and
    // ignore all other columns.
    clause.and(autoKey.eq(model.getSortOrder()));
    return clause;
  }

  public final boolean existsInDb(ListItem model, DatabaseWrapper wrapper) {
    // The short-circuit skips the count query for keys of 0 or below, so an unsaved item is
    // reported absent without touching the database.
    return model.getSortOrder() > 0 && SQLite.selectCountOf()
        .from(ListItem.class)
        .where(primaryCondition(model))
        .hasData(wrapper);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned unquoted, unlike the backtick-quoted names used in getProperty and ContentValues.
    return "auto_key";
  }

  @Override
  public Number getAutoIncrementingId(ListItem model) {
    return getId(model);
  }

  /**
   * Loads the columns of the current cursor row into the {@link ListItem}; a missing or null
   * {@code is_anonymous} column reads as false.
   */
  public final void loadFields(FlowCursor cursor, ListItem model) {
    model.setSortOrder(cursor.getIntOrDefault("auto_key"));
    model.setTitle(cursor.getStringOrDefault("item_title"));
    model.setSubtitle(cursor.getStringOrDefault("item_sub_info"));
    model.setImageUrl(cursor.getStringOrDefault("item_url"));
    model.setViewType(cursor.getIntOrDefault("item_type"));
    // getColumnIndex returns -1 when the column is not in the cursor's projection. Both that case
    // and an SQL NULL set the flag to false.
    int index = cursor.getColumnIndex("is_anonymous");
    if(index != -1 && !cursor.isNull(index)) {
      model.setSelected(cursor.getBoolean(index));
    } else {
      model.setSelected(false);
    }

    model.setTimestamp(cursor.getLongOrDefault("modified_millis"));
  }

  /**
   * Calls fields to load into the model
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, ListItem model) {
    loadFields(cursor, model);
  }
}
