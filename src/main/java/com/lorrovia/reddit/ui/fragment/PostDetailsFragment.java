/*
 * Shows one post with its comment thread. The post header comes either from a post left in
 * CommentStore or from the comments response, and the thread is a flat list in which each reply
 * follows its parent at a greater depth. loadComments sends requests through UserRepository, and
 * each result comes back through onRequestSuccess or onRequestError keyed by a request id string,
 * which updates the list, the message text and the header. Collapse and expand edit the shared
 * comments list in place and tell the adapter which range changed. Option codes arrive in
 * onOptionSelected, which starts votes, saves, replies, reports, edits and deletions.
 */
package com.lorrovia.reddit.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrovia.reddit.network.response.RedditPostComments;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.reader.R;
import com.lorrovia.reddit.ui.activity.BaseActivity;
import com.lorrovia.reddit.ui.activity.NewCommentActivity;
import com.lorrovia.reddit.ui.activity.PostDetailsActivity;
import com.lorrovia.reddit.ui.activity.UserActivity;
import com.lorrovia.reddit.ui.bottomsheet.CommentOptionsMoreSheet;
import com.lorrovia.reddit.ui.bottomsheet.CommentOptionsSheet;
import com.lorrovia.reddit.ui.bottomsheet.ReportSheet;

import events.AccountChangedEvent;
import events.LoginRequiredEvent;
import events.NetworkErrorEvent;
import events.OpenLinkEvent;
import events.OpenPostEvent;
import events.PostLoadedEvent;
import events.SortChangedEvent;

import model.Comment;
import model.PostItem;
import model.VoteState;

import data.AccountSession;
import data.CommentStore;
import data.PrefsHelper;

import api.UserRepository;

import helper.ListUtils;

import adapter.CommentsAdapter;

import np.NPFog;

import org.greenrobot.eventbus.ThreadMode;

import holder.PostHeaderHolder;

import utils.FormatUtils;
import utils.PostActionHelper;
import utils.Toaster;

import java.util.ArrayList;

public class PostDetailsFragment extends BaseFragment implements View.OnClickListener,
		CommentsAdapter.CommentActionListener, CommentOptionsSheet.CommentOptionListener {

	private static final String TAG = PostDetailsFragment.class.getSimpleName();

	@BindView(R.id.cv_card) CardView cvCard;
	@BindView(R.id.ll_content) LinearLayout llContent;
	@BindView(R.id.ll_user_subreddit) LinearLayout llUserSubreddit;
	@BindView(R.id.ll_post_options) LinearLayout llPostOptions;
	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.tv_description) TextView tvDescription;
	@BindView(R.id.nsv_main) NestedScrollView nsvMain;
	@BindView(R.id.pb_loading) ProgressBar pbLoading;
	@BindView(R.id.tv_message) TextView tvMessage;
	@BindView(R.id.tv_load_all_comments) TextView tvLoadAllComments;
	@BindView(R.id.rv_comments) RecyclerView rvComments;
	@BindView(R.id.v_divider) View vDivider;

	private LayoutInflater inflater;
	private String url;
	/**
	 * Kept so that the next load can cancel this request before starting another.
	 */
	private ce.b_2<RedditPostComments> commentsCall;
	/**
	 * Shared thread list: collapse and expand remove and insert runs of it in place, and a
	 * comments response replaces it completely.
	 */
	private ArrayList<Comment> comments = new ArrayList<>();
	private PostHeaderHolder postHeader;
	private CommentsAdapter commentsAdapter;
	private long lastClickTime;

	/**
	 * Stores url and sort_type under the same keys that Y0 reads back.
	 */
	public static PostDetailsFragment newInstance(String url, String sortType) {
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("sort_type", sortType);
		PostDetailsFragment fragment = new PostDetailsFragment();
		fragment.g2(args);
		return fragment;
	}

	// Hides all deeper replies that directly follow the comment and keeps them on it.
	private void collapse(Comment comment) {
		ArrayList<Comment> subComments = new ArrayList<>();
		int depth = comment.getDepth();
		// A comment that has a more-children stub is left unchanged, so nothing is hidden under
		// it.
		if (comment.getMoreChildren() != null) return;
		// If no id matches, or the lookup throws, position stays 0 and the first comment is the
		// one collapsed.
		int position = 0;
		try {
			for (int i = 0; i < comments.size(); i++) {
				if (comments.get(i).getId().equals(comment.getId())) {
					position = i;
					break;
				}
			}
		} catch (Exception ignored) {
		}
		int start = position + 1;
		// Only the unbroken run of greater depth counts: for depths [0,1,2,1,0], collapsing index
		// 0 takes indices 1 to 3 and stops at the second 0.
		for (int i = start; i < comments.size(); i++) {
			if (comments.get(i).getDepth() > depth) {
				subComments.add(comments.get(i));
			} else {
				break;
			}
		}
		comments.get(position).setChildren(subComments);
		comments.get(position).setCollapsed(true);
		for (int i = 0; i < subComments.size(); i++) {
			// Removes by element rather than by index, so no index shifting is needed while
			// looping.
			comments.remove(subComments.get(i));
		}
		// The removed range starts right after the collapsed comment and has one entry per hidden
		// reply.
		if (subComments.size() > 0) commentsAdapter.p(start, subComments.size());
		commentsAdapter.l(position);
	}

	private void expand(Comment comment) {
		// Same lookup as in collapse, with position falling back to 0 when nothing matches.
		int position = 0;
		try {
			for (int i = 0; i < comments.size(); i++) {
				if (comments.get(i).getId().equals(comment.getId())) {
					position = i;
					break;
				}
			}
		} catch (Exception ignored) {
		}
		// The replies are read from the passed comment, copied, and inserted directly after its
		// position so they sit under their parent again.
		ArrayList<Comment> hiddenReplies = new ArrayList<>(comment.getHiddenReplies());
		comments.addAll(position + 1, hiddenReplies);
		// Clearing the children and the collapsed flag lets the next tap collapse this comment
		// again.
		comments.get(position).setChildren(null);
		comments.get(position).setCollapsed(false);
		if (hiddenReplies.size() > 0) commentsAdapter.o(position + 1, hiddenReplies.size());
		commentsAdapter.l(position);
	}

	/**
	 * Assumes the views are already bound and commentsAdapter already exists (it is created in
	 * Y0).
	 */
	private void setupViews(View rootView) {
		llUserSubreddit.setVisibility(View.GONE);
		tvTitle.setPadding(0, (int) t0().getDimension(R.dimen.post_title_padding), 0, 0);
		vDivider.setPadding(0, (int) t0().getDimension(R.dimen.post_options_padding), 0,
			(int) t0().getDimension(R.dimen.post_options_padding));
		tvDescription.setPadding(0, (int) t0().getDimension(R.dimen.post_options_padding), 0, 0);
		llPostOptions.setPadding(0, (int) t0().getDimension(R.dimen.post_options_padding), 0,
				(int) t0().getDimension(R.dimen.post_options_padding));
		rootView.findViewById(NPFog.d(2083691559)).setVisibility(View.GONE);
		rvComments.setLayoutManager(new LinearLayoutManager(Y()));
		rvComments.setAdapter(commentsAdapter);
		rvComments.setNestedScrollingEnabled(false);
		try {
			nsvMain.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
				@Override
				public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					// A scroll position equal to or above the previous one counts as scrolling up,
					// e.g. scrollY 300 after 450.
					scrollEvent.setScrollingUp(scrollY <= oldScrollY);
					zd.c_2.c().k(scrollEvent);
				}
			});
		} catch (Exception e) {
		}
		tvLoadAllComments.setOnClickListener(this);
		// A post left in CommentStore is taken and the slot is cleared, so the header can show
		// before the comments request returns and the same post is not taken twice.
		redditPost = CommentStore.takePendingPost();
		CommentStore.setPendingPost(null);
		if (redditPost != null) bindPost(rootView);
		reloadComments();
	}

	private boolean isSingleCommentUrl() {
		try {
			// For .../comments/abc/title/def, the part after /comments/ splits into three
			// segments, so this is a single-comment link; .../comments/abc/title gives two. A
			// trailing slash adds no segment because split drops trailing empty strings. A url
			// without /comments/ throws and yields false.
			if (2 < url.split("/comments/")[1].split("/").length) return true;
		} catch (Exception e) {
		}
		return false;
	}

	private void reloadComments() {
		loadComments(false);
	}

	private void loadComments(boolean forceLoad) {
		// Cancels any earlier request before a new one is issued.
		if (commentsCall != null) commentsCall.cancel();
		if (commentsAdapter.f() == 0) {
			if (swipeRefresh.h()) {
				pbLoading.setVisibility(View.GONE);
				tvMessage.setVisibility(View.GONE);
			} else {
				tvMessage.setVisibility(View.VISIBLE);
				pbLoading.setVisibility(View.VISIBLE);
			}
			// Until the post is known, the message says the post is loading; after that, it says
			// the comments are loading.
			tvMessage.setText(redditPost == null ? R.string.loading_post : R.string.loading_comments);
		}
		// The adapter records the sort used, which reloadIfSortChanged compares against later.
		commentsAdapter.setSortType(sortType);
		// forceLoad is passed on as the string "1" or "0", and the returned call replaces the
		// stored one.
		commentsCall = UserRepository.getComments(this, url, sortType, forceLoad ? "1" : "0");
	}

	private void stripCommentIdFromUrl() {
		try {
			// Keeps the post id and drops the title and comment id: .../comments/abc/title/def
			// becomes .../comments/abc. If the url has no /comments/ part, the split throws and
			// url stays unchanged.
			url = url.split("/comments/")[0] + "/comments/" + url.split("/comments/")[1].split("/")[0];
		} catch (Exception e) {
		}
	}

	private void updateEmptyMessage() {
		if (commentsAdapter.f() == 0) {
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(R.string.no_comments_yet);
		} else {
			tvMessage.setVisibility(View.GONE);
		}
	}

	private void updateLastVoteState() {
		try {
			// Passes the most recently added pending vote; with no pending votes, index -1 throws
			// and nothing happens.
			commentsAdapter.setLastVote(CommentStore.getPendingVotes().get(CommentStore.getPendingVotes().size() - 1));
		} catch (Exception e) {
		}
	}

	private void applyPendingVotes() {
		try {
			// Runs only when a pause time is set and the store synced after that time.
			if (0 != pauseTime && pauseTime < CommentStore.getLastSyncTime()) {
				commentsAdapter.setPendingVotes(CommentStore.getPendingVotes());
				updateEmptyMessage();
			}
		} catch (Exception e) {
		}
	}

	private void reloadIfSortChanged() {
		// An empty recorded sort means no load has set one yet, so nothing happens; any other
		// mismatch with sortType clears the list and forces a reload.
		if (FormatUtils.isNotEmpty(commentsAdapter.getSortType()) && !commentsAdapter.getSortType().equals(sortType)) {
			commentsAdapter.clear();
			loadComments(true);
		}
	}

	private void bindPost(View rootView) {
		cvCard.setVisibility(View.VISIBLE);
		if (Y() == null) return;
		// The header layout is inflated into llContent only once; later calls only refresh its
		// options.
		if (postHeader == null) {
			inflater.inflate(NPFog.d(2083888630), llContent);
			// The holder looks up its views from rootView, which now contains the inflated header.
			postHeader = new PostHeaderHolder(rootView);
			postHeader.shareButton.setOnClickListener(this);
			postHeader.repostButton.setOnClickListener(this);
			postHeader.thumbButton.setOnClickListener(this);
		}
		showPostOptions();
	}

	@Override protected void retryLoad() {
		reloadComments();
	}

	@Override public void onReport(String report, String other) {
		showProgressDialog(R.string.reporting, false);
		UserRepository.reportComment(this, report, other);
	}

	@Override public void onAwardComment(Comment comment) {
		// At most 25 child ids are sent per request: with 40 pending ids, the first 25 go as one
		// comma-joined list. The comment must carry a more-children stub.
		int count = Math.min(25, comment.getMoreChildren().getChildrenIds().size());
		String ids = TextUtils.join(",", comment.getMoreChildren().getChildrenIds().subList(0, count));
		UserRepository.loadMoreChildren(this, redditPost.getName(), ids, sortType, comment.getMoreChildren().getParentId());
	}

	protected void showDeleteCommentDialog(final String commentId) {
		// Does nothing while another dialog is showing, so repeated taps cannot stack dialogs.
		if (alertDialog != null && alertDialog.isShowing()) return;
		AlertDialog.Builder builder = FormatUtils.createDialogBuilder(Q());
		View titleView = i0().inflate(NPFog.d(2083888587), null);
		builder.setView(titleView);
		((TextView) titleView.findViewById(NPFog.d(2083692236))).setVisibility(View.GONE);
		TextView tvTitle = titleView.findViewById(NPFog.d(2083692192));
		tvTitle.setText(R.string.confirm_delete_comment);
		builder.setNegativeButton(R.string.cancel, null);
		builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showProgressDialog(R.string.deleting_comment, false);
				// The outcome arrives as request_delete_comment in onRequestSuccess or
				// onRequestError, and both hide the progress dialog.
				UserRepository.deleteComment(PostDetailsFragment.this, commentId);
			}
		});
		builder.b(false);
		alertDialog = builder.create();
		// Touching outside does not dismiss the dialog, so the choice is made with one of its two
		// buttons.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	@Override public void Y0(Bundle savedInstanceState) {
		super.Y0(savedInstanceState);
		// Reads the arguments written by newInstance; the adapter starts empty and is filled once
		// the comments response arrives.
		url = W().getString("url");
		sortType = W().getString("sort_type");
		commentsAdapter = new CommentsAdapter(Y(), new ArrayList<Comment>(), this);
	}

	@Override public void onOptionSelected(Comment comment, int option) {
		Intent intent;
		// Actions that need an account post LoginRequiredEvent when nobody is logged in.
		switch (option) {
			case 2:
			// Codes 2 and 3 take the same path: a VoteState holding the comment id, link id and
			// saved flag is queued in CommentStore before the vote request, and the newest queued
			// state is then given to the adapter.
			case 3:
				if (AccountSession.isLoggedIn()) {
					if (comment.isArchived()) {
						Toaster.showToast(R.string.comment_is_archived);
					} else {
						VoteState voteState = new VoteState();
						voteState.setCommentId(comment.getId());
						voteState.setLinkId(comment.getLinkId());
						voteState.setSaved(comment.isSaved());
						CommentStore.addVote(voteState);
						UserRepository.vote(this, comment.getLinkId(), comment.getId());
						updateLastVoteState();
					}
				} else {
					zd.c_2.c().k(new LoginRequiredEvent());
				}
				break;
			case 4:
				if (AccountSession.isLoggedIn()) {
					VoteState voteState = new VoteState();
					voteState.setCommentId(comment.getId());
					voteState.setLinkId(comment.getLinkId());
					voteState.setSaved(comment.isSaved());
					CommentStore.addVote(voteState);
					String id = comment.getId();
					// Saving toggles: a saved comment is unsaved and an unsaved one is saved, each
					// after a VoteState is queued.
					if (comment.isSaved()) {
						UserRepository.unsaveComment(this, id);
						updateLastVoteState();
					} else {
						UserRepository.saveComment(this, id);
						updateLastVoteState();
					}
				} else {
					zd.c_2.c().k(new LoginRequiredEvent());
				}
				break;
			case 20:
				if (AccountSession.isLoggedIn()) {
					if (comment.isArchived()) {
						Toaster.showToast(R.string.comment_is_archived);
					} else if (comment.getAuthor().equals("[deleted]")) {
						Toaster.showToast(R.string.comment_is_deleted);
					} else {
						intent = new Intent(Q(), NewCommentActivity.class);
						intent.putExtra("parent_id", comment.getId());
						intent.putExtra("is_reply", true);
						r2(intent);
					}
				} else {
					zd.c_2.c().k(new LoginRequiredEvent());
				}
				break;
			case 12:
				if (AccountSession.isLoggedIn()) {
					// Returns without opening a new sheet when bottomSheet is set and its Q0() is
					// true.
					if (bottomSheet != null && bottomSheet.Q0()) return;
					ReportSheet reportSheet = new ReportSheet(this, comment.getId());
					bottomSheet = reportSheet;
					reportSheet.K2(X(), "ReportSheet");
				} else {
					zd.c_2.c().k(new LoginRequiredEvent());
				}
				break;
			case 5:
				// Codes 5 and 8 both build the full permalink from the site root; 5 opens it as a
				// post and 8 opens it as a link.
				zd.c_2.c().k(new OpenPostEvent("https://www.reddit.com" + comment.getPermalink()));
				break;
			case 7:
				intent = new Intent(Q(), UserActivity.class);
				intent.putExtra("username", comment.getAuthor());
				r2(intent);
				break;
			case 8:
				zd.c_2.c().k(new OpenLinkEvent("https://www.reddit.com" + comment.getPermalink()));
				break;
			case 14:
				showDeleteCommentDialog(comment.getId());
				break;
			case 13:
				// The comment to edit is handed over through CommentStore, not through the intent,
				// which only carries is_edit.
				CommentStore.setEditingComment(comment);
				intent = new Intent(Q(), NewCommentActivity.class);
				intent.putExtra("is_edit", true);
				r2(intent);
				break;
			case 22:
				// Code 22 treats the comment body itself as the link to open.
				zd.c_2.c().k(new OpenLinkEvent(comment.getBodyText()));
				break;
			case 21:
				if (bottomSheet != null && bottomSheet.Q0()) return;
				CommentOptionsMoreSheet moreSheet = new CommentOptionsMoreSheet(comment, this);
				bottomSheet = moreSheet;
				moreSheet.K2(Q().M(), "CommentOptionsMoreSheet");
				break;
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		// The inflater is kept for bindPost, which can run later when a response arrives.
		this.inflater = inflater;
		View rootView = inflater.inflate(NPFog.d(2083888601), container, false);
		ButterKnife.bind(this, rootView);
		// Binding comes first because setupViews uses the bound fields.
		initBaseViews(rootView);
		setupViews(rootView);
		return rootView;
	}

	@Override public void onClick(View v) {
		// Ignore clicks that follow the previous one within a second.
		if (System.currentTimeMillis() < lastClickTime + 1000) return;
		lastClickTime = System.currentTimeMillis();
		switch (v.getId()) {
			case R.id.iv_share:
				// Share runs post option 5 on a wrapper around the current post.
				onPostOptionSelected(new PostItem(redditPost), 5);
				break;
			case R.id.rl_repost:
			case R.id.rl_thumb:
				postHeader.handleClick(v, redditPost);
				break;
			case R.id.tv_load_all_comments:
				// Loading all comments drops the focused comment id from url and hides the button.
				// Unless swipeRefresh.h() is true, it also clears the list and disables swipe
				// refresh until a comments response turns it back on.
				stripCommentIdFromUrl();
				tvLoadAllComments.setVisibility(View.GONE);
				if (!swipeRefresh.h()) {
					commentsAdapter.clear();
					swipeRefresh.setEnabled(false);
				}
				reloadComments();
				break;
		}
	}

	@zd.m_2(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(AccountChangedEvent event) {
		// The sort is resolved again for the new account. A single-comment view is widened to the
		// whole thread, and the list is reloaded with force.
		sortType = ((BaseActivity) Q()).resolveSortType(sortKey);
		if (isSingleCommentUrl()) {
			tvLoadAllComments.setVisibility(View.GONE);
			stripCommentIdFromUrl();
		}
		commentsAdapter.clear();
		loadComments(true);
	}

	@zd.m_2(threadMode = ThreadMode.MAIN_ORDERED)
	public void onEvent(NetworkErrorEvent event) {
		// Retries only when the visible message is the no-internet text that onRequestError shows
		// after a failed load.
		if (tvMessage.getVisibility() == View.VISIBLE && tvMessage.getText().toString()
				.equals(z0(R.string.error_no_internet_connection))) retryLoad();
	}

	@Override public void onCommentToggle(Comment comment) {
		if (comment.isCollapsed()) {
			expand(comment);
		} else {
			onOptionSelected(comment, 21);
		}
	}

	@Override public void onRequestError(String requestId, int statusCode, String message) {
		super.onRequestError(requestId, statusCode, message);
		// For status 4002, handling stops once the base class has run, and no view state changes.
		if (4002 == statusCode) return;
		pbLoading.setVisibility(View.GONE);
		if (commentsAdapter.f() == 0) {
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(R.string.error_no_internet_connection);
		}
		switch (requestId) {
			case "request_get_comments":
				// After a failed comments load, refreshing is stopped and swipe refresh is enabled
				// again.
				if (commentsAdapter.f() != 0) Toaster.showError(R.string.internet_error);
				swipeRefresh.setRefreshing(false);
				swipeRefresh.setEnabled(true);
				break;
			case "request_delete_comment":
			case "request_report_comment":
				hideProgressDialog();
				Toaster.showError(R.string.internet_error);
				break;
			case "request_get_more_comments":
				// Errors from a more-comments load are shown by the adapter using the server
				// message.
				commentsAdapter.showMoreError(message);
				break;
		}
	}

	@Override public void onRequestSuccess(ResponseJson response, String requestId, String payload) {
		super.onRequestSuccess(response, requestId, payload);
		pbLoading.setVisibility(View.GONE);
		tvMessage.setVisibility(View.GONE);
		switch (requestId) {
			case "request_get_comments":
				RedditPostComments data = (RedditPostComments) response;
				// The response replaces the shared comments list, so collapse and expand then act
				// on the new data.
				comments = data.getItemComments();
				commentsAdapter.setComments(comments);
				if (isSingleCommentUrl()) {
					tvLoadAllComments.setVisibility(View.VISIBLE);
				} else {
					tvLoadAllComments.setVisibility(View.GONE);
				}
				redditPost = data.getRedditPost();
				// With no sort chosen, the post's suggested sort is used, or "best" if it has
				// none; e.g. an empty sortType with suggested "new" gives "new".
				if (!FormatUtils.isNotEmpty(sortType)) {
					sortType = FormatUtils.isNotEmpty(redditPost.getSuggestedSort()) ? redditPost.getSuggestedSort() : "best";
				}
				bindPost(B0());
				swipeRefresh.setRefreshing(false);
				swipeRefresh.setEnabled(true);
				zd.c_2.c().k(new PostLoadedEvent(redditPost));
				if (commentsAdapter.f() == 0) {
					tvMessage.setVisibility(View.VISIBLE);
					// In a single-comment view, an empty result means the linked comment is
					// missing.
					tvMessage.setText(isSingleCommentUrl() ? R.string.the_comment_is_missing : R.string.no_comments_yet);
				} else {
					zd.c_2.c().k(new SortChangedEvent(sortType));
				}
				try {
					// On payload "1" or a single-comment view, the scroll view jumps to the bottom
					// edge of the first comment row; if no row is laid out yet, getChildAt returns
					// null and the jump is skipped.
					if (payload.equals("1") || isSingleCommentUrl()) {
						nsvMain.scrollTo(0, (int) (rvComments.getChildAt(0).getMeasuredHeight() + rvComments.getChildAt(0).getY()));
					}
				} catch (Exception ignored) {
				}
				break;
			case "request_report_post":
			case "request_delete_post":
				// Reporting or deleting the post finishes the hosting activity.
				Q().finish();
				break;
			case "request_delete_comment":
				hideProgressDialog();
				Toaster.showToast(R.string.deleted);
				// After a comment is deleted, the whole thread is reloaded from the post url,
				// dropping any single-comment focus.
				commentsAdapter.clear();
				tvLoadAllComments.setVisibility(View.GONE);
				stripCommentIdFromUrl();
				reloadComments();
				break;
			case "request_report_comment":
				hideProgressDialog();
				Toaster.showToast(R.string.reported);
				break;
			case "request_get_more_comments":
				RedditPostComments moreCommentsResponse = (RedditPostComments) response;
				try {
					// New comments are merged into the shared list. If merging throws, the adapter
					// shows an error using the payload, and the list is still pushed to the
					// adapter.
					ListUtils.appendUnique(comments, moreCommentsResponse.getItemComments());
				} catch (Exception e) {
					commentsAdapter.showMoreError(payload);
				}
				commentsAdapter.updateComments(comments);
				break;
		}
	}

	@Override public void onCommentClick(Comment comment) {
		// A continuation row opens a new details screen for its continue url instead of expanding
		// inline.
		if (comment.isContinuation()) {
			Intent intent = new Intent(Q(), PostDetailsActivity.class);
			intent.putExtra("url", comment.getContinueUrl());
			r2(intent);
		} else {
			if (comment.isCollapsed()) {
				expand(comment);
			} else {
				collapse(comment);
			}
		}
	}

	@Override public void v1() {
		try {
			// When the store synced after the pause time, the first pending vote for this post
			// decides. Removed, hidden, or NSFW with key_nsfw_show off finishes the activity;
			// otherwise its vote, saved, spoiler and NSFW flags are copied to the post and the
			// options are redrawn.
			if (0 != pauseTime && pauseTime < CommentStore.getLastSyncTime()) {
				for (VoteState voteState : CommentStore.getPendingVotes()) {
					if (redditPost.getName().equals(voteState.getLinkId())) {
						// && binds tighter than ||, so this reads removed || hidden || (nsfw &&
						// !key_nsfw_show).
						if (voteState.isRemoved() || voteState.isHidden() || redditPost.isNsfw() && !PrefsHelper.getBoolean("key_nsfw_show", false)) {
							Q().finish();
						} else {
							redditPost.setMyVote(voteState.getVote());
							redditPost.setSaved(voteState.isSaved());
							redditPost.setSpoiler(voteState.isSpoiler());
							redditPost.setNsfw(voteState.isNsfw());
							showPostOptions();
						}
						break;
					}
				}
			}
			applyPendingVotes();
			// Cached and pending comments are handed to the adapter, then cleared in the store so
			// a later call does not apply them again.
			if (CommentStore.getCachedComments() != null) {
				commentsAdapter.restoreCachedComments(CommentStore.getCachedComments());
				updateEmptyMessage();
				CommentStore.clearCachedComments(null);
			}
			if (CommentStore.getPendingComments() != null) {
				commentsAdapter.restorePendingComments(CommentStore.getPendingComments());
				CommentStore.clearPendingComments(null);
			}
		} catch (Exception e) {
		}
		// Reached even when the store handling above throws, because that block swallows
		// exceptions.
		super.v1();
		// Runs last, so a sort that differs from the one recorded in the adapter triggers a fresh
		// forced load.
		reloadIfSortChanged();
	}

	@Override protected void showPostOptions() {
		PostActionHelper.showOptions(Y(), this, postHeader, 101, new PostItem(redditPost), true, FormatUtils.getDefaultSortType());
	}
}
