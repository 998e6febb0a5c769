package app.store;

import app.data.AccountInfo;
import app.data.AccountInfoAdapter;

import com.lorrovia.reddit.LApplication;
import com.lorrovia.reddit.network.response.ResponseGetAccessToken;
import com.lorrovia.reddit.network.response.ResponseGetSelfInfo;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public abstract class AccountStore
{
    private static AccountInfo findByName(String str)
    {
        return SQLite.select()
                .from(AccountInfo.class)
                .where(AccountInfoAdapter.USERNAME.eq(str))
                .querySingle();
    }

    public static List getAll()
    {
        return SQLite.select().from(AccountInfo.class).queryList();
    }

    /**
     * Builds an unsaved anonymous placeholder. Its current-user flag is true only while no stored
     * account is selected.
     */
    public static AccountInfo createDefault()
    {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setAnonymousBrowsing(true);
        accountInfo.setUsername(LApplication.getContext().getString(2131886118));
        accountInfo.setCurrentUser(noneSelected());
        return accountInfo;
    }

    public static AccountInfo findSelected()
    {
        return SQLite.select()
                .from(AccountInfo.class)
                .where(AccountInfoAdapter.IS_CURRENT_USER.eq(Boolean.TRUE))
                .querySingle();
    }

    public static boolean noneSelected()
    {
        return findSelected() == null;
    }

    public static boolean hasAny()
    {
        AccountInfo accountInfo = SQLite.select().from(AccountInfo.class).querySingle();
        return accountInfo != null;
    }

    /**
     * Marks the selected account expired, then switches to anonymous browsing. If nothing is
     * selected, the failure stays inside the try and only the switch runs.
     */
    public static void reset()
    {
        try
        {
            AccountInfo findSelected = findSelected();
            findSelected.setExpired(true);
            findSelected.update();
        }
        catch (Exception unused)
        {
        }
        // An anonymous account makes refreshSelection clear the current flag on every stored
        // account.
        refreshSelection(createDefault());
    }

    public static void saveAccount(ResponseGetAccessToken responseGetAccessToken, ResponseGetSelfInfo responseGetSelfInfo, String str)
    {
        // Looking up by name means a repeat login updates the existing row instead of adding a
        // second one.
        AccountInfo findByName = findByName(responseGetSelfInfo.getName());
        boolean z = findByName != null;
        if (!z)
        {
            findByName = new AccountInfo();
        }

        findByName.setUsername(responseGetSelfInfo.getName());
        fillFromInfo(findByName, responseGetSelfInfo);
        findByName.setAccessToken(responseGetAccessToken.getAccessToken());
        findByName.setRefreshToken(responseGetAccessToken.getRefreshToken());
        findByName.setRedditClientId(str);
        findByName.setExpiresIn(responseGetAccessToken.getExpiresIn());
        findByName.setExpired(false);
        if (z)
        {
            findByName.update();
        }
        else
        {
            findByName.save();
        }

        // Makes this account the only current one.
        refreshSelection(findByName);
    }

    /**
     * Each field fails on its own: missing subreddit data leaves the title or banner as it was
     * without stopping the rest.
     */
    private static void fillFromInfo(AccountInfo accountInfo, ResponseGetSelfInfo responseGetSelfInfo)
    {
        try
        {
            // A failure while clearing entries also skips the title.
            ContentStore.deleteStaleEntries();
            accountInfo.setTitle(responseGetSelfInfo.getSubreddit().getTitle());
        }
        catch (Exception unused)
        {
        }

        accountInfo.setProfilePic(responseGetSelfInfo.getIconImage());

        try
        {
            // Drops any query string, so "x.png?s=1" becomes "x.png".
            accountInfo.setBannerPic(responseGetSelfInfo.getSubreddit().getBannerImg().split("\\?")[0]);
        }
        catch (Exception unused2)
        {
        }
    }

    public static void delete(AccountInfo accountInfo)
    {
        try
        {
            accountInfo.delete();
        }
        catch (Exception unused)
        {
        }
    }

    /**
     * Writes every stored account. The one whose username matches becomes current; an anonymous
     * account leaves none current. Anonymous list entries are cleared first.
     */
    public static void refreshSelection(AccountInfo accountInfo)
    {
        List<AccountInfo> all = getAll();
        ContentStore.deleteStaleEntries();
        for (AccountInfo accountInfo2 : all)
        {
            if (accountInfo.isAnonymousBrowsing())
            {
                accountInfo2.setCurrentUser(false);
            }
            else if (accountInfo2.getUsername().equals(accountInfo.getUsername()))
            {
                accountInfo2.setCurrentUser(true);
            }
            else
            {
                accountInfo2.setCurrentUser(false);
            }

            accountInfo2.update();
        }
    }

    /**
     * Does nothing if no stored account has this name, or if the response has no usable data.
     */
    public static void refreshInfo(ResponseGetSelfInfo responseGetSelfInfo)
    {
        try
        {
            AccountInfo findByName = findByName(responseGetSelfInfo.getName());
            fillFromInfo(findByName, responseGetSelfInfo);
            findByName.update();
        }
        catch (Exception unused)
        {
        }
    }
}
