/*
 * Holds the fixed data of a settings row plus two mutable flags. A list toggles checked and
 * disabled in place through the setters, while id, type, title, subtitle and icon stay as built.
 */
package app.model;

/**
 * One row of a settings list. The type is the row's view type (3 is a checkbox row); checked and
 * disabled apply to checkbox rows.
 */
public class SelectableItem {
    private final int id;
    private final int type;
    private final String title;
    private final String subtitle;
    private final int iconRes;
    /**
     * These are the only fields that can change after construction; every other field is final.
     */
    private boolean checked;
    private boolean disabled;

    /**
     * All seven values are stored as given, with no check on the type, and no check on checked or
     * disabled for rows that are not checkboxes.
     */
    public SelectableItem(int id, int type, String title, String subtitle, int iconRes, boolean checked, boolean disabled) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.checked = checked;
        this.disabled = disabled;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
