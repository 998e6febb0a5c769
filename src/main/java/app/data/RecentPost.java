/*
 * Records that a post was opened and when, as a serializable DBFlow model.
 */
package app.data;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class RecentPost extends BaseModel implements Serializable {

  /**
   * Stays 0 until the row is saved. RecentPostAdapter treats keys of 0 or less as unsaved and
   * writes the generated key back here.
   */
  private int autoKey;

  private String postId;

  private long openedMillis;

  public int getAutoKey() {
    return autoKey;
  }

  public long getOpenedMillis() {
    return openedMillis;
  }

  public String getPostId() {
    return postId;
  }

  public void setAutoKey(int autoKey) {
    this.autoKey = autoKey;
  }

  public void setOpenedMillis(long openedMillis) {
    this.openedMillis = openedMillis;
  }

  public void setPostId(String postId) {
    this.postId = postId;
  }
}
