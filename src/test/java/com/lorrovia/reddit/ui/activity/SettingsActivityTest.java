/*
 * Checks the settings screen, where each row is a checkbox bound to one boolean preference in the
 * order of KEYS. A tap flips the value and stores it at once, and a reopened screen reads the
 * stored values back. A second test shows that the link-share row decides the text of the share
 * chooser the screen starts for an OpenUrlEvent posted on EventBus.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.event.OpenUrlEvent;
import app.store.PreferenceStore;

import com.lorrovia.reddit.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The settings screen: one checkbox row per stored preference. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Runs parallel to DEFAULTS: KEYS[i] is the preference behind row i, and DEFAULTS[i] is its
     * value before any tap.
     */
    private static final String[] KEYS = {"key_link_share", "key_save_sort_posts", "key_save_sort_comments",
            "key_setting_awards", "key_setting_browser", "key_setting_flairs", "key_setting_mark_viewed_post",
            "key_setting_moderator_message", "key_setting_youtube"};
    private static final boolean[] DEFAULTS = {true, false, false, true, true, true, true, true, true};

    /** PreferenceStore keeps one preferences object for the whole run: start each test from the defaults. */
    @Before
    public void setUp() {
        for (int i = 0; i < KEYS.length; i++) {
            PreferenceStore.putBoolean(KEYS[i], DEFAULTS[i]);
        }
    }

    private static RecyclerView list(SettingsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // measure(0, 0) uses unspecified specs. The fixed 1080 by 4000 layout then gives every row
        // a view holder, which findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void eachSettingTogglesAndIsStored() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        RecyclerView list = list(controller.get());
        assertEquals(KEYS.length, list.getAdapter().getItemCount());

        for (int i = 0; i < KEYS.length; i++) {
            CheckBox box = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.view_checkbox);
            assertEquals(KEYS[i], DEFAULTS[i], box.isChecked());
            // A tap on the row toggles it, and the new value is stored at once.
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            // The read falls back to the default, so the flipped value can only show if the tap
            // stored it.
            assertEquals(KEYS[i], !DEFAULTS[i], PreferenceStore.getBoolean(KEYS[i], DEFAULTS[i]));
        }

        // Opened again, the screen shows what was stored.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        list = list(controller.get());
        for (int i = 0; i < KEYS.length; i++) {
            CheckBox box = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.view_checkbox);
            // Every row now shows the opposite of its default; for example, key_link_share reads
            // false.
            assertEquals(KEYS[i], !DEFAULTS[i], box.isChecked());
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void linkShareSettingChangesTheSharedText() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        // The event makes the screen start a share chooser. Idling the main looper lets that
        // happen before the chooser is read.
        EventBus.getDefault().post(new OpenUrlEvent("https://example.com/a"));
        shadowOf(Looper.getMainLooper()).idle();
        String withLink = sharedText(activity);

        // key_link_share is the first row: turn it off.
        list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        EventBus.getDefault().post(new OpenUrlEvent("https://example.com/a"));
        shadowOf(Looper.getMainLooper()).idle();
        String withoutLink = sharedText(activity);

        assertEquals("https://example.com/a", withoutLink);
        assertNotEquals(withoutLink, withLink);
        controller.pause().stop().destroy();
    }

    /** The text of the share chooser the screen started last. */
    private static String sharedText(SettingsActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each chooser is read once. The
        // send intent sits inside it under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}
