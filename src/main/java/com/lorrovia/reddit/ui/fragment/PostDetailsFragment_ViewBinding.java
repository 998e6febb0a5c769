/*
 * Fills the view fields of PostDetailsFragment from a root view by resource id, and empties them
 * again on unbind. The constructor must run before the fragment uses those fields, and each
 * binding can be unbound only once.
 */
package com.lorrovia.reddit.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorrovia.reddit.reader.R;

public class PostDetailsFragment_ViewBinding implements Unbinder {
  private PostDetailsFragment target;

  /**
   * Each lookup names the field it fills, and all twelve fields come from the same source view.
   */
  public PostDetailsFragment_ViewBinding(PostDetailsFragment target, View source) {
    this.target = target;

    target.cvCard = z1.a_2.c(source, R.id.cv_card, "field 'cvCard'", CardView.class);
    target.llContent = z1.a_2.c(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llUserSubreddit = z1.a_2.c(source, R.id.ll_user_subreddit, "field 'llUserSubreddit'", LinearLayout.class);
    target.tvTitle = z1.a_2.c(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = z1.a_2.c(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.vDivider = z1.a_2.b(source, R.id.v_divider, "field 'vDivider'");
    target.llPostOptions = z1.a_2.c(source, R.id.ll_post_options, "field 'llPostOptions'", LinearLayout.class);
    target.nsvMain = z1.a_2.c(source, R.id.nsv_main, "field 'nsvMain'", NestedScrollView.class);
    target.pbLoading = z1.a_2.c(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvMessage = z1.a_2.c(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvLoadAllComments = z1.a_2.c(source, R.id.tv_load_all_comments, "field 'tvLoadAllComments'", TextView.class);
    target.rvComments = z1.a_2.c(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostDetailsFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the old view tree, so the fragment must not use them
    // until it is bound again.
    target.cvCard = null;
    target.llContent = null;
    target.llUserSubreddit = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.vDivider = null;
    target.llPostOptions = null;
    target.nsvMain = null;
    target.pbLoading = null;
    target.tvMessage = null;
    target.tvLoadAllComments = null;
    target.rvComments = null;
  }
}
