/*
 * Holds one constant, sheetLayoutId, equal to R.id.dirtyLayoutId.
 */
package app.res2;

import com.lorrovia.reddit.R;

public abstract class ResourceIds {

    public static final int sheetLayoutId = R.id.dirtyLayoutId;
}
