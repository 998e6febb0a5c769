/*
 * Connects ProfileAboutFragment's annotated fields to views in an inflated layout: the constructor
 * looks up each id under the given root and assigns it to the matching field, and unbind clears
 * them again. ButterKnife.bind in the fragment's onCreateView creates it, so the fields are null
 * before that call and after unbind.
 */
package com.lorrovia.reddit.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovia.reddit.reader.R;

public class ProfileAboutFragment_ViewBinding implements Unbinder {
    private ProfileAboutFragment target;

    public ProfileAboutFragment_ViewBinding(ProfileAboutFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing one of these ids or holding a view of
        // another type fails the whole binding.
        target.tvCakeDay = Utils.findRequiredViewAsType(source, R.id.tv_cake_day, "field 'tvCakeDay'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvPostKarma = Utils.findRequiredViewAsType(source, R.id.tv_post_karma, "field 'tvPostKarma'", TextView.class);
        target.tvCommentKarma = Utils.findRequiredViewAsType(source, R.id.tv_comment_karma, "field 'tvCommentKarma'", TextView.class);
        target.tvAwarderKarma = Utils.findRequiredViewAsType(source, R.id.tv_awarder_karma, "field 'tvAwarderKarma'", TextView.class);
        target.tvAwardeeKarma = Utils.findRequiredViewAsType(source, R.id.tv_awardee_karma, "field 'tvAwardeeKarma'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.rvTrophies = Utils.findRequiredViewAsType(source, R.id.rv_trophies, "field 'rvTrophies'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProfileAboutFragment target = this.target;
        // A second unbind finds target already null and returns, because the reference is dropped
        // before the fields are cleared.
        if (target == null) {
            return;
        }
        this.target = null;

        // With tvCakeDay null again, the fragment's updateViews returns early instead of touching
        // released views.
        target.tvCakeDay = null;
        target.tvDescription = null;
        target.tvPostKarma = null;
        target.tvCommentKarma = null;
        target.tvAwarderKarma = null;
        target.tvAwardeeKarma = null;
        target.pbLoading = null;
        target.rvTrophies = null;
    }
}
