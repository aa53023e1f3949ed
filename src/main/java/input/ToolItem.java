package input;

/**
 * One tool of the input box's tools grid (InputToolsLayer): an icon above a title. The box that
 * sets the tools matches a tap by {@link #getId()}.
 */
public class ToolItem {

    private final int id;
    private final int iconResId;
    private final String title;

    public ToolItem(int id, int iconResId, String title) {
        this.id = id;
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIconResId() {
        return iconResId;
    }

    /** May be null, then the tool shows only its icon. */
    public String getTitle() {
        return title;
    }
}
