/*
 * A recording overlay that inflates custom_recording_view into itself and keeps handles to four of
 * its text views: two cancel labels, a duration label and a recording label, as named by their
 * ids. The allowSendMsg flag is the only state set from outside. The voice save path is built once
 * per instance from the group voice cache directory.
 */
package chatroom.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import app.analytics.CachePaths;

@Deprecated
public class RecordingView extends RelativeLayout {

    private View rootView;
    private TextView cancelRedTextView;
    private TextView cancelTextView;
    private TextView durationTextView;
    private TextView recordingTextView;
    private long startTime = 0;
    private boolean allowSendMsg;

    /**
     * The trailing slash lets a file name be appended directly.
     */
    private String savePath = CachePaths.groupVoiceDir()+ "/";

    public RecordingView(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        // Inflating with attach set to true adds the layout as a child of this view, so
        // findViewById on this view finds the text views.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.custom_recording_view,this,true);
        cancelRedTextView = (TextView) findViewById(R.id.recording_view_cancel_red);
        cancelTextView = (TextView) findViewById(R.id.recording_view_cancel);
        durationTextView = (TextView) findViewById(R.id.recording_view_duration);
        recordingTextView = (TextView) findViewById(R.id.recording_view_text);
    }

    public void setAllowSendMsg(boolean allowSendMsg) {
        this.allowSendMsg = allowSendMsg;
    }

    public void setOnRecordListener(RecordListener recordListener) {
    }

    public interface RecordListener{

    }
}
