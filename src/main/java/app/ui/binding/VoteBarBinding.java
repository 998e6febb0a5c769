/*
 * Binds a LinearLayout-rooted bar holding three LikeButton views and two image icons;
 * CommentHeaderBinding uses it for its nested vote bar. bind checks five child IDs in ascending
 * order, throws a NullPointerException naming the first missing one, and otherwise builds the
 * instance.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.lorrovia.reddit.ui.view.like.LikeButton;

public final class VoteBarBinding {

    /**
     * Same object as root: bind casts rootView for both, so this public field is how callers reach
     * the bar's own layout.
     */
    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final LikeButton downvoteButton;

    @androidx.annotation.NonNull
    public final AppCompatImageView shareIcon;

    @androidx.annotation.NonNull
    public final LikeButton upvoteButton;

    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final AppCompatImageView menuIcon;

    @androidx.annotation.NonNull
    public final LikeButton saveButton;

    @androidx.annotation.NonNull
    public static VoteBarBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
            int id;
            // A break leaves id at the failed lookup. For example, with the menu icon missing, the
            // downvote check has passed and the menu icon's ID is named.
            missingId: {
                id = 2131362204;
                LikeButton downvoteButton = ViewBindings.findChildViewById(rootView, id);
                if (downvoteButton == null) break missingId;
                id = 2131362214;
                AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
                if (menuIcon == null) break missingId;
                id = 2131362224;
                LikeButton saveButton = ViewBindings.findChildViewById(rootView, id);
                if (saveButton == null) break missingId;
                id = 2131362227;
                AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
                if (shareIcon == null) break missingId;
                id = 2131362232;
                LikeButton upvoteButton = ViewBindings.findChildViewById(rootView, id);
                if (upvoteButton == null) break missingId;
                // The container is the bar itself, so the root is cast instead of looked up; a
                // root that is not a LinearLayout fails here.
                LinearLayout container = (LinearLayout) rootView;
                return new VoteBarBinding((LinearLayout) rootView, downvoteButton, menuIcon, saveButton, shareIcon, upvoteButton, container);
            }
            // getResourceName maps the integer ID to its resource name for the exception text.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private VoteBarBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull LikeButton downvoteButton, @androidx.annotation.NonNull AppCompatImageView menuIcon, @androidx.annotation.NonNull LikeButton saveButton, @androidx.annotation.NonNull AppCompatImageView shareIcon, @androidx.annotation.NonNull LikeButton upvoteButton, @androidx.annotation.NonNull LinearLayout container) {
        this.root = root;
        this.downvoteButton = downvoteButton;
        this.menuIcon = menuIcon;
        this.saveButton = saveButton;
        this.shareIcon = shareIcon;
        this.upvoteButton = upvoteButton;
        this.container = container;
    }
}
