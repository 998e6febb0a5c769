/*
 * Shows a list of posts or messages and carries out what the user does to them: voting, saving,
 * hiding, reporting, editing, marking NSFW or spoiler, deleting, blocking, and opening links,
 * images, subreddits or users. Menu sheets, EventBus events and adapter callbacks all lead into
 * onItemAction or onOptionClick, keyed by integer codes. These start ApiRequests calls with this
 * fragment as the callback, and onSuccess and onError then close the progress dialog, show toasts
 * and queue CommentUpdate records in RuntimeState. onStart registers for events and replays
 * actions left in RuntimeState, and onStop unregisters. applyRequestState turns requestState,
 * listType and the adapter's item count into the empty view, the footer spinner and the
 * pull-to-refresh state.
 */
package app.fragment;

import app.event.ActionEvent;
import app.event.AdapterUpdateEvent;
import app.event.ContentFlagEvent;
import app.event.CopyTextEvent;
import app.event.CrosspostEvent;
import app.event.DeletePostEvent;
import app.event.LoadMoreEvent;
import app.event.LoginRequiredEvent;
import app.event.NsfwEvent;
import app.event.OpenImageEvent;
import app.event.OpenLinkEvent;
import app.event.RefreshEvent;
import app.event.ReloadEvent2;
import app.event.ReportEvent;
import app.event.ArchiveStateEvent;
import app.event.SpoilerEvent;

import app.model.CommentUpdate;

import app.feed.BaseListAdapter;
import app.feed.OptionAdapter;
import app.feed.ActionCallback;

import app.sheets.MessageMenuSheet;
import app.sheets.PostMenuSheet2;
import app.sheets.ReportSheet;

import app.store.AccountStore;
import app.store.PreferenceStore;
import app.store.RuntimeState;

import app.reddit.api.ApiRequests;

import app.common.AppUtils;
import app.common.RequestState;
import app.common.ToastUtils;

import app.model.PostItem;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrovia.reddit.LApplication;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.messages.Data;
import com.lorrovia.reddit.ui.activity.BaseActivity;
import com.lorrovia.reddit.ui.activity.NewPostActivity;
import com.lorrovia.reddit.ui.activity.SearchActivity;
import com.lorrovia.reddit.ui.activity.SubredditActivity;
import com.lorrovia.reddit.ui.activity.UserActivity;
import com.lorrovia.reddit.ui.view.CustomRecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four callback interfaces so that the fragment itself can be passed to ApiRequests,
 * the adapter's action callback, option menus and ReportSheet.
 */
public class PostListFragment extends Fragment implements ApiRequests.RequestCallback,
        ActionCallback.Listener,
        OptionAdapter.OnOptionClickListener,
        ReportSheet.ReportListener {

    /**
     * onSuccess and onError switch on these strings as requestId. A requestId that matches none of
     * them is ignored, except that onError still handles a 401 first.
     */
    protected static final String REQUEST_REPORT_POST = "request_report_post";
    protected static final String REQUEST_REPORT_USER = "request_report_user";
    protected static final String REQUEST_UNSAVE = "request_unsave";
    protected static final String REQUEST_SAVE = "request_save";
    protected static final String REQUEST_BLOCK_USER = "request_block_user";
    protected static final String REQUEST_DELETE_POST = "request_delete_post";
    protected static final String REQUEST_UNMARK_NSFW = "request_unmark_nsfw";
    protected static final String REQUEST_MARK_NSFW = "request_mark_nsfw";
    protected static final String REQUEST_UNMARK_SPOILER = "request_unmark_spoiler";
    protected static final String REQUEST_MARK_SPOILER = "request_mark_spoiler";
    protected static final String REQUEST_SUBMIT_VOTE = "request_submit_vote";
    /**
     * Passed to the host activity's getSortType and getSortTimeSpan, so each subreddit can keep
     * its own sort.
     */
    protected String subredditName = "";
    protected String lastSort = "";
    /**
     * Holds "hot" until onStart or the RefreshEvent handler reads the sort from the host activity.
     */
    protected String sortOrder = "hot";
    protected String timeFilter = "";
    /**
     * The RefreshEvent handler sets this back to "" together with postAdapter.onReset().
     */
    protected String afterToken = "";
    /**
     * Set to true by the RefreshEvent handler and by pull-to-refresh before onRefreshRequested
     * runs. Nothing in this class sets it back to false.
     */
    protected boolean forceRefresh;
    /**
     * Read only by isEmptyState, where it decides whether a single remaining item still counts as
     * empty.
     */
    protected String pendingQuery = "";
    /**
     * Integer code that picks behaviour: 8, 9 and 10 open the message menu; 11, 12 and 13 are the
     * lists isUserOrInboxList accepts; 11 and 12 never show the footer spinner; 6 swaps which of
     * hide and unhide calls the adapter; 10 opens the recipient rather than the author.
     */
    protected int listType = 2;
    /**
     * These four icon resources are chosen by theme in setupViews. applyRequestState uses the
     * loading, failure and empty ones.
     */
    protected int loadingIconRes;
    protected int failureIconRes;
    protected int emptyIconRes;
    protected int endIconRes;
    /**
     * Only read here, through updateRequestState; this class never assigns a new state.
     */
    protected RequestState requestState = RequestState.REQUEST_IDLE;
    protected SwipeRefreshLayout swipeRefresh;
    protected LinearLayoutManager layoutManager;
    protected CustomRecyclerView recyclerView;
    protected LinearLayout emptyLayout;
    protected ImageView emptyIcon;
    protected TextView emptyText;
    protected Button retryButton;
    protected ProgressBar loadingBar;
    protected ProgressBar footerProgress;
    /**
     * When true, an empty completed list shows the end text and the retry button instead of the
     * other empty texts.
     */
    protected boolean endReached;
    protected BaseListAdapter postAdapter;
    /**
     * When non-null, this post is used in place of the itemId lookup in the report, edit, block,
     * user-report, NSFW and spoiler paths, so itemId is ignored there.
     */
    protected RedditPost selectedPost;
    /**
     * One shared instance that is changed and posted again on every scroll that has vertical
     * movement, not a new event per scroll.
     */
    protected ArchiveStateEvent scrollEvent = new ArchiveStateEvent();
    /**
     * Shared by the message, post and report sheets. A new sheet is shown only when this is null
     * or no longer added, so at most one is open at a time.
     */
    protected BottomSheetDialogFragment bottomSheet;
    /**
     * Shared by the hide and delete confirmations; while one is showing, no other confirmation is
     * built.
     */
    protected AlertDialog alertDialog;
    /**
     * Stays 0 until onStart has run once. A value of 0 suppresses replaying queued updates.
     */
    protected long lastRefreshTime;
    /**
     * At most one is visible, because showProgressMessage returns early while an existing dialog
     * is showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only by setErrorMessage and read in the REQUEST_FAILED branch; the onError parameter of
     * the same name hides this field inside onError.
     */
    private int errorCode;
    private String errorMessage;
    private int errorIconRes;
    protected String lastQuery;

    /**
     * Receives failures from every ApiRequests call this fragment starts. Only report, delete,
     * NSFW, spoiler, user-report and block requests close the progress dialog here, because only
     * those opened one.
     */
    @Override
    public void onError(String requestId, int errorCode, String message) {
        // An HTTP 401 Unauthorized while an account is selected resets AccountStore and posts
        // ActionEvent(true), and then skips the per-request handling below, so the progress dialog
        // is not closed on this path.
        if (401 == errorCode
                && !AccountStore.noneSelected()) {
            ToastUtils.showError(2131886491);
            AccountStore.reset();
            EventBus.getDefault().post(new ActionEvent(true));
        } else {
            switch (requestId) {
                case REQUEST_REPORT_POST:
                case REQUEST_DELETE_POST:
                case REQUEST_MARK_NSFW:
                case REQUEST_UNMARK_NSFW:
                case REQUEST_MARK_SPOILER:
                case REQUEST_UNMARK_SPOILER:
                    dismissProgress();
                    ToastUtils.showError(2131886324);
                    break;

                case REQUEST_SUBMIT_VOTE:
                case REQUEST_SAVE:
                case REQUEST_UNSAVE:
                    // For vote, save and unsave, 400 and 404 each get their own info toast and any
                    // other code gets the generic error toast; no dialog was opened, so none is
                    // closed.
                    if (400 == errorCode) {
                        ToastUtils.showInfo(2131886300);
                    } else if (404 == errorCode) {
                        ToastUtils.showInfo(2131886326);
                    } else {
                        ToastUtils.showError(2131886324);
                    }
                    break;

                case REQUEST_REPORT_USER:
                case REQUEST_BLOCK_USER:
                    dismissProgress();
                    // Code 4001 gets the same generic error toast as the requests above; any other
                    // code gets a toast specific to user actions.
                    if (4001 == errorCode) {
                        ToastUtils.showError(2131886324);
                    } else {
                        ToastUtils.showError(2131886301);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * postAdapter.getItemCount() is checked against 0 and 1, and && binds before ||. The result is true when
     * the count is 0, or when it is 1 and pendingQuery is a valid string. With a count of 1 and
     * pendingQuery "", the list does not count as empty.
     */
    private boolean isEmptyState() {
        return postAdapter.getItemCount() == 0
                || 1 == postAdapter.getItemCount()
                && AppUtils.isValidString(pendingQuery);
    }

    /**
     * Routes to option 12, so a report from an event goes through the same login check and the
     * same single-sheet guard as one from a menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReportEvent event) {
        onOptionClick(event.getPostId(), 12);
    }

    /**
     * User and inbox lists (listType 11, 12 or 13) ignore refresh requests completely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (isUserOrInboxList()) {
            return;
        }
        if (null != swipeRefresh) {
            // Turned off here; applyRequestState turns it back on after a completed or failed load
            // for lists that are not user or inbox lists.
            swipeRefresh.setEnabled(false);
        }
        forceRefresh = true;
        // The adapter and afterToken are reset and the sort is read again before
        // onRefreshRequested, so the reload uses the activity's current sort and time span.
        postAdapter.onReset();
        afterToken = "";
        // The host must be a BaseActivity. Unlike in onStart, this cast is not inside a try.
        sortOrder = ((BaseActivity) getActivity())
                .getSortType(subredditName);
        timeFilter = ((BaseActivity) getActivity())
                .getSortTimeSpan(subredditName);
        onRefreshRequested();
    }

    /**
     * Re-attaches the adapter while keeping the scroll position; refreshAdapterPreservingScroll
     * does nothing unless the adapter's canLoadMore is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdapterUpdateEvent event) {
        refreshAdapterPreservingScroll();
    }

    /**
     * Passes the event's id straight to the confirmation, while option 14 first looks up the post
     * and uses its name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeletePostEvent event) {
        showDeleteConfirm(event.getPostId());
    }

    /**
     * Option 13 opens the post editor for the post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContentFlagEvent event) {
        onOptionClick(event.getPostId(), 13);
    }

    /**
     * Option 23 toggles the NSFW flag from its current value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NsfwEvent event) {
        onOptionClick(event.getPostId(), 23);
    }

    /**
     * Option 24 toggles the spoiler flag from its current value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpoilerEvent event) {
        onOptionClick(event.getPostId(), 24);
    }

    /**
     * Handles successful responses. itemId names the target item, and posts are looked up by it
     * only when selectedPost is null.
     */
    @Override
    public void onSuccess(ResponseJson response,
                          String requestId,
                          String itemId) {

        switch (requestId) {

            case REQUEST_UNMARK_NSFW:
            case REQUEST_MARK_NSFW:

                dismissProgress();
                // selectedPost wins. Otherwise the adapter is searched by itemId, and a null
                // adapter or a missing post skips the update but still closes the dialog and
                // refreshes the options menu.
                RedditPost marknsfwPost = (null != selectedPost) ? selectedPost : (null != postAdapter
                        ? postAdapter.getPost(itemId) : null);

                if (null != marknsfwPost) {
                    // The new flag comes from which request succeeded, not from flipping the
                    // current value, so a repeated mark leaves it true.
                    marknsfwPost.setNsfw(requestId.equals(REQUEST_MARK_NSFW));
                    if (null != postAdapter) {
                        postAdapter.onPostLoaded(marknsfwPost);
                    }
                    // Empty hook here, called after each successful NSFW or spoiler change.
                    onPostStateChanged();
                    // The changed post is queued in RuntimeState. onStart later replays the queue into
                    // the adapter.
                    CommentUpdate pendingUpdate2 = new CommentUpdate();
                    pendingUpdate2.setPost(marknsfwPost);
                    RuntimeState.addPendingRequest(pendingUpdate2);
                }
                try {
                    // getActivity() can be null once the fragment is detached; the resulting
                    // exception is swallowed.
                    getActivity().invalidateOptionsMenu();
                } catch (Exception ignore) {
                }
                break;

            case REQUEST_MARK_SPOILER:
            case REQUEST_UNMARK_SPOILER:

                dismissProgress();
                // Same lookup order as the NSFW case: selectedPost first, then the adapter by
                // itemId.
                RedditPost markSpoilerPost = (null != selectedPost) ? selectedPost : (null != postAdapter ? postAdapter.getPost(itemId) : null);
                if (null != markSpoilerPost) {
                    markSpoilerPost.setSpoiler(requestId.equals(REQUEST_MARK_SPOILER));
                    if (null != postAdapter) {
                        postAdapter.onPostLoaded(markSpoilerPost);
                    }
                    onPostStateChanged();
                    CommentUpdate pendingUpdate2 = new CommentUpdate();
                    pendingUpdate2.setPost(markSpoilerPost);
                    RuntimeState.addPendingRequest(pendingUpdate2);
                }
                try {
                    getActivity().invalidateOptionsMenu();
                } catch (Exception ignore) {
                }
                break;

            case REQUEST_REPORT_POST:
                dismissProgress();
                ToastUtils.showInfo(2131886467);
                // Queues the same kind of hidden-by-name record that option 10 queues, so the
                // reported item is treated like a hidden one when the queue is replayed.
                CommentUpdate pendingUpdate = new CommentUpdate();
                pendingUpdate.setName(itemId);
                pendingUpdate.setHidden(true);
                RuntimeState.addPendingRequest(pendingUpdate);
                break;

            case REQUEST_REPORT_USER:
                dismissProgress();
                ToastUtils.showInfo(2131886468);
                break;

            case REQUEST_BLOCK_USER:
                dismissProgress();
                ToastUtils.showInfo(2131886589);
                // Calls the RefreshEvent handler directly to reload with the current sort; for
                // user and inbox lists that handler returns at once.
                onEvent(new RefreshEvent());
                break;

            case REQUEST_DELETE_POST:
                dismissProgress();
                ToastUtils.showInfo(2131886197);
                // Queued by name with the deleted flag; this class changes nothing in the adapter
                // for a deletion.
                CommentUpdate pendingUpdate2 = new CommentUpdate();
                pendingUpdate2.setName(itemId);
                pendingUpdate2.setDeleted(true);
                RuntimeState.addPendingRequest(pendingUpdate2);
                break;
        }
    }

    /**
     * Paging request from the adapter, passed on to the onLoadRequested hook.
     */
    @Override
    public void onLoadMore() {
        onLoadRequested();
    }

    /**
     * Empty in this class; called on a RefreshEvent and on pull-to-refresh after forceRefresh is
     * set.
     */
    protected void onRefreshRequested() {
    }

    /**
     * Handles taps on a row: 1 opens the options sheet, 2 and 3 vote, 4 saves or unsaves, 5
     * crossposts, 16 marks a message read. Each case swallows its own exceptions, so a null post
     * or message just does nothing.
     */
    @Override
    public void onItemAction(PostItem postItem, int actionType) {
        switch (actionType) {
            case 1:
                try {
                    // Lists 8, 9 and 10 hold messages, so their sheet is built from the message
                    // data; every other list builds it from the post.
                    if (8 == listType
                            || 10 == listType
                            || 9 == listType) {
                        // bottomSheet keeps the one sheet this fragment opened. A new one replaces
                        // it only when it is null or no longer added.
                        if (null == bottomSheet
                                || !bottomSheet.isAdded()) {
                            Data messageData = postItem.getMessage().getData();
                            bottomSheet = MessageMenuSheet.newInstance(messageData.getName(),
                                    messageData.getType(),
                                    messageData.getSubreddit(),
                                    messageData.getAuthor(),
                                    messageData.getDest(),
                                    messageData.isNew());
                            bottomSheet.show(
                                    getChildFragmentManager(),
                                    "MessageOptionsSheet");
                        }
                    } else {
                        if (null == bottomSheet
                                || !bottomSheet.isAdded()) {

                            RedditPost redditPost = postItem.getPost();
                            // A row with no post opens no sheet.
                            if (null != redditPost) {

                                bottomSheet = new PostMenuSheet2(redditPost);
                                bottomSheet.show(
                                        getChildFragmentManager(),
                                        "PostOptionsSheet"
                                );
                            }
                        }
                    }
                } catch (Exception ignore) {
                }
                break;

            case 2:
            case 3:

                try {
                    RedditPost post = postItem.getPost();
                    // With no account selected, a login prompt is posted and no vote is queued or
                    // sent.
                    if (AccountStore.noneSelected()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                        break;
                    }
                    // Archived posts cannot be voted on; an info toast is shown and nothing is
                    // queued.
                    if (post.isArchived()) {
                        ToastUtils.showInfo(2131886449);
                        break;
                    }
                    // The post is queued before the request, so the vote reaches other screens
                    // even if the request later fails.
                    CommentUpdate pendingUpdate = new CommentUpdate();
                    pendingUpdate.setPost(post);
                    RuntimeState.addPendingRequest(pendingUpdate);
                    // The value post.getMyVote() holds at this point is what gets submitted; this
                    // method does not change it.
                    ApiRequests.submitVote(this,
                            post.getMyVote(),
                            post.getName());
                } catch (Exception ignore) {
                }
                break;

            case 4:

                try {
                    RedditPost post = postItem.getPost();
                    // Saving needs an account just like voting, but there is no archived check
                    // here.
                    if (AccountStore.noneSelected()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                    } else {
                        CommentUpdate pendingUpdate = new CommentUpdate();
                        pendingUpdate.setPost(post);
                        RuntimeState.addPendingRequest(pendingUpdate);
                        // The saved flag already holds the new state (PostViewHelper sets it
                        // before this call), and the post is queued before the request is sent.
                        if (post.isSaved()) {
                            ApiRequests.savePost(this, post.getName());
                        } else {
                            ApiRequests.unsavePost(this, post.getName());
                        }
                    }
                } catch (Exception ignore) {
                }
                break;

            case 5:

                try {
                    // A row without a post throws here and the crosspost is silently skipped.
                    EventBus.getDefault().post(
                            new CrosspostEvent(
                                    postItem.getPost().getContentUrl(),
                                    postItem.getPost().getPostUrl(),
                                    postItem.getPost().getId()
                            )
                    );
                } catch (Exception ignore) {
                }
                break;

            // Same effect as option 16 in onOptionClick, with a login check added and the name
            // read from the row's message.
            case 16:

                try {
                    if (AccountStore.noneSelected()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                    } else {
                        Data messageData = postItem.getMessage().getData();
                        ApiRequests.markRead(this, messageData.getName());
                        postAdapter.onQueryChanged(messageData.getName());
                    }
                } catch (Exception ignore) {
                }
                break;
        }
    }

    /**
     * Empty in this class; reached through onLoadMore.
     */
    protected void onLoadRequested() {
    }

    @Override
    public void onItemOpen(PostItem postItem) {
    }

    /**
     * Returns "" when the host is not a SearchActivity or there is no host, because the failed
     * cast is caught; it can still return null if the activity's getSearchQuery does.
     */
    protected String getSearchQuery() {
        try {
            return ((SearchActivity) getActivity()).getSearchQuery();
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * Handles menu options by code for the item itemId. Each case has its own try, and the outer
     * try catches the rest, so no failure here reaches the caller.
     */
    @Override
    public void onOptionClick(String itemId, int optionType) {
        Intent subredditIntent;
        try {
            RedditPost post;
            switch (optionType) {

                // Report: needs an account, resolves the post, and shows ReportSheet only if no
                // sheet is open. The sheet gets this fragment as its ReportListener, and onReport
                // then sends the report.
                case 12:

                    if (AccountStore.noneSelected()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                        break;
                    }
                    RedditPost reportPost = (null != selectedPost)
                            ? selectedPost
                            : (null != postAdapter
                            ? postAdapter.getPost(itemId)
                            : null);
                    if (null != reportPost && (null == bottomSheet || !bottomSheet.isAdded())) {
                        bottomSheet = new ReportSheet(this, reportPost.getName());
                        bottomSheet.show(getChildFragmentManager(), "ReportSheet");
                    }
                    break;

                // Edit: the post is stored in RuntimeState under the key "BaseFragment" before
                // NewPostActivity starts with is_edit set. Unlike report or block, there is no
                // login check.
                case 13:
                    RedditPost contentPost = (null != selectedPost)
                            ? selectedPost
                            : (null != postAdapter
                            ? postAdapter.getPost(itemId)
                            : null);
                    if (null != contentPost) {
                        RuntimeState.setCurrentPost(contentPost,
                                "BaseFragment");
                        Intent intent = new Intent(getActivity(),
                                NewPostActivity.class);
                        intent.putExtra("post_type",
                                11);
                        intent.putExtra("subreddit",
                                contentPost.getSubreddit());
                        intent.putExtra("is_edit",
                                true);
                        startActivity(intent);
                    }
                    break;

                // Needs an account; sends ApiRequests.blockUser with the post's author for both
                // arguments, behind a progress dialog.
                case 27:

                    if (AccountStore.noneSelected()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                        break;
                    }
                    RedditPost mutePost = (null != selectedPost)
                            ? selectedPost
                            : (null != postAdapter
                            ? postAdapter.getPost(itemId)
                            : null);
                    if (null != mutePost) {
                        showProgress(2131886134, false);
                        ApiRequests.blockUser(this, mutePost.getAuthor(), mutePost.getAuthor());
                    }
                    break;

                // Needs an account; sends ApiRequests.reportUser with the post's author for both
                // arguments, behind a progress dialog with a different message.
                case 28:

                    if (AccountStore.noneSelected()) {
                        EventBus.getDefault().post(new LoginRequiredEvent());
                        break;
                    }
                    RedditPost unmutePost = (null != selectedPost)
                            ? selectedPost
                            : (null != postAdapter
                            ? postAdapter.getPost(itemId)
                            : null);
                    if (null != unmutePost) {
                        showProgress(2131886466, false);
                        ApiRequests.reportUser(this, unmutePost.getAuthor(), unmutePost.getAuthor());
                    }
                    break;

                // Options 8 and 9 send the same three values, content URL, post URL and id, and
                // differ only in the event type posted.
                case 8:

                    try {
                        post = postAdapter.getPost(itemId);
                        EventBus.getDefault().post(
                                new OpenLinkEvent(
                                        post.getContentUrl(),
                                        post.getPostUrl(),
                                        post.getId()
                                )
                        );
                    } catch (Exception ignore) {
                    }
                    break;

                case 9:

                    try {
                        post = postAdapter.getPost(itemId);
                        EventBus.getDefault().post(
                                new OpenImageEvent(
                                        post.getContentUrl(),
                                        post.getPostUrl(),
                                        post.getId()
                                )
                        );
                    } catch (Exception ignore) {
                    }
                    break;

                // Posts the post's self text for copying; a missing post throws and is swallowed.
                case 26:

                    try {
                        post = postAdapter.getPost(itemId);
                        EventBus.getDefault().post(new CopyTextEvent(post.getSelfText()));
                    } catch (Exception ignore) {
                    }
                    break;

                // A post's subreddit is tried first, then a message's subreddit; when itemId
                // matches neither, no activity starts.
                case 6:

                    try {
                        subredditIntent = new Intent(getContext(),
                                SubredditActivity.class);
                        RedditPost subredditPost = postAdapter.getPost(itemId);
                        if (null != subredditPost) {
                            subredditIntent.putExtra("subreddit",
                                    subredditPost.getSubreddit());
                            startActivity(subredditIntent);
                        } else if (null != postAdapter.getMessage(itemId)) {
                            subredditIntent.putExtra("subreddit",
                                    postAdapter.getMessage(itemId).getSubreddit());
                            startActivity(subredditIntent);
                        }
                    } catch (Exception ignore) {

                    }
                    break;

                case 7:

                    try {
                        subredditIntent = new Intent(getContext(),
                                UserActivity.class);
                        RedditPost userPost = postAdapter.getPost(itemId);
                        if (null != userPost) {
                            subredditIntent.putExtra("username",
                                    userPost.getAuthor());
                            startActivity(subredditIntent);
                        } else if (null != postAdapter.getMessage(itemId)) {
                            // In list 10 the message's getDest value is opened instead of its
                            // author; every other list uses the author.
                            if (10 == listType) {
                                subredditIntent.putExtra(
                                        "username",
                                        postAdapter.getMessage(itemId).getDest());
                            } else {
                                subredditIntent.putExtra(
                                        "username",
                                        postAdapter.getMessage(itemId).getAuthor());
                            }
                            startActivity(subredditIntent);
                        }
                    } catch (Exception ignore) {

                    }
                    break;

                // Confirmation whose positive button calls ApiRequests.deleteMessage with itemId.
                case 15:

                    try {
                        showHideConfirm(itemId);
                    } catch (Exception ignore) {
                    }
                    break;

                // The post's name, not the raw itemId, goes to the delete confirmation; a missing
                // post throws and is swallowed.
                case 14:

                    try {
                        RedditPost deletePost = postAdapter.getPost(itemId);
                        showDeleteConfirm(deletePost.getName());
                    } catch (Exception ignore) {
                    }
                    break;

                case 23:

                    try {
                        RedditPost nsfwPost = (null != selectedPost)
                                ? selectedPost
                                : (null != postAdapter
                                ? postAdapter.getPost(itemId)
                                : null);
                        if (null != nsfwPost) {
                            // The request is picked from the current flag: an NSFW post gets
                            // unmark, any other gets mark. The progress dialog opens after the
                            // request starts, and onSuccess or onError closes it.
                            if (nsfwPost.isNsfw()) {
                                ApiRequests.unmarkNsfw(this,
                                        nsfwPost.getName());
                            } else {
                                ApiRequests.markNsfw(this,
                                        nsfwPost.getName());
                            }
                            showProgress(2131886447, false);
                        }
                    } catch (Exception ignore) {
                    }
                    break;

                case 24:

                    try {
                        RedditPost spoilerPost = (null != selectedPost)
                                ? selectedPost
                                : (null != postAdapter
                                ? postAdapter.getPost(itemId)
                                : null);
                        if (null != spoilerPost) {
                            // Same toggle as the NSFW case, applied to the spoiler flag.
                            if (spoilerPost.isSpoiler()) {
                                ApiRequests.unmarkSpoiler(this,
                                        spoilerPost.getName());
                            } else {
                                ApiRequests.markSpoiler(this,
                                        spoilerPost.getName());
                            }
                            showProgress(2131886447, false);
                        }
                    } catch (Exception ignore) {
                    }
                    break;

                // Mark unread followed by the adapter's onSearchSubmitted; onStart replays a
                // stored RuntimeState user name through these same two calls.
                case 17:
                    try {
                        ApiRequests.markUnread(this, itemId);
                        postAdapter.onSearchSubmitted(itemId);
                    } catch (Exception ignore) {
                    }
                    break;

                case 16:
                    try {
                        ApiRequests.markRead(this, itemId);
                        postAdapter.onQueryChanged(itemId);
                    } catch (Exception ignore) {
                    }
                    break;

                // Hide: needs an account. A hidden-by-name record is queued, the request is sent,
                // the adapter is told unless listType is 6, and the empty view is redrawn in case
                // the list became empty.
                case 10:

                    try {
                        if (AccountStore.noneSelected()) {
                            EventBus.getDefault().post(new LoginRequiredEvent());
                        } else {
                            CommentUpdate pendingUpdate = new CommentUpdate();
                            pendingUpdate.setName(itemId);
                            pendingUpdate.setHidden(true);
                            RuntimeState.addPendingRequest(pendingUpdate);
                            ApiRequests.hidePost(this, itemId);
                            if (6 != listType) {
                                postAdapter.onSubredditSelected(itemId);
                            }
                            updateRequestState();
                        }
                    } catch (Exception ignore) {
                    }
                    break;

                // Unhide queues no CommentUpdate, and it calls the adapter only when listType is
                // 6, the reverse of the hide condition.
                case 11:

                    try {
                        if (AccountStore.noneSelected()) {
                            EventBus.getDefault().post(new LoginRequiredEvent());
                        } else {
                            ApiRequests.unhidePost(this, itemId);
                            if (6 ==
                                    listType) {
                                postAdapter.onSubredditSelected(itemId);
                            }
                            updateRequestState();
                        }
                    } catch (Exception ignore) {
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Does nothing when no dialog was ever created or the current one is already closed, so error
     * paths can call it freely.
     */
    protected void dismissProgress() {
        if (progressDialog != null
                && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Registers for events, refreshes the sort, replays actions other screens left in
     * RuntimeState, and then stamps lastRefreshTime.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // If the host is not a BaseActivity the cast fails and sortOrder and timeFilter keep their
        // earlier values.
        try {
            ((BaseActivity) getActivity()).applySortMode();
            sortOrder = ((BaseActivity) getActivity())
                    .getSortType(subredditName);
            timeFilter = ((BaseActivity) getActivity())
                    .getSortTimeSpan(subredditName);
        } catch (Exception ignore) {
        }
        // A stored session id is replayed as a hide (option 10) and then cleared, so it runs at
        // most once.
        if (AppUtils.isValidString(RuntimeState.getSessionId())) {
            onOptionClick(RuntimeState.getSessionId(), 10);
            RuntimeState.setSessionId(null);
        }
        // A stored search query is replayed as an unhide (option 11) and then cleared.
        if (AppUtils.isValidString(RuntimeState.getSearchQuery())) {
            onOptionClick(RuntimeState.getSearchQuery(), 11);
            RuntimeState.setSearchQuery(null);
        }
        try {
            // Queued updates are replayed only if the cache changed after the previous start: with
            // lastRefreshTime 1000 and a cache time of 1500 the replay runs; with a cache time of
            // 900 it does not.
            if (0L != lastRefreshTime
                    && lastRefreshTime < RuntimeState.getLastCacheTime()) {
                postAdapter.onItemsLoaded(RuntimeState.getPendingRequests());
            }
        } catch (Exception ignore) {
        }
        try {
            if (AppUtils.isValidString(RuntimeState.getUserName())) {
                ApiRequests.markUnread(this, RuntimeState.getUserName());
                postAdapter.onSearchSubmitted(RuntimeState.getUserName());
                RuntimeState.setUserName(null);
            }
        } catch (Exception ignore) {
        }
        try {
            // A stored subreddit is passed to the adapter's onLoadFailed and then cleared.
            if (AppUtils.isValidString(RuntimeState.getCurrentSubreddit())) {
                postAdapter.onLoadFailed(RuntimeState.getCurrentSubreddit());
                RuntimeState.setCurrentSubreddit(null);
            }
        } catch (Exception ignore) {
        }
        // Stamped last, so the next onStart compares the cache time against the start of this
        // visit.
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Pairs with the register call in onStart; events posted while the fragment is stopped are not
     * delivered to it.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemRemoved(PostItem postItem) {
    }

    /**
     * Binds the shared views and attaches postAdapter as it is at this moment, so the adapter has
     * to exist before this is called.
     */
    protected void setupViews(View view) {
        int theme = PreferenceStore.getInt(
                "key_theme",
                1);
        // Theme value 1, which is also the default, picks one set of four icons; any other value
        // picks the second set.
        if (1 == theme) {
            loadingIconRes =
                    2131231150;
            failureIconRes =
                    2131231152;
            emptyIconRes =
                    2131231146;
            endIconRes =
                    2131231156;
        } else {
            loadingIconRes =
                    2131231151;
            failureIconRes =
                    2131231153;
            emptyIconRes =
                    2131231147;
            endIconRes =
                    2131231157;
        }
        swipeRefresh =
                view.findViewById(R.id.swipe_refresh);
        recyclerView =
                view.findViewById(R.id.recycler_view);
        emptyLayout =
                view.findViewById(R.id.layout_empty);
        emptyIcon =
                view.findViewById(R.id.img_empty);
        emptyText =
                view.findViewById(R.id.txt_empty);
        retryButton =
                view.findViewById(R.id.btn_retry);
        loadingBar =
                view.findViewById(R.id.prg_loading);
        footerProgress =
                view.findViewById(R.id.prg_footer);

        if (null != retryButton) {
            // Retry posts a LoadMoreEvent for whichever subscriber loads the next page; it does
            // not load anything here.
            retryButton.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            EventBus.getDefault()
                                    .post(new LoadMoreEvent());
                        }
                    }
            );
        }
        layoutManager =
                new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(postAdapter);
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {

                    // reports the scroll direction so other views can show or hide themselves
                    @Override
                    public void onScrolled(RecyclerView recyclerView,
                                  int dx,
                                  int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // dy of 0 posts nothing; the same scrollEvent object carries the direction
                        // each time.
                        if (dy > 0) {
                            scrollEvent.setScrollingUp(false);
                            EventBus.getDefault().post(
                                    scrollEvent);
                        } else if (dy < 0) {
                            scrollEvent.setScrollingUp(true);
                            EventBus.getDefault().post(
                                    scrollEvent);
                        }
                    }
                }
        );
        // Stays off until applyRequestState turns it on after the first completed or failed load.
        swipeRefresh.setEnabled(false);
    }

    /**
     * The progress dialog opens before the request, so the report branches of onSuccess and
     * onError have a dialog to close.
     */
    @Override
    public void onReport(String targetId, String reason) {
        showProgress(2131886469, false);
        ApiRequests.reportPost(this, targetId, reason);
    }

    /**
     * Finds swipeRefresh again, sets five spinner colours and a listener. A pull sets
     * forceRefresh, runs onRefreshRequested and posts ReloadEvent2.
     */
    protected void setupSwipeRefresh(View view) {
        swipeRefresh =
                view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_purple,
                android.R.color.holo_blue_dark
        );
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        forceRefresh = true;
                        onRefreshRequested();
                        EventBus.getDefault()
                                .post(new ReloadEvent2());
                    }
                }
        );
        swipeRefresh.setEnabled(false);
    }

    /**
     * The message is turned into text right away through the application context.
     * applyRequestState shows it, with iconRes, only for failures with code 451, 403, 404 or 500
     * to 599.
     */
    protected void setErrorMessage(int errorRes,
                                   int iconRes,
                                   int errorCode) {
        this.errorCode = errorCode;
        this.errorMessage = LApplication.getContext()
                .getString(errorRes);
        this.errorIconRes = iconRes;
    }

    /**
     * Fragment.getString throws IllegalStateException when the fragment is not attached, so this
     * is only usable while attached.
     */
    protected void showProgress(int stringRes,
                                boolean showCancel) {
        showProgressMessage(getString(stringRes),
                showCancel);
    }

    /**
     * If a dialog is already showing, the call is ignored and the old message stays; a second
     * request started meanwhile shares the first dialog.
     */
    protected void showProgressMessage(String message,
                                       boolean showCancel) {
        if (progressDialog != null
                && progressDialog.isShowing()) {
            return;
        }
        progressDialog = AppUtils.createProgressDialog(getActivity());
        if (showCancel) {
            // -1 is DialogInterface.BUTTON_POSITIVE, so the Cancel label sits on the positive
            // button slot.
            progressDialog.setButton(
                    -1,
                    "Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            progressDialog.dismiss();
                        }
                    }
            );
        }
        // Back and outside taps cannot close it, so only dismissProgress or the optional Cancel
        // button does.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        try {
            progressDialog.show();
        } catch (Exception ignore) {
        }
    }

    /**
     * Redraws the status views from the stored requestState; the hide and unhide options call this
     * after they change the adapter.
     */
    protected void updateRequestState() {
        applyRequestState(requestState);
    }

    protected void applyRequestState(RequestState state) {
        // No status views are bound yet (setupViews has not run), so there is nothing to update.
        if (null == emptyLayout) {
            return;
        }

        // Every status view is hidden first and each branch turns on only what it needs, so no
        // view from a previous state is left showing.
        emptyLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        footerProgress.setVisibility(View.GONE);

        if (RequestState.REQUEST_IDLE == state) {

            // When idle, only an empty user or inbox list shows its placeholder icon, and without
            // text.
            if (isUserOrInboxList() && isEmptyState()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(
                        2131231159);
                emptyText.setVisibility(View.GONE);
            }

        } else if (RequestState.REQUEST_IN_PROGRESS == state) {

            // An empty list shows the loading text in the empty view. A list with items shows the
            // footer spinner instead, except for lists 11 and 12.
            if (isEmptyState()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("Loading...");
                emptyIcon.setImageResource(loadingIconRes);
            } else if (!(12 == listType)
                    && !(11 == listType)) {
                footerProgress.setVisibility(View.VISIBLE);
            }

            // User and inbox lists with no search query swap in their own icon and hide the text,
            // overriding the loading text set above.
            if (isUserOrInboxList() && !AppUtils.isValidString(getSearchQuery())) {
                emptyIcon.setImageResource(
                        2131231159);
                emptyText.setVisibility(View.GONE);
            }

        } else if (RequestState.REQUEST_COMPLETE
                == state || RequestState.REQUEST_END_REACHED == state) {

            // End, user-list and plain empty texts are mutually exclusive, and endReached takes
            // priority: only it also shows the retry button.
            if (isEmptyState()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(2131231145);
                if (endReached) {
                    emptyText.setText(2131886209);
                    retryButton.setVisibility(View.VISIBLE);
                } else if (isUserOrInboxList()) {
                    emptyText.setText(2131886416);
                } else {
                    emptyText.setText(2131886208);
                }
                emptyText.setVisibility(View.VISIBLE);
            }

            // User and inbox lists never touch swipeRefresh; other lists stop the spinner and
            // allow pulling again.
            if (isUserOrInboxList()) {

                if (!AppUtils.isValidString(getSearchQuery())) {
                    emptyIcon.setImageResource(
                            2131231159);
                    emptyText.setVisibility(View.GONE);
                }
            } else {
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setEnabled(true);
            }

        } else if (RequestState.REQUEST_FAILED == state) {

            if (isEmptyState()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.VISIBLE);
                // && binds tighter than ||, so the stored message is used for 451, 403, 404 or any
                // code from 500 to 599. For example 503 shows errorMessage, while 401 or 0 shows
                // the generic failure text.
                if (451 == errorCode
                        || 500 <= errorCode
                        && 600 > errorCode
                        || 403 == errorCode
                        || 404 == errorCode) {
                    emptyIcon.setImageResource(errorIconRes);
                    emptyText.setText(errorMessage);
                } else {
                    emptyIcon.setImageResource(failureIconRes);
                    emptyText.setText(2131886226);
                }
            } else if (!(12 == listType)
                    && !(11 == listType)) {
                if (!isUserOrInboxList()) {
                    if (451 == errorCode
                            || 500 <= errorCode
                            && 600 > errorCode
                            || 403 == errorCode
                            || 404 == errorCode) {
                        emptyText.setText(errorMessage);
                        ToastUtils.showErrorMessage(errorMessage);
                    } else {
                        ToastUtils.showError(2131886324);
                    }
                }
            } else if (AppUtils.NETWORK_NONE == AppUtils.getNetworkType()) {
                ToastUtils.showError(2131886324);
            }

            if (!isUserOrInboxList()) {
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setEnabled(true);
            }
        }
    }

    /**
     * Only acts when the adapter reports a layout change. The position from layoutManager.findFirstCompletelyVisibleItemPosition() is
     * read before the adapter is re-attached and passed to recyclerView.scrollToPosition afterwards.
     */
    protected void refreshAdapterPreservingScroll() {
        try {
            if (postAdapter.canLoadMore()) {
                int currentPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition();
                recyclerView.setAdapter(postAdapter);
                recyclerView.reloadSettings();
                recyclerView.scrollToPosition(
                        currentPosition
                );
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * True for listType 11, 12 and 13; many branches above use it to skip refresh handling and use
     * the placeholder icon.
     */
    private boolean isUserOrInboxList() {
        return 11 == listType
                || 12 == listType
                || 13 == listType;
    }

    /**
     * Asks for confirmation; the positive button opens a progress dialog and calls
     * ApiRequests.deleteMessage with postId. It does nothing while another confirmation is
     * showing.
     */
    private void showHideConfirm(String postId) {
        if (null != alertDialog && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder dialogBuilder =
                AppUtils.createAlertDialogBuilder(getActivity());
        // Inflated with a null parent because the dialog owns the view.
        View view =
                getLayoutInflater().inflate(
                        2131558473,
                        null);
        dialogBuilder.setView(view);
        TextView titleView =
                view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        TextView messageView =
                view.findViewById(R.id.txt_msg);
        messageView.setText(2131886182);
        // A null listener on the negative button lets it simply close the dialog.
        dialogBuilder.setNegativeButton(
                2131886144,
                null
        );
        dialogBuilder.setPositiveButton(
                2131886195,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        showProgress(2131886199, false);
                        ApiRequests.deleteMessage(PostListFragment.this,
                                postId);
                    }
                }
        );
        // The dialog can only be closed with its buttons, so a choice is always made through them.
        dialogBuilder.setCancelable(false);
        alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Same dialog layout as showHideConfirm with a different message; the positive button opens a
     * progress dialog and sends ApiRequests.deletePost with deleteAction.
     */
    protected void showDeleteConfirm(String deleteAction) {
        if (null != alertDialog && alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder dialogBuilder =
                AppUtils.createAlertDialogBuilder(getActivity());
        View view =
                getLayoutInflater().inflate(
                        2131558473,
                        null);
        dialogBuilder.setView(view);
        TextView titleView =
                view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        TextView messageView =
                view.findViewById(R.id.txt_msg);
        messageView.setText(2131886183);
        dialogBuilder.setNegativeButton(
                2131886144,
                null
        );
        dialogBuilder.setPositiveButton(
                2131886195,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        showProgress(2131886200, false);
                        ApiRequests.deletePost(PostListFragment.this,
                                deleteAction);
                    }
                }
        );
        dialogBuilder.setCancelable(false);
        alertDialog = dialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Empty in this class; onSuccess calls it after a post's NSFW or spoiler flag is updated in
     * the adapter.
     */
    protected void onPostStateChanged() {
    }
}
