package app.model;

/**
 * One theme card: the theme's number (1 light, 2 dark, 3 amoled), its name, its colour and whether
 * it is the current theme.
 */
public class ThemeOption {
    private final int kind;
    private final String title;
    private final int colorRes;
    private final boolean selected;

    public ThemeOption(int kind, String title, int colorRes, boolean selected) {
        this.kind = kind;
        this.title = title;
        this.colorRes = colorRes;
        this.selected = selected;
    }

    public int getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public int getColorRes() {
        return colorRes;
    }

    public boolean isSelected() {
        return selected;
    }
}
