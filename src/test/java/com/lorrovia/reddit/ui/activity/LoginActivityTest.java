package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.store.AccountStore;

import com.google.android.material.navigation.NavigationView;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;

import localapi.LocalApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** Sign-in through LoginActivity against the local web API's authorize page and token endpoint. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {

    /**
     * Opens the screen and answers its web view the way a browser would: requests the page it
     * loads (which must be the authorize page on the local host) and hands the redirect that the
     * page answers with to the screen's own WebViewClient.
     */
    static LoginActivity openAndFollowAuthorizePage(LocalApiServer server) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.baseUrl() + "/api/v1/authorize.compact?"));

        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        String redirect = connection.getHeaderField("Location");
        connection.disconnect();

        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, redirect));
        return activity;
    }

    @Test
    public void signInSavesAndSelectsTheAccount() throws Exception {
        LoginActivity activity = openAndFollowAuthorizePage(server);
        waitFor("the sign-in", activity::isFinishing);

        assertFalse(AccountStore.noneSelected());
        assertEquals(LocalApiServer.TEST_USER, AccountStore.findSelected().getUsername());
        assertTrue(server.isTokenValid(AccountStore.findSelected().getAccessToken()));

        // The drawer shows the signed-in name.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View header = ((NavigationView) home.findViewById(R.id.navigation_view)).getHeaderView(0);
        TextView title = header.findViewById(R.id.title);
        TextView subtitle = header.findViewById(R.id.subtitle);
        TextView shown = subtitle.getVisibility() == View.VISIBLE ? subtitle : title;
        assertEquals(LocalApiServer.TEST_USER, shown.getText().toString());
    }

    @Test
    public void deniedOrFailingSignInShowsItsMessageAndCloses() throws Exception {
        int accounts = AccountStore.getAll().size();
        // The user refuses: the page redirects with error=access_denied and no code.
        server.setAuthorizeUser("nobody");
        LoginActivity denied = openAndFollowAuthorizePage(server);
        waitFor("the screen to close", denied::isFinishing);
        assertEquals(denied.getString(R.string.error_could_not_authorize), ShadowToast.getTextOfLatestToast());

        // A redirect whose state is not the one sent is refused at once.
        ShadowToast.reset();
        LoginActivity forged = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebView webView = forged.findViewById(R.id.web_view);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "lorrovia://oauth?state=other&code=" + server.issueAuthCode(LocalApiServer.TEST_USER, "lorrovia://oauth"));
        assertTrue(forged.isFinishing());
        assertEquals(forged.getString(R.string.error_could_not_authorize), ShadowToast.getTextOfLatestToast());

        assertEquals(accounts, AccountStore.getAll().size());
    }
}
