/*
 * Shows the images of one gallery post, one row per media gallery entry, in a full or a compact
 * layout chosen at construction. Binding takes an image URL from the entry and a thumbnail mode
 * worked out from the post's NSFW and spoiler flags and the content settings, then passes both to
 * PostViewHelper. In full mode a tap stores the post in RuntimeState and opens GalleryActivity,
 * and only the tapped position travels in the intent. A null or empty gallery is recorded through
 * CrashLogger, and nothing is bound or opened.
 */
package app.feed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.ui.activity.GalleryActivity;
import com.lorrovia.reddit.ui.view.ReadMoreTextView;

import app.common.AppUtils;
import app.common.CrashLogger;
import app.common.PostViewHelper;
import app.feed2.SwipeTouchListener;
import app.store.RuntimeState;

import app.model.ViewSettings;

import java.util.ArrayList;

public class GalleryPostAdapter extends RecyclerView.Adapter
{
    /**
     * Fixed for the adapter's life; it picks the layout and the bind path, and decides whether
     * taps open the gallery.
     */
    private boolean compact;
    /**
     * In full mode, this chooses the first URL in an entry's image list instead of the last.
     */
    private boolean showFirstImage;
    private RedditPost post;
    /**
     * Content settings are read once, in the constructor.
     */
    private ViewSettings settings;
    /**
     * Optional; when non-null it becomes the image's touch listener as well.
     */
    private SwipeTouchListener listener;

    class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private ImageView imageView;
        private TextView titleView;
        private ReadMoreTextView captionView;

        public GalleryViewHolder(View itemView)
        {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view);
            titleView = itemView.findViewById(R.id.title_view);
            captionView = itemView.findViewById(R.id.caption_view);
            imageView.setOnClickListener(this);
            // In the gallery screen a swipe down on the image closes it.
            if (listener != null)
                imageView.setOnTouchListener(listener);
        }

        @Override
        public void onClick(View v)
        {
            // Taps in compact mode do nothing.
            if (!compact)
            {
                // The gallery is checked again on tap; a null or empty gallery is recorded as a
                // non-fatal exception and the tap is dropped.
                if (post == null || post.getMediaGallery() == null || post.getMediaGallery().isEmpty())
                {
                    CrashLogger.recordException("GalleryPostAdapter",
                            "Click with null/empty mediaGallery",
                            new NullPointerException("mediaGallery null/empty"));
                    return;
                }

                // The post is stored before the launch so that it is already set when the activity
                // starts.
                RuntimeState.setCurrentPost(post, "GalleryPost");

                Intent i = new Intent(v.getContext(),
                        GalleryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // Rows map one-to-one to gallery entries, because the count is the gallery size,
                // so the adapter position is also the gallery index.
                i.putExtra("position", getAdapterPosition());
                v.getContext().startActivity(i);
            }
        }
    }

    public GalleryPostAdapter(RedditPost post, boolean compact, boolean showFirstImage, SwipeTouchListener listener)
    {
        this.post = post;
        this.compact = compact;
        this.showFirstImage = showFirstImage;
        this.settings = AppUtils.getContentSettings();
        this.listener = listener;
    }

    public void bindItem(GalleryViewHolder holder, int position)
    {
        if (post == null || post.getMediaGallery() == null || post.getMediaGallery().isEmpty())
        {
            CrashLogger.recordException("GalleryPostAdapter",
                    "onBindViewHolder with null/empty mediaGallery",
                    new NullPointerException("mediaGallery null/empty"));
            return;
        }

        // Each entry's image list must be non-empty, since index 0 or the last index is read. For
        // example, with three URLs and showFirstImage false, index 2 is loaded.
        ArrayList<String> image = post.getMediaGallery().get(position).getImages();

        int resId = R.drawable.placeholder_5;

        if (compact)
        {
            // The caption is only filled in the compact layout and is set VISIBLE on every bind.
            holder.captionView.setVisibility(View.VISIBLE);

            // The caption text is rendered as simple HTML.
            PostViewHelper.setSimpleHtml(holder.captionView,
                    post.getMediaGallery().get(position).caption);

            PostViewHelper.loadThumbnail
                    (
                            holder.imageView.getContext(),
                            image.get(0),
                            resId,
                            holder.imageView,
                            63
                    );
        }
        else
        {
            // Thumbnail mode depends on the NSFW and spoiler display settings
            int thumbnailNo;

            // Mode selection: an NSFW post with NSFW disabled gives 70, NSFW enabled without blur
            // gives 61, and NSFW enabled with blur gives 66. A non-NSFW spoiler gives 66 and
            // anything else gives 61, so blurred NSFW posts and spoilers share the same mode.
            if (post.isNsfw())
            {
                if (!settings.isNsfwEnabled())
                    thumbnailNo = 70;
                else
                {
                    if (!settings.isBlurNsfw())
                        thumbnailNo = 61;
                    else
                        thumbnailNo = 66;
                }
            }
            else
            {
                if (post.isSpoiler())
                    thumbnailNo = 66;
                else
                    thumbnailNo = 61;
            }

            if (showFirstImage)
            {
                PostViewHelper.loadThumbnail
                        (
                                holder.imageView.getContext(),
                                image.get(0),
                                resId,
                                holder.imageView,
                                thumbnailNo
                        );
            }
            else
                PostViewHelper.loadThumbnail
                        (
                                holder.imageView.getContext(),
                                image.get(image.size() - 1),
                                resId,
                                holder.imageView,
                                thumbnailNo
                        );
        }
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = null;

        // The layout follows the compact flag, which also decides whether captionView is used in
        // bindItem.
        if (!compact)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        else
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_compact, parent, false);

        return new GalleryViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        // A missing post or gallery gives zero rows, so bindItem is not reached for them.
        if (post == null || post.getMediaGallery() == null)
            return 0;

        return post.getMediaGallery().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindItem((GalleryViewHolder) holder, position);
    }
}
