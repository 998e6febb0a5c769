/*
 * Lists users from moderator ChildrenItem entries, each row showing the name with a "u/" prefix
 * and, when present, the author flair text. Tapping a row opens UserActivity with the username as
 * an extra. Data arrives only through setUsers, which swaps in the whole list and rebinds every
 * row.
 */
package app.feed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.subredditabout.subredditmoderators.ChildrenItem;
import com.lorrovia.reddit.ui.activity.UserActivity;

import app.common.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter
{
    /**
     * Empty until setUsers is called; every element is cast to ChildrenItem.
     */
    private List users = new ArrayList<>();

    class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView nameView;
        TextView flairView;

        public UserViewHolder(@NonNull View itemView)
        {
            super(itemView);

            nameView = itemView.findViewById(R.id.name_view);
            flairView = itemView.findViewById(R.id.flair_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            view.getId();

            Intent intent = new Intent(view.getContext(),
                    UserActivity.class);

            int pos = getAdapterPosition();
            // The position is checked after the intent is built, and a stale tap returns without
            // starting anything.
            if (pos == RecyclerView.NO_POSITION) return;

            // The username extra is the bare name, without the "u/" prefix shown in the row.
            intent.putExtra("username", ((ChildrenItem) users.get(pos)).getName());

            view.getContext().startActivity(intent);
        }
    }

    public UserAdapter()
    {

    }

    public void bindItem(UserViewHolder holder, int position)
    {
        holder.nameView.setText("u/" + ((ChildrenItem) users.get(position)).getName());

        // Flair is cleared and hidden first, so a recycled holder never shows the previous user's
        // flair.
        holder.flairView.setVisibility(View.GONE);
        holder.flairView.setText("");

        // A null flair makes toString throw; the catch leaves the flair hidden, which is the same
        // result as an invalid string.
        try
        {
            if (AppUtils.isValidString(((ChildrenItem) users.get(position)).getAuthorFlairText().toString()))
            {
                holder.flairView.setText(((ChildrenItem) users.get(position)).getAuthorFlairText().toString());
                holder.flairView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)
        {

        }
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        return new UserViewHolder(v);
    }

    /**
     * Stores the given list by reference, and notifyDataSetChanged rebinds every row.
     */
    public void setUsers(List data)
    {
        this.users = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindItem((UserViewHolder) holder, position);
    }
}
