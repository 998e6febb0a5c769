/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface: Retrofit builds the
 * implementation, and each method returns a Call that sends nothing until it is executed or
 * enqueued, after which the body is converted into the named response model. Every method carries
 * a fixed Request-Tag header naming the call, and the rest of each request comes from form fields,
 * query parameters, path templates or a serialized body. The interface holds no state; base URL
 * and body conversion come from whatever Retrofit instance creates it.
 */
package app.reddit.api;

import com.lorrovia.reddit.network.response.RedditComments;
import com.lorrovia.reddit.network.response.RedditPostComments;
import com.lorrovia.reddit.network.response.RedditPosts;
import com.lorrovia.reddit.network.response.ResponseGetAccessToken;
import com.lorrovia.reddit.network.response.ResponseGetSelfInfo;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.editpost.ResponseEditPost;
import com.lorrovia.reddit.network.response.flair.ResponseFlair;
import com.lorrovia.reddit.network.response.getlocation.ResponseLocation;
import com.lorrovia.reddit.network.response.imgur.upload.ResponseImgurUploaded;
import com.lorrovia.reddit.network.response.messages.ResponseMessage;
import com.lorrovia.reddit.network.response.messages.error.ResponseMessageError;
import com.lorrovia.reddit.network.response.searchresult.subreddit.ResponseSearchResult;
import com.lorrovia.reddit.network.response.searchresult.users.ResponseSearchUsers;
import com.lorrovia.reddit.network.response.settings.ResponseSetting;
import com.lorrovia.reddit.network.response.submitpost.finalresponse.PostSubmittedCustomResponse;
import com.lorrovia.reddit.network.response.subredditabout.subredditmoderators.ResponseModerators;
import com.lorrovia.reddit.network.response.subredditabout.subredditrules.ResponseRules;
import com.lorrovia.reddit.network.response.subredditpage.ResponseAbout;
import com.lorrovia.reddit.network.response.subscribedsubreddit.ResponseSubscribedSubreddit;
import com.lorrovia.reddit.network.response.user.ResponseUserAbout;
import com.lorrovia.reddit.network.response.user.trophies.ResponseTrophies;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import request.FollowUserBody;
import request.SettingsPatchBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths with a leading slash replace the base URL's path, while those without one (such as
 * api/del) are resolved relative to it, so the two forms differ only if the base URL has a path of
 * its own.
 */
public interface RedditApi {

    // LOGIN AND AUTH
    @Headers({
            "Request-Tag: request_get_access_token"
    })
    @FormUrlEncoded
    @POST("/api/v1/access_token/")
    Call<ResponseGetAccessToken> getAccessToken(@Field("code") String code,
                                                @Field("grant_type") String grantType,
                                                @Field("redirect_uri") String redirectUrl,
                                                @Header("Client-Id") String clientId);

    /**
     * Posts to the same endpoint as getAccessToken but with a refresh token in place of a code;
     * the body is typed as Object, so it is not bound to a response model and callers must read it
     * generically.
     */
    @Headers({
            "Request-Tag: request_refresh_access_token"
    })
    @FormUrlEncoded
    @POST("/api/v1/access_token/")
    Call<Object> refreshAccessToken(@Field("grant_type") String grantType,
                                    @Field("refresh_token") String refreshToken);



    /**
     * Takes the Authorization header as an argument, so the caller supplies the full header value
     * for this call.
     */
    @Headers({
            "Request-Tag: request_get_self_info"
    })
    @GET("/api/v1/me")
    Call<ResponseGetSelfInfo> getSelfInfo(@Header("Authorization") String authHeader);

    // PREFS SETTINGS
    @Headers({
            "Request-Tag: request_get_setting"
    })
    @GET("/api/v1/me/prefs")
    Call<ResponseSetting> getSettings();

    /**
     * The SettingsPatchBody is serialized by the Retrofit converter and sent as the PATCH body;
     * the response is read back into the same model that getSettings returns.
     */
    @Headers({
            "Request-Tag: request_patch_setting"
    })
    @PATCH("/api/v1/me/prefs")
    Call<ResponseSetting> patchSettings(@Body SettingsPatchBody body);



    // GET COUNTRY
    @Headers({
            "Request-Tag: request_get_country"
    })
    @GET("/json")
    Call<ResponseLocation> getCountry();



    // SUBMIT COMMENT AND POSTS
    @Headers({
            "Request-Tag: request_submit_post"
    })
    @FormUrlEncoded
    @POST("/api/submit")
    Call<PostSubmittedCustomResponse> submitPost(@FieldMap Map<String, String> formData);

    @Headers({
            "Request-Tag: request_submit_comment"
    })
    @FormUrlEncoded
    @POST("/api/comment")
    Call<RedditPostComments> submitComment(@Field("thing_id") String parent,
                                           @Field("text") String comment,
                                           @Field("api_type") String api_type);

    /**
     * Hits the same endpoint as submitComment with the same three fields; only the response model
     * differs, so choose the method by the reply shape you need.
     */
    @Headers({
            "Request-Tag: request_reply_message"
    })
    @FormUrlEncoded
    @POST("/api/comment")
    Call<ResponseMessageError> replyToMessage(@Field("thing_id") String parent,
                                              @Field("text") String comment,
                                              @Field("api_type") String api_type);


    /**
     * The relative path here resolves against the base URL's path, unlike the leading-slash paths
     * around it.
     */
    @Headers({
            "Request-Tag: request_block_user"
    })
    @FormUrlEncoded
    @POST("api/block_user")
    Call<ResponseJson> blockUser(@Field("account_id") String postId,
                                 @Field("name") String name,
                                 @Field("api_type") String api_type);

    // DELETE OR REPORT POST
    @Headers({
            "Request-Tag: request_delete_comment"
    })
    @FormUrlEncoded
    @POST("api/del")
    Call<ResponseJson> deleteComment(@Field("id") String parent);

    /**
     * Identical request to deleteComment; the separate method exists only to give the call its own
     * Request-Tag value.
     */
    @Headers({
            "Request-Tag: request_delete_post"
    })
    @FormUrlEncoded
    @POST("api/del")
    Call<ResponseJson> deletePost(@Field("id") String parent);

    /**
     * Sends thing_id and reason as form fields; reportPost builds the same request under a
     * different tag.
     */
    @Headers({
            "Request-Tag: request_report_comment"
    })
    @FormUrlEncoded
    @POST("api/report")
    Call<ResponseJson> reportComment(@Field("thing_id") String parent, @Field("reason") String reason);

    /**
     * Same endpoint and fields as reportComment, distinguished only by its Request-Tag.
     */
    @Headers({
            "Request-Tag: request_report_post"
    })
    @FormUrlEncoded
    @POST("api/report")
    Call<ResponseJson> reportPost(@Field("thing_id") String parent, @Field("reason") String reason);

    /**
     * Unlike the post and comment reports, this identifies the target by a user field and posts to
     * a separate path.
     */
    @Headers({
            "Request-Tag: request_report_user"
    })
    @FormUrlEncoded
    @POST("api/report_user")
    Call<ResponseJson> reportUser(@Field("user") String parent, @Field("reason") String reason);

    // EDIT COMMENTS AND POSTS
    @Headers({
            "Request-Tag: request_edit_comment"
    })
    @FormUrlEncoded
    @POST("api/editusertext")
    Call<RedditPostComments> editComment(@Field("api_type") String api_type,
                                         @Field("text") String body,
                                         @Field("thing_id") String comment_id);

    /**
     * Same request as editComment, but the response is read into ResponseEditPost instead of
     * RedditPostComments.
     */
    @Headers({
            "Request-Tag: request_edit_post"
    })
    @FormUrlEncoded
    @POST("api/editusertext")
    Call<ResponseEditPost> editPost(@Field("api_type") String api_type,
                                    @Field("text") String body,
                                    @Field("thing_id") String comment_id);


    // SAVE AND UNSAVE POST
    @Headers({
            "Request-Tag: request_save"
    })
    @FormUrlEncoded
    @POST("/api/save")
    Call<ResponseJson> savePost(@Field("id") String id);

    /**
     * Mirror of savePost: same single id field, different path.
     */
    @Headers({
            "Request-Tag: request_unsave"
    })
    @FormUrlEncoded
    @POST("/api/unsave")
    Call<ResponseJson> unsavePost(@Field("id") String id);

    // VOTE DOWN UP POST AND COMMENT
    @Headers({
            "Request-Tag: request_submit_vote"
    })
    @FormUrlEncoded
    @POST("/api/vote")
    Call<Object> submitVote(@Field("dir") int dir, @Field("id") String id);

    // MORE COMMENTS
    @Headers({
            "Request-Tag: request_get_more_comments"
    })
    @GET("api/morechildren/.json")
    Call<RedditPostComments> getMoreComments(@Query("api_type") String api_type,
                                             @Query("link_id") String linkId,
                                             @Query("children") String children,
                                             @Query("limit_children") boolean limit_children,
                                             @Query("sort") String sort);


    // MESSAGES
    @Headers({
            "Request-Tag: request_delete_message"
    })
    @FormUrlEncoded
    @POST("/api/del_msg")
    Call<ResponseJson> deleteMessage(@Field("id") String id);

    @Headers({
            "Request-Tag: request_mark_all_messages_read"
    })
    @POST("/api/read_all_messages")
    Call<ResponseJson> markAllMessagesRead();


    /**
     * This and the following mark and unmark calls all take one id form field and differ only in
     * path and tag.
     */
    @Headers({
            "Request-Tag: request_mark_spoiler"
    })
    @FormUrlEncoded
    @POST("/api/spoiler")
    Call<ResponseJson> markSpoiler(@Field("id") String id);

    /**
     * Reverses markSpoiler using the same id.
     */
    @Headers({
            "Request-Tag: request_unmark_spoiler"
    })
    @FormUrlEncoded
    @POST("/api/unspoiler")
    Call<ResponseJson> unmarkSpoiler(@Field("id") String id);


    /**
     * Same one-field form request as the spoiler calls, against the NSFW path.
     */
    @Headers({
            "Request-Tag: request_mark_nsfw"
    })
    @FormUrlEncoded
    @POST("/api/marknsfw")
    Call<ResponseJson> markNsfw(@Field("id") String id);

    /**
     * Reverses markNsfw using the same id.
     */
    @Headers({
            "Request-Tag: request_unmark_nsfw"
    })
    @FormUrlEncoded
    @POST("/api/unmarknsfw")
    Call<ResponseJson> unmarkNsfw(@Field("id") String id);


    /**
     * Pairs with hidePost; both send a single id field.
     */
    @Headers({
            "Request-Tag: request_unhide"
    })
    @FormUrlEncoded
    @POST("/api/unhide")
    Call<ResponseJson> unhidePost(@Field("id") String id);

    /**
     * Same single id field as unhidePost, against the hide path.
     */
    @Headers({
            "Request-Tag: request_hide"
    })
    @FormUrlEncoded
    @POST("/api/hide")
    Call<ResponseJson> hidePost(@Field("id") String id);



    /**
     * Pairs with markMessageRead; both send a single id field.
     */
    @Headers({
            "Request-Tag: request_unread_message"
    })
    @FormUrlEncoded
    @POST("/api/unread_message")
    Call<ResponseJson> markMessageUnread(@Field("id") String id);

    /**
     * Same single id field as markMessageUnread, against the read path.
     */
    @Headers({
            "Request-Tag: request_read_message"
    })
    @FormUrlEncoded
    @POST("/api/read_message")
    Call<ResponseJson> markMessageRead(@Field("id") String id);

    /**
     * All four fields are form-encoded; a null subject or text is omitted from the form.
     */
    @Headers({
            "Request-Tag: request_send_message"
    })
    @FormUrlEncoded
    @POST("/api/compose")
    Call<ResponseMessageError> sendMessage(@Field("api_type") String apiType, @Field("to") String to, @Field("subject") String subject, @Field("text") String text);

    @Headers({
            "Request-Tag: request_inbox_messages"
    })
    @GET("/message/inbox/")
    Call<ResponseMessage> getInboxMessages(@Query("after") String after);

    /**
     * Paged exactly like getInboxMessages, using the unread path.
     */
    @Headers({
            "Request-Tag: request_unread_messages"
    })
    @GET("/message/unread/")
    Call<ResponseMessage> getUnreadMessages(@Query("after") String after);

    /**
     * Paged exactly like getInboxMessages, using the sent path.
     */
    @Headers({
            "Request-Tag: request_sent_messages"
    })
    @GET("/message/sent/")
    Call<ResponseMessage> getSentMessages(@Query("after") String after);


    /**
     * The boolean is written as true or false in the form body.
     */
    @Headers({
            "Request-Tag: request_subscribe_subreddit"
    })
    @FormUrlEncoded
    @POST("/api/subscribe")
    Call<ResponseJson> subscribeSubreddit(@Field("action") String action, @Field("sr_name") String subredditName, @Field("skip_initial_defaults") boolean skip_initial_defaults, @Field("action_source") String action_source);

    /**
     * Paged by after in the same way as the message listings.
     */
    @Headers({
            "Request-Tag: request_subscribed_subreddit"
    })
    @GET("/subreddits/mine/subscriber")
    Call<ResponseSubscribedSubreddit> getSubscribedSubreddits(@Query("after") String after);


    @Headers({
            "Request-Tag: request_follow_user"
    })
    @PUT("/api/v1/me/friends/{username}")
    Call<ResponseJson> followUser(@Path("username") String userName, @Body FollowUserBody body);

    @Headers({
            "Request-Tag: request_unfollow_user"
    })
    @HTTP(method = "DELETE", path = "/api/v1/me/friends/{username}", hasBody = true)
    @FormUrlEncoded
    Call<ResponseJson> unfollowUser(@Path("username") String userName,  @Field("id") String id);

    // USER ABOUT
    @Headers({
            "Request-Tag: request_user_about"
    })
    @GET("/user/{user_name}/about/.json")
    Call<ResponseUserAbout> getUserAbout(@Path("user_name") String userName);

    /**
     * This and the next five user listings share one shape: user in the path, then sort, t, after
     * and limit as query parameters, with null strings omitted and limit always sent as a number.
     */
    @Headers({
            "Request-Tag: request_user_submitted"
    })
    @GET("/user/{user}/submitted/.json")
    Call<RedditPosts> getUserSubmittedPosts(@Path("user") String user, @Query("sort") String sort, @Query("t") String t, @Query("after") String after, @Query("limit") int limit);

    /**
     * Same parameters and paging as getUserSubmittedPosts, against the upvoted path.
     */
    @Headers({
            "Request-Tag: request_user_upvoted"
    })
    @GET("/user/{user}/upvoted/.json")
    Call<RedditPosts> getUserUpvotedPosts(@Path("user") String user, @Query("sort") String sort, @Query("t") String t, @Query("after") String after, @Query("limit") int limit);

    /**
     * Same parameters and paging as getUserSubmittedPosts, against the downvoted path.
     */
    @Headers({
            "Request-Tag: request_user_downvoted"
    })
    @GET("/user/{user}/downvoted/.json")
    Call<RedditPosts> getUserDownvotedPosts(@Path("user") String user, @Query("sort") String sort, @Query("t") String t, @Query("after") String after, @Query("limit") int limit);

    /**
     * Same parameters and paging as getUserSubmittedPosts, against the hidden path.
     */
    @Headers({
            "Request-Tag: request_user_hidden"
    })
    @GET("/user/{user}/hidden/.json")
    Call<RedditPosts> getUserHiddenPosts(@Path("user") String user, @Query("sort") String sort, @Query("t") String t, @Query("after") String after, @Query("limit") int limit);

    /**
     * Same parameters and paging as getUserSubmittedPosts, against the gilded path.
     */
    @Headers({
            "Request-Tag: request_user_gilded"
    })
    @GET("/user/{user}/gilded/.json")
    Call<RedditPosts> getUserGildedPosts(@Path("user") String user, @Query("sort") String sort, @Query("t") String t, @Query("after") String after, @Query("limit") int limit);

    /**
     * Same parameters and paging as getUserSubmittedPosts, but the response is read into
     * RedditComments instead of RedditPosts.
     */
    @Headers({
            "Request-Tag: request_user_commented"
    })
    @GET("/user/{user}/comments/.json")
    Call<RedditComments> getUserComments(@Path("user") String user, @Query("sort") String sort, @Query("t") String t, @Query("after") String after, @Query("limit") int limit);

    // GET POSTS AND COMMENTS
    @Headers({
            "Request-Tag: request_get_posts"
    })
    @GET("/{subreddit_and_sort}/.json")
    Call<RedditPosts> getPosts(@Path(value = "subreddit_and_sort", encoded = true) String subreddit_and_sort,
                               @Query("t") String t,
                               @Query("after") String after,
                               @Query("limit") int limit);

    /**
     * encoded = true keeps slashes in the value, so a permalink like /r/java/comments/abc/t/
     * becomes the request path /r/java/comments/abc/t/.json; a leading slash in the value makes it
     * host-rooted, and without one it resolves relative to the base URL.
     */
    @Headers({
            "Request-Tag: request_get_comments"
    })
    @GET("{permalink}.json")
    Call<RedditPostComments> getPostComments(@Path(value = "permalink", encoded = true) String url,
                                             @Query("sort") String sort,
                                             @Query("limit") int limit);

    /**
     * No parameters; the path alone selects the listing.
     */
    @Headers({
            "Request-Tag: request_random_nsfw_subreddit"
    })
    @GET("/r/randnsfw/.json")
    Call<RedditPosts> getRandomNsfwSubreddit();

    /**
     * Same request as getRandomNsfwSubreddit, against the random path.
     */
    @Headers({
            "Request-Tag: request_random_subreddit"
    })
    @GET("/r/random/.json")
    Call<RedditPosts> getRandomSubreddit();

    // SEARCH
    @Headers({
            "Request-Tag: request_search_posts"
    })
    @GET("/r/{subreddit}/search/.json")
    Call<RedditPosts> searchSubredditPosts(@Path("subreddit") String subredditName,
                                           @Query("q") String query,
                                           @Query("sort") String sortBy,
                                           @Query("t") String timeLimit,
                                           @Query("limit") int limit,
                                           @Query("restrict_sr") boolean restrictSearchToSubreddit,
                                           @Query("after") String afterPostId);

    /**
     * Carries the same Request-Tag value as searchSubredditPosts, so the two cannot be told apart
     * by tag; it has no subreddit path and no restrict_sr flag.
     */
    @Headers({
            "Request-Tag: request_search_posts"
    })
    @GET("/search/.json")
    Call<RedditPosts> searchAllPosts(@Query("q") String query,
                                     @Query("sort") String sortBy,
                                     @Query("t") String timeLimit,
                                     @Query("limit") int limit,
                                     @Query("after") String afterPostId);

    /**
     * The response is read into its own search model, not RedditPosts.
     */
    @Headers({
            "Request-Tag: request_search_users"
    })
    @GET("/users/search/.json")
    Call<ResponseSearchUsers> searchUsers(@Query("q") String query, @Query("show") String show);

    /**
     * Sends the text as query rather than q, unlike the other search calls.
     */
    @Headers({
            "Request-Tag: request_search_subreddits"
    })
    @GET("/api/subreddit_autocomplete/.json")
    Call<ResponseSearchResult> searchSubreddits(@Query("query") String query);

    // USER ABOUT
    @Headers({
            "Request-Tag: request_user_trophies"
    })
    @GET("/user/{user_name}/trophies/.json")
    Call<ResponseTrophies> getUserTrophies(@Path("user_name") String userName);

    /**
     * Shares its path with getSavedComments; only the type query value and the response model
     * differ, so type must match the model being requested.
     */
    @Headers({
            "Request-Tag: request_saved_posts"
    })
    @GET("/user/{username}/saved")
    Call<RedditPosts> getUserSavedPosts(@Path("username") String username, @Query("type") String type, @Query("limit") int limit, @Query("after") String afterPostId);

    /**
     * Same request shape as getUserSavedPosts, read into RedditComments.
     */
    @Headers({
            "Request-Tag: request_saved_comments"
    })
    @GET("/user/{username}/saved")
    Call<RedditComments> getSavedComments(@Path("username") String username, @Query("type") String type, @Query("limit") int limit, @Query("after") String afterPostId);




    // SUBREDDIT ABOUT
    @Headers({
            "Request-Tag: request_about_subreddit"
    })
    @GET("/r/{subreddit}/about/.json")
    Call<ResponseAbout> getSubredditAbout(@Path("subreddit") String subreddit);

    /**
     * subreddit goes into the path unencoded-safe, since without encoded = true Retrofit
     * percent-encodes any slash in it.
     */
    @Headers({
            "Request-Tag: request_about_rules_subreddit"
    })
    @GET("/r/{subreddit}/about/rules/.json")
    Call<ResponseRules> getSubredditRules(@Path("subreddit") String subreddit);

    /**
     * Paged by after, passed here as afterPostId.
     */
    @Headers({
            "Request-Tag: request_about_moderators_subreddit"
    })
    @GET("/r/{subreddit}/about/moderators/.json")
    Call<ResponseModerators> getSubredditModerators(@Path("subreddit") String subreddit, @Query("after") String afterPostId);




    /**
     * The response is a top-level JSON array, hence the List return type.
     */
    @Headers({
            "Request-Tag: request_get_flairs"
    })
    @GET("/r/{subreddit}/api/link_flair/.json")
    Call<List<ResponseFlair>> getSubredditFlairs(@Path("subreddit") String subreddit);






    @Headers({"Request-Tag: request_upload_image_imgur"})
    @Multipart
    @POST("/3/upload")
    Call<ResponseImgurUploaded> uploadImgurImage(@Part MultipartBody.Part file);

}
