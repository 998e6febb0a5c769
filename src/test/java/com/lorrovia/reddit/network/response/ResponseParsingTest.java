/*
 * Parses a fixed user-about JSON body with a plain Gson instance into ResponseUserAbout, takes its
 * data object, and checks every field the profile reads, including the nested subreddit
 * description.
 */
package com.lorrovia.reddit.network.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lorrovia.reddit.network.response.user.ResponseUserAbout;
import com.lorrovia.reddit.network.response.user.Data;

import org.junit.Test;

/** A user's about page, as the web API sends it, read with Gson as Retrofit's converter does. */
public class ResponseParsingTest {

    @Test
    public void userAboutPageFillsWhatTheProfileShows() {
        // Each field holds a distinct value, so a getter bound to the wrong JSON key fails its
        // assertion instead of passing by coincidence; created_utc is a floating-point number in
        // the JSON.
        String body = "{\"kind\":\"t2\",\"data\":{\"name\":\"alice\",\"id\":\"u1\",\"is_friend\":true,"
                + "\"created_utc\":1600000000.0,\"total_karma\":1234,\"comment_karma\":234,"
                + "\"awardee_karma\":5,\"awarder_karma\":6,\"icon_img\":\"http://x/icon.png\","
                + "\"subreddit\":{\"public_description\":\"Hello there\"}}}";

        Data user = new Gson().fromJson(body, ResponseUserAbout.class).getData();

        assertEquals("alice", user.getName());
        assertTrue(user.isFriend());
        // A delta of 0.0 demands an exact match, which holds because the double is parsed from the
        // same literal.
        assertEquals(1600000000.0, user.getCreatedUtc(), 0.0);
        assertEquals(1234, user.getTotalKarma());
        assertEquals(234, user.getCommentKarma());
        assertEquals(5, user.getAwardeeKarma());
        assertEquals(6, user.getAwarderKarma());
        assertEquals("http://x/icon.png", user.getIconImg());
        assertEquals("Hello there", user.getSubreddit().getPublicDescription());
    }
}
