/*
 * Maps AccountInfo to the `TableAccountInfo` SQLite table for DBFlow: column Property constants,
 * the SQL text for create, insert, update and delete, and binders that fill each statement's
 * placeholders from the model's getters. Each query string pairs with a bind method whose 1-based
 * indexes must follow that query's column order exactly. A row is identified by username alone,
 * which is the primary key, the WHERE column of update and delete, and the exists check.
 * loadFromCursor runs the mapping in reverse, turning 0/1 integers back into booleans.
 */
package app.data;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class AccountInfoAdapter extends ModelAdapter<AccountInfo> {

  /**
   * Column names here must match those in getCreationQuery and the bind methods, since queries
   * built from these properties target the same table.
   */
  public static final Property<String> USERNAME = new Property<String>(AccountInfo.class, "username");

  public static final Property<String> TITLE = new Property<String>(AccountInfo.class, "title");

  public static final Property<String> PROFILE_PIC = new Property<String>(AccountInfo.class, "profile_pic");

  public static final Property<String> BANNER_PIC = new Property<String>(AccountInfo.class, "banner_pic");

  public static final Property<String> ACCESS_TOKEN = new Property<String>(AccountInfo.class, "access_token");

  public static final Property<String> REFRESH_TOKEN = new Property<String>(AccountInfo.class, "refresh_token");

  public static final Property<String> EXPIRES_IN = new Property<String>(AccountInfo.class, "expires_in");

  public static final Property<Boolean> IS_EXPIRED = new Property<Boolean>(AccountInfo.class, "is_expired");

  public static final Property<Boolean> IS_CURRENT_USER = new Property<Boolean>(AccountInfo.class, "is_current_user");

  public static final Property<Boolean> IS_ANONYMOUS_BROWSING = new Property<Boolean>(AccountInfo.class, "is_anonymous_browsing");

  public static final Property<String> REDDIT_CLIENT_ID = new Property<String>(AccountInfo.class, "reddit_client_id");

  /**
   * Listed in the same order as the columns of the compiled insert query.
   */
  public static final IProperty[] allColumns = {USERNAME, TITLE, PROFILE_PIC, BANNER_PIC,
      ACCESS_TOKEN, REFRESH_TOKEN, EXPIRES_IN, IS_EXPIRED, IS_CURRENT_USER, IS_ANONYMOUS_BROWSING, REDDIT_CLIENT_ID};

  @Override
  public final Class<AccountInfo> getModelClass() {
    return AccountInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`TableAccountInfo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return allColumns;
  }

  public AccountInfoAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public void bindToInsertStatement(DatabaseStatement databaseStatement, AccountInfo
      accountInfo, int machine) {
    // machine is an offset added to every placeholder index; see bindInsertArgs.
    bindInsertArgs(databaseStatement, accountInfo, machine);
  }

  @Override
  public void bindToInsertValues(ContentValues values, AccountInfo accountInfo) {
    putContentValues(values, accountInfo);
  }

  @Override
  public void bindToUpdateStatement(DatabaseStatement databaseStatement, AccountInfo
      accountInfo) {
    bindUpdateArgs(databaseStatement, accountInfo);
  }

  @Override
  public void bindToDeleteStatement(DatabaseStatement databaseStatement, AccountInfo accountInfo) {
    bindDeleteArgs(databaseStatement, accountInfo);
  }

  @Override
  public String getCompiledStatementQuery() {
    // Unlike an auto-increment table, the insert supplies the key itself, so all eleven columns,
    // username included, are bound by bindInsertArgs in this order.
    return "INSERT INTO `TableAccountInfo`(`username`,`title`,`profile_pic`,`banner_pic`,"
        + "`access_token`,`refresh_token`,`expires_in`,`is_expired`,`is_current_user`,`is_anonymous_browsing`,"
        + "`reddit_client_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Booleans become 1 or 0 to match the INTEGER columns, and the keys are backtick-quoted the same
   * way as in the SQL strings.
   */
  private final void putContentValues(ContentValues contentValues, AccountInfo
      accountInfo) {
    contentValues.put("`username`", accountInfo.getUsername());
    contentValues.put("`title`", accountInfo.getTitle());
    contentValues.put("`profile_pic`", accountInfo.getProfilePic());
    contentValues.put("`banner_pic`", accountInfo.getBannerPic());
    contentValues.put("`access_token`", accountInfo.getAccessToken());
    contentValues.put("`refresh_token`", accountInfo.getRefreshToken());
    contentValues.put("`expires_in`", accountInfo.getExpiresIn());
    contentValues.put("`is_expired`", accountInfo.isExpired() ? 1 : 0);
    contentValues.put("`is_current_user`", accountInfo.isCurrentUser() ? 1 : 0);
    contentValues.put("`is_anonymous_browsing`", accountInfo.isAnonymousBrowsing() ? 1 : 0);
    contentValues.put("`reddit_client_id`", accountInfo.getRedditClientId());
  }

  /**
   * Placeholders are 1-based and shifted by machine: with machine 0, username binds to index 1 and
   * reddit_client_id to 11, matching the eleven ? marks of getCompiledStatementQuery. Null strings
   * are bound as SQL NULL.
   */
  private final void bindInsertArgs(DatabaseStatement databaseStatement, AccountInfo
      accountInfo, int machine) {
    databaseStatement.bindStringOrNull(machine + 1, accountInfo.getUsername());
    databaseStatement.bindStringOrNull(machine + 2, accountInfo.getTitle());
    databaseStatement.bindStringOrNull(machine + 3, accountInfo.getProfilePic());
    databaseStatement.bindStringOrNull(machine + 4, accountInfo.getBannerPic());
    databaseStatement.bindStringOrNull(machine + 5, accountInfo.getAccessToken());
    databaseStatement.bindStringOrNull(machine + 6, accountInfo.getRefreshToken());
    databaseStatement.bindStringOrNull(machine + 7, accountInfo.getExpiresIn());
    databaseStatement.bindLong(machine + 8, accountInfo.isExpired() ? 1 : 0);
    databaseStatement.bindLong(machine + 9, accountInfo.isCurrentUser() ? 1 : 0);
    databaseStatement.bindLong(machine + 10, accountInfo.isAnonymousBrowsing() ? 1 : 0);
    databaseStatement.bindStringOrNull(machine + 11, accountInfo.getRedditClientId());
  }

  /**
   * Binds twelve values: indexes 1 to 11 for the SET list and 12 for the WHERE clause. Because
   * both username slots read the same getter, an update matches the row whose key equals the
   * model's current username.
   */
  private final void bindUpdateArgs(DatabaseStatement databaseStatement, AccountInfo
      accountInfo) {
    databaseStatement.bindStringOrNull(1, accountInfo.getUsername());
    databaseStatement.bindStringOrNull(2, accountInfo.getTitle());
    databaseStatement.bindStringOrNull(3, accountInfo.getProfilePic());
    databaseStatement.bindStringOrNull(4, accountInfo.getBannerPic());
    databaseStatement.bindStringOrNull(5, accountInfo.getAccessToken());
    databaseStatement.bindStringOrNull(6, accountInfo.getRefreshToken());
    databaseStatement.bindStringOrNull(7, accountInfo.getExpiresIn());
    databaseStatement.bindLong(8, accountInfo.isExpired() ? 1 : 0);
    databaseStatement.bindLong(9, accountInfo.isCurrentUser() ? 1 : 0);
    databaseStatement.bindLong(10, accountInfo.isAnonymousBrowsing() ? 1 : 0);
    databaseStatement.bindStringOrNull(11, accountInfo.getRedditClientId());
    // Twelfth placeholder: the `username`=? in the WHERE clause.
    databaseStatement.bindStringOrNull(12, accountInfo.getUsername());
  }

  /**
   * Runs a SELECT COUNT filtered by the username clause and reports whether it finds data. Unlike
   * RecentPostAdapter, it has no guard that skips the query, so every call touches the database.
   */
  private final boolean hasRecord(AccountInfo accountInfo, DatabaseWrapper databaseWrapper) {
    return SQLite.selectCountOf().from(AccountInfo.class).where(getPrimaryConditionClause(accountInfo)).hasData(databaseWrapper);
  }

  @Override
  public boolean exists(AccountInfo accountInfo, DatabaseWrapper databaseWrapper) {
    return hasRecord(accountInfo, databaseWrapper);
  }

  @Override
  public OperatorGroup getPrimaryConditionClause(AccountInfo accountInfo) {
    // The key condition is username equality only; getDeleteStatementQuery and
    // getUpdateStatementQuery use the same column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(USERNAME.eq(accountInfo.getUsername()));
    return clause;
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TableAccountInfo` WHERE `username`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TableAccountInfo` SET `username`=?,`title`=?,`profile_pic`=?,"
        + "`banner_pic`=?,`access_token`=?,`refresh_token`=?,`expires_in`=?,"
        + "`is_expired`=?,`is_current_user`=?,`is_anonymous_browsing`=?,"
        + "`reddit_client_id`=? WHERE `username`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table unchanged, so a schema change to this string alone
    // does not reach tables that already exist. Booleans are stored as INTEGER.
    return "CREATE TABLE IF NOT EXISTS `TableAccountInfo`(`username` TEXT, `title` TEXT, "
        + "`profile_pic` TEXT, `banner_pic` TEXT, `access_token` TEXT, `refresh_token` TEXT, "
        + "`expires_in` TEXT, `is_expired` INTEGER, `is_current_user` INTEGER, "
        + "`is_anonymous_browsing` INTEGER, `reddit_client_id` TEXT, PRIMARY KEY(`username`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, app.data.AccountInfo accountInfo) {
    // getStringOrDefault yields null when the column is missing or NULL, so loaded objects may
    // hold null where new ones hold "".
    String username = flowCursor.getStringOrDefault("username");
    accountInfo.setUsername(username);
    String title = flowCursor.getStringOrDefault("title");
    accountInfo.setTitle(title);
    String profilePic = flowCursor.getStringOrDefault("profile_pic");
    accountInfo.setProfilePic(profilePic);
    String bannerPic = flowCursor.getStringOrDefault("banner_pic");
    accountInfo.setBannerPic(bannerPic);
    String accessToken = flowCursor.getStringOrDefault("access_token");
    accountInfo.setAccessToken(accessToken);
    String refreshToken = flowCursor.getStringOrDefault("refresh_token");
    accountInfo.setRefreshToken(refreshToken);
    String expiresIn = flowCursor.getStringOrDefault("expires_in");
    accountInfo.setExpiresIn(expiresIn);
    // getColumnIndex returns -1 for a column absent from the cursor. In that case, or when the
    // value is NULL, the flag falls back to false.
    int index_isExpired = flowCursor.getColumnIndex("is_expired");
    if (index_isExpired != -1 && !flowCursor.isNull(index_isExpired)) {
      accountInfo.setExpired(flowCursor.getBoolean(index_isExpired));
    } else {
      accountInfo.setExpired(false);
    }
    int index_isCurrentUser = flowCursor.getColumnIndex("is_current_user");
    if (index_isCurrentUser != -1 && !flowCursor.isNull(index_isCurrentUser)) {
      accountInfo.setCurrentUser(flowCursor.getBoolean(index_isCurrentUser));
    } else {
      accountInfo.setCurrentUser(false);
    }
    int index_isAnonymousBrowsing = flowCursor.getColumnIndex("is_anonymous_browsing");
    if (index_isAnonymousBrowsing != -1 && !flowCursor.isNull(index_isAnonymousBrowsing)) {
      accountInfo.setAnonymousBrowsing(flowCursor.getBoolean(index_isAnonymousBrowsing));
    } else {
      accountInfo.setAnonymousBrowsing(false);
    }
    String redditClientId = flowCursor.getStringOrDefault("reddit_client_id");
    accountInfo.setRedditClientId(redditClientId);
  }

  @Override
  public final app.data.AccountInfo newInstance() {
    return new app.data.AccountInfo();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Adds backticks when absent, so "title" and "`title`" both reach the TITLE case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`is_current_user`":
        return IS_CURRENT_USER;
      case "`title`":
        return TITLE;
      case "`username`":
        return USERNAME;
      case "`access_token`":
        return ACCESS_TOKEN;
      case "`profile_pic`":
        return PROFILE_PIC;
      case "`reddit_client_id`":
        return REDDIT_CLIENT_ID;
      case "`is_anonymous_browsing`":
        return IS_ANONYMOUS_BROWSING;
      case "`expires_in`":
        return EXPIRES_IN;
      case "`is_expired`":
        return IS_EXPIRED;
      case "`refresh_token`":
        return REFRESH_TOKEN;
      case "`banner_pic`":
        return BANNER_PIC;
      default:
        // Any name outside these eleven columns fails loudly rather than returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the "
            + "correct table's column");
    }
  }

  private final void bindDeleteArgs(DatabaseStatement databaseStatement, AccountInfo
      accountInfo) {
    // Fills the single placeholder of getDeleteStatementQuery with the key.
    databaseStatement.bindStringOrNull(1, accountInfo.getUsername());
  }
}
