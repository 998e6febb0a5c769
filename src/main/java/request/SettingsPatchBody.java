package request;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of PATCH /api/v1/me/prefs. A null value is left out of the JSON, so that setting
 * stays as it is.
 */
public class SettingsPatchBody {

    @SerializedName("over_18")
    private Boolean over18;

    @SerializedName("search_include_over_18")
    private Boolean searchIncludeOver18;

    public void setOver18(Boolean over18) {
        this.over18 = over18;
    }

    public void setSearchIncludeOver18(Boolean searchIncludeOver18) {
        this.searchIncludeOver18 = searchIncludeOver18;
    }
}
