package app.model;

import com.google.android.gms.ads.AdSize;
import com.google.gson.annotations.SerializedName;

/**
 * Where and how ads go in a list or a banner: the ad unit, the banner size, the first list position
 * and the interval between ads, and the layout variant (frequency) with its height. The list fields
 * come from the remote config's JSON.
 */
public class AdSettings {
    @SerializedName("ad_unit_id")
    private String adUnitId;
    @SerializedName("start_position")
    private int startPosition;
    @SerializedName("interval")
    private int interval;
    @SerializedName("frequency")
    private int frequency;
    private transient AdSize adSize;
    private transient int height;
    private transient boolean loaded;

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getInterval() {
        return interval;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** True once an ad has filled the row, so rebinding it does not ask again. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
