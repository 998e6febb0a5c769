/*
 * Exercises the post details screen and its comment list under Robolectric against the local
 * server. open builds the activity from a url extra, or, when given null, from the post already
 * held in RuntimeState. The static helpers find rows in the comments RecyclerView by the start of
 * their text, work the comment options sheet and the report sheet, and read server state back
 * through serverComment and serverPost. setUp clears RuntimeState's current post, pending requests
 * and session id so one test's handover cannot leak into the next. close nulls controller so that
 * tearDown skips an activity that was already destroyed.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Comment;
import app.reddit.api.ApiRequests;
import app.store.RuntimeState;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.RedditPostComments;
import com.lorrovia.reddit.network.response.RedditPosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The post details screen and its comments, against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsActivityTest extends TestSupport {

    /**
     * Seeded post URLs. P01 holds the comment tree most tests use, P02 is opened as the signed-in
     * user's own post, and P04 checks opening by URL.
     */
    private static final String P01 = "https://www.reddit.com/r/technology/comments/p01/";
    private static final String P02 = "https://www.reddit.com/r/books/comments/p02/";
    private static final String P04 = "https://www.reddit.com/r/technology/comments/p04/";

    private ActivityController<PostDetailsActivity> controller;

    @Before
    public void setUp() throws Exception {
        RuntimeState.clearCurrentPost();
        RuntimeState.setPendingRequests(new ArrayList());
        // The hide test expects the session id to become t3_p01, so it must start out null.
        RuntimeState.setSessionId(null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The comment with this id as the server has it now (fetched with the app's own request). */
    static Comment serverComment(String url, String id) throws InterruptedException {
        // Uses the same comments request the app makes. The comment is matched by id among the
        // returned items, and the result is null if it is absent.
        RedditPostComments page = (RedditPostComments) call(r -> ApiRequests.getComments(r, url, "", "0"));
        for (Comment comment : page.getItemComments()) {
            if (id.equals(comment.getId())) return comment;
        }
        return null;
    }

    static RedditPost serverPost(String url) throws InterruptedException {
        // Same request, keeping only the post part of the response.
        return ((RedditPostComments) call(r -> ApiRequests.getComments(r, url, "", "0"))).getRedditPost();
    }

    private PostDetailsActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class);
        // A null url sends no extra at all, which is how the feed-tap path is opened.
        if (url != null) intent.putExtra("url", url);
        controller = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup();
        return controller.get();
    }

    private void close() {
        controller.pause().stop().destroy();
        // Nulling controller keeps tearDown from destroying this activity a second time.
        controller = null;
    }

    static RecyclerView comments(PostDetailsActivity activity) {
        return activity.findViewById(R.id.comments_list);
    }

    /** The comment (or load-more) row whose text starts with text, or null. */
    static View row(PostDetailsActivity activity, String text) {
        RecyclerView list = comments(activity);
        // Only children currently attached to the list are scanned, so a row that is not laid out
        // returns null. The null check covers a list that is not inflated yet.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView body = child.findViewById(R.id.comment_body);
            // Load-more rows have no comment_body, so their load_more_text view is matched
            // instead.
            if (body == null) body = child.findViewById(R.id.load_more_text);
            if (body != null && body.getText().toString().startsWith(text)) return child;
        }
        return null;
    }

    private static int position(PostDetailsActivity activity, String text) {
        // Converts the row view to its adapter index, so comparing two results checks their order
        // in the data. Callers wait for both rows to exist before calling this.
        return comments(activity).getChildAdapterPosition(row(activity, text));
    }

    /** The screen has the loaded post: its reply button shows. */
    static boolean postLoaded(PostDetailsActivity activity) {
        return activity.findViewById(R.id.fab).getVisibility() == View.VISIBLE;
    }

    private static String headerTitle(PostDetailsActivity activity) {
        return ((TextView) activity.findViewById(R.id.postTitle)).getText().toString();
    }

    /** Whether some text of the post header (the card above the comments) contains text. */
    private static boolean headerShows(PostDetailsActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view under header_content whose text contains the given text, ignoring case,
        // so a sentence from the post body is enough.
        activity.findViewById(R.id.header_content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string when nothing has been copied, so polling with equals keeps
        // returning false instead of throwing.
        return clipboard.getPrimaryClip() == null ? "" : clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Opens the comment's menu (its more icon) and taps the option with this title. */
    private static void commentOption(PostDetailsActivity activity, String comment, String option) throws InterruptedException {
        // commentsLink is the row's more icon. The options open as a DialogFragment tagged
        // CommentOptionsMoreSheet, and both the fragment and its dialog must exist before
        // sheetRecycler can be found.
        row(activity, comment).findViewById(R.id.commentsLink).performClick();
        FragmentManager fm = activity.getSupportFragmentManager();
        waitFor("the comment menu", () -> fm.findFragmentByTag("CommentOptionsMoreSheet") != null
                && ((DialogFragment) fm.findFragmentByTag("CommentOptionsMoreSheet")).getDialog() != null);
        RecyclerView options = ((DialogFragment) fm.findFragmentByTag("CommentOptionsMoreSheet")).getDialog().findViewById(R.id.sheetRecycler);
        // The option rows are bound after the dialog appears, so the list can be empty at first.
        waitFor("the options", () -> options.getChildCount() > 0);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView title = options.getChildAt(i).findViewById(R.id.option_title_view);
            if (title.getText().toString().startsWith(option)) {
                options.getChildAt(i).performClick();
                // Waiting for the sheet to go ensures that the next commentOption call finds a
                // fresh sheet rather than the one that is closing.
                waitFor("the menu to close", () -> fm.findFragmentByTag("CommentOptionsMoreSheet") == null);
                return;
            }
        }
        // Reached when no option starts with the given title, for example Report on the user's own
        // comment.
        throw new AssertionError("no option " + option);
    }

    /** Submits the report sheet that the screen's fragment shows. */
    private static void submitReport(PostDetailsActivity activity) throws InterruptedException {
        // The report sheet belongs to the fragment in frame_container, so it is looked up in that
        // fragment's child manager, not the activity's.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the report sheet", () -> fragment.getChildFragmentManager().findFragmentByTag("ReportSheet") != null
                && ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ReportSheet")).getDialog() != null);
        ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("ReportSheet")).getDialog()
                .findViewById(R.id.submitButton).performClick();
        waitFor("the report sheet to close", () -> fragment.getChildFragmentManager().findFragmentByTag("ReportSheet") == null);
    }

    private static void confirmLatestDialog() {
        // Whatever dialog was shown last gets its positive button pressed. It must be an androidx
        // AlertDialog or the cast fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void opensFromTheFeedAndByUrlWithBodyAndCommentTree() throws Exception {
        // A tap in the feed hands the post over in RuntimeState, with no extras.
        RedditPosts feed = (RedditPosts) call(r -> ApiRequests.getSubredditPosts(r, "technology", "new", null, null, false));
        for (RedditPost post : feed.getRedditPosts()) {
            // Only t3_p01 is handed over. open(null) then starts the screen with no extras, as a
            // tap in the feed would.
            if ("t3_p01".equals(post.getName())) RuntimeState.setCurrentPost(post, "test");
        }
        PostDetailsActivity activity = open(null);
        waitFor("the comments", () -> row(activity, "Lacking only a good text editor") != null);
        assertTrue(headerTitle(activity).startsWith("What's your favorite text editor and why?"));
        assertTrue(headerShows(activity, "I have used vim for ten years. Convince me to switch."));
        // A reply sits right under its parent, one level deeper.
        assertEquals(position(activity, "Emacs.") + 1, position(activity, "Lacking only a good text editor"));
        // Top-level comments hide depth_line_1 and replies show it, which is how the nesting depth
        // is drawn.
        assertEquals(View.GONE, row(activity, "Emacs.").findViewById(R.id.depth_line_1).getVisibility());
        assertEquals(View.VISIBLE, row(activity, "Lacking only").findViewById(R.id.depth_line_1).getVisibility());
        // Closed so that the second open's controller is the one tearDown cleans up.
        close();

        // A later open by URL shows that URL's post, not the one still cached from the feed tap.
        PostDetailsActivity byUrl = open(P04);
        waitFor("p04's comments", () -> comments(byUrl).getChildCount() > 0);
        assertTrue(headerTitle(byUrl).startsWith("New battery chemistry doubles capacity"));
        // None of p01's comments may appear under p04, even though p01 is still held in
        // RuntimeState.
        assertNull(row(byUrl, "Emacs."));
    }

    @Test
    public void loadsMoreReplies() throws Exception {
        PostDetailsActivity activity = open(P01);
        waitFor("the load-more row", () -> row(activity, "Load 2 more replies") != null);
        assertNull(row(activity, "Reason seven"));

        // The load-more row must be replaced by the fetched replies. After the click it is gone,
        // and if reason six sits at position n, reason seven must sit at n + 1.
        row(activity, "Load 2 more replies").performClick();
        waitFor("the loaded replies", () -> row(activity, "Reason seven: it is free.") != null);
        assertNull(row(activity, "Load 2 more replies"));
        assertEquals(position(activity, "Reason six: themes.") + 1, position(activity, "Reason seven: it is free."));
    }

    @Test
    public void collapsesAndExpandsAThread() throws Exception {
        PostDetailsActivity activity = open(P01);
        waitFor("the comments", () -> row(activity, "Classic.") != null);

        // Clicking a comment row toggles its subtree. Both descendants must vanish while a
        // separate top-level thread stays visible.
        row(activity, "Emacs.").performClick();
        waitFor("the thread to collapse", () -> row(activity, "Lacking only") == null && row(activity, "Classic.") == null);
        assertNotNull(row(activity, "Whatever lets you get work done."));

        row(activity, "Emacs.").performClick();
        waitFor("the thread to expand", () -> row(activity, "Classic.") != null);
        // A second click restores the subtree with the first reply directly below its parent
        // again.
        assertEquals(position(activity, "Emacs.") + 1, position(activity, "Lacking only"));
    }

    @Test
    public void singleCommentLinkThenViewAllComments() throws Exception {
        // Appending x/c06/ to P01 forms the link to the single thread of comment c06.
        PostDetailsActivity activity = open(P01 + "x/c06/");
        waitFor("the single thread", () -> row(activity, "Whatever lets you get work done.") != null);
        assertNull(row(activity, "Emacs."));
        View banner = activity.findViewById(R.id.subtitle_view);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The subtitle_view banner offers the full thread. After that loads, it must hide itself.
        banner.performClick();
        waitFor("the whole thread", () -> row(activity, "Emacs.") != null);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void changesTheCommentSort() throws Exception {
        PostDetailsActivity activity = open(P01);
        waitFor("the comments", () -> row(activity, "Emacs.") != null);
        // In the default order, Emacs. comes above the Nano comment.
        assertTrue(position(activity, "Emacs.") < position(activity, "Nano, and I am not ashamed."));

        shadowOf(activity).clickMenuItem(R.id.action_sort_new);
        // Newest first: the youngest top-level comment leads and the oldest comes after the others.
        waitFor("the newest first", () -> row(activity, "Joe's Own Editor.") != null
                && position(activity, "Joe's Own Editor.") < position(activity, "Geany is light and simple."));
        // The activity must report new as its current sort afterwards.
        assertEquals("new", activity.getSortType(""));
    }

    @Test
    public void upvotesDownvotesAndSavesComments() throws Exception {
        signIn();
        PostDetailsActivity activity = open(P01);
        waitFor("the comments", () -> row(activity, "Nano, and I am not ashamed.") != null);

        row(activity, "Sublime Text still feels the fastest.").findViewById(R.id.upvote).performClick();
        row(activity, "Nano, and I am not ashamed.").findViewById(R.id.downvote).performClick();
        row(activity, "VS Code for work").findViewById(R.id.save).performClick();
        // The seed has this one saved already: the tap unsaves it.
        row(activity, "Emacs.").findViewById(R.id.save).performClick();

        // Votes and saves are sent asynchronously, so the server is polled until four conditions
        // hold: c16 has like status 1 after its upvote, c14 has -1 after its downvote, c15 is
        // saved, and c02 is unsaved. The lambda cannot throw the checked InterruptedException, so
        // it is rethrown unchecked.
        waitFor("the votes and the saves on the server", () -> {
            try {
                return serverComment(P01, "c16").getLikeStatus() == 1
                        && serverComment(P01, "c14").getLikeStatus() == -1
                        && serverComment(P01, "c15").isSaved()
                        && !serverComment(P01, "c02").isSaved();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void commentMenuActions() throws Exception {
        signIn();
        PostDetailsActivity activity = open(P01);
        waitFor("the comments", () -> row(activity, "I see what you did there.") != null);

        commentOption(activity, "Emacs.", "Goto u/bob");
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        // Goto opens the user screen with the comment author's name in the username extra.
        assertEquals("bob", user.getStringExtra("username"));

        commentOption(activity, "Emacs.", "Copy comment text");
        waitFor("the copied text", () -> clipboard().equals("Emacs. It is an operating system with a decent editor."));

        commentOption(activity, "Emacs.", "Copy link");
        // The copied link must combine the post's path with the comment's id c02.
        waitFor("the copied link", () -> clipboard().startsWith("https://www.reddit.com/r/technology/comments/p01/")
                && clipboard().contains("/c02"));

        commentOption(activity, "Emacs.", "Share");
        waitFor("the share intent", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // Sharing goes through a chooser, so the actual send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/c02"));

        commentOption(activity, "Emacs.", "Report");
        submitReport(activity);
        // The server store records each report as a string that starts with the reported item's
        // full name followed by a bar, here t1_c02 for the comment.
        waitFor("the report on the server", () -> server.store().reports.stream().anyMatch(r -> r.startsWith("t1_c02|")));

        // The signed-in user's own comment offers edit and delete instead of report.
        commentOption(activity, "I see what you did there.", "Edit");
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCommentActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("is_edit", false));
        // The edit screen receives the comment through RuntimeState's subreddit-info slot, whose
        // id must be c04.
        assertEquals("c04", RuntimeState.getCurrentSubredditInfo().getId());

        commentOption(activity, "I see what you did there.", "Delete");
        confirmLatestDialog();
        // The delete reloads the list. Waiting for Classic. to reappear ensures the check for the
        // removed comment runs after the reload, not in the middle of it.
        waitFor("the comment gone after the reload", () -> row(activity, "Classic.") != null
                && row(activity, "I see what you did there.") == null);
    }

    @Test
    public void detailsMenuForSomeoneElsesPost() throws Exception {
        signIn();
        PostDetailsActivity activity = open(P01);
        waitFor("the post", () -> row(activity, "Emacs.") != null && postLoaded(activity));

        shadowOf(activity).clickMenuItem(R.id.item_topbar_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.item_topbar_profile);
        // The profile item must start a screen carrying the expected username.
        assertEquals("alice", shadowOf(activity).getNextStartedActivity().getStringExtra("username"));
        shadowOf(activity).clickMenuItem(R.id.item_topbar_visit_subreddit);
        Intent subreddit = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubredditActivity.class.getName(), subreddit.getComponent().getClassName());
        assertEquals("technology", subreddit.getStringExtra("subreddit"));

        shadowOf(activity).clickMenuItem(R.id.item_post_menu_copy_text);
        RedditPost post = serverPost(P01);
        // The text is read from the server so that the clipboard check does not depend on how the
        // header formats the body.
        waitFor("the copied post text", () -> clipboard().equals(post.getSelfText()));

        shadowOf(activity).clickMenuItem(R.id.item_post_menu_crosspost);
        // Crosspost shows the LinkOptionsSheet fragment instead of starting an activity.
        waitFor("the share sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("LinkOptionsSheet") != null);

        // Reporting the post goes out as a post report, and the screen closes.
        shadowOf(activity).clickMenuItem(R.id.item_post_menu_report);
        submitReport(activity);
        // A post report is stored under the full name t3_p01, and the screen finishes after it.
        waitFor("the post report", () -> server.store().reports.stream().anyMatch(r -> r.startsWith("t3_p01|")));
        waitFor("the screen to close", activity::isFinishing);
    }

    @Test
    public void hideClosesTheScreenAndHandsThePostToTheList() throws Exception {
        signIn();
        PostDetailsActivity activity = open(P01);
        waitFor("the post", () -> row(activity, "Emacs.") != null && postLoaded(activity));

        shadowOf(activity).clickMenuItem(R.id.item_post_menu_hide);
        // Hide finishes the screen in the same call and leaves the post's full name in the session
        // id for the list to pick up.
        assertTrue(activity.isFinishing());
        assertEquals("t3_p01", RuntimeState.getSessionId());
    }

    @Test
    public void detailsMenuForOwnPost() throws Exception {
        signIn();
        PostDetailsActivity activity = open(P02);
        waitFor("the post", () -> comments(activity).getChildCount() > 0 && postLoaded(activity));

        shadowOf(activity).clickMenuItem(R.id.item_post_menu_mark_spoiler);
        shadowOf(activity).clickMenuItem(R.id.item_post_menu_mark_nsfw);
        // Both flag changes are sent asynchronously, so P02 is re-fetched until it shows spoiler
        // and NSFW together.
        waitFor("spoiler and NSFW on the server", () -> {
            try {
                RedditPost post = serverPost(P02);
                return post.isSpoiler() && post.isNsfw();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });

        shadowOf(activity).clickMenuItem(R.id.item_post_menu_delete);
        confirmLatestDialog();
        waitFor("the screen to close after the delete", activity::isFinishing);
    }

    @Test
    public void failedPostDeleteClosesItsProgress() throws Exception {
        signIn();
        PostDetailsActivity activity = open(P02);
        waitFor("the post", () -> comments(activity).getChildCount() > 0 && postLoaded(activity));

        shadowOf(activity).clickMenuItem(R.id.item_post_menu_delete);
        // The server is gone before the delete goes out.
        server.stop();
        confirmLatestDialog();
        // The progress dialog must first appear and then be dismissed once the request fails,
        // while the activity stays open.
        waitFor("the delete's progress", () -> progressDialog() != null);
        waitFor("the progress to close after the failed delete", () -> !progressDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    private static Dialog progressDialog() {
        // Returns the first ProgressDialog among all dialogs Robolectric has recorded as shown, or
        // null if there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.ProgressDialog) return dialog;
        }
        return null;
    }
}
