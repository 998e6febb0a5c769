package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorrovia.reddit.R;

/**
 * Views of the included toolbar layout: the Toolbar is the include's root (id toolbar). The search
 * toolbar also holds a progress bar and a clear button; other toolbars lack them, so those stay
 * null there.
 */
public final class ToolbarBinding {

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    public final ProgressBar toolbarSearchProgress;

    @Nullable
    public final ImageView toolbarClearSearchBtn;

    private ToolbarBinding(@NonNull Toolbar toolbar, @Nullable ProgressBar toolbarSearchProgress,
                           @Nullable ImageView toolbarClearSearchBtn) {
        this.toolbar = toolbar;
        this.toolbarSearchProgress = toolbarSearchProgress;
        this.toolbarClearSearchBtn = toolbarClearSearchBtn;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        return new ToolbarBinding((Toolbar) rootView,
                rootView.findViewById(R.id.toolbar_search_progress),
                rootView.findViewById(R.id.toolbar_clear_search_btn));
    }
}
