/*
 * Shows one message, read from RuntimeState.getCurrentMessages(), as a post-style card and offers
 * reply, copy, view sender, open post and delete. onCreate sets messageType to 8 or 10 by
 * comparing the message's dest with the selected account's username. That value then drives the
 * card binding, which menu items are visible, the reply recipient and which profile the author tap
 * opens. Delete goes through a confirm dialog and a progress indicator, then calls
 * ApiRequests.deleteMessage. Its outcome arrives in onSuccess or onError under
 * "request_delete_message". The open-post action and a successful delete leave the message name in
 * RuntimeState before finishing.
 */
package com.lorrovia.reddit.ui.activity;

import app.ui.binding.ListItemBinding;

import app.reddit.api.ApiRequests;

import app.common.AppUtils;

import app.common.PostViewHelper;

import app.common.ToastUtils;

import app.store.AccountStore;

import app.store.RuntimeState;

import app.feed2.PostCardHolder;

import app.event.CopyTextEvent;

import org.greenrobot.eventbus.EventBus;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.messages.Data;

public class MessageDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ListItemBinding binding;
    private Data message;
    private PostCardHolder cardHolder;
    private int messageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListItemBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(getString(R.string.message_details), true);
        findViews();

        message = RuntimeState.getCurrentMessages();
        // Without a message there is nothing to show. Returning right after finish() keeps the
        // rest of onCreate from reading a null field.
        if (message == null) {
            finish();
            return;
        }
        // 8 marks a received message, 10 one sent by the current user
        messageType = 8;
        // The comparison ignores case: dest "ABC" with username "abc" stays 8. A dest that fails
        // isValidString also keeps 8. Only a valid dest that differs from the username gives 10.
        if (AppUtils.isValidString(message.getDest()) &&
                !message.getDest().toLowerCase().equals(AccountStore.findSelected().getUsername().toLowerCase())
        ) {
            messageType = 10;
        }
        // One TypedValue is reused, and each resolveAttribute call overwrites its resourceId. Each
        // color is therefore read right after its own lookup.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.upvoteColor, typedValue, true);
        int upVoteColor = ContextCompat.getColor(this, typedValue.resourceId);
        getTheme().resolveAttribute(R.attr.downvoteColor, typedValue, true);
        int downVoteColor = ContextCompat.getColor(this, typedValue.resourceId);
        // The holder is given the activity's whole content view, so it finds the card's child
        // views anywhere in this layout.
        cardHolder = new PostCardHolder(
                findViewById(android.R.id.content),
                messageType,
                upVoteColor,
                downVoteColor
        );
        PostViewHelper.bindMessageItem(
                cardHolder,
                message,
                true
        );
        // Tapping the author goes through onClick to openSender.
        cardHolder.authorView.setOnClickListener(this);
        AppUtils.incrementCount("key_message_details_screen_count");
        loadAds();
    }

    private void loadAds() {
        loadBannerAd(
                binding.adContainer,
                buildAdRequest(
                        remoteConfig.getString("ad_id_banner_message_details"),
                        remoteConfig.getString("ad_type_banner_message_details_2"))
        );
        showInterstitialIfDue(
                remoteConfig.getString("ad_id_interstitial_message_details_2"),
                "key_message_details_screen_count"
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_details_menu, menu);
        // For a sent message (10), open post and delete are hidden. Any other type shows them.
        if (10 == messageType) {
            menu.findItem(R.id.action_open_post).setVisible(false);
            menu.findItem(R.id.action_delete_message).setVisible(false);
        } else {
            menu.findItem(R.id.action_open_post).setVisible(true);
            menu.findItem(R.id.action_delete_message).setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reply) {
            Intent intent = new Intent(this, NewMessageActivity.class);
            // getRecipient picks who the reply goes to. The message name as parent_id ties the new
            // message to this one.
            intent.putExtra("username", getRecipient());
            intent.putExtra("subject", message.getSubject());
            intent.putExtra("parent_id", message.getName());
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_copy_content) {
            // Posts the text shown in the card body, not the raw message data, as a CopyTextEvent.
            EventBus.getDefault().post(new CopyTextEvent(
                    cardHolder.bodyView.getText().toString()
            ));
        } else if (item.getItemId() == R.id.action_view_user) {
            openSender();
        } else if (item.getItemId() == R.id.action_open_post) {
            // Leaves the message name in RuntimeState via setUserName, then closes this screen.
            RuntimeState.setUserName(message.getName());
            finish();
        } else if (item.getItemId() == R.id.action_delete_message) {
            showDeleteDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // The flag is cleared before recreate(). Otherwise the new instance's onStart would see it
        // still set and recreate again and again.
        if (RuntimeState.isLoggedIn()) {
            // recreate the entire activity
            RuntimeState.setLoggedIn(false);
            recreate();
        }
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseJson json, String from, String key) {
        super.onSuccess(json, from, key);

        switch (from) {

            case "request_delete_message":
                dismissProgress();
                ToastUtils.showShortToast(R.string.message_delete_time);
                // After a successful delete, the deleted message's name is left in RuntimeState
                // via setCurrentSubreddit before closing.
                RuntimeState.setCurrentSubreddit(message.getName());
                finish();
                break;

        }
    }

    @Override
    public void onError(String from, int code, String key) {
        super.onError(from, code, key);

        switch (from) {

            case "request_delete_message":
                dismissProgress();
                ToastUtils.showLongToast(R.string.error_cannot_process_request);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        showInterstitialIfReady("key_message_details_screen_count");
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.author) {
            openSender();
        }
    }

    /**
     * For a sent message with subreddit "pics", this returns "r/pics". A sent message without a
     * subreddit returns dest, and a received message returns author.
     */
    private String getRecipient() {
        if (10 == messageType) {
            if (AppUtils.isValidString(message.getSubreddit())) {
                return "r/" + message.getSubreddit();
            } else {
                return message.getDest();
            }
        } else {
            return message.getAuthor();
        }
    }

    /**
     * Uses the same branches as getRecipient, but passes the bare subreddit name to
     * SubredditActivity, without the "r/" prefix.
     */
    private void openSender() {
        if (10 == messageType) {
            if (AppUtils.isValidString(message.getSubreddit())) {
                Intent intent = new Intent(this, SubredditActivity.class);
                intent.putExtra("subreddit", message.getSubreddit());
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, UserActivity.class);
                intent.putExtra("username", message.getDest());
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, UserActivity.class);
            intent.putExtra("username", message.getAuthor());
            startActivity(intent);
        }
    }

    private void showDeleteDialog() {
        if (currentAlertDialog != null && currentAlertDialog.isShowing()) {
            // A dialog is already showing
            return;
        }
        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(this);
        View container = getLayoutInflater().inflate(R.layout.alert_view, null);
        builder.setView(container);
        TextView accountName = container.findViewById(R.id.textview_account_name);
        accountName.setVisibility(View.GONE);
        // This local TextView hides the message field, which is why the delete callback below uses
        // MessageDetailsActivity.this.message.
        TextView message = container.findViewById(R.id.textview_message);
        message.setText(R.string.delete_message);

        // Cancel only closes the dialog. Delete shows a progress indicator that cannot be
        // cancelled (false) until onSuccess or onError dismisses it.
        builder.setNegativeButton(R.string.button_cancel, null);
        builder.setPositiveButton(R.string.button_delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showProgressById(R.string.progress_delete, false);
                ApiRequests.deleteMessage(MessageDetailsActivity.this, MessageDetailsActivity.this.message.getName());
            }
        });
        builder.setCancelable(false);
        currentAlertDialog = builder.create();
        currentAlertDialog.setCanceledOnTouchOutside(false);
        currentAlertDialog.show();
    }
}
