/*
 * Lists a community's rules as numbered rows, each with an HTML description that a tap expands or
 * collapses. The expanded state is kept in a set of row positions rather than in the views, so
 * bindRule can restore it on recycled holders. setRules empties that set because positions from
 * the previous list would point at the wrong rules.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PostViewHelper;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.subredditabout.subredditrules.RulesItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RulesAdapter extends RecyclerView.Adapter<RulesAdapter.RuleViewHolder> {
    List<RulesItem> rules = new ArrayList<>();
    /**
     * Holds the positions of rows whose description is open; any row whose position is absent is
     * collapsed.
     */
    private final Set<Integer> expandedPositions = new HashSet<>();

    public RulesAdapter() {
    }

    public void bindRule(RuleViewHolder holder, int position) {
        // Rows numbered 1 to 10 get two trailing spaces and later rows get one: position 9 shows
        // "10.  " and position 10 shows "11. ".
        if (9 < position) {
            holder.positionText.setText((position + 1) + ". ");
        } else {
            holder.positionText.setText((position + 1) + ".  ");
        }
        holder.nameText.setText(rules.get(position).getShortName());
        // The description is rendered on every bind, even while hidden, so expanding a row needs
        // only a visibility change.
        PostViewHelper.setSimpleHtml(holder.descriptionText, rules.get(position).getDescriptionHtml());
        boolean expanded = expandedPositions.contains(position);
        holder.descriptionText.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.expandIcon.setImageResource(expanded ? R.drawable.ic_arrow_up_bold_circle
                : R.drawable.ic_arrow_down_bold_circle);
    }

    @Override
    public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v = inflater.inflate(R.layout.layout_single_rule, parent, false);
        return new RuleViewHolder(v);
    }

    public void setRules(List<RulesItem> rules) {
        this.rules = rules;
        expandedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list passed to setRules counts as empty.
        return rules != null ? rules.size() : 0;
    }

    @Override
    public void onBindViewHolder(RuleViewHolder holder, int position) {
        bindRule(holder, position);
    }


    class RuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView positionText;
        private TextView nameText;
        private TextView descriptionText;
        private ImageView expandIcon;


        public RuleViewHolder(View v) {
            super(v);
            positionText = v.findViewById(R.id.text_position);
            nameText = v.findViewById(R.id.text_name);
            descriptionText = v.findViewById(R.id.text_description);
            expandIcon = v.findViewById(R.id.view_expand);

            // A tap on the arrow and a tap anywhere else on the row both run the onClick below.
            expandIcon.setOnClickListener(this);
            v.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Every click falls to the default branch and toggles the state. The state is kept per
            // rule position, so bindRule restores it when a holder is reused.
            switch (v.getId()) {
                default:
                    int position = getAdapterPosition();
                    // The description's current visibility decides which way to toggle, not the
                    // set; bindRule keeps the two in step.
                    if (descriptionText.getVisibility() == View.VISIBLE) {
                        expandedPositions.remove(position);
                        descriptionText.setVisibility(View.GONE);
                        expandIcon.setImageResource(R.drawable.ic_arrow_down_bold_circle);
                    } else {
                        expandedPositions.add(position);
                        descriptionText.setVisibility(View.VISIBLE);
                        expandIcon.setImageResource(R.drawable.ic_arrow_up_bold_circle);
                    }
                    break;
            }
        }
    }
}
