/*
 * Holds process-wide screen and session state in static fields. Any screen can set a value and any
 * other can read it, and everything is lost when the process ends. The fields have no
 * synchronization. addPendingRequest keeps a lazily created list of CommentUpdate objects,
 * replaces one with the same id, and stamps lastCacheTime. The current-post accessors report null
 * posts through CrashLogger.
 */
package app.store;

import app.model.Comment;
import app.model.CommentUpdate;

import app.common.CrashLogger;

import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.messages.Data;

import java.util.ArrayList;

public abstract class RuntimeState
{
    private static Data currentMessages;
    private static RedditPost currentPost;
    private static String currentSubreddit;
    private static Comment currentSubredditInfo;
    private static Comment currentUserInfo;
    private static Comment currentAccount;
    private static long lastCacheTime;
    /**
     * Holds CommentUpdate objects and stays null until the first addPendingRequest or a
     * setPendingRequests call.
     */
    private static ArrayList pendingRequests;
    private static String sessionId;
    private static String userName;
    private static boolean loggedIn;
    private static String searchQuery;

    /**
     * Replacement moves the id to the end. With [A(id1), B(id2)], adding C(id1) gives [B, C].
     */
    public static void addPendingRequest(CommentUpdate commentUpdate)
    {
        if (pendingRequests == null)
        {
            pendingRequests = new ArrayList();
        }

        // Replace an earlier request with the same id
        try
        {
            // Only the first match is removed, so ids stay unique only if every addition goes
            // through here. A stored update with a null id is skipped, and the new update is
            // always added.
            for (int i = 0; i < pendingRequests.size(); i++)
            {
                if (((CommentUpdate) pendingRequests.get(i)).getId() != null
                        && ((CommentUpdate) pendingRequests.get(i)).getId().equals(commentUpdate.getId()))
                {
                    pendingRequests.remove(i);
                    break;
                }
            }
        }
        catch (Exception unused)
        {
        }

        pendingRequests.add(commentUpdate);
        // Stamped on every addition, so it marks the latest change to the pending list unless
        // setLastCacheTime overrides it.
        lastCacheTime = System.currentTimeMillis();
    }

    /**
     * Unlike setCurrentPost(null), this clears the post without logging.
     */
    public static void clearCurrentPost()
    {
        currentPost = null;
    }

    public static Comment getCurrentSubredditInfo()
    {
        return currentSubredditInfo;
    }

    public static Data getCurrentMessages()
    {
        return currentMessages;
    }

    /**
     * Null is still returned. callerTag tags the logged exception with the caller.
     */
    public static RedditPost getCurrentPost(String callerTag)
    {
        if (currentPost == null)
        {
            CrashLogger.recordException("StaticDataManager", callerTag, new Exception(callerTag + ":" + "null post"));
        }
        return currentPost;
    }

    public static String getCurrentSubreddit()
    {
        return currentSubreddit;
    }

    public static Comment getCurrentAccount()
    {
        return currentAccount;
    }

    public static long getLastCacheTime()
    {
        return lastCacheTime;
    }

    /**
     * Returns the live list rather than a copy, and it can be null if nothing has been added yet.
     */
    public static ArrayList<CommentUpdate> getPendingRequests()
    {
        return pendingRequests;
    }

    public static Comment getCurrentUserInfo()
    {
        return currentUserInfo;
    }

    public static String getSessionId()
    {
        return sessionId;
    }

    public static String getSearchQuery()
    {
        return searchQuery;
    }

    public static String getUserName()
    {
        return userName;
    }

    public static boolean isLoggedIn()
    {
        return loggedIn;
    }

    public static void setCurrentSubredditInfo(Comment comment)
    {
        currentSubredditInfo = comment;
    }

    public static void setCurrentMessages(Data data)
    {
        currentMessages = data;
    }

    /**
     * The null post is still stored after logging, so later getCurrentPost calls log again.
     */
    public static void setCurrentPost(RedditPost redditPost, String callerTag)
    {
        if (redditPost == null)
        {
            CrashLogger.recordException("StaticDataManager", callerTag, new Exception(callerTag + ":" + "null post"));
        }
        currentPost = redditPost;
    }

    public static void setCurrentSubreddit(String subreddit)
    {
        currentSubreddit = subreddit;
    }

    public static void setCurrentAccount(Comment comment)
    {
        currentAccount = comment;
    }

    public static void setLastCacheTime(long millis)
    {
        lastCacheTime = millis;
    }

    /**
     * Passing null makes the next addPendingRequest start a fresh list.
     */
    public static void setPendingRequests(ArrayList requests)
    {
        pendingRequests = requests;
    }

    public static void setLoggedIn(boolean loggedIn)
    {
        RuntimeState.loggedIn = loggedIn;
    }

    public static void setCurrentUserInfo(Comment comment)
    {
        currentUserInfo = comment;
    }

    public static void setSessionId(String sessionId)
    {
        RuntimeState.sessionId = sessionId;
    }

    public static void setSearchQuery(String searchQuery)
    {
        RuntimeState.searchQuery = searchQuery;
    }

    public static void setUserName(String userName)
    {
        RuntimeState.userName = userName;
    }
}
