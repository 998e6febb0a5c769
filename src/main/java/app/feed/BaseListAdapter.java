/*
 * Abstract adapter base that gives subclasses empty hooks for load, search, sort, filter,
 * selection and list-change callbacks, so each subclass overrides only the ones it uses. It also
 * stores a query string with a getter and setter. getPost and getMessage return null and
 * canLoadMore returns false by default. Subclasses must still supply getItemCount plus the
 * view-holder methods that RecyclerView.Adapter requires.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.messages.Data;
import com.lorrovia.reddit.network.response.searchresult.subreddit.SubredditsItem;
import com.lorrovia.reddit.network.response.searchresult.users.ChildrenItem;

import app.data.ListItem;
import app.model.AdSettings;
import app.model.PostItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends RecyclerView.Adapter 
{
    public void onItemsLoaded(ArrayList items) 
    {

    }

    public void onLoadStarted() 
    {

    }

    public void onLoadFailed(String error) 
    {

    }

    public void onSubredditSelected(String data)
    {

    }

    public void onPostLoaded(RedditPost post)
    {

    }

    public void onResultsLoaded(ArrayList items, String next)
    {

    }

    public void onFilterSelected(PostItem item)
    {

    }

    public void onListUpdated(List<com.lorrovia.reddit.network.response.subscribedsubreddit.ChildrenItem> items)
    {

    }

    public void onPositionChanged(int position)
    {

    }

    public void onSortChanged(List items, AdSettings settings)
    {

    }

    public void onFilteredResults(ArrayList items, String after, AdSettings settings)
    {

    }

    public void onSubredditsLoaded(List subreddits)
    {
    }

    public void onCommentsLoaded(List<ListItem> items)
    {

    }

    public void onSubredditAdded(SubredditsItem item, List<SubredditsItem> children)
    {}

    public void onChildAdded(ChildrenItem item, List<ChildrenItem> children)
    {}

    /**
     * Declared abstract again so each subclass has to give its own count.
     */
    public abstract int getItemCount();

    public String getQuery()
    {
        return query;
    }

    /**
     * The current search text; it is null until setQuery runs, and setting it only stores the
     * value, with no reload or notification.
     */
    protected String query;

    public void setQuery(String s)
    {
        query = s;
    }

    /**
     * By default the lookup finds nothing, so callers must handle null unless a subclass overrides
     * it.
     */
    public RedditPost getPost(String postId)
    {
        return null;
    }

    /**
     * The same null default applies to message lookups.
     */
    public Data getMessage(String messageId)
    {
        return null;
    }

    /**
     * Returning false by default means paging stays off unless a subclass overrides it.
     */
    public boolean canLoadMore()
    {
        return false;
    }

    public void onReset()
    {

    }

    public void onQueryChanged(String q)
    {

    }

    public void onSearchSubmitted(String q)
    {

    }

    public void onSelectionChanged(String subredditName, boolean selected)
    {

    }

    public void setListType(int listType)
    {

    }
}
