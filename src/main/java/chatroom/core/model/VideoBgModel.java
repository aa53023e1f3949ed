/*
 * Bundles a full-video container layout with its video id text view so both can be passed around
 * together; it holds references to the views themselves.
 */
package chatroom.core.model;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class VideoBgModel {
    private RelativeLayout fullVideoContainer;
    private TextView videoId;

    public VideoBgModel(RelativeLayout fullVideoContainer, TextView videoId) {
        this.fullVideoContainer = fullVideoContainer;
        this.videoId = videoId;
    }

    public RelativeLayout getFullVideoContainer() {
        return fullVideoContainer;
    }

    public TextView getVideoId() {
        return videoId;
    }
}
