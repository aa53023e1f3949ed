/*
 * Smaller video view variant that inflates its own layout into itself. It has only the context
 * constructor, so unlike the full-size view it cannot be created from XML attributes.
 */
package chatroom.video.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import cn.velmeria.pengpeng.R;

public class ChatRoomLittleVideoView extends ChatRoomVideoView {

    public ChatRoomLittleVideoView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setupChildViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat_room_little_video_view, this);
    }
}
