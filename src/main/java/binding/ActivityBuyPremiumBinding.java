/*
 * Inflates or wraps the premium purchase screen and exposes its five views as final fields, with
 * the LinearLayout root behind getRoot. inflate passes straight through bind, which checks the
 * views in a fixed order and stops at the first one that is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorrovia.reddit.R;

/**
 * View binding of activity_buy_premium: the back icon, the offer's title, description and
 * disclaimer, and the Buy button.
 */
public final class ActivityBuyPremiumBinding implements ViewBinding {

    /**
     * Private; callers reach the root only through getRoot, already typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBuy;

    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvDisclaimer;

    @NonNull
    public final TextView tvTitle;

    private ActivityBuyPremiumBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
                                      @NonNull ImageView iconBack, @NonNull TextView tvDescription,
                                      @NonNull TextView tvDisclaimer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.iconBack = iconBack;
        this.tvDescription = tvDescription;
        this.tvDisclaimer = tvDisclaimer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBuyPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are ignored until it is added to a
        // container; nothing is attached here.
        return bind(inflater.inflate(R.layout.activity_buy_premium, null, false));
    }

    @NonNull
    public static ActivityBuyPremiumBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the return, with id still holding
        // the id it was searching for.
        missingId:
        {
            id = R.id.btn_buy;
            Button btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }
            id = R.id.icon_back;
            ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tv_disclaimer;
            TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimer == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all five children are found, so a root
            // of another type throws ClassCastException here.
            return new ActivityBuyPremiumBinding((LinearLayout) rootView, btnBuy, iconBack,
                    tvDescription, tvDisclaimer, tvTitle);
        }
        // Turns the failing id into its resource name, e.g. one ending in id/tv_disclaimer, so the
        // exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
