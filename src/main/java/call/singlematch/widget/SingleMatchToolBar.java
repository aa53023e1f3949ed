/*
 * A horizontal tool strip for a match call: it inflates its child layouts, sends their clicks
 * through one onClick, and reports each click it recognises to a ToolClickListener as an integer
 * type. The mic and sound buttons first toggle state in SingleMatchManager. They then redraw their
 * own icon, label colour and toast from the state they read back, so the strip mirrors the manager
 * instead of keeping its own flags. The public-chat button's look comes from
 * SingleMatchManager.isTalkEnded() and changes only when refreshOpenlyState is called. A
 * CountDownHelper is built for the replace button with a 4000 ms duration.
 */
package call.singlematch.widget;

import toast.ToastUtils;

import singlematch.SingleMatchManager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import java.lang.ref.WeakReference;

/**
 * 工具按钮：公聊，斗图，替换，禁麦，静音
 * 替换倒计时
 */
public class SingleMatchToolBar extends LinearLayout implements View.OnClickListener {
    private View fightPictureLayout;
    private View soundLayout; // 静音
    private ImageView soundIcon; // 静音按钮
    private ImageView micIcon; // 禁麦按钮
    private View micLayout; // 禁麦
    private View replaceLayout; // 自动替换
    private TextView openlyText; // 公聊
    private ImageView openlyIcon; // 公聊
    private View openlyLayout; // 公聊
    /**
     * Set by setOnToolClickListener. While it is null, clicks still redraw the mic and sound
     * views, but nothing is reported.
     */
    private ToolClickListener toolClickListener;
    /**
     * Holds only weak references, so it does not keep the count-down text or the replace button
     * alive.
     */
    private CountDownHelper countDownHelper;

    public SingleMatchToolBar(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        // Inflating with this as the root attaches the layout's children directly to the strip, so
        // every findViewById below has to run after this line.
        View.inflate(context, R.layout.layout_single_match_tool_bar, this);
        openlyLayout = findViewById(R.id.single_match_openly_layout);
        fightPictureLayout = findViewById(R.id.single_match_fight_picture_layout);
        replaceLayout = findViewById(R.id.single_match_replace_layout);
        soundLayout = findViewById(R.id.single_match_sound_layout);
        micLayout = findViewById(R.id.single_match_mic_layout);
        soundIcon = findViewById(R.id.single_match_sound_icon);
        micIcon = findViewById(R.id.single_match_mic_icon);
        replaceLayout = findViewById(R.id.single_match_replace_layout);
        openlyText = findViewById(R.id.single_match_openly_txt);
        openlyIcon = findViewById(R.id.single_match_openly_icon);
        // Runs before any listener is attached, so the public-chat button shows the manager's
        // current state from the start.
        refreshOpenlyState();
        openlyLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        micLayout.setOnClickListener(this);
        // The picture and replace buttons go through OnSingleClickListener.wrap with 2000, while
        // the other three buttons get this listener directly.
        fightPictureLayout.setOnClickListener(OnSingleClickListener.wrap(2000, this));
        replaceLayout.setOnClickListener(OnSingleClickListener.wrap(2000, this));
        TextView txtCountDown = findViewById(R.id.text_count_down);
        countDownHelper = new CountDownHelper(txtCountDown, replaceLayout, 4000);
    }

    //刷新公聊状态
    public void refreshOpenlyState() {
        // Both branches set the same label, and only the icon and text colour differ. 0x33FFFFFF
        // is white with an alpha of 0x33, about 20 % opacity, which marks the ended state.
        if (SingleMatchManager.isTalkEnded()) {
            openlyIcon.setImageResource(R.drawable.single_match_removed_mask);
            openlyText.setText(R.string.single_match_openly);
            openlyText.setTextColor(0x33FFFFFF);
        } else {
            openlyIcon.setImageResource(R.drawable.single_match_remove_mask);
            openlyText.setText(R.string.single_match_openly);
            openlyText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onClick(View v) {
        // -1 marks a view this method does not handle, so the check at the end skips the callback
        // for it. The types sent are 0 public chat, 2 picture, 3 replace, 4 sound and 5 mic.
        int type = -1;
        if (v.getId() == R.id.single_match_openly_layout) {
            type = 0;
        } else if (v.getId() == R.id.single_match_fight_picture_layout) {
            type = 2;
        } else if (v.getId() == R.id.single_match_replace_layout) {
            type = 3;
        } else if (v.getId() == R.id.single_match_mic_layout) {
            SingleMatchManager.toggleSilence();
            // The state is read back after the toggle. When not silent, the label turns white and
            // the open-mic icon shows. When silent, the label takes the opaque colour 0xFFFC6577
            // and the closed-mic icon shows.
            if (!SingleMatchManager.isSilence()) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_off);
                micIcon.setImageResource(R.drawable.single_match_open_mic);
                TextView micTxt = findViewById(R.id.single_match_mic_txt);
                micTxt.setTextColor(Color.WHITE);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_mute_on);
                micIcon.setImageResource(R.drawable.single_match_close_mic);
                TextView micTxt = findViewById(R.id.single_match_mic_txt);
                micTxt.setTextColor(0xFFFC6577);
            }
            type = 5;
        } else if (v.getId() == R.id.single_match_sound_layout) {
            SingleMatchManager.toggleMic();
            // Same pattern as the mic branch, but keyed on isMicMuted() after toggleMic(). When
            // muted, the open hands-free icon shows with a white label; otherwise the closed icon
            // shows with the 0xFFFC6577 label colour.
            if (SingleMatchManager.isMicMuted()) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_on);
                soundIcon.setImageResource(R.drawable.single_match_open_hf);
                TextView soundTxt = findViewById(R.id.single_match_sound_txt);
                soundTxt.setTextColor(Color.WHITE);
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_toggle_speaker_off);
                soundIcon.setImageResource(R.drawable.single_match_close_hf);
                TextView soundTxt = findViewById(R.id.single_match_sound_txt);
                soundTxt.setTextColor(0xFFFC6577);
            }
            type = 4;
        }
        // Mic and sound clicks reach the listener only after their views have been redrawn.
        if (toolClickListener != null && type >= 0) {
            toolClickListener.onToolClick(type);
        }
    }

    public void setOnToolClickListener(ToolClickListener toolClickListener) {
        this.toolClickListener = toolClickListener;
    }


    public interface ToolClickListener {
        void onToolClick(int type);
    }

    /**
     * 管理替换按键的倒计时
     */
    private static class CountDownHelper {
        private WeakReference countDownView;
        private WeakReference targetView;
        private final int durationMs;

        public CountDownHelper(TextView countDownView, View targetView, int durationMs) {
            this.countDownView = new WeakReference<>(countDownView);
            this.targetView = new WeakReference<>(targetView);
            this.durationMs = durationMs;
        }
    }
}
