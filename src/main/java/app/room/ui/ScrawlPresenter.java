/*
 * Drives the room's shared drawing layer: it creates an overlay layout on demand, slides it in and
 * out, connects the canvas manager to a drawing channel, and maps per-seat colors onto the pen and
 * the dots view. Room messages bound in collectSubPresenters, toolbar and overlay callbacks, and
 * canvas manager callbacks all feed the same few methods. Those methods read shared state from
 * RoomUIManager: the active flag, the start model and the admin-present flag. createScrawlView
 * must run before any method that dereferences scrawlLayout. UI changes from canvas manager
 * callbacks are posted through the presenter's handler.
 */
package app.room.ui;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import chatroom.core.RoomUI;
import chatroom.core.model.OnScrawlFunctionListener;
import chatroom.core.model.RoomViewPagerCallBack;
import chatroom.core.model.ScrawlColorModel;
import chatroom.core.model.ScrawlStartModel;
import chatroom.core.widget.ChatRoomScrawlToolBar;
import chatroom.core.widget.ScrawlDotsView;
import chatroom.core.widget.ScrawlRelativeLayout;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnQuickClickListener;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.yw.canvas.YWCanvasManager;
import com.yw.canvas.YWCanvasManagerListener;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import app.analytics.CachePaths;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;

import toast.ToastUtils;

import logging.Logger2;

import java.util.List;

public class ScrawlPresenter extends Presenter<RoomUI> implements OnScrawlFunctionListener, YWCanvasManagerListener {

    /**
     * Null until createScrawlView first runs; later calls reuse the same instance.
     */
    private ScrawlRelativeLayout scrawlLayout;

    private RelativeLayout roomRootLayout;

    private ChatRoomScrawlToolBar scrawlToolBar;

    private ChatRoomScrawlToolBar ownerToolBar;

    private ScrawlDotsView dotsView;

    /**
     * Set once startCanvasSession has issued startGraffiti. stopScrawl only calls stopGraffiti
     * when it is set, and clearMessageHandler resets it.
     */
    private boolean scrawling = false;

    /**
     * Match-parent params created together with scrawlLayout and reused each time the overlay is
     * re-added to the root layout.
     */
    private RelativeLayout.LayoutParams scrawlLayoutParams;

    public ScrawlPresenter(RoomUI container) {
        super(container);
        roomRootLayout = (RelativeLayout) findViewById(R.id.chat_room_root_layout);
        scrawlToolBar = (ChatRoomScrawlToolBar) findViewById(R.id.chat_room_scrawl_tool_bar);
        // Both toolbars refresh their visibility at construction, so they reflect the room state
        // before any message arrives.
        scrawlToolBar.updateButtonVisibility();
        ownerToolBar = (ChatRoomScrawlToolBar) findViewById(R.id.chat_room_scrawl_tool_bar_room_owner);
        ownerToolBar.refreshVisibility();
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {
        // Each room message id maps to one handler; one id is bound to an empty lambda.
        return handlers.bind(40120278, message -> handleScrawlStart(message)).bind(40120279, message -> handleScrawlStop(message)).bind(40120280, message -> { })
                .bind(40120287, message -> handleScrawlModelUpdate(message)).bind(40120004, message -> handleStopScrawl(message)).bind(40122006, message -> handleToolBarRefresh(message)).bind(40120354, message -> handleDrawPermission(message)).getBindings();
    }

    /**
     * 确保 toolbar 添加在视图最后<br/>
     */
    private void reattachToolBar() {
        // Only for a user who is neither the owner nor seated, the toolbar is removed and re-added
        // at the end of the child list, so it sits above the overlay just inserted. Any exception
        // from the lookups is printed and ignored.
        try {
            if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId()) && !RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
                roomRootLayout.removeView(scrawlToolBar);
                roomRootLayout.addView(scrawlToolBar, roomRootLayout.getChildCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleScrawlStart(Message message) {
        // The layer slides into view only on the main screen, with a non-zero start reason and
        // outside floating mode. Otherwise the session is prepared but kept hidden, and arg1 == 3
        // skips even that. The dots view, once created, is shown in both branches.
        if (((RoomViewPagerCallBack) getContainer().getActivity()).isMainScreen() && RoomUIManager.getScrawlStartModel().getReason() != 0 && RoomUIManager.isBackground()) {
            createScrawlView();
            setScrawlVisible(true);
            slideScrawlIn(false);
        } else {
            if (message.arg1 != 3) {
                prepareScrawl();
            }
        }
        if (getDotsView() != null) {
            getDotsView().setVisibility(View.VISIBLE);
        }
        // The seat manager refreshes its per-seat dots in every case, including when prepareScrawl
        // was skipped.
        getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateScrawlDotsView();
    }

    private void handleScrawlStop(Message message) {
        // The toast appears only for a non-zero arg1 while isBackground returns true; the layer is
        // hidden and the toolbars refreshed regardless.
        if (message.arg1 != 0 && RoomUIManager.isBackground()) {
            ToastUtils.showTextDefault(getContainer().getString(R.string.vst_string_chat_room_owner_close_scrawl));
        }

        hideScrawlWithAnimation();
        refreshDotsView();
        if (scrawlLayout != null) {
            scrawlLayout.updateFunctionBarVisibility();
        }
        scrawlToolBar.updateButtonVisibility();
    }

    private void handleScrawlModelUpdate(Message message) {
        refreshDotsView();

        // Re-applies pen color and width from the current start model; applyScrawlColors returns
        // early if the model is null.
        ScrawlStartModel startModel = RoomUIManager.getScrawlStartModel();
        applyScrawlColors(startModel);
    }

    private void handleStopScrawl(Message message) {
        if (RoomUIManager.isScrawlActive()) {
            stopScrawl();
        }
    }

    private void handleToolBarRefresh(Message message) {
        // The regular toolbar is refreshed only once the overlay exists, while the owner toolbar
        // depends only on its own presence.
        if (null != scrawlLayout) {
            scrawlToolBar.updateButtonVisibility();
        }

        if (null != ownerToolBar) {
            ownerToolBar.refreshVisibility();
        }
    }

    private void handleDrawPermission(Message message) {
        // Only arg1 == 0 triggers a recheck of draw permission; other values are ignored.
        if (message.arg1 == 0) {
            updateDrawEnabled();
        }
    }

    private void updateDrawEnabled() {
        // Drawing is enabled only when all three hold: the admin-present flag is set, the current
        // user is seated, and the room scene type is 0. Otherwise it is explicitly disabled, so an
        // earlier enable does not persist.
        if (RoomUIManager.isAdminPresent() && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId()) && ChatRoomManager.getRoomSceneType() == 0) {
            YWCanvasManager.getInstance().enableDraw(true);
        } else {
            YWCanvasManager.getInstance().enableDraw(false);
        }
    }

    /**
     * 开始涂鸦操作<br/>
     */
    public void startScrawl() {
        // Interaction is switched on first, which locks the view pager and hides the keyboard, and
        // then the canvas session is restarted.
        setCanvasInteractive(true);
        startCanvasSession();
    }

    /**
     * 停止涂鸦
     */
    public void stopScrawl() {
        // stopGraffiti is sent only if a session was started here; the overlay is hidden and
        // interaction turned off either way.
        if (scrawling) {
            YWCanvasManager.getInstance().stopGraffiti();
        }
        if (scrawlLayout != null) {
            scrawlLayout.hideAll();
        }
        setCanvasInteractive(false);
    }

    public void prepareScrawl() {
        // When scrawl is active, the new overlay is attached in the hidden position at index 1
        // through setScrawlVisible(false).
        createScrawlView();
        startCanvasSession();

        if (RoomUIManager.isScrawlActive()) {
            setScrawlVisible(false);
            scrawlLayout.updateVisibility();
        }
    }

    public void refreshDotsView() {
        // When scrawl is active, the dots view takes the color of the first entry whose seat id is
        // 1. A null model or an empty color list returns early, without refreshing the seat
        // manager.
        boolean light = RoomUIManager.isScrawlActive();
        if (light) {
            ScrawlStartModel model = RoomUIManager.getScrawlStartModel();

            if (model == null || model.getColorList().isEmpty()) {
                return;
            }

            List<ScrawlColorModel> colorList = model.getColorList();
            for (ScrawlColorModel data : colorList) {
                int color = data.getColor();
                // Masks the packed value into red, green and blue bytes and rebuilds an opaque
                // color. For example, 0x12FF8040 gives rgb(0xFF, 0x80, 0x40) at full alpha, and
                // the top byte is dropped.
                int intcolor = Color.rgb((color & 0xff0000) >> 16, (color & 0xff00) >> 8, color & 0xff);

                if (data.getSeatId() == 1) {
                    if (dotsView != null) {
                        dotsView.setDotsColor(intcolor);
                        dotsView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
            getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateScrawlDotsView();
        } else {
            if (dotsView != null) {
                dotsView.setVisibility(View.GONE);
            }
            getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateScrawlDotsView();
        }
    }

    public void setScrawlVisible(boolean visible) {
        RoomViewPagerCallBack activity = (RoomViewPagerCallBack) getContainer().getActivity();
        if (activity == null) {
            return;
        }

        // The overlay is always removed first, then re-inserted at a position that depends on
        // visibility. With four children left after removal, showing inserts it at index 3, below
        // the last child; hiding inserts it at index 1.
        roomRootLayout.removeView(scrawlLayout);
        if (visible) {
            RoomUIManager.setAdminPresent(true);
            if (scrawlLayout != null) {
                roomRootLayout.addView(scrawlLayout, roomRootLayout.getChildCount() - 1, scrawlLayoutParams);
            }

            RoomGameSubPresenter gameSubPresenter = getContainer().getSubPresenter(RoomGameSubPresenter.class);
            // Scrolling of the view pager is toggled only when a game sub-presenter exists and no
            // game is active; otherwise the pager is left as it is.
            if (gameSubPresenter != null && !gameSubPresenter.isGameActive()) {
                activity.setViewPagerCanScrollable(false);
            }

            updateDrawEnabled();
            // Draw permission is re-evaluated after the admin-present flag has been set to true,
            // because updateDrawEnabled reads that flag.
            reattachToolBar();
        } else {
            RoomUIManager.setAdminPresent(false);
            if (scrawlLayout != null) {
                roomRootLayout.addView(scrawlLayout, 1, scrawlLayoutParams);
            }

            RoomGameSubPresenter gameSubPresenter = getContainer().getSubPresenter(RoomGameSubPresenter.class);
            if (gameSubPresenter != null && !gameSubPresenter.isGameActive()) {
                activity.setViewPagerCanScrollable(true);
            }

            YWCanvasManager.getInstance().enableDraw(false);
        }
        if (scrawlLayout != null) {
            scrawlLayout.setScrawlOverlay(visible);
        }

        scrawlToolBar.updateButtonVisibility();

        scrawlLayout.refreshFunctionBar();
    }

    public void setToolBarMargin(boolean fullscreen) {
        RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) scrawlToolBar.getLayoutParams();
        // The bottom margin becomes -5dp in fullscreen and 10dp otherwise, converted to pixels.
        mlp.bottomMargin = ViewHelper.dp2px(fullscreen ? -5.0F : 10.0F);
        scrawlToolBar.setLayoutParams(mlp);
    }

    public void applyScrawlColors(ScrawlStartModel model) {
        if (model == null) {
            return;
        }

        // Drawing is disabled first and re-enabled only by updateDrawEnabled at the end of the
        // seated branch, so users who are not seated always end with drawing off.
        YWCanvasManager.getInstance().enableDraw(false);
        if (RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
            if (!model.getColorList().isEmpty()) {
                List<ScrawlColorModel> colorList = model.getColorList();
                // The entry matching the user's seat sets the pen color, and the width comes from
                // getScrawlMode. This loop has no break, so every entry is visited and a later
                // match overrides an earlier one, for both the pen and the dots color.
                int seatId = RoomManagerHub.getZenlaRioManager().getUserSeat(MasterManager.getMasterId());

                for (ScrawlColorModel data : colorList) {
                    int color = data.getColor();
                    int intcolor = Color.rgb((color & 0xff0000) >> 16, (color & 0xff00) >> 8, color & 0xff);

                    if (seatId == data.getSeatId()) {
                        int line_Width = RoomUIManager.getScrawlMode();
                        YWCanvasManager.getInstance().setLineColor(intcolor);
                        YWCanvasManager.getInstance().setLineWidth(line_Width);
                    }

                    if (data.getSeatId() == 1) {
                        if (dotsView != null) {
                            dotsView.setDotsColor(intcolor);
                        }
                    }
                }

            }
            updateDrawEnabled();
        } else {
            // Users who are not seated get a black pen of width 0, and the dots view still takes
            // the seat-1 color.
            YWCanvasManager.getInstance().setLineColor(Color.BLACK);
            YWCanvasManager.getInstance().setLineWidth(0);
            List<ScrawlColorModel> colorList = model.getColorList();
            for (ScrawlColorModel data : colorList) {
                int color = data.getColor();
                int intcolor = Color.rgb((color & 0xff0000) >> 16, (color & 0xff00) >> 8, color & 0xff);
                if (data.getSeatId() == 1) {
                    if (dotsView != null) {
                        dotsView.setDotsColor(intcolor);
                    }
                    break;
                }
            }
        }
    }

    public void resetToolBars() {
        scrawlToolBar.updateButtonVisibility();
        ownerToolBar.refreshVisibility();
    }

    public void showScrawlLayout() {
        if (RoomUIManager.isScrawlActive()) {
            scrawlLayout.setVisibility(View.VISIBLE);
            scrawlLayout.setCanvasVisible(true);
        }
    }

    public void slideScrawlIn(final boolean first) {
        // Translates from the layout's own height below into place over 350 ms with acceleration.
        // If the height is 0, as before the first layout pass, there is no visible slide.
        Animation ani = new TranslateAnimation(0, 0, scrawlLayout.getHeight(), 0);
        ani.setDuration(350);
        ani.setInterpolator(new AccelerateInterpolator());
        ani.setAnimationListener(new SimpleAnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);

                // Interaction is enabled at the start while the canvas is hidden, and the canvas
                // reappears only when the slide ends.
                setCanvasInteractive(true);
                scrawlLayout.setCanvasVisible(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);

                scrawlLayout.setCanvasVisible(true);

                // When first is false, the session starts after the slide, and seated users get
                // the tip toast whenever isBackground holds. When first is true, the toast also
                // requires the ready flag. In both cases the ready flag is cleared after a toast.
                if (!first) {
                    startScrawl();
                    if (RoomUIManager.isBackground() && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
                        ToastUtils.showCenteredText(getContainer().getContext().getString(R.string.vst_string_chat_room_speaker_start_scrawl_tips));
                        RoomUIManager.setReadyFlag(false);
                    }
                } else {
                    if (RoomUIManager.isBackground() && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId()) && RoomUIManager.isReadyFlag()) {
                        ToastUtils.showCenteredText(getContainer().getContext().getString(R.string.vst_string_chat_room_speaker_start_scrawl_tips));
                        RoomUIManager.setReadyFlag(false);
                    }
                }
                Logger2.log("mScrawlContentView  visibility :", "" + (scrawlLayout.getVisibility() == View.VISIBLE));
            }
        });

        scrawlLayout.startAnimation(ani);
    }

    public void hideScrawlWithAnimation() {
        if (scrawlLayout != null) {
            // Slides down by the layout's height. The canvas hides at the start, and interaction
            // is turned off only once the slide finishes.
            Animation animation = new TranslateAnimation(0, 0, 0, scrawlLayout.getHeight());
            animation.setDuration(350);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setAnimationListener(new SimpleAnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    super.onAnimationStart(animation);

                    scrawlLayout.setCanvasVisible(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);

                    setCanvasInteractive(false);
                }
            });

            scrawlLayout.startAnimation(animation);
        }
    }

    public void setCanvasInteractive(boolean interactive) {
        // The view pager is locked while interactive and unlocked otherwise, but only when a game
        // sub-presenter exists and its game is not active.
        RoomViewPagerCallBack activity = (RoomViewPagerCallBack) getContainer().getActivity();
        if (activity != null) {
            RoomGameSubPresenter gameSubPresenter = getContainer().getSubPresenter(RoomGameSubPresenter.class);
            if (gameSubPresenter != null && !gameSubPresenter.isGameActive()) {
                activity.setViewPagerCanScrollable(!interactive);
            }
        }

        if (interactive) {
            if (getContainer().getSubPresenter(ChatRoomInputPresenter.class).getInputBox().isEmojiShown()) {
                getContainer().getSubPresenter(ChatRoomInputPresenter.class).getInputBox().showRoomFunctionBar();
            }
            getContainer().getSubPresenter(ChatRoomInputPresenter.class).getInputBox().hideKeyboard();
            RoomUIManager.setAdminPresent(true);
            scrawlLayout.setScrawlVisible(true);
        } else {
            RoomUIManager.setAdminPresent(false);
            // When turning interaction off, an active session keeps the overlay and hides only its
            // scrawl area, while an inactive one hides everything.
            if (RoomUIManager.isScrawlActive()) {
                scrawlLayout.setScrawlVisible(false);
            } else {
                if (scrawlLayout != null) {
                    scrawlLayout.hideAll();
                }
            }
        }
    }

    public void bindMasterSeatColor() {
        // Sets the theme type to the user's seat id when any color entry matches that seat; null
        // entries are skipped, and the seat is looked up again for each entry.
        ScrawlStartModel model = RoomUIManager.getScrawlStartModel();
        if (model != null) {
            List<ScrawlColorModel> colorList = model.getColorList();
            for (ScrawlColorModel data : colorList) {
                if (null != data && data.getSeatId() == RoomManagerHub.getZenlaRioManager().getUserSeat(MasterManager.getMasterId())) {
                    RoomUIManager.setThemeType(data.getSeatId());
                }
            }
        }
    }

    public void startCanvasSession() {
        ScrawlStartModel model = RoomUIManager.getScrawlStartModel();
        // Without a start model or an active scrawl, only the seat dots are refreshed and no
        // connection is made.
        if (model == null || !RoomUIManager.isScrawlActive()) {
            getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateScrawlDotsView();
            return;
        }

        // The canvas manager is initialised, on every session start, with the app's native library
        // directory and a dump cache directory.
        final String lm_root_path = "/data/data/" + getContainer().getContext().getPackageName() + "/lib/";
        YWCanvasManager.getInstance().initManager(lm_root_path, 2, CachePaths.getDirPath("dump"));

        // The connecting indicator shows only on a restart, when scrawling is already true, while
        // isBackground and the admin-present flag both hold.
        if (scrawling && RoomUIManager.isBackground() && RoomUIManager.isAdminPresent()) {
            scrawlLayout.setConnectingVisible(true);
        } else {
            scrawlLayout.setConnectingVisible(false);
        }
        Logger2.log("YWCanvasManager:", " onMemberStartGraffiti Scrawl success  result :==" + model.toString());
        YWCanvasManager.getInstance().setListener(this);

        // Any previous session is stopped before startGraffiti, so each call begins from a stopped
        // state. The new session uses the model's channel, server IP and port.
        YWCanvasManager.getInstance().stopGraffiti();

        YWCanvasManager.getInstance().startGraffiti(scrawlLayout.getScrawlView(), MasterManager.getMasterId(), model.getChannelID(), model.getTdsIP(), model.getTdsPort());
        // Colors are applied after the session starts. scrawling is set last, so the connecting
        // check above still sees the previous value.
        applyScrawlColors(model);
        getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateScrawlDotsView();

        scrawling = true;
    }

    /**
     * Overlay open and close callbacks map directly onto showing or hiding the overlay.
     */
    @Override
    public void onOpenListener() {
        setScrawlVisible(true);
    }

    @Override
    public void onCloseListener() {
        setScrawlVisible(false);
    }

    @Override
    public void onStartGraffiti(int what, String channelID) {
        ScrawlStartModel model = RoomUIManager.getScrawlStartModel();

        Logger2.log("YWCanvasManager:", " YWCanvasManager Scrawl success  result :==" + what + "" + "   channelID : " + channelID);
        // A result of 0 re-evaluates draw permission, clears the disconnected flag and hides the
        // connecting indicator through the handler. The other handled result reuses the current
        // start model's channel details.
        if (what == 0) {
            updateDrawEnabled();

            RoomUIManager.setScrawlDisconnected(false);
            getHandler().post(this::disableScrawlTouch);
        } else if (what == 51) {
            // 重新连接涂鸦
            YWCanvasManager.getInstance().stopGraffiti();
            YWCanvasManager.getInstance().startGraffiti(scrawlLayout.getScrawlView(), MasterManager.getMasterId(), model.getChannelID(), model.getTdsIP(), model.getTdsPort());
        }
    }

    @Override
    public void onMemberClearCanvas() {
        // The toast only appears when isBackground and the admin-present flag hold.
        getHandler().post(this::showClearAllTips);
    }

    private void showClearAllTips() {
        if (RoomUIManager.isBackground() && RoomUIManager.isAdminPresent()) {
            ToastUtils.showCenteredText(getContainer().getContext().getString(R.string.vst_string_chat_room_clear_all_scrawl_tips));
        }
    }

    @Override
    public void onServerDisconnected() {
        // Drawing is disabled at once and the disconnected flag is set. The connecting indicator
        // is then shown through the handler, if isBackground and the admin-present flag hold.
        YWCanvasManager.getInstance().enableDraw(false);
        RoomUIManager.setScrawlDisconnected(true);
        getHandler().post(this::enableScrawlTouch);
    }

    private void enableScrawlTouch() {
        if (RoomUIManager.isBackground() && RoomUIManager.isAdminPresent()) {
            scrawlLayout.setConnectingVisible(true);
        }
    }

    private void disableScrawlTouch() {
        scrawlLayout.setConnectingVisible(false);
    }

    public void createScrawlView() {
        // Runs once: later calls return early, so listeners and layout params are set only on the
        // first creation.
        if (scrawlLayout != null) {
            return;
        }

        scrawlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        scrawlLayout = new ScrawlRelativeLayout(getContainer().getContext());
        // The dots view comes from the container layout and starts hidden, until refreshDotsView
        // or handleScrawlStart shows it.
        dotsView = (ScrawlDotsView) findViewById(R.id.chat_room_scrawl_dots);
        dotsView.setVisibility(View.GONE);
        scrawlLayout.setConnectingVisible(false);

        scrawlLayout.setOnScrawlFunctionListener(this);
        scrawlToolBar.setOnScrawlFunctionListener(this);
        // fullVideo is called only when the listener's getCount equals getCurrentCount.
        scrawlLayout.setOnVideoFullListener(new OnQuickClickListener(300, 2) {

            @Override
            public void onQuickClick(View view) {
                if (getCount() == getCurrentCount()) {
                    getContainer().fullVideo();
                }
            }
        });

        // Inserted just below the last child of the root layout, the same position
        // setScrawlVisible uses when showing the overlay.
        roomRootLayout.removeView(scrawlLayout);
        roomRootLayout.addView(scrawlLayout, roomRootLayout.getChildCount() - 1, scrawlLayoutParams);
    }

    public ScrawlDotsView getDotsView() {
        return dotsView;
    }

    public ScrawlRelativeLayout getScrawlLayout() {
        return scrawlLayout;
    }

    public boolean isScrawling() {
        return scrawling;
    }

    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        // After this reset, stopScrawl will not call stopGraffiti until startCanvasSession runs
        // again.
        scrawling = false;
    }
}
