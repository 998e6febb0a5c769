package com.lorrovia.reddit.ui.view.like;

/**
 * Told when a LikeButton is turned on or off by a tap.
 */
public interface LikeListener {
    void onLike(LikeButton likeButton);

    void onUnlike(LikeButton likeButton);
}
