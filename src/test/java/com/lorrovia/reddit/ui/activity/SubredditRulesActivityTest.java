/*
 * Drives the subreddit rules screen in Robolectric against the local web API, opening it for a
 * named subreddit and reading its lists once they fill. Each test builds the screen through open,
 * which keeps the controller so tearDown can shut it down afterwards. Loading happens
 * asynchronously, so every check on list contents is preceded by a waitFor on a condition. The
 * tests cover the rules list and its expand toggle, the moderators card when signed in, and a
 * pull-to-refresh reload while signed out.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** The rules and moderators screen against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class SubredditRulesActivityTest extends TestSupport {

    /**
     * Set by open and stays null until a test opens the screen; tearDown checks for null so a test
     * that fails before open still tears down.
     */
    private ActivityController<SubredditRulesActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Steps the lifecycle down in order, pause then stop then destroy, so the activity
            // does not outlive its test.
            controller.pause().stop().destroy();
        }
    }

    private SubredditRulesActivity open(String subreddit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubredditRulesActivity.class)
                .putExtra("subreddit", subreddit);
        // setup() takes the activity through creation to resumed and visible, so its views exist
        // before findViewById runs.
        controller = Robolectric.buildActivity(SubredditRulesActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void showsTheRulesAndExpandsOneOnTap() throws Exception {
        SubredditRulesActivity activity = open("technology");
        RecyclerView rules = activity.findViewById(R.id.recycler_view_cyclic);
        // The rules arrive after the screen is shown; the local API's "technology" subreddit gives
        // three rules.
        waitFor("the rules", () -> rules.getChildCount() == 3);

        View first = rules.getChildAt(0);
        assertEquals("Be civil", ((TextView) first.findViewById(R.id.text_name)).getText().toString());
        TextView description = first.findViewById(R.id.text_description);
        assertEquals("No personal attacks.", description.getText().toString().trim());
        // A rule's description starts collapsed.
        assertEquals(View.GONE, description.getVisibility());

        // Tapping the row and tapping its view_expand both toggle the same description: the first
        // shows it, the second hides it again.
        first.performClick();
        assertEquals(View.VISIBLE, description.getVisibility());
        first.findViewById(R.id.view_expand).performClick();
        assertEquals(View.GONE, description.getVisibility());

        // Signed out, the moderators card stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.card_view).getVisibility());
    }

    @Test
    public void signedInModeratorsOpenTheUserOnTap() throws Exception {
        signIn();
        SubredditRulesActivity activity = open("technology");
        RecyclerView moderators = activity.findViewById(R.id.recycler_view);
        // The card is visible at once when signed in, before the moderator rows have loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view).getVisibility());
        waitFor("the moderators", () -> moderators.getChildCount() == 2);

        View alice = moderators.getChildAt(0);
        assertEquals("u/alice", ((TextView) alice.findViewById(R.id.name_view)).getText().toString());
        alice.performClick();
        // Returns the intent the click started without launching the user screen.
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("alice", user.getStringExtra("username"));
    }

    @Test
    public void pullToRefreshReloadsAndComesBackSignedOut() throws Exception {
        SubredditRulesActivity activity = open("books");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
        RecyclerView rules = activity.findViewById(R.id.recycler_view_cyclic);
        // Refresh stays disabled until the first load finishes, so its enabled state marks the
        // load as done.
        waitFor("refresh enabled after the first load", refresh::isEnabled);
        assertEquals(2, rules.getChildCount());

        // The pull gesture ends in the layout's listener, the screen's loadData.
        Field listenerField = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private, so it must be made accessible before it can be read.
        listenerField.setAccessible(true);
        // Puts the layout in the refreshing state a real pull leaves it in, so the wait below sees
        // it go back to false.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listenerField.get(refresh)).onRefresh();
        waitFor("the reload to settle", () -> refresh.isEnabled() && !refresh.isRefreshing());
        // The reload shows the same two rules for "books" as the first load.
        assertEquals(2, rules.getChildCount());
    }
}
