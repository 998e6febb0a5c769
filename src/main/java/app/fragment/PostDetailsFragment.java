/*
 * Shows one post and its comment thread: a post header on top and a flat list of comments below,
 * each tagged with a depth. onCreate reads the thread address and sort order from the arguments
 * and builds the adapter. onCreateView then builds the views and starts the first load, and API
 * answers come back through onSuccess and onError keyed by request id. Collapsing and expanding a
 * comment moves its replies between the comments list and that comment's children. Votes, saves,
 * replies and edits queued in RuntimeState are replayed onto the post and the comments in onStart.
 */
package app.fragment;

import app.event.CopyTextEvent;
import app.event.LoginRequiredEvent;
import app.event.OpenUrlEvent;
import app.event.PostLoadedEvent;
import app.event.RefreshEvent;
import app.event.RequestRetryEvent;
import app.event.SortChangedEvent;

import app.common.AppUtils;
import app.common.CrashLogger;
import app.common.PostViewHelper;
import app.common.ToastUtils;

import app.feed.ActionCallback;
import app.feed.CommentAdapter;

import app.feed2.PostViewHolder;

import app.model.Comment;
import app.model.CommentUpdate;
import app.model.PostItem;


import app.parser.RedditParser;

import app.reddit.api.ApiRequests;

import app.sheets.MenuActionListener;
import app.sheets.PostMenuSheet;
import app.sheets.ReportSheet;

import app.store.AccountStore;
import app.store.PreferenceStore;
import app.store.RuntimeState;

import app.ui.binding.FeedBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.RedditPostComments;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.ui.activity.BaseActivity;
import com.lorrovia.reddit.ui.activity.NewCommentActivity;
import com.lorrovia.reddit.ui.activity.PostDetailsActivity;
import com.lorrovia.reddit.ui.activity.UserActivity;

import java.util.ArrayList;

import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostDetailsFragment extends PostListFragment
        implements View.OnClickListener, CommentAdapter.CommentActionListener, MenuActionListener, ActionCallback.Listener {

    private static final String TAG = "b";
    /**
     * Thread address passed to every comments request; stripCommentId can shorten it in place so
     * later loads fetch the whole thread.
     */
    private String url;
    /**
     * Comments in display order, where replies follow their parent with a greater depth; replaced
     * wholesale by each comments response and edited in place by collapse and expand.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    private CommentAdapter commentsAdapter;
    private PostViewHolder headerHolder;
    private FeedBinding binding;
    /**
     * Time of the last accepted click in onClick, used to drop clicks that come within one second
     * of it.
     */
    private long lastClickTime;
    /**
     * The comments request in flight, kept so a newer request can cancel it first.
     */
    private Call pendingCall;
    /**
     * Kept from onCreateView so initHeader can later inflate the post layout.
     */
    private LayoutInflater layoutInflater;

    // Moves all deeper replies that follow the comment into its children list.
    private void collapseComment(Comment comment) {
        // Collects the contiguous run of deeper comments right after this one. For depths
        // [0,1,2,1,0], collapsing index 0 takes indices 1 to 3 and stops at the next depth-0
        // comment.
        ArrayList<Comment> list = new ArrayList<>();
        int depth = comment.getDepth();
        int position = 0;
        // Comments carrying a load-more marker are never collapsed.
        if (comment.getMore() != null) {
            return;
        }

        try {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getId().equals(comment.getId())) {
                    position = i;
                    break;
                }
            }
        } catch (Exception e) {
        }

        int index = position + 1;
        for (int i = index; i < comments.size(); i++) {
            if (comments.get(i).getDepth() > depth) {
                list.add(comments.get(i));
            } else {
                break;
            }
        }

        // The removed replies are kept on the comment itself, so expandComment can put them back
        // in the same order.
        comments.get(position).setChildren(list);
        comments.get(position).setCollapsed(true);

        for (int i = 0; i < list.size(); i++) {
            comments.remove(list.get(i));
        }

        // Only signals a removal when something was moved; the collapsed comment itself is always
        // redrawn so it can show its new state.
        if (list.size() > 0) {
            commentsAdapter.notifyItemRangeRemoved(index, list.size());
        }

        commentsAdapter.notifyItemChanged(position);
    }

    // Puts the stored children back into the list right after the comment.
    private void expandComment(Comment comment) {
        ArrayList<Comment> list = null;
        int position = 0;

        try {
            for (int i = 0; i < comments.size(); i++) {
                if (comments.get(i).getId().equals(comment.getId())) {
                    position = i;
                    break;
                }
            }
        } catch (Exception e) {
        }

        // Copies the stored children before the field is cleared, then inserts them right after
        // the parent. With position 3 and four children, rows 4 to 7 are inserted.
        list = new ArrayList<>(comment.getChildren());
        comments.addAll(position + 1, list);
        comments.get(position).setChildren(null);
        comments.get(position).setCollapsed(false);

        int index = position + 1;
        if (list.size() > 0) {
            commentsAdapter.notifyItemRangeInserted(index, list.size());
        }

        commentsAdapter.notifyItemChanged(position);
    }

    private void initViews(View view) {
        emptyText = view.findViewById(R.id.error_message);
        loadingBar = view.findViewById(R.id.progress_bar);

        // Adjusts the shared feed layout for a post page: hides its header section and resets
        // paddings.
        binding.userBinding.headerLayout.setVisibility(android.view.View.GONE);
        binding.userBinding.infoContainer.setPadding(0, (int) getResources().getDimension(R.dimen.spacing_large), 0, 0);
        binding.statsBinding.container.setPadding(0, (int) getResources().getDimension(R.dimen.spacing_medium), 0, (int) getResources().getDimension(R.dimen.spacing_medium));

        binding.userBinding.bioView.setPadding(0, (int) getResources().getDimension(R.dimen.spacing_medium), 0, 0);
        binding.statsBinding.voteBar.container.setPadding(0, (int) getResources().getDimension(R.dimen.spacing_medium), 0, (int) getResources().getDimension(R.dimen.spacing_medium));

        view.findViewById(R.id.extra_view).setVisibility(android.view.View.GONE);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(commentsAdapter);
        // The list scrolls inside the NestedScrollView rather than on its own. Scroll direction is
        // therefore read from the outer view and posted as a scroll event.
        binding.recyclerView.setNestedScrollingEnabled(false);

        try {
            binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollEvent.setScrollingUp(scrollY <= oldScrollY);
                    EventBus.getDefault().post(scrollEvent);
                }
            });
        } catch (Exception e) {
        }

        binding.subtitleView.setOnClickListener(this);
        // The header is built only when a post was handed over through RuntimeState; otherwise it
        // appears once the comments response supplies the post.
        selectedPost = ((RuntimeState.getCurrentPost("PostDetailsFragment_initUi")));

        if (selectedPost != null) {
            initHeader(view);
        }

        // Runs after the adapter is attached, because requestComments reads its item count to
        // choose the empty and loading views.
        loadComments();
    }

    // A link to a single comment carries extra path segments after the post id.
    private boolean isSingleCommentThread() {
        try {
            // Example: for the path /r/sub/comments/abc/title/xyz the part after /comments/ splits
            // into abc, title and xyz. That is 3 segments, more than 2, so the result is true. A
            // missing /comments/ segment throws, and the catch makes that false.
            String[] s = url.split("/comments/")[1].split("/");
            if (2 < s.length) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    private void loadComments() {
        requestComments(false);
    }

    private void requestComments(boolean forceRefresh) {

        // Cancels the previous call so it cannot answer after the newer one.
        if (pendingCall != null) {
            pendingCall.cancel();
        }

        // Indicators are only touched while the list is empty. During a swipe refresh the swipe
        // spinner replaces the loading bar and message.
        if (commentsAdapter.getItemCount() == 0) {

            if (binding.refreshLayout.isRefreshing()) {
                loadingBar.setVisibility(android.view.View.GONE);
                emptyText.setVisibility(android.view.View.GONE);
            } else {
                emptyText.setVisibility(android.view.View.VISIBLE);
                loadingBar.setVisibility(android.view.View.VISIBLE);
            }


            // The message chosen here stays hidden until it is shown again by a response.
            if (selectedPost == null) {
                emptyText.setText(R.string.message_unparsable);
            } else {
                emptyText.setText(R.string.message_no_comments);
            }
        }

        // Records which sort the loaded items use; onSortChanged compares against it to detect a
        // changed sort.
        commentsAdapter.setQuery(sortOrder);
        // The forced flag goes out as the string 1 or 0.
        pendingCall = ApiRequests.getComments(this, url, sortOrder, (forceRefresh ? "1" : "0"));
    }

    public static PostDetailsFragment newInstance(String url, String sortType) {

        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("sort_type", sortType);
        PostDetailsFragment fragment = new PostDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void stripCommentId() {
        try {
            // Keeps only the post id after /comments/: /r/sub/comments/abc/title/xyz becomes
            // /r/sub/comments/abc. An address without /comments/ throws, and the catch leaves it
            // unchanged.
            String[] s = url.split("/comments/");
            String[] o = s[1].split("/");
            url = s[0] + "/comments/" + o[0];
        } catch (Exception e) {
        }
    }

    private void updateEmptyView() {

        if (commentsAdapter.getItemCount() == 0) {
            emptyText.setVisibility(android.view.View.VISIBLE);
            emptyText.setText(R.string.message_no_thread_comments);
        } else {
            emptyText.setVisibility(android.view.View.GONE);
        }
    }

    private void updateReadState() {

        try {
            // Sends only the newest queued update to the adapter. An empty queue makes the index
            // -1, and the resulting exception is swallowed.
            commentsAdapter.updateComment(RuntimeState.getPendingRequests().get(RuntimeState.getPendingRequests().size() - 1));
        } catch (Exception e) {
        }
    }

    private void reloadIfStale() {

        try {
            // Runs only after at least one refresh, and only when the shared cache changed after
            // that refresh. All queued updates are then applied to the comments.
            if ((0 != lastRefreshTime) && (lastRefreshTime < RuntimeState.getLastCacheTime())) {

                commentsAdapter.applyUpdates(RuntimeState.getPendingRequests());
                updateEmptyView();
            }
        } catch (Exception e) {
        }
    }

    private void onSortChanged() {

        // A reload starts only when the adapter has a recorded sort and it differs from the
        // current sortOrder, as happens when the sort is changed on another screen.
        if (AppUtils.isValidString(commentsAdapter.getQuery())) {

            if (!commentsAdapter.getQuery().equals(sortOrder)) {

                commentsAdapter.clear();
                requestComments(true);
            }
        }
    }

    private void initHeader(View view) {

        // The card is shown before the context check, so it stays visible even when the header
        // cannot be built yet.
        binding.cardView.setVisibility(android.view.View.VISIBLE);

        if (getContext() == null) {
            return;
        }

        // The post layout is inflated into the content container only once. The holder then finds
        // its views from the fragment's root view.
        if (headerHolder == null) {
            layoutInflater.inflate(R.layout.item_post, binding.content);
            headerHolder = new PostViewHolder(view);
            headerHolder.shareIcon.setOnClickListener(this);
            headerHolder.previewContainer.setOnClickListener(this);
            headerHolder.crossPostContainer.setOnClickListener(this);
        }

        onPostStateChanged();
    }

    @Override
    protected void onRefreshRequested() {
        loadComments();
    }

    @Override
    public void loadMore(Comment comment) {
        // Asks for at most 25 of the hidden replies at once. With 40 child ids, the first 25 are
        // joined with commas and sent along with the marker's id.
        int numChildren = Math.min(25, comment.getMore().getChildIds().size());

        String children = TextUtils.join(",", comment.getMore().getChildIds().subList(0, numChildren));
        ApiRequests.getMoreComments(this, selectedPost.getName(), children, sortOrder, comment.getMore().getId());
    }

    protected void showDeleteConfirmDialog(String id) {

        // Refuses to open a second dialog while one is showing.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = AppUtils.createAlertDialogBuilder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_alert, null);
        builder.setView(dialogView);
        dialogView.findViewById(R.id.txt_title).setVisibility(View.GONE);
        ((TextView) dialogView.findViewById(R.id.txt_msg)).setText(R.string.message_delete_comment);

        builder.setNegativeButton(R.string.action_cancel, null);
        builder.setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id0) {
                // The progress dialog is dismissed in onSuccess or onError under the request id
                // request_delete_comment.
                showProgress(R.string.message_delete_comment_progress, false);
                ApiRequests.deleteComment(PostDetailsFragment.this, id);
            }
        });

        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        sortOrder = getArguments().getString("sort_type");
        // The adapter must exist before onCreateView, since initViews attaches it and
        // requestComments reads its count.
        commentsAdapter = new CommentAdapter(getContext(), new ArrayList<>(), this);
    }

    @Override
    public void onCommentAction(Comment comment, int action) {
        Intent intent;
        switch (action) {
            case 2:

                // Voting needs a selected account and an unlocked comment. On either failure the
                // method returns before anything is queued or sent.
                if (AccountStore.noneSelected()) {
                    EventBus.getDefault().post(new LoginRequiredEvent());
                    return;

                } else if (comment.isLocked()) {
                    ToastUtils.showShortToast(R.string.message_post_lock);
                    return;
                }

                // Queues a snapshot of the comment's vote and saved state for other screens. It
                // then sends the vote and pushes the newest queued update into the adapter.
                CommentUpdate requestDataUpvote = new CommentUpdate();
                requestDataUpvote.setId(comment.getId());
                requestDataUpvote.setVote(comment.getVote());
                requestDataUpvote.setSaved(comment.isSaved());
                RuntimeState.addPendingRequest(requestDataUpvote);
                ApiRequests.submitVote(this, comment.getVote(), comment.getId());
                updateReadState();
                break;

            case 3:

                if (AccountStore.noneSelected()) {
                    EventBus.getDefault().post(new LoginRequiredEvent());
                    return;

                } else if (comment.isLocked()) {
                    ToastUtils.showShortToast(R.string.message_post_lock);
                    return;
                }

                // Same path as the case above: a snapshot is queued, the vote is sent, and the
                // adapter is updated.
                CommentUpdate requestDataUnvote = new CommentUpdate();
                requestDataUnvote.setId(comment.getId());
                requestDataUnvote.setVote(comment.getVote());
                requestDataUnvote.setSaved(comment.isSaved());
                RuntimeState.addPendingRequest(requestDataUnvote);
                ApiRequests.submitVote(this, comment.getVote(), comment.getId());
                updateReadState();
                break;

            case 20:

                if (AccountStore.noneSelected()) {
                    EventBus.getDefault().post(new LoginRequiredEvent());
                    return;

                } else if (comment.isLocked()) {
                    ToastUtils.showShortToast(R.string.message_post_lock);
                    return;

                } else if (comment.getAuthor().equals("[deleted]")) {
                    ToastUtils.showShortToast(R.string.message_no_reply_deleted);
                    return;
                }


                intent = new Intent(getActivity(), NewCommentActivity.class);
                intent.putExtra("parent_id", comment.getId());
                intent.putExtra("is_reply", true);
                startActivity(intent);
                break;

            case 21:
                // Menu and report sheets share the bottomSheet field, so a new sheet opens only
                // when none is currently added.
                Fragment bottomSheet0 = bottomSheet;
                if (!(bottomSheet0 != null && bottomSheet0.isAdded())) {
                    bottomSheet = new PostMenuSheet(comment, this);
                    ((PostMenuSheet) bottomSheet).show(getActivity().getSupportFragmentManager(), "CommentOptionsMoreSheet");
                }

                break;

            case 4:

                if (AccountStore.noneSelected()) {
                    EventBus.getDefault().post(new LoginRequiredEvent());
                    return;
                }

                // Saving needs an account but, unlike voting and replying, no lock check.
                CommentUpdate requestData = new CommentUpdate();
                requestData.setId(comment.getId());
                requestData.setVote(comment.getVote());
                requestData.setSaved(comment.isSaved());
                RuntimeState.addPendingRequest(requestData);

                // The save button has already toggled the saved state, so the queued update and the
                // request both carry the new state: saved sends save, unsaved sends unsave.
                if (comment.isSaved()) {
                    ApiRequests.savePost(this, comment.getId());
                } else {
                    ApiRequests.unsavePost(this, comment.getId());
                }
                updateReadState();
                break;

            case 22:
                EventBus.getDefault().post(new CopyTextEvent(comment.getBody()));
                break;

            case 5:
                // Comment permalinks are site-relative paths, so the site root is prepended before
                // opening or copying them.
                EventBus.getDefault().post(new OpenUrlEvent("https://www.reddit.com" + comment.getPermalink()));
                break;

            case 8:
                EventBus.getDefault().post(new CopyTextEvent("https://www.reddit.com" + comment.getPermalink()));
                break;

            case 7:
                intent = new Intent(getActivity(), UserActivity.class);
                intent.putExtra("username", comment.getAuthor());
                startActivity(intent);
                break;

            case 14:
                showDeleteConfirmDialog(comment.getId());
                break;

            case 12:

                if (AccountStore.noneSelected()) {
                    EventBus.getDefault().post(new LoginRequiredEvent());
                    return;
                }

                Fragment bottomSheet1 = bottomSheet;
                if (!(bottomSheet1 != null && bottomSheet1.isAdded())) {
                    // The report sheet uses the child fragment manager, while the comment menu
                    // above uses the activity's.
                    bottomSheet = new ReportSheet(this, comment.getId());
                    ((ReportSheet) bottomSheet).show(getChildFragmentManager(), "ReportSheet");
                }

                break;

            case 13:
                // Hands the comment to the editor screen through RuntimeState before starting it
                // in edit mode.
                RuntimeState.setCurrentSubredditInfo(comment);
                intent = new Intent(getActivity(), NewCommentActivity.class);
                intent.putExtra("is_edit", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        layoutInflater = inflater;
        binding = FeedBinding.inflate(inflater, container, false);
        // The swipe-refresh setup runs before initViews, whose first load reads the refresh state.
        setupSwipeRefresh(binding.getRoot());

        initViews(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onCommentClick(Comment comment) {
        // Thread links open a new post screen for their own address; any other comment toggles
        // between collapsed and expanded.
        if (comment.isThreadLink()) {
            Intent intent = new Intent(getActivity(), PostDetailsActivity.class);
            intent.putExtra("url", comment.getUrl());
            startActivity(intent);
        } else {
            if (comment.isCollapsed()) {
                expandComment(comment);
            } else {
                collapseComment(comment);
            }
        }
    }

    @Override
    public void onError(String requestId, int statusCode, String message) {
        super.onError(requestId, statusCode, message);

        // Status 4002 ends handling right after the base class, leaving loading and empty views as
        // they are.
        if (4002 == statusCode) {
            return;
        }

        loadingBar.setVisibility(android.view.View.GONE);

        // The no-network text set here is what the RequestRetryEvent handler looks for before
        // retrying.
        if (commentsAdapter.getItemCount() == 0) {
            emptyText.setVisibility(android.view.View.VISIBLE);
            emptyText.setText(R.string.message_no_network);
        }

        switch (requestId) {

            case "request_get_more_comments":
                commentsAdapter.markRequestFailed(message);
                break;

            case "request_get_comments":

                // The toast appears only when old comments are still on screen; with an empty list
                // the message above already covers it.
                if (commentsAdapter.getItemCount() != 0) {
                    ToastUtils.showLongToast(R.string.message_request_failed);
                }

                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.setEnabled(true);
                break;

            case "request_delete_comment":
            case "request_report_comment":
                dismissProgress();
                ToastUtils.showLongToast(R.string.message_request_failed);
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Drops any click within 1000 ms of the last accepted one. A click at 1500 ms after one at
        // 1000 ms is ignored; one at 2000 ms is accepted.
        if (System.currentTimeMillis() < lastClickTime + 1000L) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (v.getId()) {

            case R.id.upvoteCount:
                onItemAction(new PostItem(selectedPost), 5);
                break;

            case R.id.overflowIconOne:
            case R.id.overflowIcon:
                headerHolder.onPostClick(v, selectedPost);
                break;


            case R.id.subtitle_view:
                // Switches from a single-comment view to the whole thread: the comment id is
                // dropped from the address and the hint is hidden.
                stripCommentId();
                binding.subtitleView.setVisibility(View.GONE);

                // Clears the list and locks the swipe only when no swipe refresh is running; the
                // response re-enables it.
                if (!binding.refreshLayout.isRefreshing()) {
                    commentsAdapter.clear();
                    binding.refreshLayout.setEnabled(false);
                }

                loadComments();
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Takes the current sort for this subreddit from the hosting activity, which must be a
        // BaseActivity.
        sortOrder = ((BaseActivity) getActivity()).getSortType(subredditName);

        // A refresh of a single-comment view reloads the whole thread instead.
        if (isSingleCommentThread()) {
            binding.subtitleView.setVisibility(android.view.View.GONE);
            stripCommentId();
        }

        commentsAdapter.clear();
        requestComments(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(RequestRetryEvent event) {
        // Retries only when the empty view is showing the no-network message set in onError.
        if (emptyText.getVisibility() == android.view.View.VISIBLE) {
            if (emptyText.getText().toString().equals(getString(R.string.message_no_network))) {
                onRefreshRequested();
            }
        }
    }

    @Override
    public void onSuccess(ResponseJson response, String requestId, String message) {

        super.onSuccess(response, requestId, message);

        loadingBar.setVisibility(android.view.View.GONE);
        emptyText.setVisibility(android.view.View.GONE);

        switch (requestId) {

            case "request_get_comments":
                RedditPostComments resp = (RedditPostComments) response;
                // The list from the response becomes the list that collapse, expand and load-more
                // edit from now on.
                comments = resp.getItemComments();
                commentsAdapter.setItems(comments);

                if (isSingleCommentThread()) {
                    binding.subtitleView.setVisibility(android.view.View.VISIBLE);
                } else {
                    binding.subtitleView.setVisibility(android.view.View.GONE);
                }

                RedditPost post = resp.getRedditPost();
                if (post == null) {
                    CrashLogger.recordException(
                            TAG,
                            "RedditPost is null in GET_COMMENTS response for url: " + url,
                            new NullPointerException("RedditPost null"));
                }
                if (post != null) {
                    selectedPost = post;
                }

                // When no sort was given, the post's suggested sort is used, falling back to best.
                // The adapter keeps the sort of the request that was sent.
                if (!AppUtils.isValidString(sortOrder)) {

                    String postSuggestedSort = post != null ? post.getSuggestedSort() : null;

                    if (AppUtils.isValidString(postSuggestedSort)) {
                        sortOrder = postSuggestedSort;
                    } else {
                        sortOrder = "best";
                    }
                }

                if (selectedPost != null) {
                    initHeader(getView());
                }

                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.setEnabled(true);
                // Only a non-null post is published; a null post from this response is logged, and
                // any earlier post is kept.
                if (selectedPost != null) {
                    EventBus.getDefault().post(new PostLoadedEvent(selectedPost));
                }

                if (commentsAdapter.getItemCount() == 0) {
                    emptyText.setVisibility(android.view.View.VISIBLE);
                    if (isSingleCommentThread()) {
                        emptyText.setText(R.string.message_no_more_comments);
                    } else {
                        emptyText.setText(R.string.message_no_thread_comments);
                    }
                } else {
                    EventBus.getDefault().post(new SortChangedEvent(sortOrder));
                }

                try {
                    // Scrolls only when message equals 1 or a single comment is shown. The target
                    // is the bottom of the first list child, so the view lands just below it. An
                    // empty list throws there, and the catch skips the scroll.
                    if (!message.equals("1") && !isSingleCommentThread()) return;

                    binding.scrollView.scrollTo(0, (int) (binding.recyclerView.getChildAt(0).getMeasuredHeight() + binding.recyclerView.getChildAt(0).getY()));
                } catch (Exception e) {
                }
                break;

            case "request_delete_comment":
                dismissProgress();
                ToastUtils.showShortToast(R.string.message_comment_deleted);
                // After a deletion, the whole thread is reloaded from the post address rather than
                // removing one row.
                commentsAdapter.clear();
                binding.subtitleView.setVisibility(View.GONE);
                stripCommentId();
                loadComments();
                break;

            case "request_report_comment":
                dismissProgress();
                ToastUtils.showShortToast(R.string.message_comment_reported);
                break;

            case "request_report_post":
            case "request_delete_post":
                // A report or delete of the post itself closes the screen.
                getActivity().finish();
                break;

            case "request_get_more_comments":
                RedditPostComments response1 = (RedditPostComments) response;
                try {
                    // Merges the extra replies into the comments list; if merging throws, the row
                    // is marked failed, and the list is still rebound either way.
                    RedditParser.mergeNewPosts(comments, response1.getItemComments());
                } catch (Exception e) {
                    commentsAdapter.markRequestFailed(message);
                }
                commentsAdapter.setItems(comments);
                break;
        }
    }

    @Override
    protected void onPostStateChanged() {
        // Rebinds the header from the current selectedPost, so callers update the post's fields
        // first.
        PostViewHelper.initPostView(getContext(), this, headerHolder, 101, new PostItem(selectedPost), true, AppUtils.getContentSettings());
    }

    @Override
    public void onCommentLongClick(Comment comment) {
        // A long press on a collapsed comment expands it; otherwise it opens the comment menu.
        if (comment.isCollapsed()) {
            expandComment(comment);
        } else {
            onCommentAction(comment, 21);
        }
    }

    @Override
    public void onStart() {
        try {
            // Replays queued updates made elsewhere for this post. A deleted or hidden post closes
            // the screen, as does an NSFW post while NSFW display is off. Otherwise its vote,
            // saved, spoiler and NSFW flags are copied and the header is redrawn. Only the first
            // matching update is used.
            if ((0 != lastRefreshTime) && (lastRefreshTime < RuntimeState.getLastCacheTime())) {

                for (CommentUpdate request : RuntimeState.getPendingRequests()) {

                    if (selectedPost != null && selectedPost.getName().equals(request.getId())) {

                        if (request.isDeleted() || request.isHidden()) {
                            getActivity().finish();

                        } else if (selectedPost.isNsfw() && (!PreferenceStore.getBoolean("key_nsfw_show", false))) {
                            getActivity().finish();

                        } else {
                            selectedPost.setMyVote(request.getVote());
                            selectedPost.setSaved(request.isSaved());
                            selectedPost.setSpoiler(request.isSpoiler());
                            selectedPost.setNsfw(request.isNsfw());
                            onPostStateChanged();
                        }
                        break;
                    }
                }
            }

            reloadIfStale();

            // Each value held by RuntimeState is applied once and then cleared. The first is added
            // as a new reply, the second replaces an existing comment. Any exception in this block
            // is swallowed, so later steps may be skipped.
            if (RuntimeState.getCurrentUserInfo() != null) {
                commentsAdapter.addReply(RuntimeState.getCurrentUserInfo());
                updateEmptyView();
                RuntimeState.setCurrentUserInfo(null);
            }

            if (RuntimeState.getCurrentAccount() != null) {
                commentsAdapter.replaceComment(RuntimeState.getCurrentAccount());
                RuntimeState.setCurrentAccount(null);
            }

        } catch (Exception e) {
        }

        super.onStart();
        // Runs after the base onStart so a sort changed elsewhere reloads the list.
        onSortChanged();
    }

    @Override
    public void onReport(String targetId, String reason) {
        // The post's own report (ReportEvent from the screen's menu) goes out as a post report.
        if (selectedPost != null && selectedPost.getName().equals(targetId)) {
            super.onReport(targetId, reason);
            return;
        }
        showProgress(R.string.message_report_comment_progress, false);
        ApiRequests.reportComment(this, targetId, reason);
    }
}
