/*
 * Shows saved accounts as rows with a username, an avatar, a save-state icon and a remove button,
 * reading each AccountInfo by position from the caller's list. A tap on the title or the save icon
 * goes to the Listener: onSavedClick for expired entries and onUnsavedClick for the rest. The
 * remove button first calls onRemoveRequested and then opens a confirmation dialog. Confirming
 * deletes the account through AccountStore, posts an ActionEvent on the default EventBus that
 * carries whether the account was the current user, and shows a toast. The adapter never removes
 * the row from its list itself.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;

import app.common.AppUtils;
import app.common.PostViewHelper;
import app.common.ToastUtils;
import app.data.AccountInfo;
import app.event.ActionEvent;
import app.store.AccountStore;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class AccountAdapter extends RecyclerView.Adapter
{
    /**
     * The caller's list, held by reference; every element is cast to AccountInfo at bind and click
     * time, so each must be one.
     */
    private final ArrayList items;
    private final Listener listener;
    private final Activity activity;
    /**
     * The last dialog built; it is kept so that a second remove tap while it is still showing does
     * nothing.
     */
    private AlertDialog dialog;

    /**
     * Host callbacks for row taps; listener is never null-checked, so a non-null one must be
     * supplied.
     */
    public interface Listener
    {
        void onSavedClick(AccountInfo info);

        void onUnsavedClick(AccountInfo info);

        void onRemoveRequested();
    }

    class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView titleView;
        ImageView saveButton;
        ImageView removeButton;

        ImageView thumbnail;

        public AccountViewHolder(View itemView)
        {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail_view);
            removeButton = itemView.findViewById(R.id.account_remove_button);
            saveButton = itemView.findViewById(R.id.account_save_button);

            titleView = itemView.findViewById(R.id.account_title_view);
            titleView.setOnClickListener(this);

            saveButton.setOnClickListener(this);

            removeButton.setOnClickListener(this);
        }

        private void showRemoveDialog(final int position, final AccountInfo info)
        {
            // Prevents stacked dialogs: a repeated tap while the earlier dialog is open returns at
            // once.
            if (dialog != null && dialog.isShowing())
                return;

            AlertDialog.Builder b = AppUtils.createAlertDialogBuilder(activity);

            View v = activity.getLayoutInflater().inflate(R.layout.dialog_layout_1, null);

            b.setView(v);

            TextView headingView = v.findViewById(R.id.header_view);
            // The shared dialog layout is reused with its header hidden, so only the question line
            // shows.
            headingView.setVisibility(View.GONE);

            TextView questionView = v.findViewById(R.id.question_view);
            questionView.setText("Remove this account?");

            b.setNegativeButton(R.string.cancel, null);

            String removeCapital = "Remove";
            b.setPositiveButton(removeCapital, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    AccountStore.delete(info);
                    // The event carries true only when the deleted account was the current user
                    // and false otherwise; the delete happens before the event is posted.
                    if (info.isCurrentUser())
                        EventBus.getDefault().post(new ActionEvent(true));
                    else
                        EventBus.getDefault().post(new ActionEvent(false));

                    ToastUtils.showLongToast(R.string.account_removed);
                }
            });

            // Back presses and outside taps cannot dismiss the dialog, so only Cancel or Remove
            // closes it.
            b.setCancelable(false);

            dialog = b.create();
            dialog.setCanceledOnTouchOutside(false);

            dialog.show();
        }

        @Override
        public void onClick(View view)
        {
            // Taps that arrive during a layout pass or after the row is gone report NO_POSITION,
            // and returning here keeps -1 from being used as a list index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            AccountInfo info = (AccountInfo) items.get(position);

            if (view.getId() == R.id.account_title_view || view.getId() == R.id.account_save_button)
            {
                // Expired entries go to onSavedClick and others to onUnsavedClick; bindItem makes
                // the same split when it picks the icon.
                if (info.isExpired())
                    listener.onSavedClick((AccountInfo) items.get(getAdapterPosition()));
                else
                    listener.onUnsavedClick((AccountInfo) items.get(getAdapterPosition()));
            }
            else if (view.getId() == R.id.account_remove_button)
            {
                // The host is told before the dialog is built and shown.
                listener.onRemoveRequested();

                showRemoveDialog(getAdapterPosition(), info);
            }
        }
    }


    public AccountAdapter(ArrayList items, Activity activity, Listener listener)
    {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    public void bindItem(AccountViewHolder holder, int position)
    {
        AccountInfo info = (AccountInfo) items.get(position);

        holder.titleView.setText(info.getUsername());

        // The checks run in order, so expiry wins: expired shows ic_account; the current user, or
        // the anonymous entry while AccountStore reports no selection, shows ic_cancel; anything
        // else shows ic_person_empty. For example, an unexpired anonymous entry while some account
        // is selected gets ic_person_empty.
        if (info.isExpired())
            holder.saveButton.setImageResource(R.drawable.ic_account);
        else if (info.isCurrentUser() || (info.isAnonymousBrowsing() && AccountStore.noneSelected()))
            holder.saveButton.setImageResource(R.drawable.ic_cancel);
        else
            holder.saveButton.setImageResource(R.drawable.ic_person_empty);

        Context c = holder.itemView.getContext();

        PostViewHelper.loadThumbnail(c, info.getProfilePic(), R.drawable.ic_account_placeholder, holder.thumbnail, 64);

        // The anonymous-browsing entry has no remove button; VISIBLE is set again for other rows
        // because holders are recycled.
        if (info.isAnonymousBrowsing())
            holder.removeButton.setVisibility(View.GONE);
        else
            holder.removeButton.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_1, parent, false);
        return new AccountViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindItem((AccountViewHolder) holder, position);
    }
}
