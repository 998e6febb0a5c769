/*
 * Binds the views of an image screen. The constructor looks up four views by id in the given root
 * view and stores them in the activity's fields, and unbind later sets those fields to null. The
 * stored target is the only state, so unbind can run once; a second call finds it null and throws.
 */
package com.lorrovia.reddit.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import binding.ViewFinder;
import butterknife.Unbinder;

import com.lorrovia.reddit.reader.R;
import com.lorrovia.reddit.ui.view.photoview.PhotoView;

public class ViewImageActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind knows which activity's fields to clear. Null means the bindings are
     * already gone.
     */
    private ViewImageActivity target;

    public ViewImageActivity_ViewBinding(ViewImageActivity viewImageActivity, View view) {
        this.target = viewImageActivity;
        viewImageActivity.ivPic = ViewFinder.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", PhotoView.class);
        viewImageActivity.pbLoading = ViewFinder.findRequiredViewAsType(view, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        viewImageActivity.tvMessage = ViewFinder.findRequiredViewAsType(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
        viewImageActivity.llAdHolder = ViewFinder.findRequiredViewAsType(view, R.id.ll_ad_holder, "field 'llAdHolder'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ViewImageActivity viewImageActivity = this.target;
        if (viewImageActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewImageActivity.ivPic = null;
        viewImageActivity.pbLoading = null;
        viewImageActivity.tvMessage = null;
        viewImageActivity.llAdHolder = null;
    }
}
