package app.store;

import static org.junit.Assert.assertEquals;

import app.data.AccountInfo;

import com.google.gson.Gson;
import com.lorrovia.reddit.network.response.ResponseGetAccessToken;
import com.lorrovia.reddit.network.response.ResponseGetSelfInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    private static void login(String username, String accessToken) {
        ResponseGetAccessToken token = new Gson().fromJson(
                "{\"access_token\":\"" + accessToken + "\",\"refresh_token\":\"r\",\"expires_in\":\"3600\"}",
                ResponseGetAccessToken.class);
        ResponseGetSelfInfo self = new ResponseGetSelfInfo();
        self.setName(username);
        AccountStore.saveAccount(token, self, "client-id");
    }

    @Test
    public void twoAccountsSavedAndTheSelectedOneSwitched() {
        login("alice", "token-a");
        login("bob", "token-b");
        assertEquals("bob", AccountStore.findSelected().getUsername());

        // As the account sheet does: pick a stored account from the list.
        List<AccountInfo> all = AccountStore.getAll();
        assertEquals(2, all.size());
        for (AccountInfo account : all) {
            if (account.getUsername().equals("alice")) {
                AccountStore.refreshSelection(account);
            }
        }

        AccountInfo selected = AccountStore.findSelected();
        assertEquals("alice", selected.getUsername());
        assertEquals("token-a", selected.getAccessToken());
        assertEquals("client-id", selected.getRedditClientId());
    }
}
