/*
 * Holds one account's profile fields, its access and refresh token strings, an expiry string and
 * three flags as a serializable DBFlow model. It has no logic of its own beyond getters and
 * setters. AccountInfoAdapter reads every field through these getters when writing a row, and
 * fills every field through the setters when loading one, with rows keyed by username.
 */
package app.data;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class AccountInfo extends BaseModel implements Serializable {

  /**
   * This is the table's primary key in AccountInfoAdapter. A row loaded from the database replaces
   * the "" initializer with whatever the cursor returns, which may be null.
   */
  private String username = "";

  private String title = "";
  private String profilePic;
  private String bannerPic;

  /**
   * The "" initializers cover only freshly constructed objects, because loadFromCursor overwrites
   * both token fields.
   */
  private String accessToken = "";
  private String refreshToken = "";

  /**
   * Kept as text end to end: it is written to and read from a TEXT column, and nothing here parses
   * it.
   */
  private String expiresIn;

  /**
   * Persisted as an INTEGER 0/1, and read back as false when the column is null or absent.
   */
  private boolean isExpired;

  private boolean isCurrentUser;

  private boolean isAnonymousBrowsing;

  private String redditClientId;


  public String getAccessToken() {
    return accessToken;
  }

  public String getBannerPic() {
    return bannerPic;
  }

  public String getExpiresIn() {
    return expiresIn;
  }

  public String getProfilePic() {
    return profilePic;
  }

  public String getRedditClientId() {
    return redditClientId;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public String getTitle() {
    return title;
  }

  public String getUsername() {
    return username;
  }

  public boolean isAnonymousBrowsing() {
    return isAnonymousBrowsing;
  }

  public boolean isCurrentUser() {
    return isCurrentUser;
  }

  public boolean isExpired() {
    return isExpired;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setAnonymousBrowsing(boolean anonymousBrowsing) {
    isAnonymousBrowsing = anonymousBrowsing;
  }

  public void setBannerPic(String bannerPic) {
    this.bannerPic = bannerPic;
  }

  public void setCurrentUser(boolean currentUser) {
    isCurrentUser = currentUser;
  }

  public void setExpired(boolean expired) {
    isExpired = expired;
  }

  public void setExpiresIn(String expiresIn) {
    this.expiresIn = expiresIn;
  }

  public void setProfilePic(String profilePic) {
    this.profilePic = profilePic;
  }

  public void setRedditClientId(String redditClientId) {
    this.redditClientId = redditClientId;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
