package com.lorrovia.reddit.ui.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A two-state toggle (vote up, vote down, save). A tap flips the state, tells the LikeListener
 * (onLike or onUnlike) and then the OnAnimationEndListener. setLiked changes the state without
 * telling anyone. The state shows as the view's activated state, so a selector drawable can
 * colour it.
 */
public class LikeButton extends AppCompatImageView implements View.OnClickListener {

    private boolean liked;
    private LikeListener likeListener;
    private OnAnimationEndListener animationEndListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setActivated(liked);
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        setLiked(!liked);
        if (likeListener != null) {
            if (liked) {
                likeListener.onLike(this);
            } else {
                likeListener.onUnlike(this);
            }
        }
        if (animationEndListener != null) {
            animationEndListener.onAnimationEnd(this);
        }
    }
}
