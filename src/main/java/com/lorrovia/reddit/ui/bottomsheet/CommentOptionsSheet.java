/*
 * A bottom sheet dialog fragment that declares the callback for passing a chosen option for a
 * comment to a listener, and that takes view clicks through its click handler.
 */
package com.lorrovia.reddit.ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import models.Comment;

public class CommentOptionsSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public interface CommentOptionListener {
        void onOptionSelected(Comment comment, int option);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
