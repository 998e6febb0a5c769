/*
 * Wraps a LinearLayout-rooted view tree and keeps typed references to six of its descendants, one
 * of which is wrapped in a VoteBarBinding, so callers reach those views through fields instead of
 * repeated lookups. The static bind is the only entry point: it looks up each required ID under
 * the given root and throws a NullPointerException naming the first one it cannot find. When every
 * view is found, it passes them all to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class CommentHeaderBinding {

    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final VoteBarBinding voteBar;

    @androidx.annotation.NonNull
    public final TextView dateView;

    @androidx.annotation.NonNull
    public final TextView voteCountView;

    @androidx.annotation.NonNull
    public final View divider;

    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView commentCountView;

    @androidx.annotation.NonNull
    public static CommentHeaderBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
            int id;
            // Each step stores its ID in id before searching, so a break leaves id at the lookup
            // that failed. IDs are tried in ascending order, so when several views are missing the
            // smallest ID is reported.
            missingId: {
                id = 2131362282;
                LinearLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container == null) break missingId;
                id = 2131362417;
                View voteBar = ViewBindings.findChildViewById(rootView, id);
                if (voteBar == null) break missingId;
                // VoteBarBinding.bind runs its own lookups under this view and throws its own
                // exception, naming a vote bar ID, if one of them is absent.
                VoteBarBinding binding_voteBar = VoteBarBinding.bind(voteBar);
                id = 2131362595;
                TextView commentCountView = ViewBindings.findChildViewById(rootView, id);
                if (commentCountView == null) break missingId;
                id = 2131362641;
                TextView dateView = ViewBindings.findChildViewById(rootView, id);
                if (dateView == null) break missingId;
                id = 2131362652;
                TextView voteCountView = ViewBindings.findChildViewById(rootView, id);
                if (voteCountView == null) break missingId;
                id = 2131362670;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider == null) break missingId;
                return new CommentHeaderBinding((LinearLayout) rootView, container, binding_voteBar, commentCountView, dateView, voteCountView, divider);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private CommentHeaderBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull LinearLayout container, @androidx.annotation.NonNull VoteBarBinding voteBar, @androidx.annotation.NonNull TextView commentCountView, @androidx.annotation.NonNull TextView dateView, @androidx.annotation.NonNull TextView voteCountView, @androidx.annotation.NonNull View divider) {
        this.root = root;
        this.container = container;
        this.voteBar = voteBar;
        this.commentCountView = commentCountView;
        this.dateView = dateView;
        this.voteCountView = voteCountView;
        this.divider = divider;
    }
}
