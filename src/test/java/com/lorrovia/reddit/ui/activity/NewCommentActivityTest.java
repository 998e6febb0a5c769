/*
 * Exercises the comment editor, NewCommentActivity, against the local test server: replying to a
 * post and to a comment, editing, refusing an empty comment, and the Markdown format bar with its
 * preview, link, discard and image-upload dialogs. Every activity is started through start so
 * tearDown can take it down, and the shared RuntimeState is reset before each test. Tests that
 * return to the post screen replay its lifecycle with returnTo and then wait for the changed row;
 * server state is checked by fetching the post's comments through ApiRequests with the app's own
 * client.
 */
package com.lorrovia.reddit.ui.activity;

import static com.lorrovia.reddit.ui.activity.PostDetailsActivityTest.postLoaded;
import static com.lorrovia.reddit.ui.activity.PostDetailsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Comment;
import app.reddit.api.ApiRequests;
import app.store.RuntimeState;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;
import com.lorrovia.reddit.network.response.RedditPostComments;

import io.noties.markwon.core.spans.StrongEmphasisSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;

/** Writing comments (NewCommentActivity and its Markdown editor), against the local web API. */
@RunWith(RobolectricTestRunner.class)
public class NewCommentActivityTest extends TestSupport {

    /**
     * Every test works on this one seeded post.
     */
    private static final String P01 = "https://www.reddit.com/r/technology/comments/p01/";

    /**
     * Each started controller is kept here so tearDown can destroy it and no activity outlives its
     * test.
     */
    private final ArrayList<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // RuntimeState is static and shared, so the current post, pending requests, user info and
        // account are cleared before signing in again.
        RuntimeState.clearCurrentPost();
        RuntimeState.setPendingRequests(new ArrayList());
        RuntimeState.setCurrentUserInfo(null);
        RuntimeState.setCurrentAccount(null);
        signIn();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Runs the closing lifecycle, pause then stop then destroy, for every activity the
            // test started.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    private ActivityController<PostDetailsActivity> openPost() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity.class).putExtra("url", P01);
        ActivityController<PostDetailsActivity> details = start(PostDetailsActivity.class, intent);
        // Ready once the Sublime Text comment row exists and postLoaded reports the post itself
        // loaded.
        waitFor("the post", () -> row(details.get(), "Sublime Text") != null && postLoaded(details.get()));
        return details;
    }

    /** Writes text into the editor opened by intent, submits it and waits for the screen to close. */
    private void writeAndSubmit(Intent intent, String text) throws InterruptedException {
        NewCommentActivity editor = start(NewCommentActivity.class, intent).get();
        EditText body = editor.findViewById(R.id.bodyEditText);
        body.setText(text);
        shadowOf(editor).clickMenuItem(R.id.action_submit_comment);
        // Submitting closes the editor only after the request is done, so waiting for finishing
        // also waits for the server.
        waitFor("the editor to close", editor::isFinishing);
    }

    /** Back on the details screen, as after the editor closed. */
    private static void returnTo(ActivityController<PostDetailsActivity> details) {
        // Replays pause, stop, restart and resume, which is what the details screen goes through
        // when the editor on top of it closes.
        details.pause().stop().restart().resume();
    }

    /** The comment with this body as the server lists it now, newest first or best first. */
    private Comment serverCommentWithBody(String body) throws InterruptedException {
        // Looks in the new sort first, then best, and returns the first comment whose body matches
        // exactly, or null.
        for (String sort : new String[]{"new", "best"}) {
            RedditPostComments page = (RedditPostComments) call(r -> ApiRequests.getComments(r, P01, sort, "0"));
            for (Comment comment : page.getItemComments()) {
                if (body.equals(comment.getBody())) return comment;
            }
        }
        return null;
    }

    private static View iconButton(NewCommentActivity editor, int position) throws InterruptedException {
        RecyclerView icons = editor.findViewById(R.id.formatButtonList);
        // Format buttons are bound lazily, so the holder at that position is waited for.
        waitFor("the format bar", () -> icons.findViewHolderForAdapterPosition(position) != null);
        return icons.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog latestAlertDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown; the cast fails if the newest dialog is not an
        // AlertDialog.
        return (AlertDialog) dialog;
    }

    @Test
    public void repliesToThePostAndToAComment() throws Exception {
        ActivityController<PostDetailsActivity> details = openPost();

        details.get().findViewById(R.id.fab).performClick();
        Intent toPost = shadowOf(details.get()).getNextStartedActivity();
        // The fab replies to the post itself, whose full name is t3_p01.
        assertEquals("t3_p01", toPost.getStringExtra("parent_id"));
        writeAndSubmit(toPost, "Vim, obviously.");
        assertEquals("t3_p01", serverCommentWithBody("Vim, obviously.").getParentId());
        returnTo(details);
        waitFor("the new comment in the list", () -> row(details.get(), "Vim, obviously.") != null);

        row(details.get(), "Sublime Text").findViewById(R.id.comment_reply).performClick();
        Intent toComment = shadowOf(details.get()).getNextStartedActivity();
        // A reply to a comment is flagged with is_reply.
        assertTrue(toComment.getBooleanExtra("is_reply", false));
        writeAndSubmit(toComment, "Agreed, it starts instantly.");
        // The server records the Sublime Text comment, t1_c16, as the parent.
        assertEquals("t1_c16", serverCommentWithBody("Agreed, it starts instantly.").getParentId());
        returnTo(details);
        // The reply shows right under its parent, one level deeper.
        waitFor("the reply under its parent", () -> row(details.get(), "Agreed, it starts instantly.") != null);
        RecyclerView list = PostDetailsActivityTest.comments(details.get());
        // The reply's adapter position is exactly one after its parent's.
        assertEquals(list.getChildAdapterPosition(row(details.get(), "Sublime Text")) + 1,
                list.getChildAdapterPosition(row(details.get(), "Agreed, it starts instantly.")));
        assertEquals(View.VISIBLE, row(details.get(), "Agreed, it starts instantly.").findViewById(R.id.depth_line_1).getVisibility());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommentActivity.class).putExtra("parent_id", "t3_p01");
        NewCommentActivity editor = start(NewCommentActivity.class, intent).get();
        ((EditText) editor.findViewById(R.id.bodyEditText)).setText("   ");

        shadowOf(editor).clickMenuItem(R.id.action_submit_comment);
        // Whitespace-only text is refused with a toast, and the editor stays open.
        waitFor("the refusal", () -> editor.getString(R.string.error_empty_comment).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void editsAComment() throws Exception {
        ActivityController<PostDetailsActivity> details = openPost();
        // What the comment menu's Edit does (PostDetailsActivityTest taps it): the comment goes
        // through RuntimeState and the editor opens with is_edit.
        row(details.get(), "I see what you did there.").findViewById(R.id.commentsLink).performClick();
        waitFor("the comment menu", () -> details.get().getSupportFragmentManager().findFragmentByTag("CommentOptionsMoreSheet") != null
                && ((androidx.fragment.app.DialogFragment) details.get().getSupportFragmentManager().findFragmentByTag("CommentOptionsMoreSheet")).getDialog() != null);
        RecyclerView options = ((androidx.fragment.app.DialogFragment) details.get().getSupportFragmentManager()
                .findFragmentByTag("CommentOptionsMoreSheet")).getDialog().findViewById(R.id.sheetRecycler);
        waitFor("the options", () -> options.getChildCount() > 0);
        // Clicks every row titled Edit; that starts the editor with the comment, caught below as
        // the next started activity.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i).findViewById(R.id.option_title_view)).getText().toString().equals("Edit")) {
                options.getChildAt(i).performClick();
            }
        }
        Intent edit = shadowOf(details.get()).getNextStartedActivity();
        assertNotNull(edit);

        // A rotation rebuilds the editor with the same comment.
        ActivityController<NewCommentActivity> editing = start(NewCommentActivity.class, edit);
        // recreate rebuilds the activity, so the text must come back from the edit intent and
        // state, not from the first instance.
        editing.recreate();
        NewCommentActivity editor = editing.get();
        EditText body = editor.findViewById(R.id.bodyEditText);
        assertEquals("I see what you did there.", body.getText().toString().trim());
        body.setText("I see what you did there. Nicely done.");
        shadowOf(editor).clickMenuItem(R.id.action_submit_comment);
        waitFor("the editor to close", editor::isFinishing);
        // The edit keeps the comment's id, c04, rather than creating a new one.
        assertEquals("c04", serverCommentWithBody("I see what you did there. Nicely done.").getId());

        returnTo(details);
        waitFor("the edited text in the list", () -> row(details.get(), "I see what you did there. Nicely done.") != null);
        assertEquals(View.VISIBLE, row(details.get(), "I see what you did there. Nicely done.").findViewById(R.id.depth_line_1).getVisibility());
    }

    @Test
    public void toolbarPreviewLinkAndDiscard() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommentActivity.class).putExtra("parent_id", "t3_p01");
        NewCommentActivity editor = start(NewCommentActivity.class, intent).get();
        EditText body = editor.findViewById(R.id.bodyEditText);

        // Bold puts its markers around the cursor.
        iconButton(editor, 1).performClick();
        // The bold button leaves the cursor between the two marker pairs, shown by inserting at
        // the selection start and getting **loud**.
        assertEquals("****", body.getText().toString());
        body.getText().insert(body.getSelectionStart(), "loud");
        assertEquals("**loud**", body.getText().toString());

        // The preview renders the Markdown.
        iconButton(editor, 0).performClick();
        AlertDialog preview = latestAlertDialog();
        TextView rendered = preview.findViewById(R.id.submissionPreview);
        assertEquals("loud", rendered.getText().toString().trim());
        // Bold spans are looked for over the first four characters of the rendered text.
        StrongEmphasisSpan[] bold = ((Spanned) rendered.getText()).getSpans(0, 4, StrongEmphasisSpan.class);
        assertTrue(bold.length > 0);
        preview.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The link dialog inserts [text](url) at the cursor.
        body.setSelection(body.getText().length());
        iconButton(editor, 4).performClick();
        AlertDialog link = latestAlertDialog();
        ((EditText) link.findViewById(R.id.linkTextInput)).setText("docs");
        ((EditText) link.findViewById(R.id.urlInput)).setText("https://example.com/docs");
        link.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("**loud**[docs](https://example.com/docs)", body.getText().toString());

        // Back with text asks first; Discard closes.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        AlertDialog discard = latestAlertDialog();
        assertEquals(editor.getString(R.string.dialog_message_discard_draft),
                ((TextView) discard.findViewById(R.id.tvErrorMessage)).getText().toString());
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the editor to close", editor::isFinishing);
    }

    @Test
    public void anImageUploadsAndItsLinkIsInserted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommentActivity.class).putExtra("parent_id", "t3_p01");
        NewCommentActivity editor = start(NewCommentActivity.class, intent).get();
        EditText body = editor.findViewById(R.id.bodyEditText);

        // "Take photo" hands the camera a file of the app's FileProvider; this device has no camera app.
        iconButton(editor, 6).performClick();
        // Take photo finds no camera app on the test device and reports it with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutTakePhoto).performClick();
        assertEquals(editor.getString(R.string.error_device_camera_app_not_found), ShadowToast.getTextOfLatestToast());

        // Insert image, then "Choose media…": the document picker opens.
        iconButton(editor, 6).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.layoutChooseMedia).performClick();
        // Choose media starts the system document picker for a result.
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());

        // The picker answers with a PNG.
        File png = new File(editor.getCacheDir(), "picked.png");
        // Writes the PNG bytes into a cache file that the picker's reply will point to.
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        }
        // Delivers that file as the picker's RESULT_OK answer, which starts the upload.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        // The upload's link comes back into the insert-link dialog.
        waitFor("the uploaded image's link", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && dialog.isShowing() && dialog.findViewById(R.id.urlInput) != null
                    && !((EditText) dialog.findViewById(R.id.urlInput)).getText().toString().isEmpty();
        });
        AlertDialog link = latestAlertDialog();
        String url = ((EditText) link.findViewById(R.id.urlInput)).getText().toString();
        // The uploaded image is served by the test server under /img/.
        assertTrue(url, url.startsWith(server.baseUrl() + "/img/"));
        ((EditText) link.findViewById(R.id.linkTextInput)).setText("photo");
        link.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The body was empty, so the inserted link is all it holds.
        assertEquals("[photo](" + url + ")", body.getText().toString());
    }
}
