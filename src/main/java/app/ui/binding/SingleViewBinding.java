/*
 * Wraps a view that must be a LinearLayout, with no child lookups: bind rejects null with a
 * NullPointerException named for the argument and casts the view otherwise.
 */
package app.ui.binding;

import android.widget.LinearLayout;

public final class SingleViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public static SingleViewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SingleViewBinding((LinearLayout) rootView);
    }

    private SingleViewBinding(@androidx.annotation.NonNull LinearLayout root) {
        this.root = root;
    }
}
