/*
 * Shows a red-packet icon with a countdown. A progress bar and an mm:ss label are shown until the
 * packet can be taken, then a shaking enabled icon replaces them. setTotalTime sets the bar's
 * maximum and should come before setCurrentTime, which fills the bar by the elapsed part.
 * setGainAble switches between the two states and stores the flag that isGainAble reads back.
 */
package chatroom.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

public class RedPacketView extends RelativeLayout {

    private ImageView packetIcon;
    private ProgressBar progressBar;
    private TextView timeText;

    private boolean isReady = false;
    private boolean gainAble ;

    private int totalTime,currentTime;

    public RedPacketView(Context context) {
        super(context);
        initViews();
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.red_packet,this,true);
        progressBar = (ProgressBar) findViewById(R.id.red_packet_bar);
        timeText = (TextView) findViewById(R.id.red_packet_text);
        packetIcon = (ImageView) findViewById(R.id.packet_icon);
    }

    private void updateTimeText(String text){
        timeText.setText(text);
    }

    private void setTimeText(String text){
        // On the UI thread the text is set at once. The posted update then runs on the UI thread
        // in every case, so calls from other threads also reach the TextView on its own thread.
        if (Dispatcher.isOnUiThread())
            timeText.setText(text);

        post(()->updateTimeText(text));
    }

    public boolean isGainAble() {
        return gainAble;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
        int minute = currentTime/60;
        int second = currentTime%60;

        // Each part is zero-padded to two digits by keeping the last two characters. For 125
        // seconds, "0"+2 gives "02" and "0"+5 gives "05", shown as 02:05. Minutes above 99 keep
        // only their last two digits.
        String mm = "0"+minute;
        mm = mm.substring(mm.length()-2);
        String ss = "0"+second;
        ss = ss.substring(ss.length()-2);

        setTimeText(mm+":"+ss);
        // Progress counts elapsed time: a total of 300 with 120 remaining gives 180.
        progressBar.setProgress(totalTime-currentTime);
    }

    public void setGainAble(boolean gainAble) {
        this.gainAble = gainAble;
        if (gainAble){
            progressBar.setVisibility(GONE);
            timeText.setVisibility(GONE);
            packetIcon.setImageResource(R.drawable.red_packet_enable);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.red_packet_shaker);
            packetIcon.startAnimation(animation);
        }else {
            progressBar.setVisibility(VISIBLE);
            timeText.setVisibility(VISIBLE);
            packetIcon.setImageResource(R.drawable.red_packet_disable);
        }
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
        progressBar.setMax(totalTime);
    }
}
