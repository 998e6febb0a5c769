/*
 * Shows the three themes side by side and marks the one saved under key_theme, which reads as 1
 * (Light) when unset. ThemeAdapter reports a change through onThemeChanged, and the sheet then
 * closes.
 */
package app.sheets;

import app.feed.ThemeAdapter;
import app.model.ThemeOption;
import app.store.PreferenceStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class ThemeSheet extends BottomSheetDialogFragment implements ThemeAdapter.ThemeChangeListener {

    private ThemeAdapter adapter;

    private RecyclerView recyclerView;

    @Override
    public void onThemeChanged() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sheet_theme, container, false);
        ArrayList arrayList = new ArrayList();
        // Ids 1, 2 and 3 are each compared with the stored value, so exactly one option is marked
        // when the value is 1, 2 or 3.
        arrayList.add(new ThemeOption(1, "Light", R.color.bg_color_light, 1 == PreferenceStore.getInt("key_theme", 1)));
        // The Dark swatch uses the full dark color only while Light is saved; with 2 or 3 stored
        // it uses the inactive color. For example, a stored 3 marks Amoled and dims Dark.
        if (1 == PreferenceStore.getInt("key_theme", 1)) {
            arrayList.add(new ThemeOption(2, "Dark", R.color.bg_color_dark, 2 == PreferenceStore.getInt("key_theme", 1)));
        } else {
            arrayList.add(new ThemeOption(2, "Dark", R.color.bg_color_dark_inactive, 2 == PreferenceStore.getInt("key_theme", 1)));
        }
        arrayList.add(new ThemeOption(3, "Amoled", R.color.bg_color_amoled, 3 == PreferenceStore.getInt("key_theme", 1)));
        this.adapter = new ThemeAdapter(arrayList, this);
        this.recyclerView = view.findViewById(R.id.sheetRecycler);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        return view;
    }
}
