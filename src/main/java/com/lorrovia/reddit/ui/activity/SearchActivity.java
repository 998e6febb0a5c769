/*
 * Runs a three-tab search screen for subreddits, users and posts, driven by a toolbar text field,
 * and coordinates the tabs through EventBus. Typing updates searchQuery and the clear button. A
 * 500 ms debounced RxTextView stream, the keyboard search action and several events all end in
 * submitSearch, which re-reads the field and posts RandomSubredditEvent. A dialog picks a
 * subreddit filter: each keystroke there requests suggestions through
 * ApiRequests.searchSubreddits, and onSuccess loads the answer into the shared subredditNames list
 * and its adapter. The options menu is rebuilt from currentTab, which page changes update, and
 * from ContentStore entry counts.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.ActionEvent;
import app.event.RefreshEvent;
import app.event.SearchFilterEvent;
import app.event.RandomSubredditEvent;
import app.event.SearchTextEvent;
import app.event.SearchSubredditChangedEvent;
import app.event.OpenSubredditEvent;
import app.event.NsfwToggleEvent;
import app.event.ReloadEvent;
import app.event.ClearListEvent;

import app.ui.binding.MainTabsBinding;

import app.reddit.api.ApiRequests;

import app.fragment.SearchResultsFragment2;

import app.common.AppUtils;
import app.common.PostViewHelper;
import app.common.ToastUtils;

import app.store.ContentStore;

import app.fragment.SearchResultsFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.searchresult.subreddit.ResponseSearchResult;
import com.lorrovia.reddit.network.response.searchresult.subreddit.SubredditsItem;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * searchInput, viewPager, currentAlertDialog, inputMethodManager and showAdsFlag are not declared
 * here, so they are inherited from BaseActivity, as are the onSuccess and onError callbacks that
 * ApiRequests results arrive through.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private MainTabsBinding binding;

    /**
     * The order must match the position switch in SearchPagerAdapter.getItem: 0 is subreddits, 1
     * users and 2 posts. getCount uses this array's length, so there are three pages.
     */
    final String[] tabTitles = {"Subreddits", "Users", "Posts"};
    /**
     * Holds the trimmed toolbar text. Other code reads it through getSearchQuery, and the pager
     * uses it when it first creates each fragment.
     */
    private String searchQuery = "";
    /**
     * onCreate replaces this with the "subreddit" extra, which getStringExtra returns as null when
     * the extra is absent.
     */
    private String subredditFilter = "";
    /**
     * Index of the selected page, 0 until onPageSelected runs. It decides which menu items show
     * and is passed to SettingsActivity as "tab_index".
     */
    private int currentTab;
    private boolean startedFromSettings;

    /**
     * Assigned only in showSubredditFilterDialog, so it stays null until the dialog has been
     * opened once.
     */
    private AutoCompleteTextView subredditFilterInput;
    private ArrayAdapter subredditAdapter;
    /**
     * Names from the most recent subreddit search response. The dialog's adapter is rebuilt over
     * this same list, so earlier suggestions show at once when the dialog reopens.
     */
    private ArrayList subredditNames = new ArrayList();
    /**
     * Read from the "tab_index" extra with a default of 0. setupTabs uses it only when
     * startedFromSettings is set and neither the filter nor showAdsFlag sends the pager to the
     * posts tab.
     */
    private int initialTabIndex;

    private void setupSearchInput() {
        findViews();
        // The activity is the clear button's listener, and onClick handles it by its id.
        binding.toolbarBinding.toolbarClearSearchBtn.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit. It stores the trimmed text and lets AppUtils.isValidString
                // decide whether the clear button is shown, so a field holding only spaces is
                // judged as the empty string.
                searchQuery = charSequence.toString().trim();
                if (AppUtils.isValidString(searchQuery)) {
                    binding.toolbarBinding.toolbarClearSearchBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbarBinding.toolbarClearSearchBtn.setVisibility(View.GONE);

                }

                // Posted on every change, before the debounce in onCreate, so listeners hear about
                // each keystroke.
                EventBus.getDefault().post(new SearchTextEvent());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchQuery = editable.toString().trim();
                // When the field becomes empty, a second SearchTextEvent follows the one from
                // onTextChanged, and the progress indicator is hidden.
                if (searchQuery.isEmpty()) {
                    EventBus.getDefault().post(new SearchTextEvent());
                    binding.toolbarBinding.toolbarSearchProgress.setVisibility(View.GONE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, by returning true. Other actions return
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    hideKeyboardFrom(searchInput);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The emitted text is ignored because submitSearch reads the field itself.
     */
    private void onQueryChanged(CharSequence charSequence) {
        submitSearch();
    }

    /**
     * When hasSettingsChanged reports true, the activity relaunches itself with "just_logged_in"
     * set, which the new instance's onCreate stores in showAdsFlag, and finishes this instance. It
     * runs from onStart and from restart-flagged ActionEvents.
     */
    private void restartAfterLogin() {
        if (hasSettingsChanged()) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("just_logged_in", true);
            startActivity(intent);
            finish();
        }
    }

    private void submitSearch() {

        // The field is re-read before posting, so searchQuery matches the current text even when
        // this runs from a dialog button or an event rather than from the text watcher.
        searchQuery = searchInput.getText().toString().trim();

        EventBus.getDefault().post(new RandomSubredditEvent());

    }

    private void showSubredditFilterDialog() {
        // Returns early so a second dialog is not stacked over one already showing.
        if (currentAlertDialog != null && currentAlertDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(this);
        View subredditLayout = getLayoutInflater().inflate(R.layout.alert_search_subreddit, null);
        builder.setView(subredditLayout);
        builder.setTitle("Search in subreddit:");

        subredditAdapter = new ArrayAdapter(this, R.layout.list_item_alert_search_subreddit, subredditNames);

        subredditFilterInput = subredditLayout.findViewById(R.id.subredditFilterInput);

        // Passing false sets the text without filtering, so the suggestion dropdown does not pop
        // open over the text already in the field.
        subredditFilterInput.setText(subredditFilter, false);
        subredditFilterInput.setThreshold(0);
        subredditFilterInput.setAdapter(subredditAdapter);
        subredditFilterInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Each keystroke sends a subreddit search. onSuccess fills the suggestion list
                // from the response.
                ApiRequests.searchSubreddits(SearchActivity.this, charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        subredditFilterInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key repeats the request for the full text. Returning false leaves the
                // default Done handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //call API
                    ApiRequests.searchSubreddits(SearchActivity.this, v.getText().toString());
                }
                return false;
            }
        });

        // Clear Filter removes the filter and searches again at once, without waiting for the
        // debounce.
        builder.setNeutralButton("Clear Filter", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                setSubredditFilter("");
                submitSearch();
                inputMethodManager.hideSoftInputFromWindow(subredditFilterInput.getWindowToken(), 0);
                currentAlertDialog.dismiss();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                inputMethodManager.hideSoftInputFromWindow(subredditFilterInput.getWindowToken(), 0);
                currentAlertDialog.dismiss();
            }
        });

        // AlertDialog closes itself after a builder button listener runs. The real Apply handler
        // is therefore attached after show, when getButton can return the button.
        builder.setPositiveButton("Apply", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {


            }
        });

        currentAlertDialog = builder.create();
        currentAlertDialog.show();
        // Clearing these window flags lets the dialog's field take keyboard focus, so the
        // always-visible soft input mode can open the keyboard over the dialog.
        currentAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        currentAlertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        //Don't close the dialog immediately if pressed apply
        subredditFilterInput.requestFocus();
        // Replacing the button's listener keeps the dialog open when validation fails. For
        // example, input of "  " trims to "", shows the missing-name toast and leaves the dialog
        // up. A name such as "java" is stored as the filter, the search reruns and the dialog
        // closes.
        currentAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String subredditInput = subredditFilterInput.getText().toString().trim();
                if (subredditInput.isEmpty()) {
                    ToastUtils.showLongToast(R.string.subreddit_name_missing);
                } else {
                    setSubredditFilter(subredditInput);
                    submitSearch();
                    inputMethodManager.hideSoftInputFromWindow(subredditFilterInput.getWindowToken(), 0);
                    currentAlertDialog.dismiss();
                }

            }
        });

    }

    private void setupTabs() {
        SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(viewPager);

        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Records the page and invalidates the menu so onCreateOptionsMenu can rebuild it
                // for the new tab.
                currentTab = position;
                invalidateOptionsMenu();
            }
        });

        // A filter or showAdsFlag opens the posts tab at index 2. Otherwise, returning from
        // settings restores initialTabIndex, and any other case stays on page 0.
        if (AppUtils.isValidString(subredditFilter) || showAdsFlag) {
            //Start post tab for subreddit search
            viewPager.setCurrentItem(2);
        } else if (startedFromSettings) {
            viewPager.setCurrentItem(initialTabIndex);
        }
        PostViewHelper.applyCustomTypeface(binding.tabLayout, this);
    }

    public String getSubredditFilter() {
        return subredditFilter;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * Only stores the value. Callers such as the dialog buttons and ReloadEvent follow it with
     * submitSearch.
     */
    public void setSubredditFilter(String subredditFilter) {
        this.subredditFilter = subredditFilter;
    }

    @Override
    public void onError(String key, int status, String message) {
        super.onError(key, status, message);

    }

    @Override
    public void onBackPressed() {
        // When the screen was reached from settings or after a relaunch, HomeActivity is started
        // with CLEAR_TOP before the normal back handling finishes this activity.
        if (startedFromSettings || showAdsFlag) {
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MainTabsBinding.inflate(getLayoutInflater());

        setContentView(binding.getRootView());
        setupToolbar("", true);
        setViewMode(23);
        // The extras must be read before setupTabs, which uses subredditFilter,
        // startedFromSettings, showAdsFlag and initialTabIndex to choose the first page.
        subredditFilter = getIntent().getStringExtra("subreddit");
        startedFromSettings = getIntent().getBooleanExtra("started_from_settings", false);
        initialTabIndex = getIntent().getIntExtra("tab_index", 0);
        showAdsFlag = getIntent().getBooleanExtra("just_logged_in", false);

        setupSearchInput();
        setupTabs();

        // RxTextView emits the current text when subscribed and then each change. debounce passes
        // a value only after 500 ms without a new one, so typing "cats" quickly causes a single
        // submitSearch. observeOn returns to the main thread because debounce emits on a
        // background scheduler.
        RxTextView.textChanges(searchInput)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> onQueryChanged(text));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_clear_search_btn) {
            // Setting the text to "" runs the text watcher, which hides the button and posts the
            // events. submitSearch then searches immediately instead of waiting for the debounce.
            searchInput.setText("");
            searchInput.requestFocus();
            showSoftKeyboard(searchInput);
            submitSearch();
            binding.toolbarBinding.toolbarSearchProgress.setVisibility(View.GONE);
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it has created, so getItem runs only when a page's
     * fragment does not exist yet, using the query and filter values at that moment.
     */
    private class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                // Positions map to fragment types: 1 gives SearchResultsFragment2 with code 11, 2
                // gives SearchResultsFragment with the filter and code 13, and any other position,
                // meaning 0, gives SearchResultsFragment2 with code 12.
                case 1:
                    fragment = SearchResultsFragment2.newInstance(searchQuery, 11);
                    break;
                case 2:
                    fragment = SearchResultsFragment.newInstance(subredditFilter, searchQuery, 13);
                    break;
                default:
                    fragment = SearchResultsFragment2.newInstance(searchQuery, 12);
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_search_activity, menu);
        // The filter, sort and toggle items apply only to the posts tab, so they are hidden on
        // tabs 0 and 1.
        if (2 != currentTab) {
            //hide sort,filter icons for subreddit and user search result pages
            menu.findItem(R.id.menu_open_search_subreddit).setVisible(false);
            menu.findItem(2131361853).setVisible(false);
            menu.findItem(R.id.menu_post_explicit_toggle).setVisible(false);
            menu.findItem(R.id.menu_post_viewed_toggle).setVisible(false);
        }
        // The result toggle is shown only when ContentStore holds entries under the key for the
        // current tab: 104, 105 or 106 for tabs 0 to 2. For example, on tab 1 with no entries
        // under 105, it is hidden.
        if (currentTab == 0 && ContentStore.getEntries(104).size() == 0) {
            menu.findItem(R.id.menu_toggle_filter_result).setVisible(false);
        } else if (1 == currentTab && ContentStore.getEntries(105).size() == 0) {
            menu.findItem(R.id.menu_toggle_filter_result).setVisible(false);
        } else if (2 == currentTab && ContentStore.getEntries(106).size() == 0) {
            menu.findItem(R.id.menu_toggle_filter_result).setVisible(false);
        } else {
            menu.findItem(R.id.menu_toggle_filter_result).setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Hides the keyboard and resyncs searchQuery from the field before asking listeners to
        // reload.
        hideKeyboardFrom(searchInput);
        searchQuery = searchInput.getText().toString().trim();
        EventBus.getDefault().post(new SearchSubredditChangedEvent(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenSubredditEvent subredditEvent) {
        // setText runs the text watcher and, after the debounce, submitSearch. The cursor is then
        // placed after the inserted name.
        searchQuery = subredditEvent.getName();
        searchInput.setText(searchQuery);
        searchInput.setSelection(searchQuery.length());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NsfwToggleEvent nsfwToggleEvent) {
        // The event's value alone decides whether the toolbar progress indicator is visible.
        if (nsfwToggleEvent.getValue()) {
            binding.toolbarBinding.toolbarSearchProgress.setVisibility(View.VISIBLE);
        } else {
            binding.toolbarBinding.toolbarSearchProgress.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadEvent reloadEvent) {
        // Drops any subreddit filter, then reruns the search without it.
        setSubredditFilter("");
        submitSearch();
    }


    /**
     * MAIN_ORDERED queues delivery on the main thread instead of running it inside the poster's
     * call, so a restart happens after the current work finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Override
    public void onEvent(ActionEvent actionEvent) {
        if (actionEvent.shouldRestart()) {
            restartAfterLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearListEvent clearListEvent) {

        hideKeyboardFrom(searchInput);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_open_search_subreddit) {
            showSubredditFilterDialog();
        } else if (item.getItemId() == R.id.menu_open_search_sort) {
            // Opens SettingsActivity with "started_from_search" and the current tab index.
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.putExtra("started_from_search", true);
            intent.putExtra("tab_index", currentTab);
            startActivity(intent);
        } else if (item.getItemId() == R.id.menu_toggle_filter_result) {
            // clearAllEntries returns how many entries it removed, and a count of 0 chooses the
            // already-empty toast. The menu is then rebuilt so the toggle's visibility reflects
            // the new counts.
            int count = ContentStore.clearAllEntries();
            EventBus.getDefault().post(new SearchFilterEvent());
            if (count == 0) {
                ToastUtils.showShortToast(R.string.history_already_empty);
            } else {
                ToastUtils.showShortToast(R.string.history_cleared);
            }
            invalidateOptionsMenu();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, for example when returning from
        // SettingsActivity, so the menu and the restart check see any changes made there.
        invalidateOptionsMenu();
        restartAfterLogin();
    }

    @Override
    public void onSuccess(ResponseJson responseJson, String taskTag, String infoMessage) {
        super.onSuccess(responseJson, taskTag, infoMessage);

        switch (taskTag) {
            // Only the subreddit search response is handled. Any exception while updating the
            // suggestions is ignored, which leaves the previous list in place.
            case "request_search_subreddits":
                try {
                    ResponseSearchResult responseResult = (ResponseSearchResult) responseJson;
                    List<SubredditsItem> subredditsItems = responseResult.getSubreddits();
                    subredditNames.clear();
                    for (int i = 0; i < subredditsItems.size(); i++) {
                        subredditNames.add(subredditsItems.get(i).getName());
                    }
                    subredditAdapter.clear();
                    subredditAdapter.addAll(subredditNames);
                    subredditAdapter.notifyDataSetChanged();
                    // Re-filtering against the dialog's current text refreshes the dropdown so it
                    // shows the new names that match what has been typed.
                    subredditAdapter.getFilter().filter(subredditFilterInput.getText(), null);
                } catch (Exception e) {
                }
                break;
        }

    }
}
