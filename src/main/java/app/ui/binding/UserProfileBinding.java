/*
 * Binds a LinearLayout-rooted profile block, resolving an image view, two layouts and ten text
 * views under the given root. bind is the only way in; FeedBinding.bind calls it on one of its
 * sub-views. Lookups run in ascending ID order, and the first one that returns null ends bind with
 * a NullPointerException naming that ID, so any instance holds all thirteen views.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

public final class UserProfileBinding {

    @androidx.annotation.NonNull
    public final AppCompatImageView avatarView;

    @androidx.annotation.NonNull
    public final LinearLayout infoContainer;

    @androidx.annotation.NonNull
    public final RelativeLayout headerLayout;

    @androidx.annotation.NonNull
    public final TextView bioView;

    @androidx.annotation.NonNull
    public final TextView followersView;

    @androidx.annotation.NonNull
    public final TextView followingView;

    @androidx.annotation.NonNull
    public final TextView postsView;

    @androidx.annotation.NonNull
    public final TextView commentsView;

    @androidx.annotation.NonNull
    public final TextView trophiesView;

    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView karmaView;

    @androidx.annotation.NonNull
    public final TextView ageView;

    @androidx.annotation.NonNull
    public final TextView awardsView;

    @androidx.annotation.NonNull
    public final TextView nameView;

    /**
     * rootView need not be the whole screen: searches are confined to its descendants, so when
     * called from FeedBinding only views inside that sub-view count.
     */
    @androidx.annotation.NonNull
    public static UserProfileBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
            int id;
            // id is updated before each search and still names the failed lookup on a break. For
            // example, if followersView is absent after the bio lookup succeeded, the message
            // reports the followers ID and no later view is checked.
            missingId: {
                id = 2131362202;
                // The result is assigned to AppCompatImageView through the generic return type, so
                // a view of another class under this ID raises ClassCastException rather than
                // being treated as missing.
                AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
                if (avatarView == null) break missingId;
                id = 2131362281;
                LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
                if (infoContainer == null) break missingId;
                id = 2131362438;
                RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                if (headerLayout == null) break missingId;
                id = 2131362598;
                TextView nameView = ViewBindings.findChildViewById(rootView, id);
                if (nameView == null) break missingId;
                id = 2131362601;
                TextView karmaView = ViewBindings.findChildViewById(rootView, id);
                if (karmaView == null) break missingId;
                id = 2131362614;
                TextView ageView = ViewBindings.findChildViewById(rootView, id);
                if (ageView == null) break missingId;
                id = 2131362623;
                TextView bioView = ViewBindings.findChildViewById(rootView, id);
                if (bioView == null) break missingId;
                id = 2131362624;
                TextView followersView = ViewBindings.findChildViewById(rootView, id);
                if (followersView == null) break missingId;
                id = 2131362625;
                TextView followingView = ViewBindings.findChildViewById(rootView, id);
                if (followingView == null) break missingId;
                id = 2131362631;
                TextView postsView = ViewBindings.findChildViewById(rootView, id);
                if (postsView == null) break missingId;
                id = 2131362635;
                TextView commentsView = ViewBindings.findChildViewById(rootView, id);
                if (commentsView == null) break missingId;
                id = 2131362642;
                TextView awardsView = ViewBindings.findChildViewById(rootView, id);
                if (awardsView == null) break missingId;
                id = 2131362648;
                TextView trophiesView = ViewBindings.findChildViewById(rootView, id);
                if (trophiesView == null) break missingId;
                // The root is cast to LinearLayout only after every child was found, so a root of
                // another type fails here with ClassCastException.
                return new UserProfileBinding((LinearLayout) rootView, avatarView, infoContainer, headerLayout, nameView, karmaView, ageView, bioView, followersView, followingView, postsView, commentsView, awardsView, trophiesView);
            }
            // Reached only through a break; getResourceName converts the integer ID into its
            // resource name for the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The text view parameters are matched to fields by position alone. The call in bind lists
     * them in lookup order, and each is stored in the field of the same name.
     */
    private UserProfileBinding(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull AppCompatImageView avatarView, @androidx.annotation.NonNull LinearLayout infoContainer, @androidx.annotation.NonNull RelativeLayout headerLayout, @androidx.annotation.NonNull TextView nameView, @androidx.annotation.NonNull TextView karmaView, @androidx.annotation.NonNull TextView ageView, @androidx.annotation.NonNull TextView bioView, @androidx.annotation.NonNull TextView followersView, @androidx.annotation.NonNull TextView followingView, @androidx.annotation.NonNull TextView postsView, @androidx.annotation.NonNull TextView commentsView, @androidx.annotation.NonNull TextView awardsView, @androidx.annotation.NonNull TextView trophiesView) {
        this.root = root;
        this.avatarView = avatarView;
        this.infoContainer = infoContainer;
        this.headerLayout = headerLayout;
        this.nameView = nameView;
        this.karmaView = karmaView;
        this.ageView = ageView;
        this.bioView = bioView;
        this.followersView = followersView;
        this.followingView = followingView;
        this.postsView = postsView;
        this.commentsView = commentsView;
        this.awardsView = awardsView;
        this.trophiesView = trophiesView;
    }
}
