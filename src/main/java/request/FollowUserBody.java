package request;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of PUT /api/v1/me/friends/{username}: {"name": username}.
 */
public class FollowUserBody {

    @SerializedName("name")
    private final String name;

    public FollowUserBody(String name) {
        this.name = name;
    }
}
