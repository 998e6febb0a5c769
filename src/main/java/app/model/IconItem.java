package app.model;

/**
 * One editor toolbar icon: the action it starts, its drawable and its tooltip text.
 */
public class IconItem {
    private final int actionId;
    private final int iconRes;
    private final int titleRes;

    public IconItem(int actionId, int iconRes, int titleRes) {
        this.actionId = actionId;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    public int getActionId() {
        return actionId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
