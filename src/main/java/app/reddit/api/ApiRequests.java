/*
 * Wraps each remote endpoint of the shared API client in a static method that starts the request
 * asynchronously and turns its outcome into a call on a RequestCallback. Every public request
 * method gets the interface from RedditClient.getApi(), builds a Retrofit Call, enqueues it, and
 * then reports either success, with the reply body or a fresh empty ResponseJson plus an action
 * key naming the request, or failure, with that same key and a numeric code. A third string, oId,
 * is echoed back so a listener can tell which item or account a reply belongs to, and it is empty
 * when the method has nothing to echo. Methods declared to return Call hand back the enqueued call
 * so the caller can cancel it; the rest give the caller no handle at all. The class keeps no state
 * of its own, and only submitPost uses a helper, buildSubmitPostParams, which flattens its form
 * fields first.
 */
package app.reddit.api;

import app.model.PostSubmission;
import app.common.AppUtils;

import com.lorrovia.reddit.network.response.RedditComments;
import com.lorrovia.reddit.network.response.RedditPostComments;
import com.lorrovia.reddit.network.response.RedditPosts;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.flair.ResponseGetFlair;
import com.lorrovia.reddit.network.response.imgur.upload.ResponseImgurUploaded;
import com.lorrovia.reddit.network.response.searchresult.subreddit.ResponseSearchResult;
import com.lorrovia.reddit.network.response.searchresult.users.ResponseSearchUsers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import request.FollowUserBody;
import request.SettingsPatchBody;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Declared abstract and holding only static members, so it is used through its static methods and
 * never instantiated by this code. Action strings such as "request_save" are passed unchanged to
 * RequestCallback, so renaming one changes the value every listener receives for that request.
 */
public abstract class ApiRequests {

    /**
     * Fetches one user's profile data and reports it under "request_user_about" with an empty oId,
     * so a listener must know from its own context which user the reply is for. The Call is not
     * returned, so the caller gets no handle with which to cancel the request.
     */
    public static void getUserAbout(final RequestCallback callback, String user) {
        RedditClient.getApi().getUserAbout(user)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // Success and error split on response.isSuccessful(). When it is false, response.code()
                        // is handed on unchanged as errorCode. Every other method below follows
                        // the same split.
                        if (response.isSuccessful()) {
                            // A cast lets null through, so onSuccess may receive a null baseObject
                            // if response.body() returns null. A body that is not a ResponseJson
                            // throws ClassCastException here and never reaches the callback.
                            callback.onSuccess((ResponseJson) response.body(), "request_user_about", "");
                        } else {
                            // response.code() is the HTTP status, such as 404 or 500, for a reply
                            // outside 200 to 299. Because HTTP statuses have three digits, they
                            // can never be confused with the fixed four-digit codes 4001 and 4002
                            // used on the failure path.
                            callback.onError("request_user_about", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // 4001 is reported for any onFailure here, whatever Throwable t holds. t
                        // itself is dropped, so a listener cannot tell a timeout from a failed
                        // body conversion or from any other exception.
                        callback.onError("request_user_about", 4001, "");
                    }
                });
    }

    /**
     * Fetches one page of a user's comments. sort, timeRange and after are forwarded unchanged in
     * that order, followed by a fixed page size of 25, which matches the order of the interface
     * method.
     */
    public static Call getUserComments(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        // Kept in a typed local so that the same Call object can be both enqueued and returned.
        // enqueue runs before the return, so the request is already in flight when the caller
        // receives it, and calling enqueue on it a second time would throw, because a Retrofit
        // Call runs only once.
        Call<RedditComments> requestCall = RedditClient.getApi().getUserComments(user, sort, timeRange, after, 25);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_user_commented", "");
                } else {
                    callback.onError("request_user_commented", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onError("request_user_commented", 4001, "");
            }
        });
        // The returned Call lets the caller cancel the request. In this method a cancelled call
        // still reports 4001, because its onFailure never checks call.isCanceled().
        return requestCall;
    }

    /**
     * Same sequence as getUserComments, but the interface method returns RedditPosts. The key
     * "request_user_downvoted" is the only thing that tells a shared listener this list apart from
     * the other user post lists, which carry the same body type.
     */
    public static Call getUserDownvotedPosts(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        Call<RedditPosts> requestCall = RedditClient.getApi().getUserDownvotedPosts(user, sort, timeRange, after, 25);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_user_downvoted", "");
                } else {
                    callback.onError("request_user_downvoted", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onError("request_user_downvoted", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * Same shape as getUserDownvotedPosts: user, sort, timeRange and after are forwarded, then the
     * page size of 25. The result is reported under "request_user_gilded" with an empty oId.
     */
    public static Call getUserGildedPosts(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        Call<RedditPosts> requestCall = RedditClient.getApi().getUserGildedPosts(user, sort, timeRange, after, 25);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_user_gilded", "");
                } else {
                    callback.onError("request_user_gilded", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onError("request_user_gilded", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * Same shape as getUserComments, except the body type is RedditPosts rather than
     * RedditComments.
     */
    public static Call getUserSubmittedPosts(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        // Like the other user post list fetchers, this method does not separate cancellation from
        // other failures, and it reports an empty oId on every branch.
        Call<RedditPosts> requestCall = RedditClient.getApi().getUserSubmittedPosts(user, sort, timeRange, after, 25);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_user_submitted", "");
                } else {
                    callback.onError("request_user_submitted", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onError("request_user_submitted", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * No Call is returned, so the caller cannot cancel this request. On success the reply body is
     * cast and passed through with an empty oId under "request_user_trophies".
     */
    public static void getUserTrophies(final RequestCallback callback, String user) {
        RedditClient.getApi().getUserTrophies(user)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_user_trophies", "");
                        } else {
                            callback.onError("request_user_trophies", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_user_trophies", 4001, "");
                    }
                });
    }

    /**
     * Identical in form to the other user post lists, with its own interface method and the key
     * "request_user_upvoted". Cancelling the returned Call ends in the 4001 branch.
     */
    public static Call getUserUpvotedPosts(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        Call<RedditPosts> requestCall = RedditClient.getApi().getUserUpvotedPosts(user, sort, timeRange, after, 25);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_user_upvoted", "");
                } else {
                    callback.onError("request_user_upvoted", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onError("request_user_upvoted", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * thingId is echoed back as oId on every outcome, including the 4001 failure, so a listener
     * can match any reply to the item it asked to hide. The anonymous Callback captures thingId,
     * which is why the parameter is final.
     */
    public static void hidePost(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().hidePost(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_hide", thingId);
                        } else {
                            callback.onError("request_hide", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_hide", 4001, thingId);
                    }
                });
    }

    /**
     * Takes no target, so oId is empty on each branch. The reply body is cast and passed through
     * on success, rather than replaced with an empty ResponseJson as savePost does.
     */
    public static void markAllMessagesRead(final RequestCallback callback) {
        RedditClient.getApi().markAllMessagesRead()
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_mark_all_messages_read", "");
                        } else {
                            callback.onError("request_mark_all_messages_read", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_mark_all_messages_read", 4001, "");
                    }
                });
    }

    /**
     * Pairs with unmarkNsfw. Both echo thingId, but they report under different keys, so a
     * listener can tell which of the two flag changes a reply or an error belongs to.
     */
    public static void markNsfw(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().markNsfw(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_mark_nsfw", thingId);
                        } else {
                            callback.onError("request_mark_nsfw", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_mark_nsfw", 4001, thingId);
                    }
                });
    }

    /**
     * Pairs with unmarkSpoiler in the same way that markNsfw pairs with unmarkNsfw: thingId is
     * echoed, and the key alone says whether the flag was being set or cleared.
     */
    public static void markSpoiler(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().markSpoiler(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_mark_spoiler", thingId);
                        } else {
                            callback.onError("request_mark_spoiler", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_mark_spoiler", 4001, thingId);
                    }
                });
    }

    /**
     * The public name differs both from the interface method markMessageRead that it calls and
     * from its key "request_read_message", and markUnread follows the same pattern. To trace
     * replies in listeners, follow the key rather than the method name.
     */
    public static void markRead(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().markMessageRead(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_read_message", thingId);
                        } else {
                            callback.onError("request_read_message", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_read_message", 4001, thingId);
                    }
                });
    }

    /**
     * This method takes message before thingId, the reverse of the API call, which has "json"
     * last. Unlike the other thingId-based actions, oId is empty here.
     */
    public static void replyToMessage(final RequestCallback callback, String message, String thingId) {
        // Because oId is empty, a listener that receives "request_reply_message" cannot learn from
        // the callback which message was answered and must keep that record itself.
        RedditClient.getApi().replyToMessage(thingId, message, "json")
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_reply_message", "");
                        } else {
                            callback.onError("request_reply_message", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_reply_message", 4001, "");
                    }
                });
    }

    /**
     * reason is forwarded without any check, and thingId is echoed on every branch. reportPost and
     * reportUser have exactly this shape, with a different interface method and key each.
     */
    public static void reportComment(final RequestCallback callback, final String thingId, String reason) {
        RedditClient.getApi().reportComment(thingId, reason)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_report_comment", thingId);
                        } else {
                            callback.onError("request_report_comment", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_report_comment", 4001, thingId);
                    }
                });
    }

    /**
     * Same as reportComment except for the interface method and the key "request_report_post".
     */
    public static void reportPost(final RequestCallback callback, final String thingId, String reason) {
        RedditClient.getApi().reportPost(thingId, reason)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_report_post", thingId);
                        } else {
                            callback.onError("request_report_post", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_report_post", 4001, thingId);
                    }
                });
    }

    /**
     * Same as reportComment except for the interface method and the key "request_report_user",
     * with thingId echoed on every branch.
     */
    public static void reportUser(final RequestCallback callback, final String thingId, String reason) {
        RedditClient.getApi().reportUser(thingId, reason)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_report_user", thingId);
                        } else {
                            callback.onError("request_report_user", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_report_user", 4001, thingId);
                    }
                });
    }

    /**
     * Unlike most methods, success sends a new empty ResponseJson instead of the reply body, so
     * listeners must not read fields from it. unsavePost, submitVote,
     * deleteComment and deletePost do the same.
     */
    public static void savePost(final RequestCallback callback, String thingId) {
        // thingId is not captured by the Callback, so, unlike hidePost, the listener receives an
        // empty oId and must track on its own which item was saved.
        RedditClient.getApi().savePost(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            // The reply body is never read on this path. Only response.isSuccessful() decides
                            // the outcome.
                            callback.onSuccess(new ResponseJson(), "request_save", "");
                        } else {
                            callback.onError("request_save", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_save", 4001, "");
                    }
                });
    }

    /**
     * The limit 25 comes before after in this call. searchSubredditPosts also takes 25 first, then
     * the restrict flag, then after. Each call follows its own interface signature, so keep these orders when editing.
     */
    public static Call searchPosts(final RequestCallback callback, String query, String sort, String timeRange, String after) {
        // Cancelling the returned Call leads to the 4002 branch below instead of 4001, so a
        // listener can ignore a search it abandoned while still showing real failures.
        Call<RedditPosts> requestCall = RedditClient.getApi()
                .searchAllPosts(query, sort, timeRange, 25, after);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_search_posts", "");
                } else {
                    callback.onError("request_search_posts", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Only in this group of methods is 4002, reported when call.isCanceled() is true, kept
                // apart from the general 4001. The other methods in this group are the post
                // search, subreddit and user search, image upload, comment fetch and post list
                // methods. Every other method always reports 4001 on this path.
                if (call.isCanceled())
                    callback.onError("request_search_posts", 4002, "");
                else
                    callback.onError("request_search_posts", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * Reports under "request_search_posts", the same key as searchPosts, so a listener
     * handles filtered and unfiltered results alike. The true flag and filteredSubreddits are
     * forwarded unchanged.
     */
    public static Call searchSubredditPosts(final RequestCallback callback, String filteredSubreddits, String query, String sort, String timeRange, String after) {
        // Example: filteredSubreddits "pics" and query "cats" become searchSubredditPosts("pics",
        // "cats", sort, timeRange, 25, true, after). Every argument is a plain value, so a swapped
        // String still compiles, and the order must follow the interface exactly.
        Call<RedditPosts> requestCall = RedditClient.getApi()
                .searchSubredditPosts(filteredSubreddits, query, sort, timeRange, 25, true, after);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_search_posts", "");
                } else {
                    callback.onError("request_search_posts", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (call.isCanceled())
                    callback.onError("request_search_posts", 4002, "");
                else
                    callback.onError("request_search_posts", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * Only the query is passed; no sort, time range, page size or cursor is sent from here.
     * Cancellation is reported as 4002, as in the other search methods.
     */
    public static Call searchSubreddits(final RequestCallback callback, String query) {
        Call<ResponseSearchResult> requestCall = RedditClient.getApi().searchSubreddits(query);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_search_subreddits", "");
                } else {
                    callback.onError("request_search_subreddits", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (call.isCanceled())
                    callback.onError("request_search_subreddits", 4002, "");
                else
                    callback.onError("request_search_subreddits", 4001, "");
            }
        });

        return requestCall;
    }

    public static Call searchUsers(final RequestCallback callback, String query) {
        // The second argument is fixed to "all", so callers of this method cannot change it. The
        // result is reported under "request_search_users" with an empty oId.
        Call<ResponseSearchUsers> requestCall = RedditClient.getApi().searchUsers(query, "all");

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_search_users", "");
                } else {
                    callback.onError("request_search_users", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (call.isCanceled())
                    callback.onError("request_search_users", 4002, "");
                else
                    callback.onError("request_search_users", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * "json" goes first here, but last for replyToMessage and submitComment. Match each API
     * signature when editing.
     */
    public static void sendMessage(final RequestCallback callback, String user, String subject, String message) {
        // user, subject and message follow "json" in that order. All three are Strings, so a swap
        // would still compile and silently send the wrong fields; keep the order when editing.
        RedditClient.getApi().sendMessage("json", user, subject, message)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_send_message", "");
                        } else {
                            callback.onError("request_send_message", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_send_message", 4001, "");
                    }
                });
    }

    public static void submitComment(final RequestCallback callback, String thingId, String text) {
        // thingId goes first, text second and "json" last. The reply body is passed through, but
        // oId is empty, so the listener must know for itself where the comment was posted.
        RedditClient.getApi().submitComment(thingId, text, "json")
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_submit_comment", "");
                        } else {
                            callback.onError("request_submit_comment", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_submit_comment", 4001, "");
                    }
                });
    }

    public static void submitPost(final RequestCallback callback, PostSubmission params) {
        // The fields are flattened into a String map before the call is made, so params is read
        // only once, here, and later changes to that object do not reach the request.
        Map<String, String> postParams = buildSubmitPostParams(params);

        RedditClient.getApi().submitPost(postParams)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_submit_post", "");
                        } else {
                            callback.onError("request_submit_post", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_submit_post", 4001, "");
                    }
                });
    }

    /**
     * dir is forwarded as an int without any range check. On success the listener receives a new
     * empty ResponseJson and an empty oId, so neither the vote direction nor the item reaches it
     * through the callback.
     */
    public static void submitVote(final RequestCallback callback, final int dir, String thingId) {
        RedditClient.getApi().submitVote(dir, thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(new ResponseJson(), "request_submit_vote", "");
                        } else {
                            callback.onError("request_submit_vote", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_submit_vote", 4001, "");
                    }
                });
    }

    public static void requestSubredditModerators(final RequestCallback callback, String subreddit) {
        // The second argument is fixed to an empty string. subreddit is not echoed, so oId is
        // empty on every branch.
        RedditClient.getApi().getSubredditModerators(subreddit, "")
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_about_moderators_subreddit", "");
                        } else {
                            callback.onError("request_about_moderators_subreddit", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_about_moderators_subreddit", 4001, "");
                    }
                });
    }

    public static void requestSubredditAbout(final RequestCallback callback, String subreddit) {
        // Forwards subreddit unchanged and passes the reply body through under
        // "request_about_subreddit", with an empty oId.
        RedditClient.getApi().getSubredditAbout(subreddit)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_about_subreddit", "");
                        } else {
                            callback.onError("request_about_subreddit", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_about_subreddit", 4001, "");
                    }
                });
    }

    public static void requestSubredditRules(final RequestCallback callback, String subreddit) {
        // Same shape as requestSubredditAbout, but the interface method is getSubredditRules and
        // the key is "request_about_rules_subreddit".
        RedditClient.getApi().getSubredditRules(subreddit)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_about_rules_subreddit", "");
                        } else {
                            callback.onError("request_about_rules_subreddit", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_about_rules_subreddit", 4001, "");
                    }
                });
    }

    public static void blockUser(final RequestCallback callback, String fullname, final String name) {
        // fullname and name are both sent, with "json" last. Only name is echoed as oId, so a
        // listener matches the reply on the name, not on the fullname.
        RedditClient.getApi().blockUser(fullname, name, "json")
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_block_user", name);
                        } else {
                            callback.onError("request_block_user", response.code(), name);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_block_user", 4001, name);
                    }
                });
    }

    public static void subscribeSubreddit(final RequestCallback callback, final String subreddit, boolean subscribe) {
        // Example: subscribe true gives action "sub", and false gives "unsub". The same boolean is
        // also passed on by itself as the third argument, so the two always agree.
        String action = subscribe ? "sub" : "unsub";

        // The fourth argument is the fixed string "b". subreddit is echoed as oId on every branch,
        // including the 4001 failure.
        RedditClient.getApi().subscribeSubreddit(action, subreddit, subscribe, "b")
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_subscribe_subreddit", subreddit);
                        } else {
                            callback.onError("request_subscribe_subreddit", response.code(), subreddit);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_subscribe_subreddit", 4001, subreddit);
                    }
                });
    }

    /**
     * The optional strings text, title and url are added only when they are not null, while sr and
     * kind are put unconditionally. Example: title "Hi", text and url null, nsfw true, the other
     * flags false and no flair gives eight entries: api_type=json, title=Hi, sr, kind, nsfw=true,
     * spoiler=false, resubmit=false and sendreplies=false.
     */
    private static Map<String, String> buildSubmitPostParams(PostSubmission params) {
        Map<String, String> map = new HashMap<>();

        // api_type is "json" whatever params holds, and it is the first entry put into the map.
        map.put("api_type", "json");

        if (params.getText() != null)
            map.put("text", params.getText());
        if (params.getTitle() != null)
            map.put("title", params.getTitle());
        if (params.getUrl() != null)
            map.put("url", params.getUrl());

        // Put without a null check, unlike text, title and url above. HashMap accepts a null
        // value, so a missing subreddit or kind still yields an entry here.
        map.put("sr", params.getSubreddit());
        map.put("kind", params.getKind());

        // Each of the four flags is written explicitly even when it is false, so the map carries
        // nsfw, spoiler, resubmit and sendreplies on every call.
        if (params.isNsfw())
            map.put("nsfw", "true");
        else
            map.put("nsfw", "false");

        if (params.isSpoiler())
            map.put("spoiler", "true");
        else
            map.put("spoiler", "false");

        if (params.isResubmit())
            map.put("resubmit", "true");
        else
            map.put("resubmit", "false");

        if (params.isSendReplies())
            map.put("sendreplies", "true");
        else
            map.put("sendreplies", "false");

        // The flair entries depend on AppUtils.isValidString rather than a plain null check, so
        // whether they appear follows whatever that helper accepts.
        if (AppUtils.isValidString(params.getFlairId()))
            map.put("flair_id", params.getFlairId());

        if (AppUtils.isValidString(params.getFlairText()))
            map.put("flair_text", params.getFlairText());


        return map;
    }

    /**
     * Mirrors savePost: an empty ResponseJson on success and an empty oId on every branch, so the
     * listener must remember which item it unsaved.
     */
    public static void unsavePost(final RequestCallback callback, String thingId) {
        RedditClient.getApi().unsavePost(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(new ResponseJson(), "request_unsave", "");
                        } else {
                            callback.onError("request_unsave", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_unsave", 4001, "");
                    }
                });
    }

    /**
     * Success sends a fresh ResponseJson instead of the body, as savePost does, but unlike
     * savePost this method echoes thingId as oId on every branch.
     */
    public static void deleteComment(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().deleteComment(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(new ResponseJson(), "request_delete_comment", thingId);
                        } else {
                            callback.onError("request_delete_comment", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_delete_comment", 4001, thingId);
                    }
                });
    }

    /**
     * user is passed twice, as both arguments of the interface call. No body object is built here,
     * unlike followUser.
     */
    public static void unfollowUser(final RequestCallback callback, String user) {
        RedditClient.getApi().unfollowUser(user, user)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_unfollow_user", "");
                        } else {
                            callback.onError("request_unfollow_user", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_unfollow_user", 4001, "");
                    }
                });
    }

    /**
     * Unlike deleteComment and deletePost, success here passes the reply body
     * through.
     */
    public static void deleteMessage(final RequestCallback callback, final String thingId) {
        // thingId is echoed as oId on every branch, including the 4001 failure.
        RedditClient.getApi().deleteMessage(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_delete_message", thingId);
                        } else {
                            callback.onError("request_delete_message", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_delete_message", 4001, thingId);
                    }
                });
    }

    /**
     * Counterpart of hidePost, with the same thingId echo on every branch and the key
     * "request_unhide".
     */
    public static void unhidePost(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().unhidePost(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_unhide", thingId);
                        } else {
                            callback.onError("request_unhide", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_unhide", 4001, thingId);
                    }
                });
    }

    /**
     * Same as deleteComment apart from the interface method and the key "request_delete_post": an
     * empty ResponseJson on success, and thingId echoed throughout.
     */
    public static void deletePost(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().deletePost(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(new ResponseJson(), "request_delete_post", thingId);
                        } else {
                            callback.onError("request_delete_post", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_delete_post", 4001, thingId);
                    }
                });
    }

    /**
     * Counterpart of markNsfw: thingId is echoed as oId, and the key "request_unmark_nsfw" tells
     * the clearing apart from the setting.
     */
    public static void unmarkNsfw(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().unmarkNsfw(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_unmark_nsfw", thingId);
                        } else {
                            callback.onError("request_unmark_nsfw", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_unmark_nsfw", 4001, thingId);
                    }
                });
    }

    public static void editComment(final RequestCallback callback, final String thingId, String text) {
        // "json" comes first, then text, then thingId. Although thingId is declared final, oId is
        // empty on each branch, so the listener must track which comment was edited.
        RedditClient.getApi().editComment("json", text, thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_edit_comment", "");
                        } else {
                            callback.onError("request_edit_comment", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_edit_comment", 4001, "");
                    }
                });
    }

    /**
     * Counterpart of markSpoiler, echoing thingId on every branch under "request_unmark_spoiler".
     */
    public static void unmarkSpoiler(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().unmarkSpoiler(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_unmark_spoiler", thingId);
                        } else {
                            callback.onError("request_unmark_spoiler", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_unmark_spoiler", 4001, thingId);
                    }
                });
    }

    /**
     * Same argument order and empty oId as editComment.
     */
    public static void editPost(final RequestCallback callback, final String thingId, String text) {
        // On success the reply body is cast and passed through, so the listener may read the
        // edited post from it, unlike the vote and save methods.
        RedditClient.getApi().editPost("json", text, thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_edit_post", "");
                        } else {
                            callback.onError("request_edit_post", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_edit_post", 4001, "");
                    }
                });
    }

    public static void markUnread(final RequestCallback callback, final String thingId) {
        // Calls markMessageUnread and reports under "request_unread_message", the reverse of
        // markRead, with thingId echoed on every branch.
        RedditClient.getApi().markMessageUnread(thingId)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_unread_message", thingId);
                        } else {
                            callback.onError("request_unread_message", response.code(), thingId);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_unread_message", 4001, thingId);
                    }
                });
    }

    public static void followUser(final RequestCallback callback, String user) {
        // The user name goes both into a new FollowUserBody and, separately, in as the first
        // argument. Since one value feeds both, they always name the same user.
        FollowUserBody followData = new FollowUserBody(user);

        RedditClient.getApi().followUser(user, followData)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_follow_user", "");
                        } else {
                            callback.onError("request_follow_user", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_follow_user", 4001, "");
                    }
                });
    }

    public static void requestPatchSetting(final RequestCallback callback, Boolean setting) {
        // setOver18 and setSearchIncludeOver18 receive the same value, so this method can only set
        // the two together, never to different values.
        SettingsPatchBody oPattch = new SettingsPatchBody();
        oPattch.setOver18(setting);
        oPattch.setSearchIncludeOver18(setting);

        RedditClient.getApi().patchSettings(oPattch)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_patch_setting", "");
                        } else {
                            callback.onError("request_patch_setting", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_patch_setting", 4001, "");
                    }
                });
    }

    public static void requestAccessToken(String code, String redirectUri, final String fullname, final RequestCallback callback) {
        // "authorization_code" is fixed, while code and redirectUri are forwarded unchanged.
        // fullname is echoed only on success; both failure branches report an empty oId.
        RedditClient.getApi().getAccessToken(code, "authorization_code", redirectUri, fullname)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_get_access_token", fullname);
                        } else {
                            callback.onError("request_get_access_token", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_get_access_token", 4001, "");
                    }
                });
    }

    public static Call uploadImage(final RequestCallback callback, String fullname, MultipartBody.Part formData) {
        // formData is sent exactly as given. fullname plays no part in the request and is only
        // echoed as oId on every branch, including cancellation.
        Call<ResponseImgurUploaded> requestCall = RedditClient.getApi().uploadImgurImage(formData);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_upload_image_imgur", fullname);
                } else {
                    callback.onError("request_upload_image_imgur", response.code(), fullname);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (call.isCanceled())
                    callback.onError("request_upload_image_imgur", 4002, fullname);
                else
                    callback.onError("request_upload_image_imgur", 4001, fullname);
            }
        });
        return requestCall;
    }

    public static Call getComments(final RequestCallback callback, String subreddit, String postId, String fullname) {
        // subreddit and postId are forwarded unchanged, with a fixed 25 last. fullname is echoed
        // on each branch so a listener can tie the comment tree to its post.
        Call<RedditPostComments> requestCall = RedditClient.getApi().getPostComments(subreddit, postId, 25);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_get_comments", fullname);
                } else {
                    callback.onError("request_get_comments", response.code(), fullname);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (call.isCanceled())
                    callback.onError("request_get_comments", 4002, fullname);
                else
                    callback.onError("request_get_comments", 4001, fullname);
            }
        });
        return requestCall;
    }

    public static void requestCountry(final RequestCallback callback) {
        // Takes no arguments. The body is cast to ResponseJson and reported with an empty oId
        // under "request_get_country".
        RedditClient.getApi().getCountry()
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_get_country", "");
                        } else {
                            callback.onError("request_get_country", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_get_country", 4001, "");
                    }
                });
    }

    /**
     * Unlike the other methods, this one does not cast the body to ResponseJson. It casts the body
     * to a raw List and wraps it in a new ResponseGetFlair, so a body that is not a List throws
     * ClassCastException before the callback runs.
     */
    public static void getFlairs(final RequestCallback callback, String subreddit) {
        RedditClient.getApi().getSubredditFlairs(subreddit)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            // The raw List cast drops the element type, so ResponseGetFlair
                            // receives whatever the converter produced, with no check made on the
                            // elements here.
                            callback.onSuccess(new ResponseGetFlair((List) response.body()), "request_get_flairs",
                                    "");
                        } else {
                            callback.onError("request_get_flairs", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_get_flairs", 4001, "");
                    }
                });
    }

    /**
     * Same shape as the other user post lists, with the key "request_user_hidden". Cancelling the
     * returned Call still reports 4001 here.
     */
    public static Call getUserHiddenPosts(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        Call<RedditPosts> requestCall = RedditClient.getApi().getUserHiddenPosts(user, sort, timeRange, after, 25);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_user_hidden", "");
                } else {
                    callback.onError("request_user_hidden", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onError("request_user_hidden", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * boxType comes before callback here, unlike most methods, where callback is the first
     * parameter. getSentMessages, requestAccessToken and fetchSelfInfo also break that
     * order.
     */
    public static void getInboxMessages(String boxType, final RequestCallback callback, final String fullname) {
        // boxType is forwarded unchanged, and fullname is echoed on every branch so a listener can
        // tell which account's inbox replied.
        RedditClient.getApi().getInboxMessages(boxType)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_inbox_messages", fullname);
                        } else {
                            callback.onError("request_inbox_messages", response.code(), fullname);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_inbox_messages", 4001, fullname);
                    }
                });
    }

    /**
     * "json" and false are fixed. linkId, children and sort are forwarded unchanged, and fullname
     * is only echoed as oId.
     */
    public static void getMoreComments(final RequestCallback callback, String linkId, String children, String sort, final String fullname) {
        // children is passed on as a single String. This method neither splits it nor counts it.
        RedditClient.getApi().getMoreComments("json", linkId, children, false, sort)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_get_more_comments", fullname);
                        } else {
                            callback.onError("request_get_more_comments", response.code(), fullname);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_get_more_comments", 4001, fullname);
                    }
                });
    }

    /**
     * Builds the listing path from three inputs and fetches one page of 25. It returns the Call so
     * the caller can cancel it, which leads to the 4002 branch.
     */
    public static Call getSubredditPosts(final RequestCallback callback, String userSubreddit, String customSubreddit, String sort, String after, boolean isHome) {
        // Starts empty, so a home request sends customSubreddit alone.
        String subreddit = "";
        // Example: isHome false, userSubreddit "pics" and customSubreddit "hot" give "r/pics/hot".
        // isHome true gives just "hot", and userSubreddit is ignored.
        if (!isHome)
            subreddit = "r/" + userSubreddit + "/";
        // String concatenation turns a null customSubreddit into the text "null", so pass an empty
        // string when no suffix is wanted.
        subreddit += customSubreddit;

        // The page size of 25 goes last, after sort and after.
        Call<RedditPosts> requestCall = RedditClient.getApi()
                .getPosts(subreddit, sort, after, 25);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_get_posts", "");
                } else {
                    callback.onError("request_get_posts", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (call.isCanceled())
                    callback.onError("request_get_posts", 4002, "");
                else
                    callback.onError("request_get_posts", 4001, "");
            }
        });

        return requestCall;
    }

    /**
     * Takes no arguments and passes the reply body through under its own key, with an empty oId.
     */
    public static void requestRandomNsfwSubreddit(final RequestCallback callback) {
        RedditClient.getApi().getRandomNsfwSubreddit()
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(
                                    (ResponseJson) response.body(), "request_random_nsfw_subreddit", "");

                        } else {
                            callback.onError("request_random_nsfw_subreddit", response.code(), "");

                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_random_nsfw_subreddit", 4001, "");

                    }
                });
    }

    /**
     * Same as requestRandomNsfwSubreddit except for the interface method and the key
     * "request_random_subreddit".
     */
    public static void requestRandomSubreddit(final RequestCallback callback) {
        RedditClient.getApi().getRandomSubreddit()
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_random_subreddit", "");
                        } else {
                            callback.onError("request_random_subreddit", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_random_subreddit", 4001, "");
                    }
                });
    }

    /**
     * "comments" selects saved comments, and getSavedPosts uses "links" instead. Both use a
     * page size of 25 and an unchanged after.
     */
    public static Call getSavedComments(final RequestCallback callback, String username, String after) {
        // username is forwarded unchanged, and oId is empty, so the listener must know whose list
        // it asked for.
        Call<RedditComments> requestCall = RedditClient.getApi()
                .getSavedComments(username, "comments", 25, after);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_saved_comments", "");
                } else {
                    callback.onError("request_saved_comments", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onError("request_saved_comments", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * Same as getSavedComments but with "links" and a RedditPosts body.
     */
    public static Call getSavedPosts(final RequestCallback callback, String username, String after) {
        // The interface method here is getUserSavedPosts, while getSavedComments calls
        // getSavedComments. Only the method, the "links" value, the body type and the key differ.
        Call<RedditPosts> requestCall = RedditClient.getApi().getUserSavedPosts(username, "links", 25, after);

        requestCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.onSuccess((ResponseJson) response.body(), "request_saved_posts", "");
                } else {
                    callback.onError("request_saved_posts", response.code(), "");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onError("request_saved_posts", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * Builds the header value by putting "Bearer " and a single space before the token; for
     * example, token "abc" gives "Bearer abc". fullname is echoed only on success, and failures
     * report an empty oId, as in requestAccessToken.
     */
    public static void fetchSelfInfo(String token, final String fullname, final RequestCallback callback) {
        RedditClient.getApi().getSelfInfo("Bearer " + token)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_get_self_info", fullname);
                        } else {
                            callback.onError("request_get_self_info", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_get_self_info", 4001, "");
                    }
                });
    }

    /**
     * user is forwarded unchanged and comes before callback. oId is empty on every branch.
     */
    public static void getSentMessages(String user, final RequestCallback callback) {
        RedditClient.getApi().getSentMessages(user)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_sent_messages", "");
                        } else {
                            callback.onError("request_sent_messages", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_sent_messages", 4001, "");
                    }
                });
    }

    /**
     * Reads the settings under "request_get_setting". requestPatchSetting writes the two over-18
     * fields under a separate key, "request_patch_setting".
     */
    public static void requestSettings(final RequestCallback callback) {
        RedditClient.getApi().getSettings()
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_get_setting", "");
                        } else {
                            callback.onError("request_get_setting", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_get_setting", 4001, "");
                    }
                });
    }

    /**
     * Only after is passed; no page size is set from here. No Call is returned, so this fetch
     * cannot be cancelled by the caller.
     */
    public static void getSubscribedSubreddits(final RequestCallback callback, String after) {
        RedditClient.getApi().getSubscribedSubreddits(after)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_subscribed_subreddit", "");
                        } else {
                            callback.onError("request_subscribed_subreddit", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_subscribed_subreddit", 4001, "");
                    }
                });
    }

    /**
     * after comes before callback here, another break from the callback-first parameter order. oId
     * is empty on every branch.
     */
    public static void getUnreadMessages(String after, final RequestCallback callback) {
        RedditClient.getApi().getUnreadMessages(after)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess((ResponseJson) response.body(), "request_unread_messages", "");
                        } else {
                            callback.onError("request_unread_messages", response.code(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        callback.onError("request_unread_messages", 4001, "");
                    }
                });
    }

    /**
     * Implemented by callers to receive the result of any method above. At most one of its two
     * methods runs per request: a failed cast, or a failed ResponseGetFlair wrap, in onResponse
     * ends the request with no callback at all.
     */
    public interface RequestCallback {
        /**
         * errorCode is either response.code() from a reply that failed response.isSuccessful(), or 4001 from the
         * failure path. Only the search, upload, comment and post list fetchers can also report
         * 4002.
         */
        void onError(String action, int errorCode, String oId);

        /**
         * baseObject is the reply body, a fresh empty ResponseJson or a ResponseGetFlair wrapper,
         * depending on the method. action tells which, so check it before reading fields, and
         * expect oId to be empty for many keys.
         */
        void onSuccess(ResponseJson baseObject, String action, String oId);
    }

}
