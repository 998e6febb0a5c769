/*
 * A markdown editor for writing a new comment, a reply or an edit, chosen by the "is_edit" and
 * "is_reply" intent extras. "parent_id" is the target when posting. Edit mode reads the comment
 * from RuntimeState.getCurrentSubredditInfo(), prefills its body and clears that state in
 * onDestroy only when finishing. Submitting trims the text, rejects an empty body and calls
 * editComment or submitComment. The response handlers store the first returned comment in
 * RuntimeState and close the screen whether or not a comment came back. Back with any text in the
 * editor asks before discarding.
 */
package com.lorrovia.reddit.ui.activity;

import app.model.Comment;

import app.ui.binding.EditTextListBinding;

import app.reddit.api.ApiRequests;

import app.common.AppUtils;

import app.common.ToastUtils;

import app.store.RuntimeState;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPostComments;
import com.lorrovia.reddit.network.response.ResponseJson;

public class NewCommentActivity extends MarkdownEditorActivity {

    private EditTextListBinding binding;
    private String parentId;
    private boolean isEdit;
    private boolean isReply;
    private Comment originalComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditTextListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This is null when the extra is absent. Only the non-edit path sends it.
        parentId = getIntent().getStringExtra("parent_id");

        isEdit = getIntent().getBooleanExtra("is_edit", false);
        isReply = getIntent().getBooleanExtra("is_reply", false);
        if (isEdit) {
            // The comment being edited stays in RuntimeState until the editor finishes, so a
            // recreated editor reads it again. Without it (the process was restored) the activity
            // closes.
            originalComment = RuntimeState.getCurrentSubredditInfo();
            if (originalComment == null) {
                finish();
                return;
            }
            setupToolbar("Edit comment", true);
        } else {
            if (isReply) {
                setupToolbar("New comment reply", true);
            } else {
                setupToolbar("New comment", true);
            }
        }

        // setupToolbar has to run first so the action bar exists. The close icon then replaces the
        // usual up arrow.
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close));

        setupViews();

        prefillText();

        // Focuses the body field when the screen opens, after any prefill.
        bodyEditText.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_comment_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_submit_comment) {
            submitComment();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(ResponseJson json, String from, String key) {
        super.onSuccess(json, from, key);

        switch (from) {

            case "request_submit_comment":
                dismissProgress();
                RedditPostComments response = (RedditPostComments) json;
                // A null or empty comment list counts as failure. Either way the screen finishes
                // afterwards.
                if (response.getItemComments() == null || response.getItemComments().size() == 0) {
                    ToastUtils.showLongToast("Unable to add comment");
                } else {
                    ToastUtils.showShortToast("Comment added");
                    // The first returned comment is stored via setCurrentUserInfo for a new
                    // comment; an edit stores it via setCurrentAccount below.
                    RuntimeState.setCurrentUserInfo(response.getItemComments().get(0));
                }
                finish();
                break;

            case "request_edit_comment":
                dismissProgress();
                RedditPostComments response2 = (RedditPostComments) json;
                if (response2.getItemComments() == null || response2.getItemComments().size() == 0) {
                    ToastUtils.showLongToast("Unable to modify comment");
                } else {
                    ToastUtils.showShortToast("Comment updated");
                    RuntimeState.setCurrentAccount(response2.getItemComments().get(0));
                }
                finish();
                break;

        }
    }

    @Override
    public void onError(String from, int code, String key) {
        super.onError(from, code, key);

        switch (from) {

            case "request_submit_comment":
            case "request_edit_comment":
                // On failure the editor stays open, so the typed text is kept for another try.
                ToastUtils.showLongToast(R.string.error_cannot_process_request);
                dismissProgress();
                break;

        }
    }

    private void setupViews() {
        initViews();
    }

    @Override
    protected void onMediaLinkReady(String mediaLink, String key) {
        // An uploaded or picked media link opens the insert-link dialog prefilled with that link.
        showInsertLinkDialog("Insert image link:", mediaLink);
    }

    private void submitComment() {
        // The trimmed text is checked, so a body of only spaces, such as "   ", is rejected, and
        // the same trimmed text is what gets sent.
        if (!AppUtils.isValidString(bodyEditText.getText().toString().trim())) {
            ToastUtils.showShortToast(R.string.error_empty_comment);
            return;
        }
        if (isEdit) {
            showProgressById(R.string.progress_edit, false);
            ApiRequests.editComment(
                    this,
                    originalComment.getName(),
                    bodyEditText.getText().toString().trim()
            );
        } else {
            showProgressById(R.string.progress_edit, false);
            ApiRequests.submitComment(
                    this,
                    parentId,
                    bodyEditText.getText().toString().trim()
            );
        }
    }

    @Override
    public void onBackPressed() {
        // This check does not trim, so even whitespace-only text brings up the discard dialog
        // instead of closing.
        if (!bodyEditText.getText().toString().isEmpty()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A configuration change destroys the activity without finishing it, so the stored comment
        // is kept for the recreated editor. It is cleared only on a real close.
        if (isEdit && isFinishing()) {
            RuntimeState.setCurrentSubredditInfo(null);
        }
    }

    private void prefillText() {
        if (isEdit) {
            // The stored body's entities are decoded here; its line breaks become <br> so they
            // survive the conversion.
            bodyEditText.setText(Html.fromHtml(originalComment.getBody().replace("\n", "<br>")));
        }
    }
}
