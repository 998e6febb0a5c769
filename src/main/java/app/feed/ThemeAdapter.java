/*
 * Shows theme choices as colored cards and marks the selected one with an accent stroke and a
 * check icon. A tap on one of the first three cards stores a theme number under "key_theme" in
 * PreferenceStore, sets the app-wide night mode through AppCompatDelegate and tells the
 * ThemeChangeListener. Which card shows as selected comes from each ThemeOption's own flag, which
 * this adapter never changes.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeOption;
import app.store.PreferenceStore;

import com.lorrovia.reddit.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {


    public interface ThemeChangeListener {
        void onThemeChanged();
    }

    /**
     * The constructor assigns the caller's list here without copying it, and getItemCount reads
     * that list's size.
     */
    ArrayList<ThemeOption> themes = new ArrayList<>();

    private ThemeChangeListener listener;

    public ThemeAdapter(ArrayList<ThemeOption> themes, ThemeChangeListener listener) {
        this.themes = themes;
        this.listener = listener;
    }

    public void bindTheme(ThemeViewHolder holder, int position) {
        holder.titleText.setText(themes.get(position).getTitle());

        // Kind 1 cards get a dark translucent stroke and all other kinds a light one. The selected
        // check below overrides this with the accent color, so the selected check must come after
        // it.
        if (1 == themes.get(position).getKind()) {
            holder.cardView.setStrokeColor(holder.itemView.getContext().getResources().getColor(R.color.colorTransparentBlack2));
        } else {
            holder.cardView.setStrokeColor(holder.itemView.getContext().getResources().getColor(R.color.colorTransparentWhite));
        }

        if (themes.get(position).isSelected()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.cardView.setStrokeColor(holder.itemView.getContext().getResources().getColor(R.color.colorAccent));
            if (1 == themes.get(position).getKind()) {
                // The tint is set only for kind 1. Other kinds have any earlier tint cleared.
                holder.checkIcon.setColorFilter(ContextCompat.getColor(holder.checkIcon.getContext(), R.color.white));
            } else {
                holder.checkIcon.clearColorFilter();
            }
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        // The card fill is set from the option's color resource on every bind.
        holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getResources().getColor(themes.get(position).getColorRes()));
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final View v = inflater.inflate(R.layout.layout_single_theme, viewGroup, false);
        return new ThemeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        bindTheme(holder, position);
    }


    class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MaterialCardView cardView;
        private ImageView checkIcon;
        private TextView titleText;


        public ThemeViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.item_theme_card);
            checkIcon = v.findViewById(R.id.view_check);
            titleText = v.findViewById(R.id.text_title);

            cardView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
                // stores the chosen theme (1, 2 or 3) and switches the night mode twice
                if (0 == getAdapterPosition()) {
                    PreferenceStore.putInt("key_theme", 1);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else if (1 == getAdapterPosition()) {
                    PreferenceStore.putInt("key_theme", 2);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else if (2 == getAdapterPosition()) {
                    PreferenceStore.putInt("key_theme", 3);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }

                // By this point the second setDefaultNightMode call has won: position 0 ends in
                // MODE_NIGHT_NO, and positions 1 and 2 end in MODE_NIGHT_YES. A tap beyond
                // position 2 stores nothing and changes no mode, but still reaches the listener.
                listener.onThemeChanged();
        }
    }
}
