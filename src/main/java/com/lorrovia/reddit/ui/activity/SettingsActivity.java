/*
 * Builds one row for each KEYS index from three arrays read in step, showing the stored value or
 * its default. It writes the new value on each toggle, so nothing has to be saved when the screen
 * closes.
 */
package com.lorrovia.reddit.ui.activity;

import app.feed.CheckableItemsAdapter;
import app.model.SelectableItem;
import app.store.PreferenceStore;
import app.ui.binding.RecyclerListBinding;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrovia.reddit.R;

import java.util.ArrayList;

/**
 * One checkbox row for each preference that the other screens read, each stored in
 * PreferenceStore as soon as it is toggled. The row id is the index into KEYS.
 */
public class SettingsActivity extends BaseActivity implements CheckableItemsAdapter.ItemCheckListener {

    /**
     * KEYS, DEFAULTS and TITLES must keep the same length and order, because entry i of each
     * belongs to one setting; a shorter DEFAULTS or TITLES makes the loop in onCreate throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] KEYS = {"key_link_share", "key_save_sort_posts", "key_save_sort_comments",
            "key_setting_awards", "key_setting_browser", "key_setting_flairs", "key_setting_mark_viewed_post",
            "key_setting_moderator_message", "key_setting_youtube"};
    // The defaults the readers use when the key was never stored.
    private static final boolean[] DEFAULTS = {true, false, false, true, true, true, true, true, true};
    private static final int[] TITLES = {R.string.setting_link_share, R.string.setting_save_sort_posts,
            R.string.setting_save_sort_comments, R.string.setting_awards, R.string.setting_browser,
            R.string.setting_flairs, R.string.setting_mark_viewed_post, R.string.setting_moderator_message,
            R.string.setting_youtube};

    private RecyclerListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setupToolbar(getString(R.string.settings), true);

        ArrayList<SelectableItem> items = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            // The checked state comes from the store and falls back to DEFAULTS[i], so before
            // anything is stored the rows show the same values the readers assume.
            items.add(new SelectableItem(i, 3, getString(TITLES[i]), null, 0,
                    PreferenceStore.getBoolean(KEYS[i], DEFAULTS[i]), false));
        }
        CheckableItemsAdapter adapter = new CheckableItemsAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(items);
    }

    @Override
    public void onItemChecked(SelectableItem item) {
        // Writes only the toggled key; an id outside 0..KEYS.length-1 would throw here, so rows
        // must come from the loop in onCreate.
        PreferenceStore.putBoolean(KEYS[item.getId()], item.isChecked());
    }
}
