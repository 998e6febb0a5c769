package app.model;

/**
 * The display settings a list binds its rows with, read once from the preferences
 * (AppUtils.getContentSettings).
 */
public class ViewSettings {
    private final int mode;
    private final boolean showFlair;
    private final boolean showAwards;
    private final boolean fullGalleryImages;
    private final boolean showNsfw;
    private final boolean blurNsfw;
    private final boolean expandMedia;
    private final boolean showVideoPosts;

    public ViewSettings(int mode, boolean showFlair, boolean showAwards, boolean fullGalleryImages,
                        boolean showNsfw, boolean blurNsfw, boolean expandMedia, boolean showVideoPosts) {
        this.mode = mode;
        this.showFlair = showFlair;
        this.showAwards = showAwards;
        this.fullGalleryImages = fullGalleryImages;
        this.showNsfw = showNsfw;
        this.blurNsfw = blurNsfw;
        this.expandMedia = expandMedia;
        this.showVideoPosts = showVideoPosts;
    }

    /** The list layout: 100 card, 101 compact. */
    public int getMode() {
        return mode;
    }

    public boolean showFlair() {
        return showFlair;
    }

    public boolean showAwards() {
        return showAwards;
    }

    /** True to show gallery images at full size, false for the smallest preview. */
    public boolean galleryOption() {
        return fullGalleryImages;
    }

    public boolean showNsfw() {
        return showNsfw;
    }

    public boolean isNsfwEnabled() {
        return showNsfw;
    }

    public boolean isNsfwAllowed() {
        return showNsfw;
    }

    public boolean isNsfwHidden() {
        return !showNsfw;
    }

    public boolean blurNsfw() {
        return blurNsfw;
    }

    public boolean isBlurNsfw() {
        return blurNsfw;
    }

    public boolean expandMedia() {
        return expandMedia;
    }

    /** True when video posts play in the list. */
    public boolean get_show_video_posts() {
        return showVideoPosts;
    }
}
