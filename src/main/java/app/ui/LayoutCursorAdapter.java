/*
 * Abstract CursorAdapter that inflates each row view and drop-down view from a layout resource id,
 * leaving binding to subclasses. The constructor sets the drop-down layout to the same resource as
 * the item layout, so both views come from one layout.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class LayoutCursorAdapter extends CursorAdapter {

  private int layoutResId;
  private int dropDownLayoutResId;
  private LayoutInflater layoutInflater;

  public LayoutCursorAdapter(Context context, int layoutResId, Cursor c, boolean autoRequery) {
    super(context, c, autoRequery);
    this.layoutResId = layoutResId;
    this.dropDownLayoutResId = layoutResId;
    // Looked up once here and reused for every inflation.
    this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  // Inflates a new item view from the item layout.
  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
   // attachToRoot false: parent supplies only layout parameters, and the adapter's caller attaches
   // the returned view.
   return layoutInflater.inflate(layoutResId, parent, false);
  }

  // Inflates a new drop-down view from the drop-down layout.
  @Override
  public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
    return layoutInflater.inflate(dropDownLayoutResId, parent, false);
  }
}
