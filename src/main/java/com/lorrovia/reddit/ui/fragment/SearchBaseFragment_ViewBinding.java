/*
 * Binds SearchBaseFragment's rlRoot field to the required root layout in the inflated view and
 * clears it on unbind; a second unbind returns at once because the target reference is dropped
 * first.
 */
package com.lorrovia.reddit.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovia.reddit.reader.R;

public class SearchBaseFragment_ViewBinding implements Unbinder {
    private SearchBaseFragment target;

    public SearchBaseFragment_ViewBinding(SearchBaseFragment target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchBaseFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.rlRoot = null;
    }
}
