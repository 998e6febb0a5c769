/*
 * Lets the user reorder, remove and add subreddits, then store the list. The list starts from
 * ContentStore.getSidebarItems() and is shown by a ReorderableSubredditAdapter, with touch
 * gestures handled by an ItemTouchHelper built on SubredditSwipeCallback. The adapter reports
 * edits through onSubredditsChanged, and the add button reports through onClick. Both set
 * hasChanges and refresh the empty view. Each change to the search text sends a subreddit search,
 * and onSuccess turns the results into dropdown suggestions. Saving rewrites the stored items in
 * list order and returns to HomeActivity. Pressing back with unsaved edits offers save, discard or
 * cancel instead.
 */
package com.lorrovia.reddit.ui.activity;

import app.feed.ReorderableSubredditAdapter;

import app.swipe.SubredditSwipeCallback;

import app.common.AppUtils;

import app.common.ToastUtils;

import app.reddit.api.ApiRequests;

import app.store.ContentStore;

import app.data.Subreddit2;

import app.ui.binding.SearchResultsBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.searchresult.subreddit.ResponseSearchResult;
import com.lorrovia.reddit.network.response.searchresult.subreddit.SubredditsItem;

import java.util.ArrayList;
import java.util.List;

public class ManageSubredditActivity extends BaseActivity implements
        ReorderableSubredditAdapter.OnSubredditsChangedListener, View.OnClickListener {

    private SearchResultsBinding binding;
    private ReorderableSubredditAdapter subredditAdapter;
    private ArrayAdapter searchAdapter;
    /**
     * Holds the subreddit names from the latest search response, in response order. searchAdapter
     * is built over this list and is refilled from it in onSuccess.
     */
    private ArrayList suggestions = new ArrayList<>();

    /**
     * Set by adapter callbacks and by a successful add, and never reset here. onBackPressed reads
     * it to choose between the discard dialog and a plain finish.
     */
    boolean hasChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchResultsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(getString(R.string.menu_manage_subreddit), true);

        // The stored sidebar items are the starting contents of the editable list. Nothing is
        // written back until saveChanges runs.
        List subreddits = ContentStore.getSidebarItems();

        subredditAdapter = new ReorderableSubredditAdapter(subreddits,this);
        binding.resultsList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultsList.setAdapter(subredditAdapter);

        SubredditSwipeCallback callback =
                new SubredditSwipeCallback(subredditAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.resultsList);
        subredditAdapter.setItemTouchHelper(touchHelper);

        searchAdapter = new ArrayAdapter(this, R.layout.item_search_list, suggestions);
        // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions can appear
        // from the first typed character.
        binding.searchView.setThreshold(0);
        binding.searchView.setAdapter(searchAdapter);

        binding.searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every text change sends a search. Results arrive in onSuccess under
                // "request_search_subreddits"; the empty string sent after an add also lands
                // there.
                ApiRequests.searchSubreddits(ManageSubredditActivity.this, charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            }
        });
        binding.searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled here: it resends the current text
                // as a search and hides the keyboard. Returning false for every other action
                // leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ApiRequests.searchSubreddits(ManageSubredditActivity.this, textView.getText().toString());
                    hideKeyboardFrom(binding.searchView);
                    return true;
                }
                return false;
            }
        });

        binding.clearButton.setOnClickListener(this);
        // Sets the initial state of the suggestions container from the starting list, before any
        // callback has fired.
        updateEmptyView();

        // The same counter key is later passed to showInterstitialIfDue and
        // showInterstitialIfReady, so it is bumped first, once per creation of this screen.
        AppUtils.incrementCount("key_manage_subreddit_screen_count");
        loadAds();
    }

    private void loadAds() {

        // The banner ad's unit id and type come from remote config keys, so they can change
        // without touching this code.
        loadBannerAd(
                binding.resultsContainer,
                buildAdRequest(
                        remoteConfig.getString("ad_id_banner_manage_subreddit"),
                        remoteConfig.getString("ad_type_banner_manage_subreddit_2"))
        );
        showInterstitialIfDue(
                remoteConfig.getString("ad_id_interstitial_manage_subreddit_2"),
                "key_manage_subreddit_screen_count"
        );

    }

    /**
     * With an empty list the suggestions container is shown, and with one or more subreddits it is
     * hidden. For example, removing the last row makes it reappear.
     */
    private void updateEmptyView() {
        if (subredditAdapter.getSubreddits().size() > 0) {
            binding.suggestionsContainer.setVisibility(View.GONE);
        } else {
            binding.suggestionsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the adapter when the list changes, so any reorder or removal counts as unsaved
     * work.
     */
    @Override
    public void onSubredditsChanged() {
        hasChanges = true;
        updateEmptyView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manage_subreddits_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveChanges();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(ResponseJson json, String from, String key) {
        super.onSuccess(json, from, key);

        switch (from) {

            case "request_search_subreddits":
                // The cast assumes that responses tagged "request_search_subreddits" are always
                // ResponseSearchResult.
                ResponseSearchResult searchResults = (ResponseSearchResult) json;
                List<SubredditsItem> items = searchResults.getSubreddits();
                suggestions.clear();
                for (int i=0; i<items.size(); i++) {
                    suggestions.add(items.get(i).getName());
                }
                searchAdapter.clear();
                searchAdapter.addAll(suggestions);
                searchAdapter.notifyDataSetChanged();
                // Runs the filter again on the current text so the dropdown matches what is typed
                // now, not the text that started the request.
                searchAdapter.getFilter().filter(binding.searchView.getText(), null);
                break;

        }

    }

    @Override
    public void onError(String from, int code, String key) {
        super.onError(from, code, key);

    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            showDiscardDialog();
        } else {
            showInterstitialIfReady("key_manage_subreddit_screen_count");
            finish();
        }
    }

    private void saveChanges() {

        // An empty list is rejected before anything is deleted, so saving never leaves the stored
        // sidebar without entries.
        if (subredditAdapter.getItemCount() == 0) {
            ToastUtils.showLongToast(R.string.error_at_least_one_subreddit);
            return;
        }

        List<Subreddit2> subreddits = subredditAdapter.getSubreddits();
        // The delete runs before the loop and outside the try. If a write in the loop throws, the
        // method returns with an error toast, the deletion is not undone, and the screen stays
        // open.
        ContentStore.deleteUnselectedItems();
        try {
            // A row's index becomes its stored order: the first row gets 0, the third gets 2.
            // Default entries are updated in place. Any other entry is saved as a new Subreddit2
            // that carries only its name and order.
            for (int i=0; i<subreddits.size(); i++) {
                Subreddit2 subreddit = subreddits.get(i);
                if (subreddit.isDefault()) {
                    subreddit.setOrder(i);
                    subreddit.update();
                } else {
                    Subreddit2 params = new Subreddit2();
                    params.setSubredditName(subreddit.getSubredditName());
                    params.setOrder(i);
                    params.save();
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "saveChanges: ", e);
            ToastUtils.showShortToast(R.string.error_something_went_wrong);
            return;
        }
        ToastUtils.showShortToast(R.string.got_it);
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP together with NEW_TASK brings HomeActivity to the front and closes the
        // activities above it, so the home screen reloads with the saved list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    private void showDiscardDialog() {
        if (currentAlertDialog != null && currentAlertDialog.isShowing()) {
            // A dialog is already showing
            return;
        }
        // Reuses the shared alert layout with the account-name field hidden, and puts the discard
        // message in the message field.
        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(this);
        View container = getLayoutInflater().inflate(R.layout.alert_view, null);
        builder.setView(container);
        TextView accountName = container.findViewById(R.id.textview_account_name);
        accountName.setVisibility(View.GONE);
        TextView message = container.findViewById(R.id.textview_message);
        message.setText(R.string.message_discard_subreddit_changes);

        // Cancel only closes the dialog. Discard finishes without saving. Save runs saveChanges,
        // which keeps the screen open if the list is empty or a write fails.
        builder.setNeutralButton(R.string.button_cancel, null);
        builder.setNegativeButton(R.string.button_discard, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton(R.string.button_save, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                saveChanges();
            }
        });
        // Neither back nor an outside tap can dismiss the dialog, so the user has to pick one of
        // its three buttons.
        builder.setCancelable(false);
        currentAlertDialog = builder.create();
        currentAlertDialog.setCanceledOnTouchOutside(false);
        currentAlertDialog.show();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.clear_button) {
            // add subreddit
            String subredditName = binding.searchView.getText().toString().trim();
            // The checks run in this order: limit, then empty name, then duplicate. With 30 rows,
            // even an empty or duplicate name gets the limit toast.
            if (subredditAdapter.getItemCount() >= 30) {
                ToastUtils.showLongToast(getString(R.string.error_max_subreddit_limit, "30"));
            } else if (subredditName.isEmpty()) {
                ToastUtils.showLongToast(R.string.error_empty_subreddit_name);
            } else if (subredditAdapter.isSubscribed(subredditName)) {
                ToastUtils.showLongToast(R.string.error_already_subscribed);
            } else {
                Subreddit2 subreddit = new Subreddit2();
                subreddit.setSubredditName(subredditName);
                subredditAdapter.addSubreddit(subreddit);
                hasChanges = true;
                updateEmptyView();
                // Scrolls to the top of the list after the new entry is added.
                binding.resultsList.scrollToPosition(0);
                binding.searchView.setText("");
            }
        }
    }
}
