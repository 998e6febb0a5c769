/*
 * Maps RecentPost to `TableRecentPost`, whose auto_key column is an SQLite AUTOINCREMENT key.
 * There are two insert shapes. getInsertStatementQuery omits auto_key so SQLite generates it, and
 * bindInsertArgs with offset 0 fills it. getCompiledStatementQuery includes the key, and
 * bindFullStatement fills it, with the key at index 1 and the other columns shifted by one.
 * AutoIncrementModelSaver together with updateAutoIncrement copies the generated key back into the
 * model. The exists check refuses a non-positive key without querying.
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

public final class RecentPostAdapter extends ModelAdapter<RecentPost> {

  /**
   * Integer key. SQLite assigns it on insert through getInsertStatementQuery.
   */
  public static final Property<Integer> AUTO_KEY = new Property<Integer>(RecentPost.class, "auto_key");

  public static final Property<String> POST_ID = new Property<String>(RecentPost.class, "post_id");

  public static final Property<Long> OPENED_MILLIS = new Property<Long>(RecentPost.class, "opened_millis");

  public static final IProperty[] allColumns = {AUTO_KEY, POST_ID, OPENED_MILLIS};

  @Override
  public final Class<RecentPost> getModelClass() {
    return RecentPost.class;
  }

  @Override
  public final String getTableName() {
    return "`TableRecentPost`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return allColumns;
  }

  public RecentPostAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement databaseStatement, RecentPost recentPost,
      int machine) {
    // Leaves auto_key out, so SQLite assigns it; machine shifts the indexes as described in
    // bindInsertArgs.
    bindInsertArgs(databaseStatement, recentPost, machine);
  }

  @Override
  public void bindToInsertValues(ContentValues values, RecentPost recentPost) {
    // These values omit auto_key, so an insert from them gets a generated key.
    putInsertValues(values, recentPost);
  }

  @Override
  public void bindToContentValues(ContentValues values, RecentPost recentPost) {
    // Same values plus auto_key, for writes that must keep the existing key.
    putValuesWithKey(values, recentPost);
  }

  @Override
  public void bindToStatement(DatabaseStatement databaseStatement, RecentPost recentPost) {
    bindFullStatement(databaseStatement, recentPost);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement databaseStatement, RecentPost recentPost) {
    bindUpdateArgs(databaseStatement, recentPost);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement databaseStatement, RecentPost recentPost) {
    bindDeleteArgs(databaseStatement, recentPost);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes auto_key, so it pairs with bindToStatement/bindFullStatement, not with
    // bindInsertArgs at offset 0.
    return "INSERT INTO `TableRecentPost`(`auto_key`,`post_id`,`opened_millis`) VALUES (?,?,?)";
  }

  private final void putInsertValues(ContentValues contentValues, RecentPost recentPost) {
    contentValues.put("`post_id`", recentPost.getPostId());
    contentValues.put("`opened_millis`", recentPost.getOpenedMillis());
  }

  private final void putValuesWithKey(ContentValues contentValues, RecentPost
      recentPost) {
    contentValues.put("`auto_key`", recentPost.getAutoKey());
    putInsertValues(contentValues, recentPost);
  }

  private final void bindInsertArgs(DatabaseStatement databaseStatement, RecentPost recentPost,
      int machine) {
    // With machine 0, post_id binds to 1 and opened_millis to 2, matching getInsertStatementQuery.
    // With machine 1, they bind to 2 and 3, following auto_key at 1 in the compiled query.
    databaseStatement.bindStringOrNull(machine + 1, recentPost.getPostId());
    databaseStatement.bindLong(machine + 2, recentPost.getOpenedMillis());
  }

  private final void bindFullStatement(DatabaseStatement databaseStatement, RecentPost recentPost) {
    // Key first at index 1, then the insert arguments with offset 1, giving three placeholders in
    // compiled-query order.
    databaseStatement.bindLong(1, recentPost.getAutoKey());
    bindInsertArgs(databaseStatement, recentPost, 1);
  }

  private final void bindUpdateArgs(DatabaseStatement databaseStatement, RecentPost recentPost) {
    // The key is bound twice, at index 1 for SET and at index 4 for WHERE, so the row keeps its
    // key.
    databaseStatement.bindLong(1, recentPost.getAutoKey());
    databaseStatement.bindStringOrNull(2, recentPost.getPostId());
    databaseStatement.bindLong(3, recentPost.getOpenedMillis());
    databaseStatement.bindLong(4, recentPost.getAutoKey());
  }

  private final boolean hasRecord(RecentPost recentPost, DatabaseWrapper databaseWrapper) {
    // An unsaved model has key 0, so the && short-circuits to false and no COUNT query runs.
    return recentPost.getAutoKey() > 0
        && SQLite.selectCountOf().from(RecentPost.class).where(getPrimaryConditionClause(recentPost)).hasData(databaseWrapper);
  }

  @Override
  public boolean exists(RecentPost recentPost, DatabaseWrapper databaseWrapper) {
    return hasRecord(recentPost, databaseWrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(RecentPost recentPost) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(AUTO_KEY.eq(recentPost.getAutoKey()));
    return clause;
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TableRecentPost` WHERE `auto_key`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TableRecentPost` SET `auto_key`=?,`post_id`=?,`opened_millis`=? WHERE "
        + "`auto_key`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits auto_key so SQLite assigns the next key.
    return "INSERT INTO `TableRecentPost`(`post_id`,`opened_millis`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TableRecentPost`(`auto_key` INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " `post_id` TEXT, `opened_millis` INTEGER)";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, app.data.RecentPost recentPost) {
    // getIntOrDefault gives 0 for a missing or NULL column, which makes the loaded object look
    // unsaved to hasRecord.
    int autoKey = flowCursor.getIntOrDefault("auto_key");
    recentPost.setAutoKey(autoKey);
    String postId = flowCursor.getStringOrDefault("post_id");
    recentPost.setPostId(postId);
    long openedMillis = flowCursor.getLongOrDefault("opened_millis");
    recentPost.setOpenedMillis(openedMillis);
  }

  @Override
  public final RecentPost newInstance() {
    return new app.data.RecentPost();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes bare names, so "post_id" and "`post_id`" both resolve.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`post_id`":
        return POST_ID;
      case "`auto_key`":
        return AUTO_KEY;
      case "`opened_millis`":
        return OPENED_MILLIS;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the "
            + "correct table's column");
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted, unlike the keys used in ContentValues and the SQL strings.
    return "auto_key";
  }

  @Override
  public final void updateAutoIncrement(RecentPost recentPost, Number number) {
    // Receives the key generated by an insert; intValue narrows it to the int type of autoKey.
    recentPost.setAutoKey(number.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(RecentPost recentPost) {
    return recentPost.getAutoKey();
  }

  private final void bindDeleteArgs(DatabaseStatement databaseStatement, RecentPost recentPost) {
    databaseStatement.bindLong(1, recentPost.getAutoKey());
  }

  @Override
  public final ModelSaver<RecentPost> createSingleModelSaver() {
    // This saver is what routes generated keys back through updateAutoIncrement.
    return new AutoIncrementModelSaver<RecentPost>();
  }
}
