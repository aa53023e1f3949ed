/*
 * Holds the current room theme and the value it replaced, starting at 0 and -1.
 */
package chatroom.core.viewmodels;

import androidx.lifecycle.ViewModel;

public final class RoomThemeViewModel extends ViewModel {

    private int theme;
    private int previousTheme = -1;

    public final int getTheme() {
        return theme;
    }

    public final int getPreviousTheme() {
        return previousTheme;
    }

    public final void setTheme(int theme) {
        // Repeating the same value is ignored, so calling setTheme(3) twice from 0 leaves
        // previousTheme at 0, not 3.
        if (theme == this.theme) {
            return;
        }
        previousTheme = this.theme;
        this.theme = theme;
    }
}
