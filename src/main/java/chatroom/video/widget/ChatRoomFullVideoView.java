/*
 * Video view variant that fills its space in the room. It differs from the base view only in the
 * layout it inflates into itself when setupChildViews runs.
 */
package chatroom.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

/**
 * 在房间内占满空间的视频view
 */
public class ChatRoomFullVideoView extends ChatRoomVideoView {

    public ChatRoomFullVideoView(@NonNull Context context) {
        super(context);
    }

    public ChatRoomFullVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing this as the root attaches the layout's views directly as children of this view.
     */
    @Override
    public void setupChildViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat_room_full_video_view, this);
    }
}
