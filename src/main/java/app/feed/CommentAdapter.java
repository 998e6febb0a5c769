/*
 * Feeds a RecyclerView from a flat list of Comment objects, using each item's depth to draw
 * indentation lines. Each row becomes one of three layouts, chosen from the item's load-more
 * state: a full comment, a load-more prompt, or a thread-line row. The owner changes the list
 * through addReply, updateComment, applyUpdates, replaceComment and markRequestFailed; each finds
 * its rows by linear search and sends the matching RecyclerView notification. Taps, long presses,
 * votes, saves and load-more requests go back out through the CommentActionListener given at
 * construction. Link taps and award taps are posted to the default EventBus instead. Vote and save
 * taps write their new state straight into the Comment, and a separate animation-end callback
 * reports the action to the listener.
 */
package app.feed;

import app.event.AwardsClickedEvent;
import app.event.OpenUrlEvent2;
import app.model.Comment;
import app.model.CommentUpdate;
import app.model.LoadMoreState;
import app.common.AppConstants;
import app.common.AppUtils;
import app.common.PostViewHelper;
import app.common.RequestState;
import app.store.AccountStore;
import app.store.PreferenceStore;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.LApplication;
import com.lorrovia.reddit.ui.activity.UserActivity;
import com.lorrovia.reddit.ui.view.like.LikeButton;
import com.lorrovia.reddit.ui.view.like.LikeListener;
import com.lorrovia.reddit.ui.view.like.OnAnimationEndListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the list by reference, so the mutators below change the caller's ArrayList in place and
 * the caller and the adapter see the same rows.
 */
public class CommentAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Elements are cast to Comment wherever they are read, so anything else in the list fails with
     * ClassCastException. The mutators swallow that, but getItemViewType and onBindViewHolder do
     * not.
     */
    private ArrayList items;
    /**
     * Stored by setQuery and returned by getQuery; nothing else in the adapter reads it.
     */
    private String query;

    private final CommentActionListener listener;

    /**
     * Pixel size read once from a dimension resource. It is added above depth-0 comment rows only,
     * so top-level threads get a gap while replies sit flush.
     */
    private final int topMargin;
    /**
     * Both flags are read from preferences once at construction and are final, so a settings
     * change takes effect only on an adapter built afterwards.
     */
    private final boolean showFlairs;
    private final boolean showAwards;

    /**
     * Keeps the given list without copying it and captures the listener used by the holders'
     * click, vote and load-more paths.
     */
    public CommentAdapter(Context context, ArrayList arrayList, CommentActionListener commentActionListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = arrayList;
        this.listener = commentActionListener;
        this.topMargin = (int) LApplication.getContext().getResources().getDimension(2131166041);
        this.showFlairs = PreferenceStore.getBoolean("key_setting_flairs", true);
        this.showAwards = PreferenceStore.getBoolean("key_setting_awards", true);
    }

    /**
     * Ignores an empty list, so this cannot be used to empty the adapter; clear or resetItems do
     * that. A non-empty list replaces the reference and forces a full rebind.
     */
    public void setItems(ArrayList items) {
        if (items.size() > 0) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Places a newly posted reply directly under its parent, found by comparing each row's getName
     * with the reply's parent id. Example: a parent at index 4 with depth 1 gives the reply index
     * 5 and depth 2, ahead of any older children. With no match the reply goes to index 0 and its
     * depth is not changed.
     */
    public void addReply(Comment comment) {
        int insertAt;
        try {
            insertAt = 0;
            for (int i = 0; i < this.items.size(); i++) {
                // The first row whose name matches wins; the break stops later rows from being
                // considered.
                if (((Comment) this.items.get(i)).getName().equals(comment.getParentId())) {
                    insertAt = i + 1;
                    comment.setDepth(((Comment) this.items.get(i)).getDepth() + 1);
                    break;
                }
            }
            // Insert and notify use the same index, so RecyclerView animates just the one new row.
            // An exception thrown before the insert, such as from a row with a null name, is
            // swallowed and leaves the list as it was.
            this.items.add(insertAt, comment);
            notifyItemInserted(insertAt);
        } catch (Exception unused) {
        }
    }

    /**
     * Empties the shared list object itself, so the caller's own reference to it is emptied too.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public String getQuery() {
        return this.query;
    }

    /**
     * Applies one update to the first row whose id matches. Deleted or removed comments are
     * dropped from the list; otherwise the new vote and saved flags are copied onto the row.
     */
    public void updateComment(CommentUpdate commentUpdate) {
        try {
            int position = -1;
            boolean removed = false;
            // position counts the rows visited, so on a match it holds that row's index. Example:
            // a match on the third row leaves position at 2. Running off the end resets it to -1,
            // and then nothing is notified.
            Iterator it = this.items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    position = -1;
                    break;
                }
                Comment comment = (Comment) it.next();
                position++;
                if (comment.getId().equals(commentUpdate.getId())) {
                    if (commentUpdate.isDeleted() || commentUpdate.isRemoved()) {
                        // Removal goes through the iterator, so the row at position is already
                        // gone when notifyItemRemoved reports that same index.
                        it.remove();
                        removed = true;
                    } else {
                        comment.setLikeStatus(commentUpdate.getLikeStatus());
                        comment.setSaved(commentUpdate.isSaved());
                    }
                    break;
                }
            }
            // removed picks the notification kind: a removal shifts later rows up, while a change
            // only rebinds the row in place.
            if (-1 != position) {
                if (removed) {
                    notifyItemRemoved(position);
                } else {
                    notifyItemChanged(position);
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Batch form of updateComment: each update is matched against the list by id, and the return
     * value tells whether any row matched. Unlike updateComment, the vote and saved fields are
     * copied onto the Comment object in both branches, including a row just taken out of the list.
     */
    public boolean applyUpdates(ArrayList updates) {
        try {
            boolean removed = false;
            // matchCount counts updates that found a row, not rows changed, and matchedPosition
            // keeps only the index of the most recent match.
            int matchCount = 0;
            int matchedPosition = -1;
            Iterator it = updates.iterator();
            while (it.hasNext()) {
                CommentUpdate commentUpdate = (CommentUpdate) it.next();
                // Reset for each update, so each scan counts from the top of the list as it stands
                // after earlier removals.
                int position = -1;
                Iterator it2 = this.items.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Comment comment = (Comment) it2.next();
                    position++;
                    if (comment.getId().equals(commentUpdate.getId())) {
                        matchCount++;
                        if (commentUpdate.isDeleted() || commentUpdate.isRemoved()) {
                            it2.remove();
                            removed = true;
                        }
                        comment.setLikeStatus(commentUpdate.getLikeStatus());
                        comment.setSaved(commentUpdate.isSaved());
                        matchedPosition = position;
                        break;
                    }
                }
            }
            // With exactly one match, a targeted notification is enough. Example: a single delete
            // found at index 7 gives notifyItemRemoved(7). removed can be set by any update, but
            // with one match it can only have come from that one.
            if (1 == matchCount) {
                if (removed) {
                    notifyItemRemoved(matchedPosition);
                } else {
                    notifyItemChanged(matchedPosition);
                }
                return true;
            } else if (1 < matchCount) {
                notifyDataSetChanged();
                return true;
            } else {
                // No row matched: false comes back with no notification, the same result as a
                // thrown exception.
                return false;
            }
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Finds the load-more row whose state id equals requestId and marks its request as failed.
     * Rows with no load-more state are skipped by the null check before the id comparison.
     */
    public void markRequestFailed(String requestId) {
        try {
            for (int i = 0; i < this.items.size(); i++) {
                if (((Comment) this.items.get(i)).getLoadMoreState() != null && ((Comment) this.items.get(i)).getLoadMoreState().getId().equals(requestId)) {
                    ((Comment) this.items.get(i)).getLoadMoreState().setState(RequestState.REQUEST_FAILED);
                    // Rebinding makes onBindViewHolder swap the count text for the retry prompt.
                    // The failed state also lets a tap on the row start a new request. Returning
                    // at once leaves any later row with the same id untouched.
                    notifyItemChanged(i);
                    return;
                }
            }
        } catch (Exception unused) {
        }
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Swaps in a fresh Comment for the row with the same id and copies over the old depth, so the
     * indentation lines stay as they were. Without a match nothing changes.
     */
    public void replaceComment(Comment comment) {
        try {
            for (int i = 0; i < this.items.size(); i++) {
                if (((Comment) this.items.get(i)).getId().equals(comment.getId())) {
                    comment.setDepth(((Comment) this.items.get(i)).getDepth());
                    this.items.set(i, comment);
                    notifyItemChanged(i);
                    return;
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Clears the old list object before switching to the new one, so any other holder of the old
     * reference sees it empty. Unlike setItems, an empty replacement is accepted.
     */
    public void resetItems(ArrayList items) {
        this.items.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Callbacks used by the holders. loadMore fires from load-more rows. onCommentAction carries
     * an integer code: 2, 3 and 4 from the upvote, downvote and save buttons, and 20 and 21 from
     * the reply and menu icons. The click methods fire for comment rows and thread-line rows.
     */
    public interface CommentActionListener {
        void loadMore(Comment comment);

        void onCommentAction(Comment comment, int action);

        void onCommentClick(Comment comment);

        void onCommentLongClick(Comment comment);
    }

    /**
     * A null list counts as empty, so RecyclerView asks for no rows instead of failing.
     */
    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    // 1 = "load more" row, 2 = comment, 3 = thread line row
    @Override
    public int getItemViewType(int position) {
        // Having a load-more state is what makes a row something other than a comment.
        // isThreadLine is read only when that state exists, so a plain comment is type 2 whatever
        // that flag says.
        if (((Comment) this.items.get(position)).getLoadMoreState() != null) {
            if (((Comment) this.items.get(position)).isThreadLine()) {
                return 3;
            }
            return 1;
        }
        return 2;
    }

    /**
     * Branches on getItemViewType for the same position, which matches the holder class
     * onCreateViewHolder built for that type. Type 1 falls through to the load-more code after the
     * if block, and any other unhandled type returns without binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView;
        StringBuilder awardsText;
        int itemViewType = getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                // Visibilities below are set in both directions because a recycled holder keeps
                // whatever the previous row left on it.
                final Comment comment = (Comment) this.items.get(position);
                commentViewHolder.authorLabel.setText(comment.getAuthor());
                if (comment.isOp()) {
                    commentViewHolder.opLabel.setVisibility(View.VISIBLE);
                } else {
                    commentViewHolder.opLabel.setVisibility(View.GONE);
                }
                try {
                    // A relative time whose lowercase form ends in 's' is shown as 'just now';
                    // anything else gets ' ago' appended, so '5m' would become '5m ago'. If
                    // formatting throws, the label keeps its previous text.
                    String relativeTime = AppUtils.formatRelativeTime((long) comment.getCreatedUtc());
                    if (relativeTime.toLowerCase().endsWith("s")) {
                        commentViewHolder.timeLabel.setText("just now");
                    } else {
                        commentViewHolder.timeLabel.setText(relativeTime + " ago");
                    }
                } catch (Exception unused) {
                }
                // A hidden score removes the label from layout; a visible one goes through
                // formatCount.
                if (comment.isScoreHidden()) {
                    commentViewHolder.scoreLabel.setVisibility(View.GONE);
                } else {
                    commentViewHolder.scoreLabel.setVisibility(View.VISIBLE);
                    commentViewHolder.scoreLabel.setText(AppUtils.formatCount(comment.getScore()));
                }
                // Sticky comments collapse to their header: the action row, body, footer and flair
                // divider are hidden, and the collapsed divider and sticky icon are shown.
                if (comment.isSticky()) {
                    commentViewHolder.stickyIcon.setVisibility(View.VISIBLE);
                    commentViewHolder.actionRow.setVisibility(View.GONE);
                    commentViewHolder.bodyLabel.setVisibility(View.GONE);
                    commentViewHolder.footerRow.setVisibility(View.GONE);
                    commentViewHolder.flairDivider.setVisibility(View.GONE);
                    commentViewHolder.collapsedDivider.setVisibility(View.VISIBLE);
                } else {
                    commentViewHolder.stickyIcon.setVisibility(View.GONE);
                    commentViewHolder.actionRow.setVisibility(View.VISIBLE);
                    commentViewHolder.bodyLabel.setVisibility(View.VISIBLE);
                    commentViewHolder.footerRow.setVisibility(View.VISIBLE);
                    commentViewHolder.flairDivider.setVisibility(View.VISIBLE);
                    commentViewHolder.collapsedDivider.setVisibility(View.GONE);
                }
                // Because showAwards is final, when it is false this block never runs and the
                // label stays as inflated. Example: a count of 1 gives '1 Award', 5 gives '5
                // Awards', and 0 hides the label.
                if (this.showAwards) {
                    if (comment.getAwardCount() > 0) {
                        commentViewHolder.awardsLabel.setVisibility(View.VISIBLE);
                        if (1 == comment.getAwardCount()) {
                            textView = commentViewHolder.awardsLabel;
                            awardsText = new StringBuilder();
                            awardsText.append("1 Award");
                        } else {
                            textView = commentViewHolder.awardsLabel;
                            awardsText = new StringBuilder();
                            awardsText.append(comment.getAwardCount());
                            awardsText.append(" Awards");
                        }
                        textView.setText(awardsText.toString());
                    } else {
                        commentViewHolder.awardsLabel.setVisibility(View.GONE);
                    }
                }
                // Same pattern as awards. The flair text is set before the emoji step because that
                // step builds its SpannableStringBuilder from the label's current text.
                if (this.showFlairs) {
                    if (AppUtils.isValidString(comment.getBodyFlair())) {
                        commentViewHolder.bodyFlairLabel.setVisibility(View.VISIBLE);
                        commentViewHolder.bodyFlairLabel.setText(comment.getBodyFlair());
                        if (comment.getFlairEmojis().size() > 0) {
                            PostViewHelper.loadFlairEmojis(comment.getFlairEmojis(), new SpannableStringBuilder(commentViewHolder.bodyFlairLabel.getText()), commentViewHolder.itemView.getContext(), commentViewHolder.bodyFlairLabel);
                        }
                    } else {
                        commentViewHolder.bodyFlairLabel.setVisibility(View.GONE);
                    }
                }
                PostViewHelper.setHtmlWithSpoilers(commentViewHolder.bodyLabel, comment.getBodyHtml(), true);
                // Button states come from likeStatus: 1 lights upvote, -1 lights downvote, and any
                // other value lights neither.
                commentViewHolder.upvoteButton.setLiked(1 == comment.getLikeStatus());
                commentViewHolder.downvoteButton.setLiked(-1 == comment.getLikeStatus());
                commentViewHolder.saveButton.setLiked(comment.isSaved());
                // Listeners are replaced on each bind so they capture this comment; otherwise a
                // recycled holder would report actions for the row it showed before. The
                // animation-end callback reports code 2 to the listener, while the like listener
                // below only edits the model.
                commentViewHolder.upvoteButton.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {
                        CommentAdapter.this.listener.onCommentAction(comment, 2);
                    }
                });
                // Upvote keeps the local score in step. Example: score 10 with downvote lit
                // becomes 12, since the downvote's -1 is undone and +1 is added; with no prior
                // vote it becomes 11. With no selected account the button is switched back off and
                // the model is left untouched.
                commentViewHolder.upvoteButton.setOnLikeListener(new LikeListener() {
                    @Override
                    public void onLike(LikeButton likeButton) {
                        if (AccountStore.noneSelected()) {
                            commentViewHolder.upvoteButton.setLiked(false);
                            return;
                        }
                        comment.setLikeStatus(1);
                        if (commentViewHolder.downvoteButton.isLiked()) {
                            comment.setScore(comment.getScore() + 2);
                        } else {
                            comment.setScore(comment.getScore() + 1);
                        }
                        // Turns the opposite button off so only one vote shows at a time.
                        commentViewHolder.downvoteButton.setLiked(false);
                    }

                    @Override
                    public void onUnlike(LikeButton likeButton) {
                        // Taking back an upvote clears likeStatus to 0 and drops the score by one.
                        comment.setLikeStatus(0);
                        comment.setScore(comment.getScore() - 1);
                    }
                });
                // Mirror of the upvote handling, with code 3 and reversed signs.
                commentViewHolder.downvoteButton.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {
                        CommentAdapter.this.listener.onCommentAction(comment, 3);
                    }
                });
                commentViewHolder.downvoteButton.setOnLikeListener(new LikeListener() {
                    @Override
                    public void onLike(LikeButton likeButton) {
                        if (AccountStore.noneSelected()) {
                            commentViewHolder.downvoteButton.setLiked(false);
                            return;
                        }
                        // Example: score 10 with upvote lit becomes 8; with no prior vote it
                        // becomes 9.
                        comment.setLikeStatus(-1);
                        if (commentViewHolder.upvoteButton.isLiked()) {
                            comment.setScore(comment.getScore() - 2);
                        } else {
                            comment.setScore(comment.getScore() - 1);
                        }
                        commentViewHolder.upvoteButton.setLiked(false);
                    }

                    @Override
                    public void onUnlike(LikeButton likeButton) {
                        // Undoing a downvote restores the point it took.
                        comment.setLikeStatus(0);
                        comment.setScore(comment.getScore() + 1);
                    }
                });
                // Save reports code 4 on animation end. Its like listener only flips isSaved, with
                // no score change, and refuses the save when no account is selected.
                commentViewHolder.saveButton.setOnAnimationEndListener(new OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd(LikeButton likeButton) {
                        CommentAdapter.this.listener.onCommentAction(comment, 4);
                    }
                });
                commentViewHolder.saveButton.setOnLikeListener(new LikeListener() {
                    @Override
                    public void onLike(LikeButton likeButton) {
                        if (AccountStore.noneSelected()) {
                            commentViewHolder.saveButton.setLiked(false);
                        } else {
                            comment.setSaved(true);
                        }
                    }

                    @Override
                    public void onUnlike(LikeButton likeButton) {
                        comment.setSaved(false);
                    }
                });
                // The cast holds only while indentContainer's params are
                // RecyclerView.LayoutParams. Margins are written on each bind because a recycled
                // holder may move between depth-0 and deeper rows.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) commentViewHolder.indentContainer.getLayoutParams();
                if (comment.getDepth() > 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                    commentViewHolder.indentContainer.setLayoutParams(layoutParams);
                } else {
                    layoutParams.setMargins(0, this.topMargin, 0, 0);
                    commentViewHolder.indentContainer.setLayoutParams(layoutParams);
                }
                // All eleven lines are hidden first, so a recycled holder drops lines left over
                // from a deeper comment.
                commentViewHolder.depthLine1.setVisibility(View.GONE);
                commentViewHolder.depthLine2.setVisibility(View.GONE);
                commentViewHolder.depthLine2.setVisibility(View.GONE);
                commentViewHolder.depthLine3.setVisibility(View.GONE);
                commentViewHolder.depthLine4.setVisibility(View.GONE);
                commentViewHolder.depthLine5.setVisibility(View.GONE);
                commentViewHolder.depthLine6.setVisibility(View.GONE);
                commentViewHolder.depthLine7.setVisibility(View.GONE);
                commentViewHolder.depthLine8.setVisibility(View.GONE);
                commentViewHolder.depthLine9.setVisibility(View.GONE);
                commentViewHolder.depthLine10.setVisibility(View.GONE);
                commentViewHolder.depthLine11.setVisibility(View.GONE);
                if (comment.getDepth() > 0) {
                    commentViewHolder.depthLine1.setVisibility(View.VISIBLE);
                    commentViewHolder.depthLine2.setVisibility(View.VISIBLE);
                    if (1 < comment.getDepth()) {
                        commentViewHolder.depthLine3.setVisibility(View.VISIBLE);
                        if (2 < comment.getDepth()) {
                            commentViewHolder.depthLine4.setVisibility(View.VISIBLE);
                            if (3 < comment.getDepth()) {
                                commentViewHolder.depthLine5.setVisibility(View.VISIBLE);
                                if (4 < comment.getDepth()) {
                                    commentViewHolder.depthLine6.setVisibility(View.VISIBLE);
                                    if (5 < comment.getDepth()) {
                                        commentViewHolder.depthLine7.setVisibility(View.VISIBLE);
                                        if (6 < comment.getDepth()) {
                                            commentViewHolder.depthLine8.setVisibility(View.VISIBLE);
                                            if (7 < comment.getDepth()) {
                                                commentViewHolder.depthLine9.setVisibility(View.VISIBLE);
                                                if (8 < comment.getDepth()) {
                                                    commentViewHolder.depthLine10.setVisibility(View.VISIBLE);
                                                    if (9 < comment.getDepth()) {
                                                        commentViewHolder.depthLine11.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Text size is reapplied on each bind, in pixels, as the default size times the
                // scale read for the comment text-size setting, so the setting takes effect as
                // rows are rebound.
                commentViewHolder.bodyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConstants.TEXT_SIZE_DEFAULT * AppUtils.getScaleFactor("key_comment_text_size"));
                return;
            } else if (itemViewType != 3) {
                return;
            } else {
                // For thread-line rows, binding sets nothing but the indentation lines, taken from
                // the load-more state's depth.
                ThreadLineViewHolder threadLineViewHolder = (ThreadLineViewHolder) holder;
                LoadMoreState loadMoreState = ((Comment) this.items.get(position)).getLoadMoreState();
                threadLineViewHolder.threadLineA.setVisibility(View.GONE);
                threadLineViewHolder.threadLineB.setVisibility(View.GONE);
                threadLineViewHolder.threadLineC.setVisibility(View.GONE);
                threadLineViewHolder.threadLineD.setVisibility(View.GONE);
                threadLineViewHolder.threadLineE.setVisibility(View.GONE);
                threadLineViewHolder.threadLineF.setVisibility(View.GONE);
                threadLineViewHolder.threadLineG.setVisibility(View.GONE);
                threadLineViewHolder.threadLineH.setVisibility(View.GONE);
                threadLineViewHolder.threadLineI.setVisibility(View.GONE);
                threadLineViewHolder.threadLineJ.setVisibility(View.GONE);
                // These flat checks give the same result as the nested ones elsewhere because the
                // thresholds rise: depth d shows threadLineA through the d-th line, capped at ten.
                // Example: depth 4 shows A to D.
                if (loadMoreState.getDepth() > 0) {
                    threadLineViewHolder.threadLineA.setVisibility(View.VISIBLE);
                }
                if (1 < loadMoreState.getDepth()) {
                    threadLineViewHolder.threadLineB.setVisibility(View.VISIBLE);
                }
                if (2 < loadMoreState.getDepth()) {
                    threadLineViewHolder.threadLineC.setVisibility(View.VISIBLE);
                }
                if (3 < loadMoreState.getDepth()) {
                    threadLineViewHolder.threadLineD.setVisibility(View.VISIBLE);
                }
                if (4 < loadMoreState.getDepth()) {
                    threadLineViewHolder.threadLineE.setVisibility(View.VISIBLE);
                }
                if (5 < loadMoreState.getDepth()) {
                    threadLineViewHolder.threadLineF.setVisibility(View.VISIBLE);
                }
                if (6 < loadMoreState.getDepth()) {
                    threadLineViewHolder.threadLineG.setVisibility(View.VISIBLE);
                }
                if (7 < loadMoreState.getDepth()) {
                    threadLineViewHolder.threadLineH.setVisibility(View.VISIBLE);
                }
                if (8 < loadMoreState.getDepth()) {
                    threadLineViewHolder.threadLineI.setVisibility(View.VISIBLE);
                }
                if (9 < loadMoreState.getDepth()) {
                    threadLineViewHolder.threadLineJ.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        // Load-more rows hide their ten lines first. Depth d then shows depthLineA through the
        // d-th line, capped at ten, so depth 2 shows A and B.
        LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
        LoadMoreState loadMoreState2 = ((Comment) this.items.get(position)).getLoadMoreState();
        loadMoreViewHolder.depthLineA.setVisibility(View.GONE);
        loadMoreViewHolder.depthLineB.setVisibility(View.GONE);
        loadMoreViewHolder.depthLineC.setVisibility(View.GONE);
        loadMoreViewHolder.depthLineD.setVisibility(View.GONE);
        loadMoreViewHolder.depthLineE.setVisibility(View.GONE);
        loadMoreViewHolder.depthLineF.setVisibility(View.GONE);
        loadMoreViewHolder.depthLineG.setVisibility(View.GONE);
        loadMoreViewHolder.depthLineH.setVisibility(View.GONE);
        loadMoreViewHolder.depthLineI.setVisibility(View.GONE);
        loadMoreViewHolder.depthLineJ.setVisibility(View.GONE);
        if (loadMoreState2.getDepth() > 0) {
            loadMoreViewHolder.depthLineA.setVisibility(View.VISIBLE);
            if (1 < loadMoreState2.getDepth()) {
                loadMoreViewHolder.depthLineB.setVisibility(View.VISIBLE);
                if (2 < loadMoreState2.getDepth()) {
                    loadMoreViewHolder.depthLineC.setVisibility(View.VISIBLE);
                    if (3 < loadMoreState2.getDepth()) {
                        loadMoreViewHolder.depthLineD.setVisibility(View.VISIBLE);
                        if (4 < loadMoreState2.getDepth()) {
                            loadMoreViewHolder.depthLineE.setVisibility(View.VISIBLE);
                            if (5 < loadMoreState2.getDepth()) {
                                loadMoreViewHolder.depthLineF.setVisibility(View.VISIBLE);
                                if (6 < loadMoreState2.getDepth()) {
                                    loadMoreViewHolder.depthLineG.setVisibility(View.VISIBLE);
                                    if (7 < loadMoreState2.getDepth()) {
                                        loadMoreViewHolder.depthLineH.setVisibility(View.VISIBLE);
                                        if (8 < loadMoreState2.getDepth()) {
                                            loadMoreViewHolder.depthLineI.setVisibility(View.VISIBLE);
                                            if (9 < loadMoreState2.getDepth()) {
                                                loadMoreViewHolder.depthLineJ.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Wording depends on depth and count. Nested rows say reply or replies, depth 0 says
        // comment or comments, and the plural is used only when the count is above 1. Example:
        // depth 2 with 3 remaining gives 'Load 3 more replies'; depth 0 with 1 gives 'Load 1 more
        // comment'.
        if (loadMoreState2.getDepth() > 0) {
            if (1 < loadMoreState2.getRemainingCount()) {
                loadMoreViewHolder.loadMoreText.setText("Load " + loadMoreState2.getRemainingCount() + " more replies");
            } else {
                loadMoreViewHolder.loadMoreText.setText("Load " + loadMoreState2.getRemainingCount() + " more reply");
            }
        } else if (1 < loadMoreState2.getRemainingCount()) {
            loadMoreViewHolder.loadMoreText.setText("Load " + loadMoreState2.getRemainingCount() + " more comments");
        } else {
            loadMoreViewHolder.loadMoreText.setText("Load " + loadMoreState2.getRemainingCount() + " more comment");
        }
        // Request state overrides the count text: in progress dims it to half opacity and shows
        // 'loading...', and failed shows the retry prompt. In every other state alpha goes back to
        // 1, because a recycled holder may still be dimmed.
        if (RequestState.REQUEST_IN_PROGRESS == loadMoreState2.getState()) {
            loadMoreViewHolder.loadMoreText.setAlpha(0.5f);
            loadMoreViewHolder.loadMoreText.setText("loading...");
        } else if (RequestState.REQUEST_FAILED == loadMoreState2.getState()) {
            loadMoreViewHolder.loadMoreText.setAlpha(1.0f);
            loadMoreViewHolder.loadMoreText.setText("Failed to load. Click to retry.");
        } else {
            loadMoreViewHolder.loadMoreText.setAlpha(1.0f);
        }
    }

    /**
     * Inflates the layout for the view type and sets line opacity from the theme preference: full
     * when it reads 1, which is also the default, and 0.7 otherwise. Opacity is set only here at
     * creation, not at binding, so holders made before a theme change keep their old values. An
     * unknown type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 3) {
                    return null;
                }
                ThreadLineViewHolder threadLineViewHolder = new ThreadLineViewHolder(this.inflater.inflate(2131558503, viewGroup, false));
                if (1 == PreferenceStore.getInt("key_theme", 1)) {
                    threadLineViewHolder.threadLineA.setAlpha(1.0f);
                    threadLineViewHolder.threadLineB.setAlpha(1.0f);
                    threadLineViewHolder.threadLineC.setAlpha(1.0f);
                    threadLineViewHolder.threadLineD.setAlpha(1.0f);
                    threadLineViewHolder.threadLineE.setAlpha(1.0f);
                    threadLineViewHolder.threadLineF.setAlpha(1.0f);
                    threadLineViewHolder.threadLineG.setAlpha(1.0f);
                    threadLineViewHolder.threadLineH.setAlpha(1.0f);
                    threadLineViewHolder.threadLineI.setAlpha(1.0f);
                    threadLineViewHolder.threadLineJ.setAlpha(1.0f);
                } else {
                    threadLineViewHolder.threadLineA.setAlpha(0.7f);
                    threadLineViewHolder.threadLineB.setAlpha(0.7f);
                    threadLineViewHolder.threadLineC.setAlpha(0.7f);
                    threadLineViewHolder.threadLineD.setAlpha(0.7f);
                    threadLineViewHolder.threadLineE.setAlpha(0.7f);
                    threadLineViewHolder.threadLineF.setAlpha(0.7f);
                    threadLineViewHolder.threadLineG.setAlpha(0.7f);
                    threadLineViewHolder.threadLineH.setAlpha(0.7f);
                    threadLineViewHolder.threadLineI.setAlpha(0.7f);
                    threadLineViewHolder.threadLineJ.setAlpha(0.7f);
                }
                return threadLineViewHolder;
            }
            CommentViewHolder commentViewHolder = new CommentViewHolder(this.inflater.inflate(2131558501, viewGroup, false));
            // depthLine2 to depthLine11 get the theme opacity here; depthLine1 keeps its value
            // from the layout.
            if (1 == PreferenceStore.getInt("key_theme", 1)) {
                commentViewHolder.depthLine2.setAlpha(1.0f);
                commentViewHolder.depthLine3.setAlpha(1.0f);
                commentViewHolder.depthLine4.setAlpha(1.0f);
                commentViewHolder.depthLine5.setAlpha(1.0f);
                commentViewHolder.depthLine6.setAlpha(1.0f);
                commentViewHolder.depthLine7.setAlpha(1.0f);
                commentViewHolder.depthLine8.setAlpha(1.0f);
                commentViewHolder.depthLine9.setAlpha(1.0f);
                commentViewHolder.depthLine10.setAlpha(1.0f);
                commentViewHolder.depthLine11.setAlpha(1.0f);
            } else {
                commentViewHolder.depthLine2.setAlpha(0.7f);
                commentViewHolder.depthLine3.setAlpha(0.7f);
                commentViewHolder.depthLine4.setAlpha(0.7f);
                commentViewHolder.depthLine5.setAlpha(0.7f);
                commentViewHolder.depthLine6.setAlpha(0.7f);
                commentViewHolder.depthLine7.setAlpha(0.7f);
                commentViewHolder.depthLine8.setAlpha(0.7f);
                commentViewHolder.depthLine9.setAlpha(0.7f);
                commentViewHolder.depthLine10.setAlpha(0.7f);
                commentViewHolder.depthLine11.setAlpha(0.7f);
            }
            return commentViewHolder;
        }
        // The load-more layout gets the same theme-based opacity on all ten of its lines.
        LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(this.inflater.inflate(2131558508, viewGroup, false));
        if (1 == PreferenceStore.getInt("key_theme", 1)) {
            loadMoreViewHolder.depthLineA.setAlpha(1.0f);
            loadMoreViewHolder.depthLineB.setAlpha(1.0f);
            loadMoreViewHolder.depthLineC.setAlpha(1.0f);
            loadMoreViewHolder.depthLineD.setAlpha(1.0f);
            loadMoreViewHolder.depthLineE.setAlpha(1.0f);
            loadMoreViewHolder.depthLineF.setAlpha(1.0f);
            loadMoreViewHolder.depthLineG.setAlpha(1.0f);
            loadMoreViewHolder.depthLineH.setAlpha(1.0f);
            loadMoreViewHolder.depthLineI.setAlpha(1.0f);
            loadMoreViewHolder.depthLineJ.setAlpha(1.0f);
        } else {
            loadMoreViewHolder.depthLineA.setAlpha(0.7f);
            loadMoreViewHolder.depthLineB.setAlpha(0.7f);
            loadMoreViewHolder.depthLineC.setAlpha(0.7f);
            loadMoreViewHolder.depthLineD.setAlpha(0.7f);
            loadMoreViewHolder.depthLineE.setAlpha(0.7f);
            loadMoreViewHolder.depthLineF.setAlpha(0.7f);
            loadMoreViewHolder.depthLineG.setAlpha(0.7f);
            loadMoreViewHolder.depthLineH.setAlpha(0.7f);
            loadMoreViewHolder.depthLineI.setAlpha(0.7f);
            loadMoreViewHolder.depthLineJ.setAlpha(0.7f);
        }
        return loadMoreViewHolder;
    }

    /**
     * Binds one comment layout and routes taps on the row, its labels and its icons by view id. It
     * also installs LinkTouchHandler on the body so taps inside the text can open links or act as
     * row taps.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView authorLabel;
        private TextView awardsLabel;
        private LinearLayout actionRow;
        private TextView bodyFlairLabel;
        private TextView bodyLabel;
        private View collapsedDivider;
        private LinearLayout footerRow;
        /**
         * Eleven indentation lines that onBindViewHolder shows in order according to depth.
         */
        private View depthLine1, depthLine2, depthLine3, depthLine4, depthLine5, depthLine6,
                depthLine7, depthLine8, depthLine9, depthLine10, depthLine11;
        private LikeButton downvoteButton;
        private View flairDivider;
        private LinearLayout indentContainer;
        private ImageView replyIcon;
        private ImageView menuIcon;
        private LikeButton saveButton;
        private TextView scoreLabel;
        private ImageView stickyIcon;
        private TextView timeLabel;
        private LikeButton upvoteButton;
        private TextView opLabel;

        // Opens tapped links in the body; other taps and long presses go to the listener.
        public class LinkTouchHandler extends LinkMovementMethod {
            /**
             * A Handler built with the no-argument constructor is tied to the looper of the thread
             * creating the holder; onTouchEvent posts both runnables to it and removes them from
             * it.
             */
            final Handler handler;
            /**
             * longPressRunnable fires after the system long-press timeout unless an up or cancel
             * removes it first. longPressed records that it fired, so the matching up is
             * swallowed.
             */
            Runnable longPressRunnable;
            private boolean longPressed;
            /**
             * pressRunnable marks the text's parent as pressed after 60 ms, so a tap released
             * sooner shows no highlight.
             */
            Runnable pressRunnable;
            private TextView pressedView;

            LinkTouchHandler() {
                this.handler = new Handler();
                // Reads pressedView, so that field must be set before the runnable is posted, as
                // onTouchEvent does on ACTION_DOWN.
                this.pressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        ((View) LinkTouchHandler.this.pressedView.getParent()).setPressed(true);
                    }
                };
                this.longPressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is dispatched when getAdapterPosition() returns -1; the same guard
                        // is used by every click path in the holders.
                        int position = CommentViewHolder.this.getAdapterPosition();
                        if (RecyclerView.NO_POSITION != position) {
                            // Set before the listener call, so the ACTION_UP that follows returns
                            // early instead of also firing a click.
                            LinkTouchHandler.this.longPressed = true;
                            if (CommentAdapter.this.listener != null) {
                                CommentAdapter.this.listener.onCommentLongClick((Comment) CommentAdapter.this.items.get(position));
                            }
                        }
                    }
                };
            }

            @Override
            public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
                // Turns a touch into a character offset: subtract the total padding, add the
                // scroll, then find the line for y and the offset for x on that line. Example: x
                // of 120 with padding 16 and no scroll probes layout x 104. Any exception is
                // swallowed and false is returned.
                try {
                    // A down away from links starts press tracking and claims the gesture by
                    // returning true. A down on a URLSpan falls through to the final return false.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        this.longPressed = false;
                        int x = ((int) motionEvent.getX()) - textView.getTotalPaddingLeft();
                        int y = ((int) motionEvent.getY()) - textView.getTotalPaddingTop();
                        int layoutX = x + textView.getScrollX();
                        int layoutY = y + textView.getScrollY();
                        Layout layout = textView.getLayout();
                        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(layoutY), layoutX);
                        if (spannable.getSpans(offset, offset, URLSpan.class).length == 0) {
                            this.pressedView = textView;
                            this.handler.postDelayed(this.longPressRunnable, ViewConfiguration.getLongPressTimeout());
                            this.handler.postDelayed(this.pressRunnable, 60);
                            return true;
                        }
                    } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                        this.handler.removeCallbacks(this.longPressRunnable);
                        this.handler.removeCallbacks(this.pressRunnable);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        ((View) textView.getParent()).setPressed(false);
                        // The long-press callback has already been dispatched, so consuming the up
                        // here keeps a click from being dispatched as well.
                        if (this.longPressed) {
                            return true;
                        }
                        int x = ((int) motionEvent.getX()) - textView.getTotalPaddingLeft();
                        int y = ((int) motionEvent.getY()) - textView.getTotalPaddingTop();
                        int layoutX = x + textView.getScrollX();
                        int layoutY = y + textView.getScrollY();
                        Layout layout = textView.getLayout();
                        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(layoutY), layoutX);
                        // URLSpan extends ClickableSpan, so URLs must be checked first. Otherwise
                        // the generic branch below would call the span's own onClick instead of
                        // posting OpenUrlEvent2 with the link and true.
                        URLSpan[] spans = spannable.getSpans(offset, offset, URLSpan.class);
                        if (spans.length != 0) {
                            EventBus.getDefault().post(new OpenUrlEvent2(spans[0].getURL(), true));
                            return true;
                        }
                        // Other clickable spans (a ">!...!<" spoiler) get their own click.
                        ClickableSpan[] clickable = spannable.getSpans(offset, offset, ClickableSpan.class);
                        if (clickable.length != 0) {
                            clickable[0].onClick(textView);
                            return true;
                        } else if (CommentAdapter.this.listener != null) {
                            int position = CommentViewHolder.this.getAdapterPosition();
                            if (RecyclerView.NO_POSITION == position) {
                                return false;
                            }
                            CommentAdapter.this.listener.onCommentClick((Comment) CommentAdapter.this.items.get(position));
                        }
                    }
                    // Cancel clears the pressed highlight too, just as up does.
                    if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        ((View) textView.getParent()).setPressed(false);
                    }
                } catch (Exception unused) {
                }
                return false;
            }
        }

        /**
         * Looks up each child by id. The holder then registers itself as click listener on the
         * row, the author and OP labels, the awards label and the reply and menu icons, and as
         * long-click listener on the row only; onClick tells them apart with getId.
         */
        CommentViewHolder(View view) {
            super(view);
            this.authorLabel = view.findViewById(2131362649);
            this.opLabel = view.findViewById(2131362615);
            this.timeLabel = view.findViewById(2131362641);
            this.stickyIcon = view.findViewById(2131362206);
            this.scoreLabel = view.findViewById(2131362630);
            this.bodyFlairLabel = view.findViewById(2131362602);
            this.awardsLabel = view.findViewById(2131362587);
            this.bodyLabel = view.findViewById(2131362592);
            this.actionRow = view.findViewById(2131362258);
            this.indentContainer = view.findViewById(2131362251);
            this.footerRow = view.findViewById(2131362252);
            this.depthLine1 = view.findViewById(2131362659);
            this.depthLine2 = view.findViewById(2131362660);
            this.depthLine3 = view.findViewById(2131362662);
            this.depthLine4 = view.findViewById(2131362663);
            this.depthLine5 = view.findViewById(2131362664);
            this.depthLine6 = view.findViewById(2131362665);
            this.depthLine7 = view.findViewById(2131362666);
            this.depthLine8 = view.findViewById(2131362667);
            this.depthLine9 = view.findViewById(2131362668);
            this.depthLine10 = view.findViewById(2131362669);
            this.depthLine11 = view.findViewById(2131362661);
            this.upvoteButton = view.findViewById(2131362232);
            this.downvoteButton = view.findViewById(2131362204);
            this.saveButton = view.findViewById(2131362224);
            this.replyIcon = view.findViewById(2131362222);
            this.menuIcon = view.findViewById(2131362214);
            this.flairDivider = view.findViewById(2131362671);
            this.collapsedDivider = view.findViewById(2131362672);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            this.opLabel.setOnClickListener(this);
            this.authorLabel.setOnClickListener(this);
            this.awardsLabel.setOnClickListener(this);
            this.replyIcon.setOnClickListener(this);
            this.menuIcon.setOnClickListener(this);
            // Each holder gets its own LinkTouchHandler because the handler keeps per-gesture
            // state such as pressedView and longPressed.
            this.bodyLabel.setMovementMethod(new LinkTouchHandler());
        }

        @Override
        public void onClick(View view) {
            // Reads the item at tap time rather than bind time, so inserts and removals made since
            // the last bind still resolve to the right Comment.
            int position = getAdapterPosition();
            if (RecyclerView.NO_POSITION != position) {
                Comment comment = (Comment) CommentAdapter.this.items.get(position);
                // Author and OP label taps open the user screen with the author under "username",
                // except on sticky comments, where they act like a plain click.
                if (view.getId() == 2131362649 || view.getId() == 2131362615) {
                    if (comment.isSticky()) {
                        CommentAdapter.this.listener.onCommentClick(comment);
                        return;
                    }
                    // Starts UserActivity from the tapped view's context with the author name as
                    // the 'username' extra.
                    Intent intent = new Intent(view.getContext(), UserActivity.class);
                    intent.putExtra("username", comment.getAuthor());
                    view.getContext().startActivity(intent);
                } else if (view.getId() == 2131362587) {
                    // The awards label posts an event carrying the comment's awards instead of
                    // calling the listener.
                    EventBus.getDefault().post(new AwardsClickedEvent(comment.getAwards()));
                } else if (view.getId() == 2131362222) {
                    // The reply icon sends code 20 and the menu icon code 21 to the listener. Any
                    // other registered view, including the row itself, counts as a plain comment
                    // click.
                    CommentAdapter.this.listener.onCommentAction(comment, 20);
                } else if (view.getId() == 2131362214) {
                    CommentAdapter.this.listener.onCommentAction(comment, 21);
                } else {
                    CommentAdapter.this.listener.onCommentClick(comment);
                }
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // A long press on the row reaches onCommentLongClick here; inside the body text the
            // same callback comes from LinkTouchHandler instead.
            int position = getAdapterPosition();
            if (RecyclerView.NO_POSITION == position) {
                return false;
            }
            CommentAdapter.this.listener.onCommentLongClick((Comment) CommentAdapter.this.items.get(position));
            // Returns true after dispatching, so the long click is reported as consumed.
            return true;
        }
    }

    /**
     * Holder for thread-line rows: ten indentation lines looked up by the same ids the load-more
     * holder uses. A row tap passes the item to onCommentClick, not loadMore.
     */
    class ThreadLineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View threadLineA, threadLineB, threadLineC, threadLineD, threadLineE, threadLineF,
                threadLineG, threadLineH, threadLineI, threadLineJ;

        ThreadLineViewHolder(View view) {
            super(view);
            this.threadLineA = view.findViewById(2131362660);
            this.threadLineB = view.findViewById(2131362662);
            this.threadLineC = view.findViewById(2131362663);
            this.threadLineD = view.findViewById(2131362664);
            this.threadLineE = view.findViewById(2131362665);
            this.threadLineF = view.findViewById(2131362666);
            this.threadLineG = view.findViewById(2131362667);
            this.threadLineH = view.findViewById(2131362668);
            this.threadLineI = view.findViewById(2131362669);
            this.threadLineJ = view.findViewById(2131362661);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (RecyclerView.NO_POSITION != position) {
                CommentAdapter.this.listener.onCommentClick((Comment) CommentAdapter.this.items.get(position));
            }
        }
    }

    /**
     * Holder for load-more rows. onBindViewHolder fills in its lines and text, and a tap starts a
     * request.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View depthLineA, depthLineB, depthLineC, depthLineD, depthLineE, depthLineF,
                depthLineG, depthLineH, depthLineI, depthLineJ;
        private LinearLayout loadMoreContainer;
        private TextView loadMoreText;

        LoadMoreViewHolder(View view) {
            super(view);
            this.depthLineA = view.findViewById(2131362660);
            this.depthLineB = view.findViewById(2131362662);
            this.depthLineC = view.findViewById(2131362663);
            this.depthLineD = view.findViewById(2131362664);
            this.depthLineE = view.findViewById(2131362665);
            this.depthLineF = view.findViewById(2131362666);
            this.depthLineG = view.findViewById(2131362667);
            this.depthLineH = view.findViewById(2131362668);
            this.depthLineI = view.findViewById(2131362669);
            this.depthLineJ = view.findViewById(2131362661);
            this.loadMoreContainer = view.findViewById(2131362265);
            this.loadMoreText = view.findViewById(2131362607);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap is ignored while the row's request is in progress, which prevents duplicate
            // requests. Otherwise the state is set to in progress and the row is rebound to show
            // 'loading...' before listener.loadMore is called. After markRequestFailed, the state
            // is no longer in progress, so the next tap retries.
            try {
                int position = getAdapterPosition();
                if (RecyclerView.NO_POSITION != position && RequestState.REQUEST_IN_PROGRESS != ((Comment) CommentAdapter.this.items.get(position)).getLoadMoreState().getState()) {
                    ((Comment) CommentAdapter.this.items.get(position)).getLoadMoreState().setState(RequestState.REQUEST_IN_PROGRESS);
                    CommentAdapter.this.notifyItemChanged(position);
                    CommentAdapter.this.listener.loadMore((Comment) CommentAdapter.this.items.get(position));
                }
            } catch (Exception unused) {
            }
        }
    }
}
