package app.model;

/**
 * One row of an options sheet: the code sent to the listener, an icon, a title and an optional
 * subtitle.
 */
public class OptionItem {
    private final int value;
    private final int iconRes;
    private final String title;
    private final String subtitle;

    public OptionItem(int value, int iconRes, String title) {
        this(value, iconRes, title, null);
    }

    public OptionItem(int value, int iconRes, String title, String subtitle) {
        this.value = value;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getValue() {
        return value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
