/*
 * Keeps the signed-in accounts as AccountInfo rows through DBFlow SQLite queries and tracks which
 * one is current through a per-row current-user flag. saveAccount inserts or updates a row from
 * the token and profile responses, then calls refreshSelection, which rewrites that flag on every
 * stored row. reset marks the selected row expired and switches to an anonymous default, which
 * clears every flag. Profile filling and selection changes also call
 * ContentStore.deleteStaleEntries. ContentStore reads noneSelected to decide which scope its list
 * entries belong to.
 */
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
    /**
     * querySingle gives null when no row has this exact username, and saveAccount relies on that
     * null to choose between insert and update.
     */
    private static AccountInfo findByName(String username)
    {
        return SQLite.select()
                .from(AccountInfo.class)
                .where(AccountInfoAdapter.USERNAME.eq(username))
                .querySingle();
    }

    public static List getAll()
    {
        return SQLite.select().from(AccountInfo.class).queryList();
    }

    /**
     * Builds an unsaved anonymous placeholder whose name comes from an app string resource. Its
     * current-user flag is true only when no stored row is currently selected.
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

    /**
     * True when at least one account row exists, whichever row that is.
     */
    public static boolean hasAny()
    {
        AccountInfo accountInfo = SQLite.select().from(AccountInfo.class).querySingle();
        return accountInfo != null;
    }

    /**
     * When nothing is selected, findSelected returns null and the exception is caught, so the
     * switch to the anonymous default still runs and every stored row loses its current-user flag.
     */
    public static void reset()
    {
        try
        {
            AccountInfo selected = findSelected();
            selected.setExpired(true);
            selected.update();
        }
        catch (Exception unused)
        {
        }
        refreshSelection(createDefault());
    }

    public static void saveAccount(ResponseGetAccessToken responseGetAccessToken, ResponseGetSelfInfo responseGetSelfInfo, String clientId)
    {
        AccountInfo account = findByName(responseGetSelfInfo.getName());
        boolean exists = account != null;
        if (!exists)
        {
            account = new AccountInfo();
        }

        // Both the insert and the update path overwrite these fields, so a returning user gets
        // fresh tokens and profile data and the expired mark is cleared.
        account.setUsername(responseGetSelfInfo.getName());
        fillFromInfo(account, responseGetSelfInfo);
        account.setAccessToken(responseGetAccessToken.getAccessToken());
        account.setRefreshToken(responseGetAccessToken.getRefreshToken());
        account.setRedditClientId(clientId);
        account.setExpiresIn(responseGetAccessToken.getExpiresIn());
        account.setExpired(false);
        if (exists)
        {
            account.update();
        }
        else
        {
            account.save();
        }

        refreshSelection(account);
    }

    /**
     * Each try block stands alone, so a missing subreddit skips the title or the banner while the
     * profile picture is still set. deleteStaleEntries runs first, so anonymous list entries are
     * cleared whenever profile data is filled.
     */
    private static void fillFromInfo(AccountInfo accountInfo, ResponseGetSelfInfo responseGetSelfInfo)
    {
        try
        {
            ContentStore.deleteStaleEntries();
            accountInfo.setTitle(responseGetSelfInfo.getSubreddit().getTitle());
        }
        catch (Exception unused)
        {
        }

        accountInfo.setProfilePic(responseGetSelfInfo.getIconImage());

        try
        {
            // Splitting at "?" keeps only the part before any query string, e.g. "b.png?s=1"
            // becomes "b.png".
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
     * An anonymous argument clears the flag on all rows. Otherwise, rows whose username equals the
     * argument's become current and all others are cleared. The argument itself is not saved here,
     * so the unsaved default from createDefault never becomes a row.
     */
    public static void refreshSelection(AccountInfo accountInfo)
    {
        List<AccountInfo> all = getAll();
        ContentStore.deleteStaleEntries();
        for (AccountInfo storedAccount : all)
        {
            if (accountInfo.isAnonymousBrowsing())
            {
                storedAccount.setCurrentUser(false);
            }
            else if (storedAccount.getUsername().equals(accountInfo.getUsername()))
            {
                storedAccount.setCurrentUser(true);
            }
            else
            {
                storedAccount.setCurrentUser(false);
            }

            storedAccount.update();
        }
    }

    /**
     * If no stored account has this name, findByName returns null and fillFromInfo throws after
     * deleteStaleEntries has already run. The catch then drops the exception and nothing is
     * written.
     */
    public static void refreshInfo(ResponseGetSelfInfo responseGetSelfInfo)
    {
        try
        {
            AccountInfo account = findByName(responseGetSelfInfo.getName());
            fillFromInfo(account, responseGetSelfInfo);
            account.update();
        }
        catch (Exception unused)
        {
        }
    }
}
