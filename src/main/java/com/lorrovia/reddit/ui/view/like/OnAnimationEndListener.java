package com.lorrovia.reddit.ui.view.like;

/**
 * Told after a tap on a LikeButton has been handled, once its state change is shown.
 */
public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}
