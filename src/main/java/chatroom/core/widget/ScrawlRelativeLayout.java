/*
 * Hosts the room's doodle canvas together with a background, a function bar, a connecting label, a
 * button and a clickable full-video view, all inflated from one layout. Callers switch these parts
 * with the visibility methods, and most of those methods end by asking the function bar to refresh
 * its own visibility. Touches on the canvas always go on to the canvas's own onTouch, sometimes
 * after a rate-limited hint for users who are not on a seat. Whether doodling is active and
 * whether an admin is present are read from RoomUIManager at call time, not stored here.
 */
package chatroom.core.widget;

import toast.ToastUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.core.model.OnScrawlFunctionListener;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import com.yw.canvas.YWCanvasView;

import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;

public class ScrawlRelativeLayout extends RelativeLayout{
    private ChatRoomScrawlFunctionBar functionBar;
    private YWCanvasView scrawlView;
    private View bgView;
    private View videoFullView;
    private TextView connectingText;
    private Button magicFigureButton;
    /**
     * Milliseconds of the last hint shown. Starting at 0 lets the first qualifying touch show one.
     */
    private long lastTipTime = 0;

    public ScrawlRelativeLayout(Context context) {
        super(context);
        initViews();

    }

    private void initViews() {
        // Inflating with this as the root attaches the children directly, so the lookups below
        // find them.
        inflate(getContext(), R.layout.view_chat_scrawl_layout, this);
        bgView = findViewById(R.id.chat_room_scrawl_view_bg);
        scrawlView = findViewById(R.id.chat_room_scrawl_canvas_view);
        functionBar = findViewById(R.id.chat_room_scrawl_function_bar);
        videoFullView = findViewById(R.id.chat_room_scrawl_gone);
        connectingText = findViewById(R.id.chat_room_scrawl_connecting);
        magicFigureButton = findViewById(R.id.chat_room_magic_figure);
        magicFigureButton.setVisibility(GONE);
        // 触摸画布时按条件提示，每 3 秒最多一次
        scrawlView.setOnTouchListener((v, event) -> {
            // The time is updated only when a hint is actually shown. After a hint at t = 10000,
            // the next can appear only after t = 13000.
            if (System.currentTimeMillis() - lastTipTime > 3000) {
                // A hint needs doodling to be active, the current user to be off-seat and an admin
                // to be present.
                if (RoomUIManager.isScrawlActive()
                        && !RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
                    if (RoomUIManager.isAdminPresent()){
                        ToastUtils.showCenteredText(getContext().getString(R.string.vst_string_chat_room_no_speaker_start_scrawl_tips));
                        lastTipTime = System.currentTimeMillis();
                    }
                }
            }
            // Its return value decides whether the touch is consumed, and the hint never stops
            // drawing.
            return scrawlView.onTouch(v, event);
        });
        setVisibility(VISIBLE);
    }

    /**
     * Canvas and background become INVISIBLE and keep their layout space, while the bar and label
     * become GONE.
     */
    public void hideAll() {
        scrawlView.setVisibility(INVISIBLE);
        bgView.setVisibility(INVISIBLE);
        functionBar.setVisibility(GONE);
        connectingText.setVisibility(GONE);
        refreshFunctionBar();
    }

    /**
     * Both branches show the bar; only the canvas and background follow the active state.
     */
    public void updateVisibility() {
        if (RoomUIManager.isScrawlActive()) {
            scrawlView.setVisibility(VISIBLE);
            bgView.setVisibility(VISIBLE);
            functionBar.setVisibility(VISIBLE);
            refreshFunctionBar();
        } else {
            scrawlView.setVisibility(INVISIBLE);
            bgView.setVisibility(INVISIBLE);
            functionBar.setVisibility(VISIBLE);
            refreshFunctionBar();
        }
    }

    /**
     * Works like updateVisibility but takes the state from the argument and also shows this
     * layout.
     */
    public void setScrawlVisible(boolean isVisible) {
        setVisibility(VISIBLE);
        if (isVisible){
            scrawlView.setVisibility(VISIBLE);
            bgView.setVisibility(VISIBLE);
            functionBar.setVisibility(VISIBLE);
            refreshFunctionBar();
        } else {
            scrawlView.setVisibility(INVISIBLE);
            bgView.setVisibility(INVISIBLE);
            functionBar.setVisibility(VISIBLE);
            refreshFunctionBar();
        }
    }

    public void setConnectingVisible(boolean isVisible) {
        if (connectingText != null) {
            connectingText.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public ChatRoomScrawlFunctionBar getChatRoomScrawlFunctionBar() {
        return functionBar;
    }

    public YWCanvasView getScrawlView() {
        return scrawlView;
    }

    public void refreshFunctionBar() {
        if (functionBar != null) {
            functionBar.updateVisibility();
        }
    }
    
    /**
     * Unlike refreshFunctionBar, bar visibility is decided here from admin presence alone.
     */
    public void updateFunctionBarVisibility() {
        if (functionBar != null) {
            functionBar.setVisibility(RoomUIManager.isAdminPresent() ? VISIBLE : GONE);
        }
    }

    /**
     * 设置涂鸦画布置顶透明(true)/半透明白色背景(false)状态
     */
    public void setScrawlOverlay(boolean overlay) {
        // In overlay mode the canvas is put on top, the background view is made fully opaque and
        // the full-video view is removed from layout. The other branch reverses all three and
        // gives the canvas a half-alpha white fill.
        if (overlay){
            videoFullView.setVisibility(GONE);
            bgView.setAlpha(1);
            refreshFunctionBar();
            scrawlView.setZOrderOnTop(true);
            scrawlView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            videoFullView.setVisibility(VISIBLE);
            bgView.setAlpha(0f);
            refreshFunctionBar();
            scrawlView.setZOrderOnTop(false);
            scrawlView.setBackgroundColor(0x80FFFFFF);
        }
        setVisibility(VISIBLE);
    }

    /**
     * 设置涂鸦画布layer的显隐状态
     */
    public void setCanvasVisible(boolean visible) {
        if (scrawlView != null) {
            scrawlView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setOnScrawlFunctionListener(OnScrawlFunctionListener listener) {
        // Null listeners are ignored, so these setters cannot clear a listener that was set
        // before.
        if (functionBar != null && listener != null) {
            functionBar.setOnScrawlFunctionListener(listener);
        }
    }
    
    public void setOnVideoFullListener(OnClickListener listener){
        if (videoFullView != null && listener != null) {
            videoFullView.setOnClickListener(listener);
        }
    }

}
