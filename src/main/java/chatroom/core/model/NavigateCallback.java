/*
 * Callback to return to the main screen or show a fragment left or right.
 */
package chatroom.core.model;

import androidx.fragment.app.Fragment;

public interface NavigateCallback {
    void navigateToMainScreen();
    void navigateToLeft(Fragment screen);
    void navigateToRight(Fragment screen);
}
