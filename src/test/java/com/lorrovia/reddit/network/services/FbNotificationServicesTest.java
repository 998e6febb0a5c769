/*
 * Drives FbNotificationServices under Robolectric with hand-built RemoteMessage data payloads and
 * inspects what the shadowed NotificationManager recorded. The first test follows the
 * notification's content intent into HomeActivity and checks that Home passes it on to
 * PostDetailsActivity. The second checks that a payload without post_url produces no notification.
 * Both tests read notifications through posted(), so they depend on Robolectric giving each test a
 * fresh application with no earlier notifications.
 */
package com.lorrovia.reddit.network.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;
import com.lorrovia.reddit.TestSupport;
import com.lorrovia.reddit.ui.activity.HomeActivity;
import com.lorrovia.reddit.ui.activity.PostDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A trending-post push message becomes a notification that opens the post through Home. */
@RunWith(RobolectricTestRunner.class)
public class FbNotificationServicesTest extends TestSupport {

    /**
     * Reads every notification posted so far through the Robolectric shadow of the system
     * NotificationManager.
     */
    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void dataMessagePostsNotificationThatOpensThePostThroughHome() {
        String postUrl = "https://www.reddit.com/r/pics/comments/p05/a_post/";
        // image_url points at the local server inherited from TestSupport, so no outside host is
        // involved.
        RemoteMessage message = new RemoteMessage.Builder("app@fcm")
                .addData("title", "Trending now")
                .addData("description", "A post everyone reads")
                .addData("image_url", server.baseUrl() + "/img/static/trending.png")
                .addData("post_url", postUrl)
                .build();

        // setupService creates the service and runs onCreate, and the message is then handed to it
        // directly, with no Firebase dispatch.
        Robolectric.setupService(FbNotificationServices.class).onMessageReceived(message);

        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("Trending now", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("A post everyone reads", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent recovers the Intent wrapped in the PendingIntent, which is what a tap on
        // the notification would launch.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(Uri.parse(postUrl), tapped.getData());
        assertTrue(tapped.getBooleanExtra("is_from_notification", false));

        // Notifications are allowed (one was shown), so Home does not ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Starting Home with the tapped intent must make PostDetailsActivity the very next started
        // activity.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, tapped).setup();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Pausing, stopping and destroying Home releases it before the test ends.
        home.pause().stop().destroy();
    }

    @Test
    public void messageWithoutPostLinkPostsNothing() {
        RemoteMessage message = new RemoteMessage.Builder("app@fcm")
                .addData("title", "No link")
                .addData("description", "Nothing to open")
                .build();

        Robolectric.setupService(FbNotificationServices.class).onMessageReceived(message);

        // Only title and description were given, so the missing post_url alone is what suppresses
        // the notification.
        assertTrue(posted().isEmpty());
    }
}
