/*
 * Builds Reddit-style JSON by joining strings and runs it through RedditParser in the same way the
 * client does, then asserts on Gson copies of the results. The post test checks which posts are
 * kept, the post type each one gets and the paging token. The comment test flattens a nested tree
 * that holds two load-more rows. It then merges two rounds of fetched replies into that flat list
 * and checks row order, depth and the pairs that mergeNewPosts returns.
 */
package app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.Comment;

import com.google.gson.Gson;
import com.lorrovia.reddit.network.response.PostResponseJson;
import com.lorrovia.reddit.network.response.RedditComments;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.RedditPostComments;
import com.lorrovia.reddit.network.response.RedditPosts;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds RedditParser the site's JSON the way RedditClient does, including the Gson round trip its
 * answers take to the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RedditParserTest {

    /**
     * Shared by every helper, both for parsing and for the write-then-read copy.
     */
    private final Gson gson = new Gson();

    /**
     * A t3 thing with a fixed author, subreddit, score and time. score and num_comments are JSON
     * strings, while is_self and over_18 are real booleans, and the permalink is built from the
     * id.
     */
    private static String post(String id, String url, boolean isSelf, boolean over18) {
        return "{\"kind\":\"t3\",\"data\":{\"name\":\"t3_" + id + "\",\"id\":\"" + id + "\",\"title\":\"T " + id + "\","
                + "\"author\":\"bob\",\"subreddit\":\"pics\",\"thumbnail\":\"self\",\"score\":\"5\",\"num_comments\":\"2\","
                + "\"url\":\"" + url + "\",\"permalink\":\"/r/pics/comments/" + id + "/t/\",\"is_self\":" + isSelf
                + ",\"over_18\":" + over18 + ",\"created_utc\":1600000000,\"all_awardings\":[]}}";
    }

    /**
     * A t1 comment. replies is inserted without quotes, so callers pass either a nested listing or
     * the quoted empty string that a comment without replies carries.
     */
    private static String comment(String id, String parent, int depth, String replies) {
        return "{\"kind\":\"t1\",\"data\":{\"id\":\"" + id + "\",\"name\":\"t1_" + id + "\",\"parent_id\":\"" + parent + "\","
                + "\"depth\":" + depth + ",\"body\":\"b\",\"body_html\":\"b\",\"author\":\"ann\",\"total_awards_received\":0,"
                + "\"score\":1,\"score_hidden\":false,\"saved\":false,\"author_flair_text\":null,\"permalink\":\"/c/" + id + "\","
                + "\"is_submitter\":false,\"archived\":false,\"likes\":null,\"all_awardings\":[],\"author_flair_richtext\":[],"
                + "\"created_utc\":1600000000,\"replies\":" + replies + "}}";
    }

    /**
     * Every load-more row gets the same id and name, t1_m, and a fixed count of 2. children is
     * inserted as the raw body of a JSON array, e.g. "\"c3\",\"c4\"".
     */
    private static String more(String parent, int depth, String children) {
        return "{\"kind\":\"more\",\"data\":{\"id\":\"m\",\"name\":\"t1_m\",\"parent_id\":\"" + parent + "\",\"depth\":" + depth
                + ",\"count\":2,\"children\":[" + children + "]}}";
    }

    private static String listing(String... children) {
        // Joins the given things with commas inside a Listing; with no arguments the children
        // array is empty.
        return "{\"kind\":\"Listing\",\"data\":{\"children\":[" + String.join(",", children) + "]}}";
    }

    // RedditClient, request_get_posts
    private RedditPosts parsePostsPage(String code) throws Exception {
        // The same text is parsed twice, by org.json for the children array and by Gson for the
        // response object, because parsePosts takes both.
        JSONArray parsed = new JSONObject(code).getJSONObject("data").getJSONArray("children");
        RedditPosts posts = RedditParser.parsePosts(gson.fromJson(code, PostResponseJson.class), parsed, "", false);
        // Asserting on this copy rather than on posts means that a field which does not survive
        // Gson writing and reading fails the test.
        return gson.fromJson(gson.toJson(posts), RedditPosts.class);
    }

    // RedditClient, request_get_comments (children of the second listing) and
    // request_get_more_comments (json.data.things)
    private ArrayList<Comment> parseCommentList(JSONArray parsed) {
        RedditPostComments postComments = RedditParser.parseComments(parsed, "", true);
        // The flat list is taken from the round-trip copy, not from postComments itself.
        return gson.fromJson(gson.toJson(postComments), RedditPostComments.class).getItemComments();
    }

    private static List<String> names(List<Comment> comments) {
        List<String> names = new ArrayList<>();
        for (Comment comment : comments) {
            // Load-more rows are labelled by parent id because every fixture row shares the name
            // t1_m, so rows under t1_c1 and t3_p stay distinguishable.
            names.add(comment.isMore() ? "more:" + comment.getParentId() : comment.getName());
        }
        return names;
    }

    @Test
    public void postListingGivesPostsAndAfterToken() throws Exception {
        RedditPosts page = parsePostsPage("{\"kind\":\"Listing\",\"data\":{\"after\":\"t3_c\",\"before\":null,\"children\":["
                + post("a", "https://www.reddit.com/r/pics/comments/a/t/", true, false) + ","
                + post("b", "https://i.redd.it/b.jpg", false, false) + ","
                + post("c", "https://i.redd.it/c.jpg", false, true) + "]}}");

        // The token stays t3_c even though post c itself is dropped from the list.
        assertEquals("t3_c", page.getAfter());
        List<RedditPost> posts = page.getRedditPosts();
        assertEquals(2, posts.size()); // the NSFW post is left out
        assertEquals("t3_a", posts.get(0).getName());
        // The self post a and the image link b are expected to get different post types, 11 and
        // 12.
        assertEquals(11, posts.get(0).getPostType());
        assertEquals(12, posts.get(1).getPostType());

        RedditPosts last = parsePostsPage("{\"kind\":\"Listing\",\"data\":{\"after\":null,\"children\":["
                + post("d", "https://i.redd.it/d.jpg", false, false) + "]}}");
        // A JSON null after must come back as Java null once it has been through the round trip.
        assertNull(last.getAfter());
        assertEquals(1, last.getRedditPosts().size());
    }

    @Test
    public void lastUserCommentPageHasNoAfterToken() {
        // Comment pages are parsed straight from the response text, with no Gson round trip.
        RedditComments page = RedditParser.parseCommentPage("{\"kind\":\"Listing\",\"data\":{\"after\":null,\"before\":null,"
                + "\"children\":[{\"kind\":\"t1\",\"data\":{\"score\":3,\"created_utc\":1600000000,\"author\":\"ann\","
                + "\"subreddit\":\"pics\",\"link_title\":\"T\",\"body\":\"b\",\"body_html\":\"b\",\"permalink\":\"/c/x\"}}]}}");

        assertEquals(1, page.getRedditComments().size());
        assertNull(page.getAfter());
    }

    @Test
    public void loadMoreAnswersGoUnderTheirParents() throws Exception {
        // The first listing holds only the post p. The second holds c1 at depth 0, which carries
        // c2 and a load-more row for c3 and c4, followed by a top-level load-more row for c5.
        String page = "[" + listing(post("p", "https://www.reddit.com/r/pics/comments/p/t/", true, false)) + ","
                + listing(
                        comment("c1", "t3_p", 0, listing(comment("c2", "t1_c1", 1, "\"\""), more("t1_c1", 1, "\"c3\",\"c4\""))),
                        more("t3_p", 0, "\"c5\""))
                + "]";
        ArrayList<Comment> comments = parseCommentList(
                new JSONArray(page).getJSONObject(1).getJSONObject("data").getJSONArray("children"));

        // Flattening is depth first: c1, its reply c2, c1's load-more row, then the top-level
        // load-more row.
        assertEquals(List.of("t1_c1", "t1_c2", "more:t1_c1", "more:t3_p"), names(comments));
        assertEquals(1, comments.get(1).getDepth());
        // The fixture's author_flair_text of null yields no body flair.
        assertNull(comments.get(0).getBodyFlair());
        assertEquals(List.of("c3", "c4"), comments.get(2).getMore().getChildIds());

        // The replies behind the nested row take its place under c1.
        ArrayList<Comment> replies = parseCommentList(new JSONObject("{\"json\":{\"errors\":[],\"data\":{\"things\":["
                + comment("c3", "t1_c1", 1, "\"\"") + "," + comment("c4", "t1_c1", 1, "\"\"") + "]}}}")
                .getJSONObject("json").getJSONObject("data").getJSONArray("things"));
        // Both fetched replies name t1_c1 as their parent, so they take the place of the load-more
        // row under c1 rather than going to the end.
        ArrayList changes = RedditParser.mergeNewPosts(comments, replies);

        // Here the pair is the index of the replaced row, 2, and the number of rows put in, 2.
        assertEquals(List.of(2, 2), changes);
        assertEquals(List.of("t1_c1", "t1_c2", "t1_c3", "t1_c4", "more:t3_p"), names(comments));

        // The top-level row's comments go at the end, and the spent row is dropped.
        ArrayList<Comment> topLevel = parseCommentList(new JSONObject("{\"json\":{\"errors\":[],\"data\":{\"things\":["
                + comment("c5", "t3_p", 0, "\"\"") + "]}}}")
                .getJSONObject("json").getJSONObject("data").getJSONArray("things"));
        changes = RedditParser.mergeNewPosts(comments, topLevel);

        // After the first merge the top-level row sat at index 4, and one comment, c5, replaced
        // it, which gives 4 and 1.
        assertEquals(List.of(4, 1), changes);
        assertEquals(List.of("t1_c1", "t1_c2", "t1_c3", "t1_c4", "t1_c5"), names(comments));
        // c5 keeps the depth 0 given in its own JSON.
        assertEquals(0, comments.get(4).getDepth());
    }
}
