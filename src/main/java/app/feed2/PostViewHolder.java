/*
 * Caches a post row's child views, looked up once from the inflated view, and turns taps on the
 * preview area or the cross-post container into navigation. onPostClick branches first on the
 * clicked view's id and then, for the preview, on the post type. Depending on the branch it starts
 * an activity with extras, posts an OpenUrlEvent2 on the default EventBus, or stores the post in
 * RuntimeState for the gallery. Two boolean preferences pick browser mode and which YouTube player
 * to use.
 */
package app.feed2;

import app.event.OpenUrlEvent2;

import app.common.AppUtils;
import app.common.ToastUtils;
import app.store.PreferenceStore;
import app.store.RuntimeState;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.ui.activity.GalleryActivity;
import com.lorrovia.reddit.ui.activity.PostDetailsActivity;
import com.lorrovia.reddit.ui.activity.VideoPlayerActivity;
import com.lorrovia.reddit.ui.activity.ViewImageActivity;
import com.lorrovia.reddit.ui.activity.YoutubePlayerActivity;
import com.lorrovia.reddit.ui.view.CustomRecyclerView;
import com.lorrovia.reddit.ui.view.like.LikeButton;

import org.greenrobot.eventbus.EventBus;

public class PostViewHolder {
        public final RelativeLayout crossPostContainer;
        public final TextView authorView;
        public final TextView flairTextView;
        public final TextView subredditLabel;
        public final TextView subredditView;
        public final TextView ageView;
        public final TextView scoreView;
        public final TextView dotSeparatorView;
        public final TextView flairView;
        public final TextView titleView;
        public final TextView crossPostSubredditView;
        public final TextView stickiedView;
        public final TextView selfTextView;
        public final TextView bodyTextView;
        public final TextView upvoteCountView;
        public final TextView commentCountView;
        public final ImageView previewImage;
        public final TextView nsfwView;
        public final ImageView typeIcon;
        public final TextView mediaLabel;
        public final LikeButton likeButton;
        public final LikeButton dislikeButton;
        public final LikeButton saveButton;
        public final ImageView shareIcon;
        public final ImageView menuIcon;
        public final RecyclerView galleryList;
        public final TextView spoilerView;
        public final TextView galleryCounter;
        public final RelativeLayout previewContainer;
        public final LinearLayout linkContainer;
        public final ProgressBar progressBar;
        public final ImageView playIcon;
        public final TextView mediaTypeLabel;
        public final FrameLayout videoContainer;
        public final View separatorView;
        public final TextView crossPostTitleView;

        /**
         * Each lookup yields null when the inflated layout lacks that id, so code binding these
         * fields must null-check any view a given layout may omit; the gallery check below relies
         * on this.
         */
        public PostViewHolder(View view) {
            this.authorView = view.findViewById(2131362648);
            this.subredditLabel = view.findViewById(2131362601);
            this.subredditView = view.findViewById(2131362635);
            this.titleView = view.findViewById(2131362642);
            this.dotSeparatorView = view.findViewById(2131362602);
            this.scoreView = view.findViewById(2131362603);
            this.flairView = view.findViewById(2131362632);
            this.stickiedView = view.findViewById(2131362587);
            this.selfTextView = view.findViewById(2131362598);
            this.bodyTextView = view.findViewById(2131362599);
            this.flairTextView = view.findViewById(2131362631);
            this.nsfwView = view.findViewById(2131362614);
            this.upvoteCountView = view.findViewById(2131362652);
            this.commentCountView = view.findViewById(2131362595);
            this.spoilerView = view.findViewById(2131362641);
            this.previewContainer = view.findViewById(2131362440);
            this.previewImage = view.findViewById(2131362228);
            this.linkContainer = view.findViewById(2131362278);
            this.typeIcon = view.findViewById(2131362229);
            this.mediaLabel = view.findViewById(2131362640);
            this.likeButton = view.findViewById(2131362232);
            this.dislikeButton = view.findViewById(2131362204);
            this.saveButton = view.findViewById(2131362224);
            this.shareIcon = view.findViewById(2131362227);
            this.menuIcon = view.findViewById(2131362214);
            this.galleryList = view.findViewById(2131362449);
            this.galleryCounter = view.findViewById(2131362604);
            // Only some layouts contain the gallery list; the helper is attached only when it
            // exists.
            if (this.galleryList != null) {
                // LinearSnapHelper makes a scroll of the gallery list settle on a single item
                // instead of stopping between items.
                LinearSnapHelper itemSnapHelper = new LinearSnapHelper();
                itemSnapHelper.attachToRecyclerView(this.galleryList);
            }
            this.crossPostContainer = view.findViewById(2131362438);
            this.crossPostSubredditView = view.findViewById(2131362624);
            this.ageView = view.findViewById(2131362625);
            this.videoContainer = view.findViewById(2131362154);
            this.progressBar = view.findViewById(2131362403);
            this.playIcon = view.findViewById(2131362218);
            this.mediaTypeLabel = view.findViewById(2131362651);
            this.separatorView = view.findViewById(R.id.separator);
            this.crossPostTitleView = view.findViewById(R.id.crosspost_title);

        }

        // Opens the post's media or its cross-posted original depending on the clicked view
        public void onPostClick(View view, RedditPost post) {
            // The try spans every branch, so any of these ends silently in the catch at the bottom
            // with no toast or log: an empty thumbnail or preview list, a null id or cross-post,
            // or a failing startActivity.
            try {
                switch (view.getId()) {
                    // This is the same id previewContainer is looked up by, so this branch handles
                    // taps on the preview area, and the post type then picks the target.
                    case 2131362440:
                        switch (post.getPostType()) {
                            case 12:
                                // Opens the image viewer on the first high-resolution thumbnail
                                // and passes the subreddit along; FLAG_ACTIVITY_NO_ANIMATION
                                // suppresses the window transition.
                                view.getContext().startActivity(new Intent(view.getContext(), ViewImageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("url", post.getThumbnailHighRes().get(0)).putExtra("subreddit", post.getSubreddit()));
                                return;
                            case 13:
                                // The browser setting, true when unset, becomes the event's second
                                // argument and the content URL its first; the actual opening is
                                // left to whatever subscribes to OpenUrlEvent2.
                                if (PreferenceStore.getBoolean("key_setting_browser", true)) {
                                    EventBus.getDefault().post(new OpenUrlEvent2(post.getContentUrl(), true));
                                } else {
                                    EventBus.getDefault().post(new OpenUrlEvent2(post.getContentUrl(), false));
                                }

                                return;
                            case 14:
                                // GalleryActivity is started with no extras, so the post reaches
                                // it only through RuntimeState under this tag; it must be stored
                                // before startActivity runs.
                                RuntimeState.setCurrentPost(post, "PostViewHolder_Gallery");
                                view.getContext().startActivity(new Intent(view.getContext(), GalleryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                                return;
                            case 15:
                                // With the setting on, which is the default, the built-in player
                                // receives the raw content URL; with it off, the extracted group
                                // is appended to a vnd.youtube: URI for an external app.
                                if (PreferenceStore.getBoolean("key_setting_youtube", true)) {
                                    view.getContext().startActivity(new Intent(view.getContext(), YoutubePlayerActivity.class).putExtra("url", post.getContentUrl()));
                                    return;
                                } else
                                try {
                                    String videoId = AppUtils.extractFirstGroup(post.getContentUrl());
                                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
                                    // If no installed app handles the vnd.youtube scheme,
                                    // startActivity throws ActivityNotFoundException, which the
                                    // catch below turns into a toast plus the built-in player.
                                    view.getContext().startActivity(appIntent);
                                } catch (Exception e) {
                                    // YouTube app unavailable: fall back to the built-in player
                                    try {
                                        ToastUtils.showLongToast(2131886241);
                                        view.getContext().startActivity(new Intent(view.getContext(), YoutubePlayerActivity.class).putExtra("url", post.getContentUrl()));
                                    } catch (Exception e2) {
                                    }
                                }

                                return;
                            case 16:
                                // Same as the case 12 branch, except the image comes from the
                                // first preview URL instead of the first high-resolution
                                // thumbnail.
                                view.getContext().startActivity(new Intent(view.getContext(), ViewImageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("url", post.getPreviewUrls().get(0)).putExtra("subreddit", post.getSubreddit()));
                                return;
                            case 17:
                            // Both types open the same video player, with the first preview URL
                            // under "url" and the download URL under "url_download".
                            case 18:
                                Intent intent = new Intent(view.getContext(), VideoPlayerActivity.class);
                                // Concatenating with an empty string makes each extra a String
                                // whatever the getters return; a null becomes the text "null".
                                intent.putExtra("url", "" + post.getPreviewUrls().get(0));
                                intent.putExtra("url_download", "" + post.getDownloadUrl());
                                // seek_to is added only for the post whose id equals
                                // CustomRecyclerView.currentPostId. For example, a match while
                                // currentPosition is 4200 puts seek_to 4200 on the intent. A null
                                // post id throws here and the click is dropped.
                                if (post.getId().equals(CustomRecyclerView.currentPostId)) {
                                    intent.putExtra("seek_to", CustomRecyclerView.currentPosition);
                                }
                                view.getContext().startActivity(intent);
                                return;
                            default:
                                return;
                        }
                    // This is the same id crossPostContainer is looked up by. It opens the details
                    // screen of the cross-posted original, using that post's URL and subreddit; a
                    // post without a cross-post throws and the tap is ignored.
                    case 2131362438:
                        view.getContext().startActivity(new Intent(view.getContext(), PostDetailsActivity.class).putExtra("url", post.getRedditCrossPost().getPostUrl()).putExtra("subreddit", post.getRedditCrossPost().getSubreddit()));
                        return;
                    default:
                        return;
                }
            } catch (Exception exception) {
                // Incomplete post data: ignore the click
            }
        }

}
