/*
 * Serializable DBFlow model for a display entry: title, subtitle, image URL, view type, selection
 * flag, timestamp and sort order, with only getters and setters. None of the fields has an
 * initializer, so a new instance starts with null strings, zero numbers and selected false. No
 * method here checks or orders them. Callers alone interpret viewType and sortOrder.
 */
package app.data;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class ListItem extends BaseModel implements Serializable {
  private String title;

  private String subtitle;
  private int viewType;
  private boolean selected;
  private long timestamp;
  private String imageUrl;
  private int sortOrder;

  public String getTitle() {
    return title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public int getViewType() {
    return viewType;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public int getSortOrder() {
    return sortOrder;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setViewType(int viewType) {
    this.viewType = viewType;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
