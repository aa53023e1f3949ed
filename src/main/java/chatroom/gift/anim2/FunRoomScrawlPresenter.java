/*
 * Runs the shared drawing overlay in the fun room. It builds one ScrawlRelativeLayout, layers it
 * within the root layout, slides it in and out, and drives YWCanvasManager to connect, choose line
 * colour and width, and enable or disable drawing. Room messages bound in collectSubPresenters
 * open, close, recolour or stop the scrawl, refresh the tool bars or recheck draw permission.
 * Canvas callbacks report connection results and disconnects. State is shared through
 * RoomUIManager flags (scrawl active, admin present, background, disconnected) plus the local
 * isScrawling. The overlay must first be built by createScrawlView, which restartScrawl calls
 * before startGraffitiSession.
 */
package chatroom.gift.anim2;

import app.analytics.CachePaths;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import chatroom.core.model.OnScrawlFunctionListener;
import chatroom.core.model.RoomViewPagerCallBack;
import chatroom.core.model.ScrawlColorModel;
import chatroom.core.model.ScrawlStartModel;
import chatroom.core.widget.ChatRoomScrawlToolBar;
import chatroom.core.widget.ScrawlDotsView;
import chatroom.core.widget.ScrawlRelativeLayout;
import chatroom.funroom.FunRoomUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnQuickClickListener;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.yw.canvas.YWCanvasManager;
import com.yw.canvas.YWCanvasManagerListener;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import java.util.List;

import logging.Logger2;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;

import app.room.ui.ChatRoomSeatBase;
import app.room.ui.RoomGameSubPresenter;

import toast.ToastUtils;

public class FunRoomScrawlPresenter extends Presenter<FunRoomUI> implements OnScrawlFunctionListener, YWCanvasManagerListener {

    /**
     * Set true only at the end of startGraffitiSession and reset by clearMessageHandler;
     * stopScrawlLocally calls stopGraffiti only while it is true.
     */
    private boolean isScrawling = false;

    private RelativeLayout rootLayout;
    private ChatRoomScrawlToolBar scrawlToolBar;
    private ChatRoomScrawlToolBar ownerScrawlToolBar;

    private ScrawlDotsView scrawlDotsView;
    /**
     * Both of these stay null until createScrawlView builds them.
     */
    private RelativeLayout.LayoutParams scrawlLayoutParams;
    private ScrawlRelativeLayout scrawlLayout;

    public FunRoomScrawlPresenter(FunRoomUI container) {
        super(container);
        // Views are looked up once here, and both tool bars refresh their visibility immediately.
        rootLayout = findViewById(R.id.chat_room_root_layout);
        scrawlToolBar = findViewById(R.id.chat_room_scrawl_tool_bar);
        ownerScrawlToolBar = findViewById(R.id.chat_room_scrawl_tool_bar_room_owner);
        scrawlToolBar.updateButtonVisibility();
        ownerScrawlToolBar.refreshVisibility();
    }

    private void updateToolBarPosition() {
        try {
            // The owner and seated users keep the tool bar where it is. Anyone else has it
            // re-added as the last child so it draws above the overlay. Any exception is printed
            // and swallowed.
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
                return;
            }
            rootLayout.removeView(scrawlToolBar);
            rootLayout.addView(scrawlToolBar, rootLayout.getChildCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDrawEnabled() {
        // Drawing is enabled only when all three hold: the admin-present flag is set, the current
        // user is on a seat, and the scene type is 0.
        if (RoomUIManager.isAdminPresent() && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId()) && ChatRoomManager.getRoomSceneType() == 0) {
            YWCanvasManager.getInstance().enableDraw(true);
        } else {
            YWCanvasManager.getInstance().enableDraw(false);
        }
    }

    private void showClearAllTips() {
        // Shown only while both the background and admin-present flags are set.
        if (RoomUIManager.isBackground() && RoomUIManager.isAdminPresent()) {
            ToastUtils.showCenteredText(getContainer().getContext().getString(R.string.vst_string_chat_room_clear_all_scrawl_tips));
        }
    }

    private void enableScrawlLayout() {
        // Uses the same two-flag condition as showClearAllTips before showing the connecting
        // state.
        if (RoomUIManager.isBackground() && RoomUIManager.isAdminPresent()) {
            scrawlLayout.setConnectingVisible(true);
        }
    }

    private void disableScrawlLayout() {
        scrawlLayout.setConnectingVisible(false);
    }

    //开启涂鸦消息
    private void onOpenScrawlMessage(Message message) {
        // On the main screen, with a non-zero start reason and the background flag set, the
        // overlay is raised and slid in with fromOpen false, so startScrawl runs when the
        // animation ends. Otherwise, unless arg1 is 3, the session is restarted in place.
        if (((RoomViewPagerCallBack) getContainer().getActivity()).isMainScreen() && RoomUIManager.getScrawlStartModel().getReason() != 0 && RoomUIManager.isBackground()) {
            setScrawlVisible(true);
            //开启涂鸦 出场的动画
            slideInScrawl(false);
        } else if (message.arg1 != 3) {
            restartScrawl();
        }
        // The dots view is made visible on every path, and seat dots are refreshed afterwards.
        getDotsView().setVisibility(View.VISIBLE);
        getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateScrawlDotsView();
    }

    //关闭涂鸦消息
    private void onCloseScrawlMessage(Message message) {
        // The close toast appears only when arg1 is non-zero and the background flag is set.
        if (message.arg1 != 0 && RoomUIManager.isBackground()) {
            ToastUtils.showTextDefault(getContainer().getString(R.string.vst_string_chat_room_owner_close_scrawl));
        }

        // The hide animation ends by clearing the scrawling state. updateDotsColor then hides the
        // dots when scrawl is no longer active.
        hideScrawlAnimated();
        updateDotsColor();

        if (scrawlLayout != null) {
            scrawlLayout.updateFunctionBarVisibility();
        }

        scrawlToolBar.updateButtonVisibility();
    }

    private void onRefreshScrawlColor(Message message) {
        updateDotsColor();
        // Colours are reapplied from the current start model, which may be null; applyScrawlColors
        // then returns early.
        applyScrawlColors(RoomUIManager.getScrawlStartModel());
    }

    private void onStopScrawlMessage(Message message) {
        if (RoomUIManager.isScrawlActive()) {
            stopScrawlLocally();
        }
    }


    private void onOwnerToolBarMessage(Message message) {
        // The member tool bar refreshes only once the overlay exists; the owner bar refreshes
        // whenever it was found.
        if (scrawlLayout != null)
            scrawlToolBar.updateButtonVisibility();
        if (ownerScrawlToolBar != null)
            ownerScrawlToolBar.refreshVisibility();
    }

    private void onDrawEnableMessage(Message message) {
        // Draw permission is rechecked only for arg1 equal to 0.
        if (message.arg1 == 0) {
            updateDrawEnabled();
        }
    }

    public void startScrawl() {
        // The state is switched first so the pager is locked and the keyboard hidden before the
        // canvas connects.
        setScrawlingState(true);
        startGraffitiSession();
    }

    public void stopScrawlLocally() {
        // stopGraffiti runs only if a session was started. isScrawling itself stays unchanged
        // here.
        if (isScrawling){
            YWCanvasManager.getInstance().stopGraffiti();
        }
        if (scrawlLayout != null) scrawlLayout.hideAll();
        setScrawlingState(false);
    }

    public void restartScrawl() {
        // createScrawlView returns at once if the layout already exists, so a restart reuses it.
        // When scrawl is active, the overlay is then moved to the lower position.
        createScrawlView();
        startGraffitiSession();
        if (RoomUIManager.isScrawlActive()) {
            setScrawlVisible(false);
            scrawlLayout.updateVisibility();
        }
    }

    public void updateDotsColor() {
        // With scrawl inactive, the dots are hidden and seat dots refreshed, and no colour is
        // read.
        if (!RoomUIManager.isScrawlActive()) {
            if (null != scrawlDotsView)
                scrawlDotsView.setVisibility(View.GONE);
            getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateScrawlDotsView();
            return;
        }
        ScrawlStartModel model = RoomUIManager.getScrawlStartModel();
        if (null == model || model.getColorList().isEmpty()) {
            return;
        }
        List<ScrawlColorModel> list = model.getColorList();
        for (ScrawlColorModel scrawlColorModel : list) {
            int color = scrawlColorModel.getColor();
            // Masking keeps only the low 24 bits and Color.rgb forces full alpha. For example,
            // 0x80FF8000 gives red 255, green 128 and blue 0, which becomes 0xFFFF8000.
            int red = (color & 0xff0000) >> 16;
            int green = (color & 0x00ff00) >> 8;
            int blue = (color & 0x0000ff);
            color = Color.rgb(red, green, blue);
            // Only the entry for seat 1 colours the dots, and the first such entry wins.
            if (scrawlColorModel.getSeatId() == 1) {
                if (null != scrawlDotsView) {
                    scrawlDotsView.setDotsColor(color);
                    scrawlDotsView.setVisibility(View.VISIBLE);
                }
                break;
            }

        }
        getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateScrawlDotsView();
    }

    public void setScrawlVisible(boolean scrawling) {
        RoomViewPagerCallBack activity = (RoomViewPagerCallBack) getContainer().getActivity();
        if (activity == null) {
            return;
        }

        // The overlay is removed before re-adding because a view that still has a parent cannot be
        // added again. Visible puts it just below the last child; hidden puts it at index 1, near
        // the bottom.
        rootLayout.removeView(scrawlLayout);
        if (scrawling) {
            RoomUIManager.setAdminPresent(true);
            if (scrawlLayout != null)
                rootLayout.addView(scrawlLayout, rootLayout.getChildCount() - 1, scrawlLayoutParams);
            // 没有游戏进行时, 禁止viewPager滑动
            RoomGameSubPresenter presenter = getContainer().getSubPresenter(RoomGameSubPresenter.class);
            // Pager scrolling is locked or restored only when no game is running.
            if (presenter != null && !presenter.isGameActive()) {
                activity.setViewPagerCanScrollable(false);
            }

            updateDrawEnabled();
            updateToolBarPosition();
        } else {
            RoomUIManager.setAdminPresent(false);
            if (scrawlLayout != null)
                rootLayout.addView(scrawlLayout, 1, scrawlLayoutParams);
            // 没有游戏进行时, 恢复viewPager滑动
            RoomGameSubPresenter presenter = getContainer().getSubPresenter(RoomGameSubPresenter.class);
            if (presenter != null && !presenter.isGameActive()) {
                activity.setViewPagerCanScrollable(true);
            }
            // Hiding disables drawing outright, while showing rechecks permission through
            // updateDrawEnabled.
            YWCanvasManager.getInstance().enableDraw(false);
        }

        if (scrawlLayout != null) scrawlLayout.setScrawlOverlay(scrawling);

        scrawlToolBar.updateButtonVisibility();
        scrawlLayout.refreshFunctionBar();
    }

    public void adjustToolBarMargin(boolean isKeyBoardVisable) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrawlToolBar.getLayoutParams();
        // The bottom margin is -5 dp while the keyboard is visible and 10 dp otherwise.
        params.bottomMargin = ViewHelper.dp2px(isKeyBoardVisable ? -5F : 10F);
        scrawlToolBar.setLayoutParams(params);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList list) {
        // Id 40120280 is bound with an empty handler.
        return list.bind(40120278, msg -> {
            Message message = msg;
            onOpenScrawlMessage(message);
        }).bind(40120279, msg -> {
            Message message = msg;
            onCloseScrawlMessage(message);
        }).bind(40120280, msg -> {
        }).bind(40120287, msg -> {
            Message message = msg;
            onRefreshScrawlColor(message);
        }).bind(40120004, msg -> {
            Message message = msg;
            onStopScrawlMessage(message);
        }).bind(40122006, msg -> {
            onOwnerToolBarMessage(msg);
        }).bind(40120354, msg -> {
            Message message = msg;
            onDrawEnableMessage(message);
        }).getBindings();
    }

    public void createScrawlView() {
        // The overlay is built only once; later calls return at once.
        if (scrawlLayout != null) {
            return;
        }

        scrawlLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrawlLayout = new ScrawlRelativeLayout(getContainer().getContext());
        // The dots view stays hidden until an open message or a colour update shows it.
        scrawlDotsView = findViewById(R.id.chat_room_scrawl_dots);
        scrawlDotsView.setVisibility(View.GONE);
        scrawlLayout.setConnectingVisible(false);
        scrawlLayout.setOnScrawlFunctionListener(this);
        scrawlToolBar.setOnScrawlFunctionListener(this);
        scrawlLayout.setOnVideoFullListener(new OnQuickClickListener(300, 2) {
            @Override
            public void onQuickClick(View v) {
                // fullVideo runs only when the click count reported by getCount equals
                // getCurrentCount.
                if (getCount() == getCurrentCount()) {
                    getContainer().fullVideo();
                }
            }
        });
        rootLayout.removeView(scrawlLayout);
        // The overlay is inserted just below the last child, the same place setScrawlVisible(true)
        // uses.
        rootLayout.addView(scrawlLayout, rootLayout.getChildCount() - 1, scrawlLayoutParams);
    }

    public ScrawlDotsView getDotsView() {
        return scrawlDotsView;
    }

    public ScrawlRelativeLayout getScrawlLayout() {
        return scrawlLayout;
    }

    public void hideScrawlAnimated() {
        if (scrawlLayout != null) {
            // Slides the overlay down by its own height over 350 ms. The canvas is hidden as the
            // slide starts and the scrawling state is cleared when it ends.
            TranslateAnimation hideAnimation = new TranslateAnimation(0, 0, 0, scrawlLayout.getHeight());
            hideAnimation.setDuration(350);
            hideAnimation.setInterpolator(new AccelerateInterpolator());

            hideAnimation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    super.onAnimationStart(animation);
                    scrawlLayout.setCanvasVisible(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    setScrawlingState(false);
                }
            });

            scrawlLayout.startAnimation(hideAnimation);
        }
    }

    public void resetSeatColor() {
        ScrawlStartModel startModel = RoomUIManager.getScrawlStartModel();
        if (null != startModel) {
            for (ScrawlColorModel c : startModel.getColorList()) {
                if (c != null) {
                    // The seat matching the current user's seat sets the theme type to that seat
                    // id. The loop does not break, so every match is applied.
                    if (c.getSeatId() == RoomManagerHub.getZenlaRioManager().getUserSeat(MasterManager.getMasterId())) {
                        RoomUIManager.setThemeType(c.getSeatId());
                    }
                }
            }
        }
    }

    /**
     * 按开启涂鸦参数连接涂鸦服务
     */
    public void startGraffitiSession() {
        ScrawlStartModel model = RoomUIManager.getScrawlStartModel();
        // With no model or scrawl inactive, only the seat dots are refreshed and no connection is
        // made.
        if (null == model || !RoomUIManager.isScrawlActive()) {
            getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateScrawlDotsView();
            return;
        }
        // The native library directory is built from the package name and passed to initManager
        // together with a temporary dump path.
        String libPath = "/data/data/" + getContainer().getContext().getPackageName() + "/lib/";
        YWCanvasManager.getInstance().initManager(libPath, 2, CachePaths.tempSubPath("dump"));

        // The connecting state shows only if a session already ran and both the background and
        // admin-present flags are set.
        if (isScrawling && RoomUIManager.isBackground() && RoomUIManager.isAdminPresent()) {
            scrawlLayout.setConnectingVisible(true);
        } else {
            scrawlLayout.setConnectingVisible(false);
        }
        Logger2.log("YWCanvasManager:", " onMemberStartGraffiti Scrawl success  result :==" + model.toString());
        YWCanvasManager.getInstance().setListener(this);//设置回调
        // Any current session is stopped before startGraffiti, so a restart begins from a stopped
        // canvas.
        YWCanvasManager.getInstance().stopGraffiti();
        //开启涂鸦
        YWCanvasManager.getInstance().startGraffiti(scrawlLayout.getScrawlView(), MasterManager.getMasterId(),
                model.getChannelID(), model.getTdsIP(), model.getTdsPort());
        // Colours are applied after the session starts. isScrawling becomes true only after every
        // step has run.
        applyScrawlColors(model);

        // 更新点的显示信息
        getContainer().getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateScrawlDotsView();
        isScrawling = true;
    }

    public void applyScrawlColors(ScrawlStartModel model) {
        if (model == null) {
            return;
        }
        // Drawing is switched off first. Only the seated branch can turn it back on, through
        // updateDrawEnabled.
        YWCanvasManager.getInstance().enableDraw(false);
        if (RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
            if (!model.getColorList().isEmpty()) {
                List<ScrawlColorModel> list = model.getColorList();
                // This value holds the user's seat number, matched against each entry's seat id
                // below.
                int masterColor = RoomManagerHub.getZenlaRioManager().getUserSeat(MasterManager.getMasterId());
                for (ScrawlColorModel scrawlColorModel : list) {
                    int color = scrawlColorModel.getColor();
                    int red = (color & 0xff0000) >> 16;
                    int green = (color & 0x00ff00) >> 8;
                    int blue = (color & 0x0000ff);
                    color = Color.rgb(red, green, blue);

                    if (masterColor == scrawlColorModel.getSeatId()) {
                        YWCanvasManager.getInstance().setLineColor(color);
                        // The line width comes from RoomUIManager.getScrawlMode.
                        YWCanvasManager.getInstance().setLineWidth(RoomUIManager.getScrawlMode());
                    }

                    if (scrawlColorModel.getSeatId() == 1) {
                        if (null != scrawlDotsView) {
                            scrawlDotsView.setDotsColor(color);
                        }
                    }

                }
            }
            updateDrawEnabled();

        } else {
            // Users off a seat get black with width 0 and never have drawing re-enabled here.
            // Their loop stops at the first seat-1 entry, which sets the dots colour.
            YWCanvasManager.getInstance().setLineColor(Color.BLACK);
            YWCanvasManager.getInstance().setLineWidth(0);
            List<ScrawlColorModel> list = model.getColorList();
            for (ScrawlColorModel scrawlColorModel : list) {
                int color = scrawlColorModel.getColor();
                int red = (color & 0xff0000) >> 16;
                int green = (color & 0x00ff00) >> 8;
                int blue = (color & 0x0000ff);
                color = Color.rgb(red, green, blue);

                if (scrawlColorModel.getSeatId() == 1) {
                    if (null != scrawlDotsView) {
                        scrawlDotsView.setDotsColor(color);
                    }
                    break;
                }
            }
        }
    }

    public void resetToolBars() {
        scrawlToolBar.updateButtonVisibility();
        ownerScrawlToolBar.refreshVisibility();
    }

    public boolean isScrawling() {
        return isScrawling;
    }

    @Override
    public void onCloseListener() {
        setScrawlVisible(false);
    }

    @Override
    public void onMemberClearCanvas() {
        // View work from canvas callbacks is posted to the presenter's handler rather than done
        // inside the callback.
        getHandler().post(this::showClearAllTips);
    }

    @Override
    public void onOpenListener() {
        setScrawlVisible(true);
    }

    @Override
    public void onServerDisconnected() {
        // Drawing stops at once, before the disconnect is recorded.
        YWCanvasManager.getInstance().enableDraw(false);
        // A disconnect is marked; a successful onStartGraffiti clears that mark again and hides
        // the overlay.
        RoomUIManager.setScrawlDisconnected(true);
        getHandler().post(this::enableScrawlLayout);
    }

    @Override
    public void onStartGraffiti(int retcode, String channel_id) {
        ScrawlStartModel model = RoomUIManager.getScrawlStartModel();
        Logger2.log("YWCanvasManager:", " YWCanvasManager Scrawl success  result :==" + retcode + "   channelID : " + channel_id);
        // Code 0 rechecks draw permission, clears the disconnect flag and hides the connecting
        // state. Code 51 stops and reconnects with the same model values. Any other code is
        // ignored.
        if (retcode == 0) {
            updateDrawEnabled();
            RoomUIManager.setScrawlDisconnected(false);
            getHandler().post(this::disableScrawlLayout);
        } else if (retcode == 51) {
            YWCanvasManager.getInstance().stopGraffiti();
            YWCanvasManager.getInstance().startGraffiti(scrawlLayout.getScrawlView(), MasterManager.getMasterId(),
                    model.getChannelID(), model.getTdsIP(), model.getTdsPort());
        }
    }

    /**
     * 显示涂鸦 View
     */
    public void showScrawlView() {
        // The overlay and its canvas are shown only while scrawl is active.
        if (RoomUIManager.isScrawlActive()) {
            scrawlLayout.setVisibility(View.VISIBLE);
            scrawlLayout.setCanvasVisible(true);
        }

    }

    public void slideInScrawl(boolean fromOpen) {

        // Slides up from the overlay's height to 0 over 350 ms. The scrawling state is set at the
        // start, and the canvas stays hidden until the slide ends.
        TranslateAnimation showAnimation = new TranslateAnimation(0, 0, scrawlLayout.getHeight(), 0);
        showAnimation.setDuration(350);
        showAnimation.setInterpolator(new AccelerateInterpolator());

        showAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);
                setScrawlingState(true);
                scrawlLayout.setCanvasVisible(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                scrawlLayout.setCanvasVisible(true);

                // When not opened by the listener, the session starts and seated users in the
                // background get a tip. The listener path also requires the ready flag. Both paths
                // clear the pending-join flag after the tip.
                if (!fromOpen) {
                    startScrawl();
                    if (RoomUIManager.isBackground() && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
                        ToastUtils.showCenteredText(getContainer().getContext().getString(R.string.vst_string_chat_room_speaker_start_scrawl_tips));
                        RoomUIManager.setPendingJoin(false);
                    }

                } else {
                    if (RoomUIManager.isBackground() && RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId()) && RoomUIManager.isReadyFlag()) {
                        ToastUtils.showCenteredText(getContainer().getContext().getString(R.string.vst_string_chat_room_speaker_start_scrawl_tips));
                        RoomUIManager.setPendingJoin(false);
                    }
                }
                Logger2.log("mScrawlContentView  visibility :", getScrawlLayout().getVisibility() == View.VISIBLE ? "" + true : "" + false);
            }

        });
        scrawlLayout.startAnimation(showAnimation);
    }

    @Override
    protected void clearMessageHandler() {
        super.clearMessageHandler();
        // Resetting the flag means a later stopScrawlLocally will not call stopGraffiti.
        isScrawling = false;
    }

    public void setScrawlingState(boolean scrawling) {
        // While scrawling, pager scrolling is locked unless a game is running.
        RoomViewPagerCallBack activity = (RoomViewPagerCallBack) getContainer().getActivity();
        if (activity != null) {
            // 没有游戏进行时, 涂鸦期间禁止viewPager滑动
            RoomGameSubPresenter presenter = getContainer().getSubPresenter(RoomGameSubPresenter.class);
            if (presenter != null && !presenter.isGameActive()) {
                activity.setViewPagerCanScrollable(!scrawling);
            }

        }
        // Entering the state swaps an open emoji panel for the function bar, hides the keyboard,
        // sets the admin-present flag and shows the scrawl. Leaving it clears the flag, then only
        // hides the scrawl if it is still active, or hides everything otherwise.
        if (scrawling) {
            if (getContainer().getSubPresenter(DanmakuInputPresenter.class).getDanmakuInputBox().isEmojiShown()) {
                getContainer().getSubPresenter(DanmakuInputPresenter.class).getDanmakuInputBox().showRoomFunctionBar();
            }
            getContainer().getSubPresenter(DanmakuInputPresenter.class).getDanmakuInputBox().hideKeyboard();
            RoomUIManager.setAdminPresent(true);
            scrawlLayout.setScrawlVisible(true);
        } else {
            RoomUIManager.setAdminPresent(false);
            if (RoomUIManager.isScrawlActive()) {
                scrawlLayout.setScrawlVisible(false);
            } else {
                if (scrawlLayout != null)
                    scrawlLayout.hideAll();
            }
        }
    }
}
