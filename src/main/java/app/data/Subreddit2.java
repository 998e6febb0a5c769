/*
 * Holds one subreddit row: an auto-assigned key, a name, an ordering number and a default flag.
 * SubredditAdapter reads and writes these fields, and Serializable lets instances pass through
 * Java serialization.
 */
package app.data;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class Subreddit2 extends BaseModel implements Serializable{

    private int autoKey;

    /**
     * Starts as an empty string rather than null, so a fresh instance binds text, not NULL, to the
     * unique name column.
     */
    private String subredditName = "";

    private int order;

    private boolean isDefault;

    public int getAutoKey() {
        return autoKey;
    }

    public void setAutoKey(int autoKey) {
        this.autoKey = autoKey;
    }

    public String getSubredditName() {
        return subredditName;
    }

    public void setSubredditName(String subredditName) {
        this.subredditName = subredditName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
