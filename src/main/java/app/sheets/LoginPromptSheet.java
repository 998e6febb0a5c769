/*
 * Shows the account picker in a bottom sheet: the stored accounts plus a default entry, with a
 * button that adds an account through LoginActivity. The activity handed to the constructor goes
 * to AccountAdapter, which calls back into this sheet when a row is tapped or removed. Each
 * callback ends by closing the sheet.
 */
package app.sheets;

import org.greenrobot.eventbus.EventBus;
import app.common.ToastUtils;
import app.data.AccountInfo;
import app.event.ActionEvent;
import app.feed.AccountAdapter;
import app.store.AccountStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.ui.activity.LoginActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class LoginPromptSheet extends BottomSheetDialogFragment implements AccountAdapter.Listener {

    /**
     * Not kept in the arguments bundle, so the no-argument constructor used on restore leaves it
     * null.
     */
    private final Activity activity;

    public LoginPromptSheet() {
        this.activity = null;
    }

    public LoginPromptSheet(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSavedClick(AccountInfo accountInfo) {
        // Tapping a saved row opens LoginActivity, whatever account the row holds.
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        dismiss();
    }

    @Override
    public void onRemoveRequested() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_account_picker, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerAccounts);
        // Rebuilt after a restore without its activity: the picker closes and can be opened again.
        if (this.activity == null) {
            dismiss();
            return view;
        }
        view.findViewById(R.id.buttonAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                dismiss();
            }
        });
        ArrayList accountList = (ArrayList) AccountStore.getAll();
        // The default entry is appended after the stored accounts, so it is always the last row.
        accountList.add(AccountStore.createDefault());
        recyclerView.setAdapter(new AccountAdapter(accountList, this.activity, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onUnsavedClick(AccountInfo accountInfo) {
        // Tapping the account already in use only closes the sheet. Any other account becomes the
        // selection, an ActionEvent(true) is posted, and a toast says whether it is the anonymous
        // one.
        if (!accountInfo.isCurrentUser()) {
            AccountStore.refreshSelection(accountInfo);
            EventBus.getDefault().post(new ActionEvent(true));
            if (accountInfo.isAnonymousBrowsing()) {
                ToastUtils.showShortToast(R.string.msg_anonymous_account);
            } else {
                ToastUtils.showShortToast(R.string.msg_account_selected);
            }
        }
        dismiss();
    }
}
