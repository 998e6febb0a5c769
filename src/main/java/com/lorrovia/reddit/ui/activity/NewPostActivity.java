/*
 * Form for creating a text (11), image (12) or link (13) post, or for editing the body of an
 * existing post taken from RuntimeState. onCreate picks the UI section for the type, wires the
 * listeners and then fills the fields. Typing a subreddit runs a search that feeds the dropdown
 * and drops any loaded flairs. The flair label fetches flairs once, decodes their entities and
 * shows a single-choice dialog. The post menu item runs submitPost, whose result comes back
 * through onSuccess or onError by request tag. Those handlers reset isSubmitting or
 * flairsRequested and dismiss progress, while hasChanges decides whether back asks to discard.
 */
package com.lorrovia.reddit.ui.activity;

import app.model.PostSubmission;

import app.ui.binding.FormBinding;

import app.common.AppUtils;
import app.common.PostViewHelper;
import app.common.ToastUtils;

import app.reddit.api.ApiRequests;

import app.store.RuntimeState;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lorrovia.reddit.LApplication;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.flair.ResponseFlair;
import com.lorrovia.reddit.network.response.flair.ResponseGetFlair;
import com.lorrovia.reddit.network.response.searchresult.subreddit.ResponseSearchResult;
import com.lorrovia.reddit.network.response.searchresult.subreddit.SubredditsItem;
import com.lorrovia.reddit.network.response.submitpost.finalresponse.PostSubmittedCustomResponse;

import java.util.ArrayList;
import java.util.List;

public class NewPostActivity extends MarkdownEditorActivity {

    // 11 = text post, 12 = image post, 13 = link post
    private int postType = 11;

    /**
     * In edit mode the subreddit and title are locked, and only the body text is sent with the
     * post's name.
     */
    private boolean isEdit;
    private RedditPost editedPost;

    /**
     * Updated on every change to the dropdown text and used for the flair request and the rules
     * screen. submitPost reads the dropdown text itself.
     */
    private String subreddit;

    private ArrayAdapter suggestionAdapter;
    /**
     * Collects names from every search and never shrinks, so suggestions from earlier queries stay
     * in the adapter. A name already present is not added again.
     */
    private ArrayList subredditNames = new ArrayList<>();

    /**
     * Set by edits to the dropdown, title, body, link or image inputs, by the NSFW and spoiler
     * toggles and by picking a flair. Text set in populateFields also fires these watchers,
     * because setupListeners runs first.
     */
    private boolean hasChanges;

    /**
     * Resolved from the theme in setupListeners. updateToggleButtons and updateTitleCounter read
     * it, so they must not run before setupListeners.
     */
    private int defaultTextColor;

    private boolean isNsfw, isSpoiler, isSubmitting;

    /**
     * True while a flair request is pending, so repeated taps do not send duplicate requests.
     * onSuccess and onError for the flairs tag clear it.
     */
    private boolean flairsRequested;
    /**
     * Flairs of the subreddit currently typed. Set to null when the subreddit text changes, so the
     * next tap fetches again.
     */
    private ResponseGetFlair flairResponse;
    private ResponseFlair selectedFlair;

    private FormBinding binding;

    private void showImageUi() {
        binding.containerFour.setVisibility(View.VISIBLE);
        // The action button opens the media sheet through onClick. The chosen link then arrives in
        // onMediaLinkReady.
        binding.actionButton.setOnClickListener(this);
    }

    private void showLinkUi() {
        binding.containerFive.setVisibility(View.VISIBLE);
    }

    private void showTextUi() {
        // initViews runs before the editor container and format toolbar are shown.
        initViews();
        editorContainer.setVisibility(View.VISIBLE);
        formatToolbar.setVisibility(View.VISIBLE);
    }

    private void setupListeners() {
        // The theme attribute is resolved to a resource id first, and that id is then turned into
        // a color.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.text_color_secondary, typedValue, true);
        defaultTextColor = ContextCompat.getColor(LApplication.getContext(), typedValue.resourceId);

        suggestionAdapter = new ArrayAdapter<String>(this, R.layout.item_subreddit, subredditNames);
        binding.dropdown.setThreshold(0);
        binding.dropdown.setAdapter(suggestionAdapter);

        binding.dropdown.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change sends a search request for the whole current text, so typing
                // five letters sends five searches.
                subreddit = s.toString();
                ApiRequests.searchSubreddits(NewPostActivity.this, subreddit);

                hasChanges = true;

                // Flairs belong to the previous subreddit, so drop them
                if (flairResponse != null) {
                    flairResponse = null;
                    selectedFlair = null;
                    // Resets the flair label to its placeholder text and outlined style.
                    updateToggleButtons();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Picking a suggestion replaces the dropdown text, which fires the watcher above, so
        // subreddit is updated there and not here.
        binding.dropdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        binding.dropdown.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key sends a search for the current text and hides the keyboard.
                // Returning true consumes the action; other actions go on to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ApiRequests.searchSubreddits(NewPostActivity.this, v.getText().toString());

                    hideKeyboardFrom(binding.dropdown);
                    return true;
                }
                return false;
            }
        });

        binding.titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the n/300 counter in step with every edit to the title.
                updateTitleCounter();
                hasChanges = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Guarded because the body editor may be absent: for image and link posts showTextUi,
        // which calls initViews, does not run.
        if (bodyEditText != null) {
            bodyEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    hasChanges = true;
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        binding.linkUrlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasChanges = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.imageUrlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasChanges = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each of these views is handled in onClick, where the view id picks the branch.
        binding.labelFour.setOnClickListener(this);
        binding.removeImageIcon.setOnClickListener(this);
        binding.labelTwo.setOnClickListener(this);
        binding.labelFive.setOnClickListener(this);
        binding.labelOne.setOnClickListener(this);
    }

    private void loadFlairs() {
        // Flairs that are already loaded open the dialog at once. Otherwise one request is sent,
        // and a further tap does nothing until it returns.
        if (flairResponse != null && flairResponse.getFlair() != null && !flairResponse.getFlair().isEmpty()) {
            showFlairDialog();
        } else {
            if (flairsRequested) return;

            flairsRequested = true;

            showProgressById(R.string.label_loading_flairs, false);

            ApiRequests.getFlairs(NewPostActivity.this, subreddit);
        }
    }

    private void showFlairDialog() {
        // Keeps a second dialog from stacking on one that is already open.
        if (currentAlertDialog != null && currentAlertDialog.isShowing()) return;

        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(NewPostActivity.this);
        builder.setTitle("Flairs");

        // A one-element array so the listeners below can change it. The value -1 means nothing is
        // checked.
        final int[] checked = {-1};

        String[] flairs = new String[flairResponse.getFlair().size()];
        for (int i = 0; i < flairResponse.getFlair().size(); i++) {
            try {
                // Entities were decoded once when the list arrived. A flair without text shows an
                // empty label.
                String text = flairResponse.getFlair().get(i).getText();
                flairs[i] = text != null ? text : "";
                // Pre-checks the row whose text equals the selected flair's text. If several
                // flairs share that text, the last one wins, e.g. matches at rows 1 and 3 check
                // row 3.
                if (selectedFlair != null && AppUtils.isValidString(selectedFlair.getText())
                        && AppUtils.isValidString(flairs[i]) && selectedFlair.getText().equals(flairs[i])) {
                    checked[0] = i;
                }
            } catch (Exception ignored) {
            }
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(NewPostActivity.this, R.layout.item_dialog_choice, flairs);
        builder.setSingleChoiceItems(adapter, checked[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only records the tapped row; the flair is stored when the positive button is
                // pressed.
                checked[0] = which;
            }
        });

        builder.setNeutralButton(R.string.action_clear, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface v, int which) {
                // Clearing updates the label but does not set hasChanges.
                selectedFlair = null;
                updateToggleButtons();
            }
        });

        builder.setNegativeButton(R.string.action_cancel, null);
        // An empty listener so the builder creates the button; its real handler is attached after
        // show.
        builder.setPositiveButton(R.string.action_select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        currentAlertDialog = builder.create();
        currentAlertDialog.setCanceledOnTouchOutside(false);
        currentAlertDialog.show();
        // Replaced after show() so the dialog stays open when nothing is selected
        currentAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (-1 == checked[0]) {
                    ToastUtils.showLongToast(R.string.error_message_flair_not_selected);
                } else {
                    // checked indexes the same list used to build the labels, so the row maps
                    // straight to its flair object.
                    selectedFlair = flairResponse.getFlair().get(checked[0]);

                    updateToggleButtons();
                    hasChanges = true;
                    currentAlertDialog.dismiss();
                }
            }
        });
    }

    private void submitPost() {
        // Checks the subreddit first and then the title, and returns at the first empty one. The
        // subreddit text is taken untrimmed, while the title is trimmed.
        if (isSubmitting) return;

        PostSubmission request = new PostSubmission();

        request.setSubreddit(binding.dropdown.getText().toString());
        request.setTitle(binding.titleInput.getText().toString().trim());

        if (!AppUtils.isValidString(request.getSubreddit())) {
            ToastUtils.showLongToast(R.string.error_message_empty_subreddit);
            return;
        }
        if (!AppUtils.isValidString(request.getTitle())) {
            ToastUtils.showLongToast(R.string.error_message_empty_title);
            return;
        }

        // postType picks the kind and which field fills the request. A type other than 11, 12 or
        // 13 leaves kind, text and url unset.
        if (11 == postType) {
            request.setKind("self");
            request.setText(bodyEditText.getText().toString().trim());
        } else if (12 == postType) {
            request.setKind("image");
            // The image URL is read from imageUrlInput and the link URL from linkUrlInput.
            request.setUrl(binding.imageUrlInput.getText().toString().trim());
        } else if (13 == postType) {
            request.setKind("link");
            request.setUrl(binding.linkUrlInput.getText().toString().trim());
        }
        // The NSFW, spoiler and flair settings are added to the request for every post type.
        request.setNsfw(isNsfw);
        request.setSpoiler(isSpoiler);

        if (selectedFlair != null) {
            request.setFlairId(selectedFlair.getId());
            request.setFlairText(selectedFlair.getText());
        }

        // Set only after validation passes; onSuccess and onError clear it for the submit and edit
        // tags.
        isSubmitting = true;

        showProgressById(R.string.label_submitting_post, false);
        if (isEdit) {
            // An edit sends only the post's name and body text, so the flags and flair built above
            // are not used.
            ApiRequests.editPost(NewPostActivity.this, editedPost.getName(), request.getText());
        } else {
            ApiRequests.submitPost(NewPostActivity.this, request);
        }
    }

    /**
     * true means an uploaded image link fills the field: the footer shows, the action button hides
     * and the URL input is disabled at half opacity. false goes back to manual entry. onCreate
     * calls it with false, and onMediaLinkReady calls it with true.
     */
    private void setLinkInputEnabled(boolean isEnabled) {
        if (isEnabled) {
            binding.footer.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.GONE);

            binding.labelThree.setVisibility(View.GONE);
            binding.imageUrlInput.setEnabled(false);
            binding.imageUrlInput.setAlpha(0.5f);
        } else {
            binding.footer.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.VISIBLE);

            binding.labelThree.setVisibility(View.VISIBLE);
            binding.imageUrlInput.setEnabled(true);
            binding.imageUrlInput.setAlpha(1f);
        }
    }

    private void updateToggleButtons() {
        // Active toggles get the filled background and accent text color; inactive ones get the
        // outlined background and defaultTextColor.
        if (isNsfw) {
            binding.labelTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_widget_button));
            binding.labelTwo.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        } else {
            binding.labelTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_outlined));
            binding.labelTwo.setTextColor(defaultTextColor);
        }

        if (isSpoiler) {
            binding.labelFive.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_widget_button));
            binding.labelFive.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        } else {
            binding.labelFive.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_outlined));
            binding.labelFive.setTextColor(defaultTextColor);
        }

        // The flair label shows the chosen flair's text, or the placeholder string when none is
        // chosen.
        if (selectedFlair != null) {
            binding.labelOne.setText(selectedFlair.getText());
            binding.labelOne.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_widget_button));
            binding.labelOne.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        } else {
            binding.labelOne.setText(R.string.label_post_flair);
            binding.labelOne.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_button_outlined));
            binding.labelOne.setTextColor(defaultTextColor);
        }
    }

    private void updateTitleCounter() {
        // The untrimmed length is counted. Only exactly 300 turns the label to the error color,
        // e.g. 299 shows "299/300" in the default color.
        int length = binding.titleInput.getText().toString().length();

        binding.labelSix.setText(length + "/300");

        if (300 == length) {
            binding.labelSix.setTextColor(ContextCompat.getColor(this, R.color.error));
        } else {
            binding.labelSix.setTextColor(defaultTextColor);
        }
    }

    private void populateFields() {
        // In edit mode this also fires the dropdown watcher, which sends a subreddit search.
        if (AppUtils.isValidString(subreddit)) {
            binding.dropdown.setText(subreddit);
        }

        if (isEdit) {
            binding.dropdown.setEnabled(false);

            // Html.fromHtml decodes entities in the stored title before it is shown.
            binding.titleInput.setText(Html.fromHtml(editedPost.getTitle()));
            binding.titleInput.setEnabled(false);

            binding.containerThree.setVisibility(View.GONE);
            binding.checkBox.setVisibility(View.GONE);

            // Newlines become <br> before Html.fromHtml, which would otherwise fold them into
            // spaces; e.g. "a\nb" stays on two lines.
            bodyEditText.setText(Html.fromHtml(editedPost.getSelfText().replace("\n", "<br>")));
            bodyEditText.requestFocus();
        }

        updateToggleButtons();
    }

    @Override
    protected void onMediaLinkReady(String link, String contentType) {
        // A text post inserts the link into the body through a dialog. An image post puts it in
        // the URL field, locks that field and loads a thumbnail. A link post ignores it.
        if (11 == postType) {
            showInsertLinkDialog("Insert image link:", link);
        } else if (12 == postType) {
            binding.imageUrlInput.setText(link);
            setLinkInputEnabled(true);

            PostViewHelper.loadThumbnail(this, link, R.drawable.le_bg_postpic_placeholder,
                    binding.imageThumbnail, 63);
        }
    }

    @Override
    public void onError(String reqTag, int reason, String message) {
        super.onError(reqTag, reason, message);

        switch (reqTag) {
            case "request_submit_post":
            case "request_edit_post":
                // Clears the progress dialog and the submit guard so the user can try again.
                dismissProgress();
                isSubmitting = false;
                ToastUtils.showShortToast(R.string.error_message_request_failed);
                break;
            case "request_get_flairs":
                // The status code comes in the reason argument.
                int reasonCode = 0;
                try {
                    reasonCode = reason;
                } catch (Exception ignored) {
                }

                // No network or a 400 status shows the general failure message; any other failure
                // shows the flair-specific one.
                if (AppUtils.NETWORK_NONE == AppUtils.getNetworkType() ||
                        400 == reasonCode) {
                    ToastUtils.showShortToast(R.string.error_message_request_failed);
                } else {
                    ToastUtils.showShortToast(R.string.error_message_failed_load_post_flairs);
                }

                // Cleared so the next tap on the flair label sends a new request.
                flairsRequested = false;
                dismissProgress();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Any change since opening asks before leaving; otherwise back behaves as normal.
        if (hasChanges) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.label_four) {
            // The rules screen needs a subreddit, so an empty one shows the same toast as
            // submitPost.
            if (AppUtils.isValidString(subreddit)) {
                Intent intent = new Intent(NewPostActivity.this, SubredditRulesActivity.class);
                intent.putExtra("subreddit", subreddit);
                startActivity(intent);
            } else {
                ToastUtils.showLongToast(R.string.error_message_empty_subreddit);
            }
        } else if (v.getId() == R.id.label_two) {
            isNsfw = !isNsfw;

            updateToggleButtons();
            hasChanges = true;
        } else if (v.getId() == R.id.label_five) {
            isSpoiler = !isSpoiler;

            updateToggleButtons();
            hasChanges = true;
        } else if (v.getId() == R.id.label_one) {
            // Flairs are fetched per subreddit, so an empty name is refused before loadFlairs
            // runs.
            if (!AppUtils.isValidString(subreddit)) {
                ToastUtils.showLongToast(R.string.error_message_empty_subreddit);
            } else {
                loadFlairs();
            }
        } else if (v.getId() == R.id.action_button) {
            showMediaSheet();
        } else if (v.getId() == R.id.start_icon) {
            // Clears the uploaded image link and re-enables manual entry of the URL.
            setLinkInputEnabled(false);
            binding.imageUrlInput.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing post_type extra falls back to 11, a text post.
        postType = getIntent().getIntExtra("post_type", 11);
        subreddit = getIntent().getStringExtra("subreddit");

        isEdit = getIntent().getBooleanExtra("is_edit", false);
        if (isEdit) {
            // If no current post is found the screen closes, and the return stops later steps that
            // read editedPost.
            editedPost = RuntimeState.getCurrentPost("NewPostActivity_onCreate");
            if (editedPost == null) {
                finish();
                return;
            }
        }

        // The type chooses the toolbar title and which input section is shown; only a text post
        // can show the edit title.
        if (11 == postType) {
            if (isEdit) {
                setupToolbar("Edit post", true);
            } else {
                setupToolbar("Text post", true);
            }
            showTextUi();
        } else if (12 == postType) {
            setupToolbar("Image post", true);
            showImageUi();
        } else if (13 == postType) {
            setupToolbar("Link post", true);
            showLinkUi();
        }

        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_button));

        // setupListeners must run first, because it sets defaultTextColor, which
        // setLinkInputEnabled's neighbors and populateFields (through updateToggleButtons) use.
        setupListeners();
        setLinkInputEnabled(false);

        populateFields();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_post_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuPost)
            submitPost();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(ResponseJson responseJson, String reqTag, String message) {
        super.onSuccess(responseJson, reqTag, message);

        switch (reqTag) {
            case "request_search_subreddits":
                // New names are merged into subredditNames. The adapter is then refilled and
                // filtered against the current dropdown text, so the list matches what is typed
                // now.
                ResponseSearchResult responseSearchResult = (ResponseSearchResult) responseJson;

                List<SubredditsItem> newSubreddits = responseSearchResult.getSubreddits();

                for (int i = 0; i < newSubreddits.size(); i++) {
                    if (!subredditNames.contains(newSubreddits.get(i).getName())) {
                        subredditNames.add(newSubreddits.get(i).getName());
                    }
                }

                suggestionAdapter.clear();
                suggestionAdapter.addAll(subredditNames);
                suggestionAdapter.notifyDataSetChanged();
                suggestionAdapter.getFilter().filter(binding.dropdown.getText(), null);
                break;
            case "request_submit_post":
                dismissProgress();
                isSubmitting = false;

                try {
                    PostSubmittedCustomResponse response = (PostSubmittedCustomResponse) responseJson;
                    // On success a toast shows, the new post opens if a URL came back, and the
                    // screen closes. On failure the server message is shown, or a generic one if
                    // there is none.
                    if (response.isSuccess()) {
                        ToastUtils.showShortToast(R.string.response_post_submitted);

                        String postUrl = response.getNewPostUrl();
                        if (postUrl != null && !postUrl.isEmpty()) {
                            Intent intent = new Intent(NewPostActivity.this, PostDetailsActivity.class);
                            intent.putExtra("url", postUrl);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        if (AppUtils.isValidString(response.getErrorMessage())) {
                            ToastUtils.showLongToast(response.getErrorMessage());
                        } else {
                            ToastUtils.showShortToast(R.string.error_message_failed_create_post);
                        }
                    }
                } catch (Exception e) {
                    // Any fault in reading the response, including a wrong type, shows the generic
                    // failure toast and leaves the form open.
                    ToastUtils.showShortToast(R.string.error_message_failed_create_post);
                }
                break;
            case "request_edit_post":
                dismissProgress();
                isSubmitting = false;

                try {
                    com.lorrovia.reddit.network.response.editpost.ResponseEditPost response =
                            (com.lorrovia.reddit.network.response.editpost.ResponseEditPost) responseJson;
                    // errors is a list of lists; the item at index 1 of the first error follows
                    // "Failed to update." in the toast.
                    if (response.getJson().getErrors().size() > 0) {
                        ToastUtils.showLongToast("Failed to update. " + response.getJson().getErrors().get(0).get(1));
                    } else {
                        ToastUtils.showShortToast(R.string.response_post_edited);
                        // A successful edit marks the runtime state as logged in and closes the
                        // screen.
                        RuntimeState.setLoggedIn(true);
                        finish();
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToast(R.string.error_message_failed_create_post);
                }
                break;
            case "request_get_flairs":
                // Cleared before handling the body, so a tap after an empty result sends a new
                // request.
                flairsRequested = false;
                dismissProgress();

                flairResponse = (ResponseGetFlair) responseJson;
                // A null response or an empty flair list shows the no-flair toast and leaves
                // flairResponse as it arrived, so the next tap sends a new request.
                if (flairResponse == null || flairResponse.getFlair() == null || flairResponse.getFlair().isEmpty()) {
                    ToastUtils.showLongToast(R.string.error_message_no_flair);
                } else {
                    // Entities are decoded once here, so reopening the dialog reuses the decoded text.
                    for (ResponseFlair flair : flairResponse.getFlair()) {
                        if (flair != null && flair.getText() != null) {
                            flair.setText(Html.fromHtml(flair.getText()).toString());
                        }
                    }
                    showFlairDialog();
                }
                break;
        }
    }
}
