/*
 * Exercises ApiRequests against the local server that TestSupport starts for each test. Results
 * come back either through call, which gives only the body, or through result, which also keeps
 * the action name and error code. The tests page through the front page, vote, comment, recover
 * from an expired token and request an unknown subreddit. The vote and comment tests confirm the
 * server's new state by reading it back with a second request.
 */
package app.reddit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.model.Comment;
import app.store.AccountStore;

import com.lorrovia.reddit.TestSupport;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.RedditPostComments;
import com.lorrovia.reddit.network.response.RedditPosts;
import com.lorrovia.reddit.network.response.ResponseGetAccessToken;
import com.lorrovia.reddit.network.response.ResponseJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** ApiRequests against the local web API (stubs/localapi), reading what each callback receives. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest extends TestSupport {

    /** What one request's callback received. */
    private static class Result implements ApiRequests.RequestCallback {
        ResponseJson body;
        String action;
        /**
         * Stays 0 when onSuccess fires, which the token-refresh test relies on.
         */
        int errorCode;
        /**
         * Set last in both callbacks, so once waitFor sees it the other fields are already filled.
         */
        boolean done;

        @Override
        public void onError(String action, int errorCode, String oId) {
            this.action = action;
            this.errorCode = errorCode;
            done = true;
        }

        @Override
        public void onSuccess(ResponseJson baseObject, String action, String oId) {
            this.action = action;
            body = baseObject;
            done = true;
        }
    }

    /** Starts a request and runs the main looper until its callback fired. */
    private static Result result(Consumer<Result> request) throws InterruptedException {
        Result result = new Result();
        request.accept(result);
        // Fails with a timeout if neither callback fires within waitFor's deadline.
        waitFor("the callback", () -> result.done);
        return result;
    }

    /**
     * Linear search by full name that returns null when the name is absent; the paging test uses
     * it to show that two pages share no post.
     */
    private static RedditPost find(RedditPosts posts, String name) {
        for (RedditPost post : posts.getRedditPosts()) {
            if (name.equals(post.getName())) return post;
        }
        return null;
    }

    @Test
    public void frontPageAndItsNextPage() throws Exception {
        // A null subreddit asks for the front page, and this first page is expected to hold
        // exactly 25 posts.
        RedditPosts first = (RedditPosts) call(r -> ApiRequests.getSubredditPosts(r, null, "hot", null, null, true));
        assertEquals(25, first.getRedditPosts().size());
        assertNotNull(first.getAfter());

        // Passing the first page's after token must give a page that shares no post with it.
        RedditPosts second = (RedditPosts) call(r -> ApiRequests.getSubredditPosts(r, null, "hot", null, first.getAfter(), true));
        assertFalse(second.getRedditPosts().isEmpty());
        for (RedditPost post : second.getRedditPosts()) {
            assertNull("seen on page 1: " + post.getName(), find(first, post.getName()));
        }
    }

    @Test
    public void voteShowsInTheListing() throws Exception {
        // Voting needs a signed-in account, and both listing reads run while it is signed in.
        signIn();
        RedditPost before = find((RedditPosts) call(r -> ApiRequests.getSubredditPosts(r, "technology", "new", null, null, false)), "t3_p04");

        // The vote value 1 is expected to show up afterwards as getMyVote() of 1 and one extra
        // upvote.
        Result vote = result(r -> ApiRequests.submitVote(r, 1, "t3_p04"));
        assertEquals("request_submit_vote", vote.action);
        assertNotNull(vote.body);

        RedditPost after = find((RedditPosts) call(r -> ApiRequests.getSubredditPosts(r, "technology", "new", null, null, false)), "t3_p04");
        assertEquals(1, after.getMyVote());
        // Upvote counts arrive as strings, so both are parsed before they are compared.
        assertEquals(Integer.parseInt(before.getUpVotes()) + 1, Integer.parseInt(after.getUpVotes()));
    }

    @Test
    public void submittedCommentIsInThePostsComments() throws Exception {
        signIn();
        Result submit = result(r -> ApiRequests.submitComment(r, "t3_p02", "A comment from the test"));
        assertEquals("request_submit_comment", submit.action);
        assertNotNull(submit.body);

        RedditPostComments page = (RedditPostComments) call(r -> ApiRequests.getComments(r, "https://www.reddit.com/r/books/comments/p02/", "new", "0"));
        assertEquals("t3_p02", page.getRedditPost().getName());
        List<String> bodies = new ArrayList<>();
        for (Comment comment : page.getItemComments()) bodies.add(comment.getBody());
        // The failure message lists every body found, so a failure shows what came back.
        assertTrue(bodies.toString(), bodies.contains("A comment from the test"));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        ResponseGetAccessToken token = signIn();
        // From here on the server rejects the saved token, so errorCode can stay 0 only if the
        // request refreshes the token and retries.
        server.expireToken(token.getAccessToken());

        Result result = result(r -> ApiRequests.getSubredditPosts(r, "technology", "hot", null, null, false));
        assertEquals(0, result.errorCode);
        assertFalse(((RedditPosts) result.body).getRedditPosts().isEmpty());
        // The refreshed token was written back to the selected account, so it differs from the
        // token signIn saved and the server accepts it.
        String stored = AccountStore.findSelected().getAccessToken();
        assertNotEquals(token.getAccessToken(), stored);
        assertTrue(server.isTokenValid(stored));
    }

    @Test
    public void unknownSubredditReachesOnErrorWithItsStatus() throws Exception {
        Result result = result(r -> ApiRequests.getSubredditPosts(r, "nosuchsubreddit", "hot", null, null, false));
        assertNull(result.body);
        assertEquals("request_get_posts", result.action);
        // The HTTP status reaches onError as the error code, and the body stays null.
        assertEquals(404, result.errorCode);
    }
}
