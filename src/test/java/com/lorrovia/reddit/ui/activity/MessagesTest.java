/*
 * Drives the messaging screens through Robolectric against the local test server, setting up state
 * over plain HTTP with real user tokens and then checking both what the app lists and what the
 * server holds afterwards. Each test seeds messages or reads seeded ones through serverPost and
 * serverNames, builds MessagesActivity, MessageDetailsActivity or NewMessageActivity, acts on
 * views, menus and sheets, and polls with waitFor until the app's list and the server agree. The
 * list helpers dig the RecyclerView out of a pager tab's fragment and keep only adapter items of
 * type 300, and RuntimeState is the shared slot through which a tapped message reaches its details
 * screen.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.feed.ActionCallback;
import app.fragment.PostListFragment2;
import app.model.PostItem;
import app.reddit.api.ApiRequests;
import app.sheets.MessageMenuSheet;
import app.store.RuntimeState;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;
import com.lorrovia.reddit.network.response.messages.ChildrenItem;
import com.lorrovia.reddit.network.response.messages.Data;
import com.lorrovia.reddit.network.response.messages.ResponseMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages screens against the local web API: the Inbox and Sent tabs, a message's screen and
 * the new-message screen. The test user is signed in the way the login screen does it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends TestSupport {

    /**
     * Token of the signed-in test user, used to read that user's boxes straight from the server.
     */
    private String testToken;
    /**
     * Token of a second account, alice, used to send messages to the test user and to read alice's
     * own inbox.
     */
    private String aliceToken;

    @Before
    public void setUp() throws Exception {
        // Signs in the way the app does, so the activities below act as testuser, while the token
        // is kept for direct server checks.
        testToken = signIn().getAccessToken();
        // Alice's token is issued by the server itself, without going through the app.
        aliceToken = server.issueTokens("alice").accessToken();
    }

    @Test
    public void inboxAndSentTabsPageThroughTheServersListsAndTheButtonOpensANewMessage() throws Exception {
        // Thirty new notes fill more than the 25-item first page, so loading the second page is
        // needed before the list matches the server.
        for (int i = 0; i < 30; i++) {
            serverPost(aliceToken, "/api/compose", "api_type", "json", "to", "testuser", "subject", "Note " + i, "text", "Body " + i);
        }
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        PostListFragment2 inbox = tab(activity, 0);
        waitFor("first inbox page", () -> names(inbox).size() >= 25);
        assertEquals(25, names(inbox).size());
        // The thirty new notes fill the first page, so the seeded t4_m01 is only reached after
        // paging.
        assertFalse(names(inbox).contains("t4_m01"));

        // The server list is read with limit=100, so this comparison assumes the whole inbox fits
        // in one such page.
        List<String> all = serverNames(testToken, "inbox");
        RecyclerView list = recycler(inbox);
        // Each poll scrolls to the last row to make the fragment request the next page, and stops
        // once the list has as many messages as the server.
        waitFor("second inbox page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return names(inbox).size() == all.size();
        });
        assertEquals(all, names(inbox));
        // The mark-all-read action shows on the Inbox tab and is hidden on Sent, as checked below.
        assertTrue(menu(activity).findItem(R.id.action_mark_all_read).isVisible());

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        PostListFragment2 sent = tab(activity, 1);
        waitFor("sent list", () -> !names(sent).isEmpty());
        assertEquals(serverNames(testToken, "sent"), names(sent));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertFalse(menu(activity).findItem(R.id.action_mark_all_read).isVisible());

        activity.findViewById(R.id.fab_main).performClick();
        assertEquals(NewMessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadListHasANextPage() throws Exception {
        for (int i = 0; i < 30; i++) {
            serverPost(aliceToken, "/api/compose", "api_type", "json", "to", "testuser", "subject", "Note " + i, "text", "Body " + i);
        }
        // The first request passes a null cursor; the second passes the first page's after value,
        // so the two pages together must equal the server's unread list in order.
        ResponseMessage first = (ResponseMessage) call(r -> ApiRequests.getUnreadMessages(null, r));
        assertEquals(25, first.getData().getChildren().size());
        ResponseMessage second = (ResponseMessage) call(r -> ApiRequests.getUnreadMessages(first.getData().getAfter(), r));
        List<String> names = new ArrayList<>();
        for (ChildrenItem child : first.getData().getChildren()) names.add(child.getData().getName());
        for (ChildrenItem child : second.getData().getChildren()) names.add(child.getData().getName());
        assertEquals(serverNames(testToken, "unread"), names);
    }

    @Test
    public void markAllReadEmptiesTheUnreadList() throws Exception {
        // Precondition: the seeded data already leaves the test user with unread messages.
        assertFalse(serverNames(testToken, "unread").isEmpty());
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        PostListFragment2 inbox = tab(activity, 0);
        waitFor("inbox", () -> names(inbox).contains("t4_m01"));

        shadowOf(activity).clickMenuItem(R.id.action_mark_all_read);
        // Waits on the server first, then on the app's own list, whose items must all lose their
        // new flag without a reload.
        waitFor("all read on the server", () -> serverNames(testToken, "unread").isEmpty());
        waitFor("all read in the list", () -> {
            for (Data message : messages(inbox)) if (message.isNew()) return false;
            return true;
        });
    }

    @Test
    public void tappedMessageIsMarkedReadAndOpensItsScreenOrItsPost() throws Exception {
        assertTrue(serverNames(testToken, "unread").contains("t4_m01"));
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        PostListFragment2 inbox = tab(activity, 0);
        waitFor("inbox", () -> names(inbox).contains("t4_m01") && names(inbox).contains("t1_c05"));

        // Tapping a private message opens its details screen and marks it read on the server.
        itemView(inbox, "t4_m01").performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // RuntimeState carries the tapped message to MessageDetailsActivity, which reads it there,
        // as the message-screen test does by setting it directly.
        assertEquals("t4_m01", RuntimeState.getCurrentMessages().getName());
        waitFor("read on the server", () -> !serverNames(testToken, "unread").contains("t4_m01"));

        // t1_c05 is a comment reply, so tapping it opens the post instead; the url extra must end
        // with the reply's context path.
        Data reply = message(inbox, "t1_c05");
        assertEquals("comment_reply", reply.getType());
        itemView(inbox, "t1_c05").performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertTrue(post.getStringExtra("url"), post.getStringExtra("url").endsWith(reply.getContext()));
    }

    @Test
    public void longPressMenuMarksDeletesAndGoesToTheUserOrSubreddit() throws Exception {
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        PostListFragment2 inbox = tab(activity, 0);
        waitFor("inbox", () -> names(inbox).contains("t4_m01") && names(inbox).contains("t1_c05"));

        // Read and then unread are toggled on the same message, each checked against the server's
        // unread list.
        clickOption(longPress(inbox, "t4_m01"), "Mark as read");
        waitFor("read on the server", () -> !serverNames(testToken, "unread").contains("t4_m01"));

        clickOption(longPress(inbox, "t4_m01"), "Mark as unread");
        waitFor("unread on the server", () -> serverNames(testToken, "unread").contains("t4_m01"));

        clickOption(longPress(inbox, "t4_m01"), "Goto u/alice");
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("alice", user.getStringExtra("username"));

        Data reply = message(inbox, "t1_c05");
        // For a comment reply the sheet offers its subreddit, whose title is built from the
        // message's own subreddit field.
        clickOption(longPress(inbox, "t1_c05"), "Goto r/" + reply.getSubreddit());
        Intent subreddit = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubredditActivity.class.getName(), subreddit.getComponent().getClassName());
        assertEquals(reply.getSubreddit(), subreddit.getStringExtra("subreddit"));

        clickOption(longPress(inbox, "t4_m02"), "Delete");
        // Delete only goes through after the confirm dialog's positive button.
        confirm();
        waitFor("deleted on the server", () -> !serverNames(testToken, "inbox").contains("t4_m02"));
    }

    @Test
    public void messageScreenRepliesCopiesViewsMarksUnreadAndDeletes() throws Exception {
        // Uses the Data object exactly as the app fetched it, so the details screen sees the same
        // fields as after a tap.
        Data received = fetched("inbox", "t4_m01");
        RuntimeState.setCurrentMessages(received);
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class).setup().get();
        // The rendered body is trimmed before it is compared with the raw body.
        assertEquals(received.getBody(), ((TextView) details.findViewById(R.id.messageBody)).getText().toString().trim());

        shadowOf(details).clickMenuItem(R.id.action_reply);
        Intent reply = shadowOf(details).getNextStartedActivity();
        assertEquals(NewMessageActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("alice", reply.getStringExtra("username"));
        assertEquals(received.getSubject(), reply.getStringExtra("subject"));
        // A reply carries alice as recipient, the same subject and the message's full name as
        // parent_id.
        assertEquals("t4_m01", reply.getStringExtra("parent_id"));

        shadowOf(details).clickMenuItem(R.id.action_copy_content);
        // Runs pending main-looper work so the clip is set before the clipboard is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(received.getBody(), clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());

        shadowOf(details).clickMenuItem(R.id.action_view_user);
        Intent user = shadowOf(details).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("alice", user.getStringExtra("username"));

        // Mark unread: the screen closes and the list marks it unread when it shows again
        serverPost(testToken, "/api/read_message", "id", "t4_m01");
        shadowOf(details).clickMenuItem(R.id.action_open_post);
        assertTrue(details.isFinishing());
        // A fresh MessagesActivity is built so the list is shown again and can send the pending
        // unread mark.
        Robolectric.buildActivity(MessagesActivity.class).setup();
        waitFor("unread on the server", () -> serverNames(testToken, "unread").contains("t4_m01"));

        // Delete asks first
        RuntimeState.setCurrentMessages(fetched("inbox", "t4_m02"));
        MessageDetailsActivity second = Robolectric.buildActivity(MessageDetailsActivity.class).setup().get();
        shadowOf(second).clickMenuItem(R.id.action_delete_message);
        // Still present after the menu tap: deleting waits for the dialog.
        assertTrue(serverNames(testToken, "inbox").contains("t4_m02"));
        confirm();
        waitFor("deleted on the server", () -> !serverNames(testToken, "inbox").contains("t4_m02"));
        waitFor("screen closed", second::isFinishing);

        // A sent message names its subreddit, when it has one, instead of the user; no delete
        Data sent = fetched("sent", "t4_m03");
        // The subreddit is set on the local copy only, to make the screen take its subreddit
        // branch.
        sent.setSubreddit("books");
        RuntimeState.setCurrentMessages(sent);
        MessageDetailsActivity third = Robolectric.buildActivity(MessageDetailsActivity.class).setup().get();
        // The delete item is hidden for a message from the Sent box.
        assertFalse(menu(third).findItem(R.id.action_delete_message).isVisible());
        shadowOf(third).clickMenuItem(R.id.action_view_user);
        Intent subreddit = shadowOf(third).getNextStartedActivity();
        assertEquals(SubredditActivity.class.getName(), subreddit.getComponent().getClassName());
        assertEquals("books", subreddit.getStringExtra("subreddit"));
    }

    @Test
    public void newMessageAndReplyReachTheRecipientsInbox() throws Exception {
        NewMessageActivity screen = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        type(screen, R.id.third_input, "alice");
        type(screen, R.id.bodyEditText, "Hello alice, from the test");
        shadowOf(screen).clickMenuItem(R.id.menuMessageSend);
        // Subject is checked before body: with a recipient and body but no subject the subject
        // error shows.
        assertEquals(screen.getString(R.string.error_message_empty_subject), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.second_input, "A test subject");
        // A whitespace-only body counts as empty.
        type(screen, R.id.bodyEditText, "  ");
        shadowOf(screen).clickMenuItem(R.id.menuMessageSend);
        assertEquals(screen.getString(R.string.error_message_empty_message), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached alice's inbox on the server.
        assertNull(serverMessage(aliceToken, "subject", "A test subject"));

        type(screen, R.id.bodyEditText, "Hello alice, from the test");
        shadowOf(screen).clickMenuItem(R.id.menuMessageSend);
        // A successful send closes the screen; only then is alice's inbox checked.
        waitFor("screen closed", screen::isFinishing);
        JsonObject sent = serverMessage(aliceToken, "subject", "A test subject");
        assertNotNull(sent);
        assertEquals("testuser", sent.get("author").getAsString());
        assertEquals("Hello alice, from the test", sent.get("body").getAsString());
        assertEquals(screen.getString(R.string.response_message_sent), ShadowToast.getTextOfLatestToast());

        // A reply, as the message screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMessageActivity.class)
                .putExtra("username", "alice").putExtra("subject", "Welcome to the club").putExtra("parent_id", "t4_m01");
        NewMessageActivity reply = Robolectric.buildActivity(NewMessageActivity.class, intent).setup().get();
        // When opened as a reply the subject field is not editable.
        assertFalse(reply.findViewById(R.id.second_input).isEnabled());
        type(reply, R.id.bodyEditText, "Thanks again");
        shadowOf(reply).clickMenuItem(R.id.menuMessageSend);
        waitFor("reply closed", reply::isFinishing);
        JsonObject answer = serverMessage(aliceToken, "body", "Thanks again");
        assertNotNull(answer);
        // The server stores the reply's subject with a "re: " prefix and links it to t4_m01
        // through parent_id.
        assertEquals("re: Welcome to the club", answer.get("subject").getAsString());
        assertEquals("t4_m01", answer.get("parent_id").getAsString());
    }

    @Test
    public void backWithTextAsksBeforeDiscarding() {
        NewMessageActivity empty = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        // With nothing typed, back closes at once without asking.
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        NewMessageActivity draft = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        type(draft, R.id.bodyEditText, "Half a thought");
        draft.onBackPressed();
        // With text typed, back shows a dialog and the screen stays open until the positive button
        // is pressed and the looper runs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertFalse(draft.isFinishing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(draft.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** A message the app fetched from one of the user's lists. */
    private static Data fetched(String box, String name) throws InterruptedException {
        // Reads only the first page of the chosen box, with no cursor; a message beyond it fails
        // the lookup.
        ResponseMessage page = (ResponseMessage) call(r -> {
            if (box.equals("sent")) ApiRequests.getSentMessages(null, r);
            else ApiRequests.getInboxMessages(null, r, "");
        });
        for (ChildrenItem child : page.getData().getChildren()) {
            if (name.equals(child.getData().getName())) return child.getData();
        }
        // A missing message is a test failure, not a null.
        throw new AssertionError(name + " not in " + box);
    }

    private static PostListFragment2 tab(MessagesActivity activity, int position) {
        int pager = activity.findViewById(R.id.viewPager).getId();
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, which
        // finds the tab's fragment without reaching into the adapter.
        return (PostListFragment2) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
    }

    private static RecyclerView recycler(PostListFragment2 fragment) {
        return findRecycler(fragment.getView());
    }

    /**
     * Depth-first search of the view tree; returns the first RecyclerView met, or null when there
     * is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<Data> messages(PostListFragment2 fragment) {
        List<Data> out = new ArrayList<>();
        // Returns an empty list while the fragment or its view does not exist yet, so waitFor can
        // poll before the tab is built.
        if (fragment == null || fragment.getView() == null) return out;
        for (Object item : ((ActionCallback) recycler(fragment).getAdapter()).getItems()) {
            // Only adapter items of type 300 are kept; other rows in the list are skipped.
            if (300 == ((PostItem) item).getType()) out.add(((PostItem) item).getMessage().getData());
        }
        return out;
    }

    private static List<String> names(PostListFragment2 fragment) {
        List<String> out = new ArrayList<>();
        for (Data message : messages(fragment)) out.add(message.getName());
        return out;
    }

    private static Data message(PostListFragment2 fragment, String name) {
        for (Data message : messages(fragment)) if (message.getName().equals(name)) return message;
        // Throws rather than returning null, so a missing message fails with its name.
        throw new AssertionError(name + " not in the list");
    }

    /** The row showing one message, scrolled into view. */
    private static View itemView(PostListFragment2 fragment, String name) throws InterruptedException {
        RecyclerView list = recycler(fragment);
        List<Object> items = ((ActionCallback) list.getAdapter()).getItems();
        // No break: the last matching index wins, and -1 stays when none matches.
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            PostItem item = (PostItem) items.get(i);
            if (300 == item.getType() && name.equals(item.getMessage().getData().getName())) position = i;
        }
        assertTrue(name + " not in the list", position >= 0);
        int at = position;
        // Rows are only bound after a scroll and a layout pass, so the holder is polled for until
        // it exists.
        list.scrollToPosition(at);
        waitFor("row " + name, () -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    private static MessageMenuSheet longPress(PostListFragment2 fragment, String name) throws InterruptedException {
        itemView(fragment, name).performLongClick();
        // The long press posts the menu sheet; idling the main looper lets it be added before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its tag in the fragment's child manager.
        MessageMenuSheet sheet = (MessageMenuSheet) fragment.getChildFragmentManager().findFragmentByTag("MessageOptionsSheet");
        assertNotNull("no message menu", sheet);
        return sheet;
    }

    private static void clickOption(MessageMenuSheet sheet, String title) {
        RecyclerView options = sheet.getView().findViewById(R.id.sheetRecycler);
        List<String> seen = new ArrayList<>();
        // Only the rows currently laid out in the sheet are searched; on failure the error lists
        // the titles that were seen.
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            String text = ((TextView) row.findViewById(R.id.option_title_view)).getText().toString();
            seen.add(text);
            if (title.equals(text)) {
                row.performClick();
                // Runs the work the option posted before the test goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(title + " not in " + seen);
    }

    /**
     * Presses the positive button of the newest dialog and fails if none is showing.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no confirm dialog", dialog != null && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void type(NewMessageActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    // The server's own view, read over HTTP with a user's token

    private JsonObject serverCall(String token, String method, String path, String form) throws Exception {
        // Every call sends the user's token as a bearer Authorization header.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "bearer " + token);
        // A non-null form turns the request into a url-encoded body, written before the response
        // code is read.
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Anything but HTTP 200 fails, with the path as the message.
        assertEquals(path, 200, c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return JsonParser.parseString(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void serverPost(String token, String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // Fields come in name/value pairs; only values are URL-encoded, names go in as given.
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        serverCall(token, "POST", path, form.toString());
    }

    private List<JsonObject> serverList(String token, String box) {
        try {
            List<JsonObject> out = new ArrayList<>();
            // Reads up to 100 entries of the box and returns each child's inner data object.
            for (JsonElement child : serverCall(token, "GET", "/message/" + box + "?limit=100", null)
                    .getAsJsonObject("data").getAsJsonArray("children")) {
                out.add(child.getAsJsonObject().getAsJsonObject("data"));
            }
            return out;
        } catch (Exception e) {
            // Checked failures become an AssertionError, so serverNames and serverMessage need no
            // throws clause and can be used inside waitFor conditions.
            throw new AssertionError(e);
        }
    }

    private List<String> serverNames(String token, String box) {
        List<String> out = new ArrayList<>();
        for (JsonObject data : serverList(token, box)) out.add(data.get("name").getAsString());
        return out;
    }

    /** The newest message in the user's inbox whose field has this value. */
    private JsonObject serverMessage(String token, String field, String value) {
        for (JsonObject data : serverList(token, "inbox")) {
            // Returns the first match in the server's list order, or null when no message matches.
            if (value.equals(data.get(field).getAsString())) return data;
        }
        return null;
    }
}
