/*
 * Exercises the account sheet on Home against the local web API. Accounts are signed in through
 * LoginActivity's authorize flow, the sheet is opened from the drawer header, and rows are found
 * by their visible title. The main test switches to another account, opens the add-account screen
 * and removes an account, checking AccountStore after each step. The second test taps a row whose
 * adapter position was just invalidated. AccountStore and the server keep their state across
 * signIn calls within a test, so the order of sign-ins decides which account is selected.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AccountInfo;
import app.sheets.LoginPromptSheet;
import app.store.AccountStore;

import com.google.android.material.navigation.NavigationView;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;

import localapi.LocalApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account sheet (LoginPromptSheet with AccountAdapter), opened from Home's drawer header. */
@RunWith(RobolectricTestRunner.class)
public class AccountSheetTest extends TestSupport {

    /**
     * Sets which user the local server's authorize page signs in, runs LoginActivityTest's flow,
     * then waits until LoginActivity finishes, so the account is stored before the caller goes on.
     */
    private void signIn(String user) throws Exception {
        server.setAuthorizeUser(user);
        LoginActivity login = LoginActivityTest.openAndFollowAuthorizePage(server);
        waitFor("the sign-in", login::isFinishing);
    }

    /** Opens the sheet from the drawer header and lays out its account rows. */
    private static View sheet(HomeActivity home) {
        // Clicking the header's dropdown image shows the sheet; idling the main looper lets the
        // fragment transaction run before the sheet is looked up by its tag.
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        drawer.getHeaderView(0).findViewById(R.id.image_dropdown).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = home.getSupportFragmentManager().findFragmentByTag("ManageAccountSheet");
        assertTrue(sheet instanceof LoginPromptSheet);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // pass row() would find nothing; an exact width of 1080 and a height of at most 4000 leave
        // room for the rows.
        RecyclerView rows = sheet.getView().findViewById(R.id.recyclerAccounts);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, rows.getMeasuredWidth(), rows.getMeasuredHeight());
        return sheet.getView();
    }

    /**
     * Scans only the laid-out children; an unknown username fails the test with an AssertionError
     * rather than returning null.
     */
    private static View row(View sheet, String username) {
        RecyclerView rows = sheet.findViewById(R.id.recyclerAccounts);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.account_title_view);
            if (username.equals(title.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + username);
    }

    /**
     * Returns true as soon as one stored AccountInfo has the given username, false if none does.
     */
    private static boolean stored(String username) {
        for (Object account : AccountStore.getAll()) {
            if (username.equals(((AccountInfo) account).getUsername())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void switchAddAndRemoveAccounts() throws Exception {
        signIn("alice");
        // The second sign-in becomes the selected account, which the assertion below checks; alice
        // stays stored but is no longer selected.
        signIn(LocalApiServer.TEST_USER);
        assertEquals(LocalApiServer.TEST_USER, AccountStore.findSelected().getUsername());

        // Switch: picking alice selects her, and Home restarts itself for the new account.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View sheet = sheet(home);
        // The last row is anonymous browsing, under its label.
        row(sheet, home.getString(R.string.msg_anonymous_account));
        row(sheet, "alice").findViewById(R.id.account_title_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alice", AccountStore.findSelected().getUsername());
        assertEquals(home.getString(R.string.msg_account_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        boolean restarted = false;
        // Home's first start may also ask for the notification permission (an intent with no component).
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            // A started intent with no component simply compares unequal, and |= keeps the flag
            // true once Home's own restart has been seen.
            restarted |= new ComponentName(home, HomeActivity.class).equals(started.getComponent());
        }
        assertTrue("Home was not restarted", restarted);

        // Add: the sheet's add button opens the sign-in screen.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A new Home is built because the previous one is finishing after the switch.
        sheet(home).findViewById(R.id.buttonAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent add = shadowOf(home).getNextStartedActivity();
        assertNotNull(add);
        assertEquals(LoginActivity.class.getName(), add.getComponent().getClassName());

        // Remove: the row's remove button asks first; Remove deletes the stored account.
        row(sheet(home), LocalApiServer.TEST_USER).findViewById(R.id.account_remove_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the positive button deletes; the checks after it confirm that the chosen account is
        // gone and alice is untouched.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stored(LocalApiServer.TEST_USER));
        assertTrue(stored("alice"));
        assertEquals(home.getString(R.string.account_removed), ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void aTapRightAfterTheListChangesIsIgnored() throws Exception {
        signIn("alice");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View sheet = sheet(home);
        View alice = row(sheet, "alice");
        // Until the next layout pass every row's adapter position is NO_POSITION.
        ((RecyclerView) sheet.findViewById(R.id.recyclerAccounts)).getAdapter().notifyDataSetChanged();
        alice.findViewById(R.id.account_title_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // alice, the only account signed in here, must still be selected: the tap must change
        // nothing and must not throw.
        assertEquals("alice", AccountStore.findSelected().getUsername());
    }
}
