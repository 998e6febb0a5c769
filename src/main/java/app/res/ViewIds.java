/*
 * Declares three fixed int identifier constants, with no logic.
 */
package app.res;

/**
 * Resource IDs.
 */
public abstract class ViewIds {

  public static final int VIEW_ID_FIRST_ID = 2131362158;

  public static final int VIEW_ID_SECOND_ID = 2131362498;

  public static final int VIEW_ID_THIRD_ID = 2131362682;
}
