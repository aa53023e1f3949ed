/*
 * Callback receiving the clicked RoomTool and the View that was tapped.
 */
package chatroom.core.model;

import android.view.View;

public interface OnToolClickListener {
    void onToolClick(RoomTool tool,View v);
}
