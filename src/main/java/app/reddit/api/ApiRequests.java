package app.reddit.api;

import model.PostSubmission;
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

import y6.K_2;
import y6.d_2;
import y6.f_2;

/**
 * Static entry points for the app's network calls. Each method starts one request through
 * RedditClient.getApi() and reports the result to the given RequestCallback under a fixed
 * lowercase action key. One listener can therefore serve many requests by switching on that key.
 * Nothing in this class keeps state between calls.
 */
public abstract class ApiRequests {

    /**
     * Reports under "request_user_about" with an empty oId on every path. The listener cannot tell
     * from the callback alone which user a result belongs to.
     */
    public static void requestUserAbout(final RequestCallback callback, String user) {
        RedditClient.getApi().getUserAbout(user)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        // Success and error split on response.d(). When it is false, response.b()
                        // is handed on unchanged as errorCode. Every other method below follows
                        // the same split.
                        if (response.d()) {
                            // A cast lets null through, so onSuccess may receive a null baseObject
                            // if response.a() returns null. A body that is not a ResponseJson
                            // throws ClassCastException here and never reaches the callback.
                            callback.onSuccess((ResponseJson) response.a(), "request_user_about", "");
                        } else {
                            callback.onError("request_user_about", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        // The Throwable is dropped. Every failure on this path reaches the
                        // listener as the fixed code 4001, with no detail about the cause.
                        callback.onError("request_user_about", 4001, "");
                    }
                });
    }

    /**
     * The list fetchers return the call object so the caller keeps a handle on the request; the
     * void methods give no handle. The page size is fixed at 25, and after is passed on unchanged
     * for the next page.
     */
    public static d_2 requestUserCommented(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        // The argument order here is user, sort, timeRange, after, then the limit. The other
        // getUser* fetchers use the same order.
        d_2<RedditComments> requestCall = RedditClient.getApi().getUserComments(user, sort, timeRange, after, 25);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_user_commented", "");
                } else {
                    callback.onError("request_user_commented", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                callback.onError("request_user_commented", 4001, "");
            }
        });
        return requestCall;
    }

    public static d_2 requestUserDownvoted(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        d_2<RedditPosts> requestCall = RedditClient.getApi().getUserDownvoted(user, sort, timeRange, after, 25);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_user_downvoted", "");
                } else {
                    callback.onError("request_user_downvoted", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                callback.onError("request_user_downvoted", 4001, "");
            }
        });
        return requestCall;
    }

    public static d_2 requestUserGilded(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        d_2<RedditPosts> requestCall = RedditClient.getApi().getUserGilded(user, sort, timeRange, after, 25);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_user_gilded", "");
                } else {
                    callback.onError("request_user_gilded", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                callback.onError("request_user_gilded", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * Same shape as requestUserCommented, except the body type is RedditPosts rather than
     * RedditComments.
     */
    public static d_2 requestUserSubmitted(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        d_2<RedditPosts> requestCall = RedditClient.getApi().getUserSubmitted(user, sort, timeRange, after, 25);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_user_submitted", "");
                } else {
                    callback.onError("request_user_submitted", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                callback.onError("request_user_submitted", 4001, "");
            }
        });
        return requestCall;
    }

    public static void requestUserTrophies(final RequestCallback callback, String user) {
        RedditClient.getApi().getUserTrophies(user)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_user_trophies", "");
                        } else {
                            callback.onError("request_user_trophies", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_user_trophies", 4001, "");
                    }
                });
    }

    public static d_2 requestUserUpvoted(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        d_2<RedditPosts> requestCall = RedditClient.getApi().getUserUpvoted(user, sort, timeRange, after, 25);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_user_upvoted", "");
                } else {
                    callback.onError("request_user_upvoted", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                callback.onError("request_user_upvoted", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * Item actions like this one echo thingId as oId on every path, including both error paths. A
     * listener can match the outcome to the item it acted on.
     */
    public static void requestHide(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().hide(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_hide", thingId);
                        } else {
                            callback.onError("request_hide", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_hide", 4001, thingId);
                    }
                });
    }

    /**
     * Takes no arguments and reports with an empty oId. A success says nothing about which
     * messages were affected.
     */
    public static void requestMarkAllMessagesRead(final RequestCallback callback) {
        RedditClient.getApi().markAllMessagesRead()
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_mark_all_messages_read", "");
                        } else {
                            callback.onError("request_mark_all_messages_read", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_mark_all_messages_read", 4001, "");
                    }
                });
    }

    public static void requestMarkNsfw(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().markNsfw(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_mark_nsfw", thingId);
                        } else {
                            callback.onError("request_mark_nsfw", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_mark_nsfw", 4001, thingId);
                    }
                });
    }

    public static void requestMarkSpoiler(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().markSpoiler(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_mark_spoiler", thingId);
                        } else {
                            callback.onError("request_mark_spoiler", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_mark_spoiler", 4001, thingId);
                    }
                });
    }

    public static void requestReadMessage(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().readMessage(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_read_message", thingId);
                        } else {
                            callback.onError("request_read_message", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_read_message", 4001, thingId);
                    }
                });
    }

    /**
     * The API call takes message before thingId, the reverse of this method's parameters, with
     * "json" last. Unlike the other thingId-based actions, oId is empty here.
     */
    public static void requestReplyMessage(final RequestCallback callback, String thingId, String message) {
        RedditClient.getApi().replyMessage(message, thingId, "json")
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_reply_message", "");
                        } else {
                            callback.onError("request_reply_message", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_reply_message", 4001, "");
                    }
                });
    }

    /**
     * reason is forwarded exactly as given. thingId is echoed as oId, the same as for the post and
     * user reports below.
     */
    public static void requestReportComment(final RequestCallback callback, final String thingId, String reason) {
        RedditClient.getApi().reportComment(thingId, reason)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_report_comment", thingId);
                        } else {
                            callback.onError("request_report_comment", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_report_comment", 4001, thingId);
                    }
                });
    }

    public static void requestReportPost(final RequestCallback callback, final String thingId, String reason) {
        RedditClient.getApi().reportPost(thingId, reason)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_report_post", thingId);
                        } else {
                            callback.onError("request_report_post", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_report_post", 4001, thingId);
                    }
                });
    }

    public static void requestReportUser(final RequestCallback callback, final String thingId, String reason) {
        RedditClient.getApi().reportUser(thingId, reason)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_report_user", thingId);
                        } else {
                            callback.onError("request_report_user", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_report_user", 4001, thingId);
                    }
                });
    }

    /**
     * Unlike most methods, success sends a new empty ResponseJson instead of the reply body, so
     * listeners must not read fields from it. requestUnsave, requestSubmitVote,
     * requestDeleteComment and requestDeletePost do the same.
     */
    public static void requestSave(final RequestCallback callback, String thingId) {
        RedditClient.getApi().save(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            // The reply body is never read on this path. Only response.d() decides
                            // the outcome.
                            callback.onSuccess(new ResponseJson(), "request_save", "");
                        } else {
                            callback.onError("request_save", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_save", 4001, "");
                    }
                });
    }

    /**
     * The limit 25 comes before after in this call. searchPostsInSubreddit takes after first and
     * 25 second. Each call follows its own interface signature, so keep these orders when editing.
     */
    public static d_2 requestSearchPosts(final RequestCallback callback, String query, String sort, String timeRange, String after) {
        d_2<RedditPosts> requestCall = RedditClient.getApi()
                .searchPosts(query, sort, timeRange, 25, after);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_search_posts", "");
                } else {
                    callback.onError("request_search_posts", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                // Only in this group of methods is 4002, reported when call.l() is true, kept
                // apart from the general 4001. The other methods in this group are the post
                // search, subreddit and user search, image upload, comment fetch and post list
                // methods. Every other method always reports 4001 on this path.
                if (call.l())
                    callback.onError("request_search_posts", 4002, "");
                else
                    callback.onError("request_search_posts", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * Reports under "request_search_posts", the same key as requestSearchPosts, so a listener
     * handles filtered and unfiltered results alike. The true flag and filteredSubreddits are
     * forwarded unchanged.
     */
    public static d_2 requestSearchPostsFiltered(final RequestCallback callback, String query, String sort, String timeRange, String after, String filteredSubreddits) {
        d_2<RedditPosts> requestCall = RedditClient.getApi()
                .searchPostsInSubreddit(query, sort, timeRange, after, 25, true, filteredSubreddits);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_search_posts", "");
                } else {
                    callback.onError("request_search_posts", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                if (call.l())
                    callback.onError("request_search_posts", 4002, "");
                else
                    callback.onError("request_search_posts", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * No page size or after is sent here, so this returns only what a single request yields.
     */
    public static d_2 requestSearchSubreddits(final RequestCallback callback, String query) {
        d_2<ResponseSearchResult> requestCall = RedditClient.getApi().searchSubreddits(query);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_search_subreddits", "");
                } else {
                    callback.onError("request_search_subreddits", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                if (call.l())
                    callback.onError("request_search_subreddits", 4002, "");
                else
                    callback.onError("request_search_subreddits", 4001, "");
            }
        });

        return requestCall;
    }

    public static d_2 requestSearchUsers(final RequestCallback callback, String query) {
        // The second argument is fixed to "all". Only query varies between calls.
        d_2<ResponseSearchUsers> requestCall = RedditClient.getApi().searchUsers(query, "all");

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_search_users", "");
                } else {
                    callback.onError("request_search_users", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                if (call.l())
                    callback.onError("request_search_users", 4002, "");
                else
                    callback.onError("request_search_users", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * "json" goes first here, but last for replyMessage and submitComment. Match each API
     * signature when editing.
     */
    public static void requestSendMessage(final RequestCallback callback, String user, String subject, String message) {
        RedditClient.getApi().sendMessage("json", user, subject, message)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_send_message", "");
                        } else {
                            callback.onError("request_send_message", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_send_message", 4001, "");
                    }
                });
    }

    public static void requestSubmitComment(final RequestCallback callback, String thingId, String text) {
        RedditClient.getApi().submitComment(thingId, text, "json")
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_submit_comment", "");
                        } else {
                            callback.onError("request_submit_comment", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_submit_comment", 4001, "");
                    }
                });
    }

    /**
     * buildSubmitPostParams reads params before any request starts. A null params throws
     * NullPointerException in the caller's thread, and the callback is never invoked.
     */
    public static void requestSubmitPost(final RequestCallback callback, PostSubmission params) {
        Map<String, String> postParams = buildSubmitPostParams(params);

        RedditClient.getApi().submitPost(postParams)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_submit_post", "");
                        } else {
                            callback.onError("request_submit_post", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_submit_post", 4001, "");
                    }
                });
    }

    /**
     * dir is forwarded as given, with no range check in this method. Success sends an empty
     * ResponseJson rather than the reply body.
     */
    public static void requestSubmitVote(final RequestCallback callback, final int dir, String thingId) {
        RedditClient.getApi().vote(dir, thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess(new ResponseJson(), "request_submit_vote", "");
                        } else {
                            callback.onError("request_submit_vote", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_submit_vote", 4001, "");
                    }
                });
    }

    /**
     * The second argument is fixed to "". Only subreddit varies.
     */
    public static void requestAboutModeratorsSubreddit(final RequestCallback callback, String subreddit) {
        RedditClient.getApi().getSubredditModerators(subreddit, "")
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_about_moderators_subreddit", "");
                        } else {
                            callback.onError("request_about_moderators_subreddit", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_about_moderators_subreddit", 4001, "");
                    }
                });
    }

    public static void requestAboutSubreddit(final RequestCallback callback, String subreddit) {
        RedditClient.getApi().getSubredditAbout(subreddit)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_about_subreddit", "");
                        } else {
                            callback.onError("request_about_subreddit", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_about_subreddit", 4001, "");
                    }
                });
    }

    public static void requestAboutRulesSubreddit(final RequestCallback callback, String subreddit) {
        RedditClient.getApi().getSubredditRules(subreddit)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_about_rules_subreddit", "");
                        } else {
                            callback.onError("request_about_rules_subreddit", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_about_rules_subreddit", 4001, "");
                    }
                });
    }

    /**
     * oId is name, not fullname, on every path. Both values reach the API along with "json".
     */
    public static void requestBlockUser(final RequestCallback callback, String fullname, final String name) {
        RedditClient.getApi().blockUser(fullname, name, "json")
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_block_user", name);
                        } else {
                            callback.onError("request_block_user", response.b(), name);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_block_user", 4001, name);
                    }
                });
    }

    /**
     * Both the action string and the boolean come from the one flag, so they always agree. For
     * example, true sends "sub" with true, and false sends "unsub" with false. subreddit is echoed
     * as oId on every path.
     */
    public static void requestSubscribeSubreddit(final RequestCallback callback, final String subreddit, boolean subscribe) {
        String action = subscribe ? "sub" : "unsub";

        // The last argument is the fixed string "b" for both subscribe and unsubscribe.
        RedditClient.getApi().subscribe(action, subreddit, subscribe, "b")
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_subscribe_subreddit", subreddit);
                        } else {
                            callback.onError("request_subscribe_subreddit", response.b(), subreddit);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_subscribe_subreddit", 4001, subreddit);
                    }
                });
    }

    /**
     * Builds the form map for submitPost. Example: title "Hi", subreddit "pics", kind "link", text
     * and url null, no flair, all flags false. That gives {api_type=json, title=Hi, sr=pics,
     * kind=link, nsfw=false, spoiler=false, resubmit=false, sendreplies=false}. No text, url or
     * flair keys appear.
     */
    private static Map<String, String> buildSubmitPostParams(PostSubmission params) {
        Map<String, String> map = new HashMap<>();

        // Always set, whatever params holds.
        map.put("api_type", "json");

        // text, title and url are left out when null rather than sent empty. An empty string is
        // not null, so it still goes in as an empty value.
        if (params.getText() != null)
            map.put("text", params.getText());
        if (params.getTitle() != null)
            map.put("title", params.getTitle());
        if (params.getUrl() != null)
            map.put("url", params.getUrl());

        // sr and kind are put unconditionally. A null from either getter becomes a null value in
        // the HashMap, which accepts null values.
        map.put("sr", params.getSubreddit());
        map.put("kind", params.getKind());

        // The four flags are always present as the literal strings "true" or "false". The server
        // gets an explicit value even when a flag is off.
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

        // The flair keys are gated by AppUtils.isValidString, not by a null check, so they follow
        // whatever that test rejects. Each flair key is checked separately, so either can be sent
        // without the other.
        if (AppUtils.isValidString(params.getFlairId()))
            map.put("flair_id", params.getFlairId());

        if (AppUtils.isValidString(params.getFlairText()))
            map.put("flair_text", params.getFlairText());


        // HashMap gives no key order. Nothing here depends on the order of the entries.
        return map;
    }

    public static void requestUnsave(final RequestCallback callback, String thingId) {
        RedditClient.getApi().unsave(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess(new ResponseJson(), "request_unsave", "");
                        } else {
                            callback.onError("request_unsave", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_unsave", 4001, "");
                    }
                });
    }

    /**
     * thingId is echoed as oId. Success sends an empty ResponseJson instead of the reply body.
     */
    public static void requestDeleteComment(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().deleteComment(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess(new ResponseJson(), "request_delete_comment", thingId);
                        } else {
                            callback.onError("request_delete_comment", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_delete_comment", 4001, thingId);
                    }
                });
    }

    /**
     * user fills both argument positions of unfollowUser.
     */
    public static void requestUnfollowUser(final RequestCallback callback, String user) {
        RedditClient.getApi().unfollowUser(user, user)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_unfollow_user", "");
                        } else {
                            callback.onError("request_unfollow_user", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_unfollow_user", 4001, "");
                    }
                });
    }

    /**
     * Unlike requestDeleteComment and requestDeletePost, success here passes the reply body
     * through.
     */
    public static void requestDeleteMessage(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().deleteMessage(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_delete_message", thingId);
                        } else {
                            callback.onError("request_delete_message", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_delete_message", 4001, thingId);
                    }
                });
    }

    public static void requestUnhide(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().unhide(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_unhide", thingId);
                        } else {
                            callback.onError("request_unhide", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_unhide", 4001, thingId);
                    }
                });
    }

    public static void requestDeletePost(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().deletePost(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess(new ResponseJson(), "request_delete_post", thingId);
                        } else {
                            callback.onError("request_delete_post", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_delete_post", 4001, thingId);
                    }
                });
    }

    public static void requestUnmarkNsfw(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().unmarkNsfw(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_unmark_nsfw", thingId);
                        } else {
                            callback.onError("request_unmark_nsfw", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_unmark_nsfw", 4001, thingId);
                    }
                });
    }

    /**
     * The API call takes "json", then text, then thingId. oId is empty even though thingId is
     * final, unlike the mark and hide actions.
     */
    public static void requestEditComment(final RequestCallback callback, final String thingId, String text) {
        RedditClient.getApi().editComment("json", text, thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_edit_comment", "");
                        } else {
                            callback.onError("request_edit_comment", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_edit_comment", 4001, "");
                    }
                });
    }

    public static void requestUnmarkSpoiler(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().unmarkSpoiler(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_unmark_spoiler", thingId);
                        } else {
                            callback.onError("request_unmark_spoiler", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_unmark_spoiler", 4001, thingId);
                    }
                });
    }

    /**
     * Same argument order and empty oId as requestEditComment.
     */
    public static void requestEditPost(final RequestCallback callback, final String thingId, String text) {
        RedditClient.getApi().editPost("json", text, thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_edit_post", "");
                        } else {
                            callback.onError("request_edit_post", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_edit_post", 4001, "");
                    }
                });
    }

    public static void requestUnreadMessage(final RequestCallback callback, final String thingId) {
        RedditClient.getApi().unreadMessage(thingId)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_unread_message", thingId);
                        } else {
                            callback.onError("request_unread_message", response.b(), thingId);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_unread_message", 4001, thingId);
                    }
                });
    }

    /**
     * user goes both into the path argument and into the FollowUserBody. Both carry the same name.
     */
    public static void requestFollowUser(final RequestCallback callback, String user) {
        FollowUserBody followData = new FollowUserBody(user);

        RedditClient.getApi().followUser(user, followData)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_follow_user", "");
                        } else {
                            callback.onError("request_follow_user", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_follow_user", 4001, "");
                    }
                });
    }

    /**
     * The single Boolean sets both over18 and searchIncludeOver18, so one call always patches the
     * two settings to the same value. A null setting is handed to both setters as is.
     */
    public static void requestPatchSetting(final RequestCallback callback, Boolean setting) {
        SettingsPatchBody oPattch = new SettingsPatchBody();
        oPattch.setOver18(setting);
        oPattch.setSearchIncludeOver18(setting);

        RedditClient.getApi().patchSettings(oPattch)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_patch_setting", "");
                        } else {
                            callback.onError("request_patch_setting", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_patch_setting", 4001, "");
                    }
                });
    }

    /**
     * An OAuth 2 authorization code exchange: code is the one-time code, and the grant type is
     * fixed to "authorization_code". redirectUri is sent alongside it. fullname is echoed only on
     * success; both error paths send an empty oId.
     */
    public static void requestAccessToken(String code, String redirectUri, final String fullname, final RequestCallback callback) {
        RedditClient.getApi().getAccessToken(code, "authorization_code", redirectUri, fullname)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_get_access_token", fullname);
                        } else {
                            callback.onError("request_get_access_token", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_get_access_token", 4001, "");
                    }
                });
    }

    /**
     * fullname is not sent to the API. It is only echoed as oId, on every path.
     */
    public static d_2 requestUploadImageImgur(final RequestCallback callback, String fullname, MultipartBody.Part formData) {
        d_2<ResponseImgurUploaded> requestCall = RedditClient.getApi().uploadImageImgur(formData);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_upload_image_imgur", fullname);
                } else {
                    callback.onError("request_upload_image_imgur", response.b(), fullname);
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                if (call.l())
                    callback.onError("request_upload_image_imgur", 4002, fullname);
                else
                    callback.onError("request_upload_image_imgur", 4001, fullname);
            }
        });
        return requestCall;
    }

    /**
     * The comment limit is fixed at 25. fullname is only echoed as oId and is not part of the
     * request.
     */
    public static d_2 requestGetComments(final RequestCallback callback, String subreddit, String postId, String fullname) {
        d_2<RedditPostComments> requestCall = RedditClient.getApi().getComments(subreddit, postId, 25);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_get_comments", fullname);
                } else {
                    callback.onError("request_get_comments", response.b(), fullname);
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                if (call.l())
                    callback.onError("request_get_comments", 4002, fullname);
                else
                    callback.onError("request_get_comments", 4001, fullname);
            }
        });
        return requestCall;
    }

    public static void requestGetCountry(final RequestCallback callback) {
        RedditClient.getApi().getCountry()
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_get_country", "");
                        } else {
                            callback.onError("request_get_country", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_get_country", 4001, "");
                    }
                });
    }

    /**
     * The body is a List, not a ResponseJson, so it is wrapped in ResponseGetFlair before reaching
     * the callback. The raw List cast is unchecked, and a body of another type throws
     * ClassCastException here.
     */
    public static void requestGetFlairs(final RequestCallback callback, String subreddit) {
        RedditClient.getApi().getFlairs(subreddit)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess(new ResponseGetFlair((List) response.a()), "request_get_flairs",
                                    "");
                        } else {
                            callback.onError("request_get_flairs", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_get_flairs", 4001, "");
                    }
                });
    }

    /**
     * Same shape as the other getUser* fetchers. Like them, it always reports 4001 on the failure
     * path and never 4002.
     */
    public static d_2 requestUserHidden(final RequestCallback callback, String user, String sort, String timeRange, String after) {
        d_2<RedditPosts> requestCall = RedditClient.getApi().getUserHidden(user, sort, timeRange, after, 25);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_user_hidden", "");
                } else {
                    callback.onError("request_user_hidden", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                callback.onError("request_user_hidden", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * boxType comes before callback here, unlike most methods, where callback is the first
     * parameter. requestSentMessages, requestAccessToken and requestGetSelfInfo also break that
     * order.
     */
    public static void requestInboxMessages(String boxType, final RequestCallback callback, final String fullname) {
        RedditClient.getApi().getInboxMessages(boxType)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_inbox_messages", fullname);
                        } else {
                            callback.onError("request_inbox_messages", response.b(), fullname);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_inbox_messages", 4001, fullname);
                    }
                });
    }

    /**
     * "json" and false are fixed. children, linkId and sort are forwarded unchanged, and fullname
     * is only echoed as oId.
     */
    public static void requestGetMoreComments(final RequestCallback callback, String children, String linkId, String sort, final String fullname) {
        RedditClient.getApi().getMoreComments("json", children, linkId, false, sort)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_get_more_comments", fullname);
                        } else {
                            callback.onError("request_get_more_comments", response.b(), fullname);
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_get_more_comments", 4001, fullname);
                    }
                });
    }

    /**
     * Builds the listing path from two parts. Example: isHome false, userSubreddit "pics",
     * customSubreddit "top" gives "r/pics/top". With isHome true the result is just "top".
     */
    public static d_2 requestGetPosts(final RequestCallback callback, String userSubreddit, String customSubreddit, String sort, String after, boolean isHome) {
        String subreddit = "";
        // When isHome is true, userSubreddit is ignored entirely and may be anything, including
        // null.
        if (!isHome)
            subreddit = "r/" + userSubreddit + "/";
        // String concatenation turns a null into the text "null". A null customSubreddit yields
        // "r/pics/null", or just "null" for the home listing. A null userSubreddit with isHome
        // false yields "r/null/".
        subreddit += customSubreddit;

        d_2<RedditPosts> requestCall = RedditClient.getApi()
                .getPosts(subreddit, sort, after, 25);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_get_posts", "");
                } else {
                    callback.onError("request_get_posts", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                if (call.l())
                    callback.onError("request_get_posts", 4002, "");
                else
                    callback.onError("request_get_posts", 4001, "");
            }
        });

        return requestCall;
    }

    public static void requestRandomNsfwSubreddit(final RequestCallback callback) {
        RedditClient.getApi().getRandomNsfwSubreddit()
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess(
                                    (ResponseJson) response.a(), "request_random_nsfw_subreddit", "");

                        } else {
                            callback.onError("request_random_nsfw_subreddit", response.b(), "");

                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_random_nsfw_subreddit", 4001, "");

                    }
                });
    }

    public static void requestRandomSubreddit(final RequestCallback callback) {
        RedditClient.getApi().getRandomSubreddit()
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_random_subreddit", "");
                        } else {
                            callback.onError("request_random_subreddit", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_random_subreddit", 4001, "");
                    }
                });
    }

    /**
     * "comments" selects saved comments, and requestSavedPosts uses "links" instead. Both use a
     * page size of 25 and an unchanged after.
     */
    public static d_2 requestSavedComments(final RequestCallback callback, String username, String after) {
        d_2<RedditComments> requestCall = RedditClient.getApi()
                .getSavedComments(username, "comments", 25, after);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_saved_comments", "");
                } else {
                    callback.onError("request_saved_comments", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                callback.onError("request_saved_comments", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * Same as requestSavedComments but with "links" and a RedditPosts body.
     */
    public static d_2 requestSavedPosts(final RequestCallback callback, String username, String after) {
        d_2<RedditPosts> requestCall = RedditClient.getApi().getSavedPosts(username, "links", 25, after);

        requestCall.W(new f_2() {
            @Override
            public void a(d_2 call, K_2 response) {
                if (response.d()) {
                    callback.onSuccess((ResponseJson) response.a(), "request_saved_posts", "");
                } else {
                    callback.onError("request_saved_posts", response.b(), "");
                }
            }

            @Override
            public void b(d_2 call, Throwable t) {
                callback.onError("request_saved_posts", 4001, "");
            }
        });
        return requestCall;
    }

    /**
     * The header value is "Bearer " with one space, followed by the raw token. For example, token
     * "abc" gives "Bearer abc", and a null token gives "Bearer null". fullname is echoed only on
     * success; the error paths send an empty oId.
     */
    public static void requestGetSelfInfo(String token, final String fullname, final RequestCallback callback) {
        RedditClient.getApi().getSelfInfo("Bearer " + token)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_get_self_info", fullname);
                        } else {
                            callback.onError("request_get_self_info", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_get_self_info", 4001, "");
                    }
                });
    }

    public static void requestSentMessages(String user, final RequestCallback callback) {
        RedditClient.getApi().getSentMessages(user)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_sent_messages", "");
                        } else {
                            callback.onError("request_sent_messages", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_sent_messages", 4001, "");
                    }
                });
    }

    public static void requestGetSetting(final RequestCallback callback) {
        RedditClient.getApi().getSettings()
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_get_setting", "");
                        } else {
                            callback.onError("request_get_setting", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_get_setting", 4001, "");
                    }
                });
    }

    /**
     * after is forwarded for paging, but no page size is sent. The failure path reports 4001 only.
     */
    public static void requestSubscribedSubreddit(final RequestCallback callback, String after) {
        RedditClient.getApi().getSubscribedSubreddits(after)
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_subscribed_subreddit", "");
                        } else {
                            callback.onError("request_subscribed_subreddit", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_subscribed_subreddit", 4001, "");
                    }
                });
    }

    public static void requestUnreadMessages(final RequestCallback callback) {
        RedditClient.getApi().getUnreadMessages()
                .W(new f_2() {
                    @Override
                    public void a(d_2 call, K_2 response) {
                        if (response.d()) {
                            callback.onSuccess((ResponseJson) response.a(), "request_unread_messages", "");
                        } else {
                            callback.onError("request_unread_messages", response.b(), "");
                        }
                    }

                    @Override
                    public void b(d_2 call, Throwable t) {
                        callback.onError("request_unread_messages", 4001, "");
                    }
                });
    }

    /**
     * The single listener type for every method above. action is the fixed key for the request,
     * and oId is whatever that method chooses to echo, often "".
     */
    public interface RequestCallback {
        /**
         * errorCode is either response.b() from a reply that failed response.d(), or 4001 from the
         * failure path. Only the search, upload, comment and post list fetchers can also report
         * 4002.
         */
        void onError(String action, int errorCode, String oId);

        /**
         * baseObject may be the cast reply body, which can be null. It may also be a new empty
         * ResponseJson from save, unsave, vote and delete, or a ResponseGetFlair wrapping the
         * flair list.
         */
        void onSuccess(ResponseJson baseObject, String action, String oId);
    }

}
