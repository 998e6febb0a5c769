/*
 * For the comment options sheet, the constructor looks up the username TextView by id in the given
 * root view. Unbind keeps no target and clears nothing.
 */
package com.lorrovia.reddit.ui.bottomsheet;

import android.view.View;
import android.widget.TextView;

import binding.ViewFinder;
import butterknife.Unbinder;

import com.lorrovia.reddit.reader.R;

public class CommentOptionsSheet_ViewBinding implements Unbinder {
    public CommentOptionsSheet_ViewBinding(CommentOptionsSheet commentOptionsSheet, View view) {
        TextView tvUsername = ViewFinder.findRequiredViewAsType(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
        throw null;
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
