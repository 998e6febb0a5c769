/*
 * Lets the user write a new private message or reply to one. onCreate reads username, subject and
 * parent id from the intent, and a preset subject switches the screen into reply mode with the
 * subject field locked. The send menu item runs sendMessage, which checks that all three fields
 * are filled, sets isSending, shows progress and issues either a reply request or a new-message
 * request. The outcome comes back through onSuccess or onError, matched by request tag; both clear
 * isSending and dismiss progress, and a response with no errors closes the screen.
 */
package com.lorrovia.reddit.ui.activity;

import app.reddit.api.ApiRequests;

import app.store.RuntimeState;

import app.common.AppUtils;

import app.common.ToastUtils;

import app.ui.binding.ThreeInputBinding;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.messages.error.ResponseMessageError;

public class NewMessageActivity extends MarkdownEditorActivity {

    private ThreeInputBinding binding;

    /**
     * username prefills the recipient field (thirdInput) and subject prefills secondInput;
     * parentId is sent only in reply mode.
     */
    private String username, subject, parentId;

    /**
     * Blocks a second send while one is pending; cleared only when onSuccess or onError sees one
     * of the two send tags.
     */
    private boolean isSending;

    private boolean isReply;

    private void setupInitialValues() {
        if (AppUtils.isValidString(username)) {
            binding.thirdInput.setText(username);
        }
        if (AppUtils.isValidString(subject)) {
            binding.secondInput.setText(subject);
            // Locked so a reply keeps the subject it was opened with.
            binding.secondInput.setEnabled(false);
        }

        initViews();
    }

    private boolean hasUnsavedInput() {
        // Trimmed, so a field holding only spaces does not count as unsaved input and back closes
        // the screen without asking.
        return !binding.thirdInput.getText().toString().trim().isEmpty() || !binding.secondInput.getText().toString().trim().isEmpty()
                || !bodyEditText.getText().toString().trim().isEmpty();
    }

    private void sendMessage() {
        if (isSending) return;

        // Checks run in order (recipient, subject, body) and stop at the first empty one.
        // isSending is not set yet, so the user can fix the field and try again. In reply mode the
        // recipient must still be non-empty, even though it is not sent.
        if (binding.thirdInput.getText().toString().trim().isEmpty()) {
            ToastUtils.showLongToast(R.string.error_message_empty_username);
            return;
        }
        if (binding.secondInput.getText().toString().trim().isEmpty()) {
            ToastUtils.showLongToast(R.string.error_message_empty_subject);
            return;
        }
        if (bodyEditText.getText().toString().trim().isEmpty()) {
            ToastUtils.showLongToast(R.string.error_message_empty_message);
            return;
        }

        isSending = true;
        showProgressById(R.string.sending, false);

        // A reply sends only the trimmed body and parentId; the recipient and subject were
        // validated above but are not part of the request.
        if (isReply) {
            ApiRequests.replyToMessage(NewMessageActivity.this,
                    bodyEditText.getText().toString().trim(), parentId);
        } else {
            ApiRequests.sendMessage(NewMessageActivity.this,
                    binding.thirdInput.getText().toString().trim(), binding.secondInput.getText().toString().trim(),
                    bodyEditText.getText().toString().trim());
        }
    }

    @Override
    protected void onMediaLinkReady(String link, String contentType) {
        showInsertLinkDialog("Insert image link:", link);
    }

    @Override
    public void onError(String reqTag, int reason, String message) {
        super.onError(reqTag, reason, message);

        // Tags other than the two send requests are left to the superclass.
        switch (reqTag) {
            case "request_send_message":
            case "request_reply_message":
                isSending = false;
                dismissProgress();
                ToastUtils.showLongToast(R.string.error_message_failed_send_message);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (hasUnsavedInput()) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ThreeInputBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        username = getIntent().getStringExtra("username");
        subject = getIntent().getStringExtra("subject");
        parentId = getIntent().getStringExtra("parent_id");

        // A preset subject means this is a reply to an existing message
        if (AppUtils.isValidString(subject)) {
            isReply = true;
            setupToolbar("Reply", true);
        } else {
            setupToolbar("New message", true);
        }

        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_button));

        setupInitialValues();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_message_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuMessageSend)
            sendMessage();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(ResponseJson responseJson, String reqTag, String message) {
        super.onSuccess(responseJson, reqTag, message);

        switch (reqTag) {
            case "request_send_message":
            case "request_reply_message":
                isSending = false;
                dismissProgress();

                // The cast is outside the try, so only faults while reading the errors fall back
                // to the unexpected-response toast.
                ResponseMessageError response = (ResponseMessageError) responseJson;
                try {
                    // errors is a list of lists. An empty list means success; otherwise the item
                    // at index 1 of the first error is shown as the message.
                    if (response.getJson().getErrors().size() == 0) {
                        ToastUtils.showLongToast(R.string.response_message_sent);
                        // After a successful send the runtime state is marked as logged in, and
                        // then the screen closes.
                        RuntimeState.setLoggedIn(true);
                        finish();
                    } else {
                        ToastUtils.showLongToast(response.getJson().getErrors().get(0).get(1));
                    }
                } catch (Exception e) {
                    ToastUtils.showLongToast(R.string.error_message_unexpected_response);
                }
                break;
        }
    }
}
