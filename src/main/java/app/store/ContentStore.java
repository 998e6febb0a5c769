/*
 * Manages three DBFlow tables: ListItem recent entries, RecentPost visit times and Subreddit2
 * sidebar rows. List entries are split by view type and by an anonymous scope taken from
 * AccountStore.noneSelected on each read and write, so the same calls return different rows as the
 * selected account changes. New entries are capped at ten per view type and scope. Visits are
 * pruned by a remotely configured number of days, and sidebar rows are kept in stored order.
 */
package app.store;

import app.common.AppUtils;
import app.data.ListItem;
import app.data.RecentPost;
import app.data.RecentPostAdapter;
import app.data.RecentSearchAdapter;
import app.data.Subreddit2;
import app.data.SubredditAdapter;
import app.reddit.api.RemoteConfigManager;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Calendar;
import java.util.List;

public abstract class ContentStore
{
    /**
     * Titles that AppUtils.isValidString rejects are dropped without saving anything.
     */
    public static void saveEntry(String title, String subtitle, String imageUrl, int viewType)
    {
        if (!AppUtils.isValidString(title))
        {
            return;
        }

        ListItem entry = findEntry(title, viewType);
        boolean exists = entry != null;
        if (!exists)
        {
            entry = new ListItem();
        }

        entry.setTitle(title);
        entry.setSubtitle(subtitle);
        // Records the current noneSelected value on the entry, matching the scope that findEntry
        // and getEntries filter by.
        entry.setSelected(AccountStore.noneSelected());
        entry.setViewType(viewType);
        entry.setImageUrl(imageUrl);
        entry.setTimestamp(System.currentTimeMillis());

        if (exists)
        {
            entry.update();
            return;
        }
        // Only an insert can raise the count, which is why the update path returns before
        // trimming. With 11 rows, getEntries lists them newest first and the loop deletes the row
        // at index 10.
        entry.save();

        // Keep only the 10 newest entries
        List<ListItem> entries = getEntries(viewType);
        if (entries.size() > 10)
        {
            for (int i = 10; i < entries.size(); i++)
            {
                entries.get(i).delete();
            }
        }
    }

    /**
     * Deletes every anonymous-scope entry across all view types. AccountStore calls it when
     * profile data is filled and when the selection is refreshed.
     */
    public static void deleteStaleEntries()
    {
        for (ListItem listItem : SQLite.select().from(ListItem.class).where(RecentSearchAdapter.isAnonymous.eq(Boolean.TRUE)).queryList())
        {
            listItem.delete();
        }
    }

    /**
     * The count comes from the list fetched before the deletions, so it is the number of entries
     * removed.
     */
    public static int clearAllEntries()
    {
        List<ListItem> queryList = SQLite.select().from(ListItem.class).queryList();

        for (ListItem listItem : queryList)
        {
            listItem.delete();
        }

        return queryList.size();
    }

    public static void deleteOldPosts(RemoteConfigManager remoteConfigManager)
    {
        Calendar calendar = Calendar.getInstance();
        // The cutoff is now minus the configured days. With 30, posts opened more than 30 days ago
        // are deleted. The ordering does not change which rows go.
        calendar.add(Calendar.DAY_OF_MONTH, (int) (remoteConfigManager.getLong("recently_opened_posts_validity_days") * -1L));

        for (RecentPost recentPost : SQLite.select()
                .from(RecentPost.class)
                .where(RecentPostAdapter.OPENED_MILLIS.lessThan(calendar.getTimeInMillis()))
                .orderBy(RecentPostAdapter.OPENED_MILLIS, true)
                .queryList())
        {
            recentPost.delete();
        }
    }

    public static List getSidebarItems()
    {
        List<Subreddit2> queryList = SQLite.select().from(Subreddit2.class).orderBy(SubredditAdapter.order, true).queryList();
        // The default "Home" row is hidden only while no account is selected, and only the first
        // such row is removed. The remaining rows keep their ascending order.
        if (AccountStore.noneSelected())
        {
            for (int i = 0; i < queryList.size(); i++)
            {
                if (queryList.get(i).getSubredditName().equals("Home") && queryList.get(i).isDefault())
                {
                    queryList.remove(i);
                    return queryList;
                }
            }
        }

        return queryList;
    }

    /**
     * like() uses SQL LIKE, so the match ignores letter case, but % or _ inside the title act as
     * wildcards; only a row whose title equals the given title apart from letter case is returned.
     */
    public static ListItem findEntry(String title, int viewType)
    {
        // Because the scope is part of the query, the same title saved while signed in and while
        // anonymous lives in separate rows.
        boolean noneSelected = AccountStore.noneSelected();
        List<ListItem> matches = SQLite.select()
                .from(ListItem.class)
                .where(RecentSearchAdapter.itemType.eq(viewType))
                .and(RecentSearchAdapter.itemTitle.like(title))
                .and(RecentSearchAdapter.isAnonymous.eq(noneSelected))
                .queryList();
        for (ListItem match : matches)
        {
            if (title.equalsIgnoreCase(match.getTitle()))
            {
                return match;
            }
        }
        return null;
    }

    /**
     * Returns newest-first rows for one view type in the current scope. saveEntry depends on this
     * order when it trims.
     */
    public static List getEntries(int viewType)
    {
        boolean noneSelected = AccountStore.noneSelected();
        return SQLite.select()
                .from(ListItem.class)
                .where(RecentSearchAdapter.itemType.eq(viewType))
                .and(RecentSearchAdapter.isAnonymous.eq(noneSelected))
                .orderBy(RecentSearchAdapter.modifiedMillis.desc())
                .queryList();
    }

    /**
     * Keyed by post id, only the opened time changes on a repeat visit. That moves the post's
     * cutoff forward for deleteOldPosts.
     */
    public static void saveVisit(String cacheKey)
    {
        RecentPost recentPost = SQLite.select()
                .from(RecentPost.class)
                .where(RecentPostAdapter.POST_ID.eq(cacheKey))
                .querySingle();

        boolean exists = recentPost != null;

        if (!exists)
        {
            recentPost = new RecentPost();
        }

        recentPost.setPostId(cacheKey);
        recentPost.setOpenedMillis(System.currentTimeMillis());

        if (!exists)
        {
            recentPost.save();
        }
        else
        {
            recentPost.update();
        }
    }

    /**
     * True while a record exists, which stops being the case once deleteOldPosts removes it.
     */
    public static boolean hasVisit(String cacheKey)
    {
        return SQLite.select()
                .from(RecentPost.class)
                .where(RecentPostAdapter.POST_ID.eq(cacheKey))
                .querySingle() != null;
    }

    /**
     * Default sidebar rows are kept and every other row is removed.
     */
    public static void deleteUnselectedItems()
    {
        List<Subreddit2> queryList = SQLite.select().from(Subreddit2.class).queryList();
        for (Subreddit2 subreddit2 : queryList)
        {
            if (!subreddit2.isDefault())
            {
                subreddit2.delete();
            }
        }
    }

    /**
     * Matches the autoKey column against the item's getSortOrder value instead of deleting through
     * the item itself.
     */
    public static void deleteEntry(ListItem listItem)
    {
        SQLite.delete().from(ListItem.class).where(RecentSearchAdapter.autoKey.eq(listItem.getSortOrder())).execute();
    }

    /**
     * Each name is trimmed and gets its array index as its order, so [" a ", "b"] stores "a" at 0
     * and "b" at 1. Rows are always inserted and existing rows stay. A failing save skips only
     * that name, and the outer catch covers a null array.
     */
    public static void saveSidebarItems(String[] sidebar_items)
    {
        try
        {
            for (int i = 0; i < sidebar_items.length; i++)
            {
                try
                {
                    Subreddit2 subreddit2 = new Subreddit2();
                    subreddit2.setSubredditName(sidebar_items[i].trim());
                    subreddit2.setOrder(i);
                    subreddit2.save();
                }
                catch (Exception unused)
                {
                }
            }
        }
        catch (Exception unused2)
        {
        }
    }
}
