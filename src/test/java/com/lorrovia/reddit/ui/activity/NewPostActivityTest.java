/*
 * Drives the new-post screen under Robolectric. Each test builds the activity through open, fills
 * fields by view id with type, and presses the post menu item with submit. It then checks the
 * started intents, toasts and dialogs, and reads listings back through newest to see what the
 * local server stored. The controller field holds the single activity a test has open, so tearDown
 * can take it through pause, stop and destroy. Edit tests hand the post over through RuntimeState
 * before opening the screen with the is_edit extra.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.reddit.api.ApiRequests;
import app.store.PreferenceStore;
import app.store.RuntimeState;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.RedditPosts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/** The new-post form against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class NewPostActivityTest extends TestSupport {

    /**
     * Every open call replaces this. Tests that open a second activity destroy the first by hand,
     * because tearDown only reaches the last one assigned.
     */
    private ActivityController<NewPostActivity> controller;

    @After
    public void tearDown() {
        // Null when a test fails before any open. The guard stops tearDown from throwing over the
        // real failure.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The subreddit's newest post with this name, or its newest post when name is null. */
    private static RedditPost newest(String subreddit, String name) throws InterruptedException {
        // The listing is requested with the "new" sort, so scanning from the front finds the most
        // recent match first. A name missing from the returned list yields null.
        RedditPosts posts = (RedditPosts) call(r -> ApiRequests.getSubredditPosts(r, subreddit, "new", null, null, false));
        for (RedditPost post : posts.getRedditPosts()) {
            // With name null the first post returned wins. After a submit, newest("technology",
            // null) is therefore the post just created.
            if (name == null || name.equals(post.getName())) return post;
        }
        return null;
    }

    /**
     * Builds the launch intent with the integer post_type extra. The subreddit extra is added only
     * when non-null, so tests that pass null start with no subreddit at all.
     */
    private NewPostActivity open(int postType, String subreddit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPostActivity.class)
                .putExtra("post_type", postType);
        if (subreddit != null) {
            intent.putExtra("subreddit", subreddit);
        }
        return open(intent);
    }

    private NewPostActivity open(Intent intent) {
        // setup() moves the activity through create, start, resume and visible, so its views and
        // options menu exist before the test touches them.
        controller = Robolectric.buildActivity(NewPostActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Sets the text in one call rather than typing keys, so the activity sees only the text-change
     * callbacks.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void submit(NewPostActivity activity) {
        // Delivers a click on menuPost as if it were chosen from the toolbar, which reaches the
        // activity's options-item handling.
        shadowOf(activity).clickMenuItem(R.id.menuPost);
    }

    @Test
    public void subredditAutocompleteAndItsRules() throws Exception {
        signIn();
        NewPostActivity activity = open(11, null);
        AutoCompleteTextView subreddit = activity.findViewById(R.id.search_view);

        subreddit.setText("tech");
        // Suggestions arrive asynchronously and their order is not asserted, so the adapter is
        // scanned in full on each check until "technology" appears.
        waitFor("the suggestions", () -> {
            ListAdapter suggestions = subreddit.getAdapter();
            for (int i = 0; i < suggestions.getCount(); i++) {
                if ("technology".equals(suggestions.getItem(i))) return true;
            }
            return false;
        });

        subreddit.setText("technology");
        // Once the full name is in the field, label_four must start the rules screen for exactly
        // that name.
        activity.findViewById(R.id.label_four).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubredditRulesActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("technology", rules.getStringExtra("subreddit"));
    }

    @Test
    public void imagePostWithFlagsFlairAndUploadIsSubmittedAndOpens() throws Exception {
        // Covers the whole image flow: a title, the label_two and label_five toggles, a flair, an
        // upload and the submit. It then reads the post back to check that each choice reached the
        // server, including the NSFW and spoiler flags.
        signIn();
        NewPostActivity activity = open(12, "technology");
        type(activity, R.id.address_input, "A picture of my desk");
        activity.findViewById(R.id.label_two).performClick();
        activity.findViewById(R.id.label_five).performClick();

        // Flair: the subreddit's list in a single-choice dialog.
        activity.findViewById(R.id.label_one).performClick();
        waitFor("the flair dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog flairs = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first flair in the list must be News. Selecting position 0 and confirming with the
        // positive button must copy that text into label_one.
        assertEquals("News", flairs.getListView().getAdapter().getItem(0));
        shadowOf(flairs.getListView()).performItemClick(0);
        flairs.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("News", ((TextView) activity.findViewById(R.id.label_one)).getText().toString());

        // Upload: the media sheet's file choice, answered with a PNG file.
        activity.findViewById(R.id.action_button).performClick();
        // The media sheet is taken as the latest dialog, so nothing else may open a dialog between
        // the click on action_button and this line.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.layoutChooseMedia).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // A real file is needed because the result carries a file: URI that the upload reads from.
        // Its contents are fixed Base64-decoded bytes saved under a .png name.
        File png = File.createTempFile("desk", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        // Answers the picker intent as if the user had chosen the file, feeding the URI into the
        // activity's result handling.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        EditText url = activity.findViewById(R.id.email_input);
        // The upload completes asynchronously. Success shows as email_input holding a URL under
        // the local server's /img/ path, after which the footer is visible and the URL field is
        // disabled.
        waitFor("the uploaded link", () -> url.getText().toString().startsWith(server.baseUrl() + "/img/"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer).getVisibility());
        assertFalse(url.isEnabled());

        submit(activity);
        // Submission is asynchronous, so the test peeks until a started activity exists and only
        // then consumes it with getNextStartedActivity.
        waitFor("the new post to open", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Read back with NSFW content shown, else the listing leaves the NSFW post out.
        PreferenceStore.putBoolean("key_nsfw_show", true);
        // With NSFW shown, the newest technology post is the one just submitted.
        RedditPost post = newest("technology", null);
        assertEquals("A picture of my desk", post.getTitle());
        // The details screen must be opened with the same URL that the server lists for the new
        // post.
        assertEquals(post.getPostUrl(), opened.getStringExtra("url"));
        assertTrue(post.isNsfw());
        assertTrue(post.isSpoiler());
        assertEquals("News", post.getFlair());
        assertEquals(url.getText().toString(), post.getContentUrl());
    }

    @Test
    public void postWithoutSubredditOrTitleIsRefused() throws Exception {
        // Validation is checked in order. With no subreddit, the empty-subreddit toast comes
        // first. With a subreddit but a title of three spaces, the empty-title toast follows, so a
        // whitespace-only title counts as empty.
        signIn();
        NewPostActivity activity = open(13, null);
        type(activity, R.id.address_input, "A link without a subreddit");
        submit(activity);
        assertEquals(activity.getString(R.string.error_message_empty_subreddit), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.search_view)).setText("technology");
        type(activity, R.id.address_input, "   ");
        submit(activity);
        assertEquals(activity.getString(R.string.error_message_empty_title), ShadowToast.getTextOfLatestToast());
        // Neither refusal may finish the screen or start another activity.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void editsOwnTextPost() throws Exception {
        signIn();
        // The post must be in RuntimeState before open, because the edit screen fills its body
        // from that post during setup.
        RuntimeState.setCurrentPost(newest("books", "t3_p02"), "test");
        NewPostActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), NewPostActivity.class)
                .putExtra("post_type", 11).putExtra("subreddit", "books").putExtra("is_edit", true));
        EditText body = activity.findViewById(R.id.bodyEditText);
        assertTrue(body.getText().toString().startsWith("Piranesi"));
        // In edit mode the body is prefilled and the title field is locked.
        assertFalse(activity.findViewById(R.id.address_input).isEnabled());

        body.setText("Piranesi only, it turned out.");
        submit(activity);
        // A successful edit finishes the activity, so isFinishing serves as the completion signal.
        waitFor("the edit", activity::isFinishing);
        assertEquals(activity.getString(R.string.response_post_edited), ShadowToast.getTextOfLatestToast());
        assertEquals("Piranesi only, it turned out.", newest("books", "t3_p02").getSelfText());
    }

    @Test
    public void editingAgainShowsTheBodyAsStored() throws Exception {
        signIn();
        // The blank line between paragraphs is the part that must survive the round trip
        // unchanged.
        String body = "Piranesi first.\n\nThen the rest.";
        RuntimeState.setCurrentPost(newest("books", "t3_p02"), "test");
        NewPostActivity first = open(new Intent(RuntimeEnvironment.getApplication(), NewPostActivity.class)
                .putExtra("post_type", 11).putExtra("subreddit", "books").putExtra("is_edit", true));
        type(first, R.id.bodyEditText, body);
        submit(first);
        waitFor("the edit", first::isFinishing);
        // Destroyed by hand because the next open overwrites controller, and tearDown would then
        // clean up only the second activity.
        controller.pause().stop().destroy();

        // Fetched again so the second edit starts from what the server now stores, not from the
        // post object used for the first edit.
        RuntimeState.setCurrentPost(newest("books", "t3_p02"), "test");
        NewPostActivity again = open(new Intent(RuntimeEnvironment.getApplication(), NewPostActivity.class)
                .putExtra("post_type", 11).putExtra("subreddit", "books").putExtra("is_edit", true));
        assertEquals(body, ((EditText) again.findViewById(R.id.bodyEditText)).getText().toString());
    }

    @Test
    public void backWithTextAsksBeforeDiscarding() throws Exception {
        // No sign-in is needed here. An untouched form closes at once on back, while one with a
        // title must ask first.
        NewPostActivity untouched = open(11, null);
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());
        controller.pause().stop().destroy();

        NewPostActivity activity = open(11, null);
        type(activity, R.id.address_input, "Half a thought");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
        // The discard prompt shows its message in the tvErrorMessage view, so the text is read
        // from there.
        assertNotNull(discard.findViewById(R.id.tvErrorMessage));
        assertEquals(activity.getString(R.string.dialog_message_discard_draft),
                ((TextView) discard.findViewById(R.id.tvErrorMessage)).getText().toString());
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive click, after which the
        // activity must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
