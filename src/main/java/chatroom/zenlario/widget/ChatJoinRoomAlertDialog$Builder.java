/*
 * Builder that only holds the Context passed to its constructor and exposes nothing else.
 */
package chatroom.zenlario.widget;

import android.content.Context;

public class ChatJoinRoomAlertDialog$Builder
{
    private Context context;

    public ChatJoinRoomAlertDialog$Builder(Context paramContext)
    {
        this.context = paramContext;
    }
}
