package inputfunc;

/**
 * One entry of the input box's function panel (picture, call, gift, red envelope...). The box
 * switches on {@link #type} when it is tapped; FuncAdapter shows the icon and the title.
 * Types the boxes know: 1 voice call, 2 picture, 3 video chat / voice card, 4 gift, 5 chat scene
 * (red dot until opened), 6 spread gift, 7 wave / scene notice, 8 red envelope / spread,
 * 9 share user card, 10 roll dice (red dot until used), 11 reset dice.
 */
public class FuncItem {

    public final int type;

    /** The icon shown normally. */
    public final int iconResId;

    /** The icon shown in the adapter's selected mode; 0 falls back to {@link #iconResId}. */
    public final int selectedIconResId;

    /** May be null or empty, then the title row stays hidden. */
    public final String title;

    public FuncItem(int type, int iconResId, int selectedIconResId, String title) {
        this.type = type;
        this.iconResId = iconResId;
        this.selectedIconResId = selectedIconResId;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getSelectedIconResId() {
        return selectedIconResId;
    }

    public String getTitle() {
        return title;
    }
}
