/*
 * Draggable floating entry widget that follows the finger inside its parent, snaps to the nearest
 * screen side on release and records its bounds in EntryWidgetHelper so later calls can restore
 * them. It holds two alternative layouts, a rectangular one and a rotating circle one; circleMode
 * decides which one getEntryWidgetLay and getEntryWidgetImg return, and every positioning method
 * acts on that one. The manual position lives in the lastLeft/Top/Right/Bottom fields: the touch
 * listener, the snapping code and clampToScreen write them, storeLocation copies them out, and a
 * global layout listener reapplies them after each layout pass. Game match and room LiveData drive
 * the status label and the download percentage text.
 */
package common.widget;

import app.game.GameMatchManager;
import app.game.GameRoomManager;
import app.events2.OnceHolder;
import app.chatroom.room.ChatRoomManager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.lifecycle.Observer;

import chatroom.game.model.GameRoomMatchState;
import chatroom.game.model.GameRoomResState;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import message.model.AltData;

import randommatch.widget.RandomMatchFloatingView;

import app.screen.ScreenUtils;
import logging.Logger2;

public class EntryWidgetView extends LinearLayout {

    /**
     * Last manually set bounds in parent pixels; -1 means no manual position yet, which makes
     * relayout, moveByOffset and shiftLayout leave the widget where its layout rules put it.
     */
    private int lastLeft = -1, lastTop = -1, lastRight = -1, lastBottom = -1;
    private View rootView, entryWidgetLay, circleWidgetLay;
    /**
     * moved turns true once a drag passes touchSlop and decides on ACTION_UP between a click and a
     * drag; circleMode selects which layout is shown and moved.
     */
    private boolean moved = false, circleMode;
    /**
     * touchDownX/Y are view-local coordinates at ACTION_DOWN; touchSlop is a fixed 5 px; offsetY
     * is how far shiftLayout last lifted the widget, so moveByOffset can move it back down.
     */
    private int touchDownX, touchDownY, touchSlop = 5, offsetY;
    private float rawDownX, rawDownY;
    /**
     * Alignment rules that reset adds back to the layout params once the manual position is
     * cleared.
     */
    private int initialVerticalVerb = RelativeLayout.ALIGN_PARENT_BOTTOM, initialHorizontalVerb = RelativeLayout.ALIGN_PARENT_RIGHT;
    private WebImageProxyView entryWidgetImg, circleWidgetImg;
    private ObjectAnimator rotateAnimator;
    private ImageView entryWidgetClose, circleAltImg;
    private TextView entryWidgetText;
    private RandomMatchFloatingView randomMatchFloating;
    private TextView downloadProgressText, statusText;

    public EntryWidgetView(Context context) {
        super(context);
        initViews();
    }

    public EntryWidgetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Only acts while the random-match floating view is visible and on the same side as the
     * requested edge; if the widget's half of the screen overlaps it, the widget's vertical bounds
     * are moved just below it, or just above it when below would pass the root height.
     */
    private void alignToEdge(int alignPostion) {
        if (randomMatchFloating != null && randomMatchFloating.getVisibility() == VISIBLE) {
            View floatingView = randomMatchFloating.getContainerView();
            // Goes on only for RIGHT with the floating view's left above 0, or LEFT with its left
            // at 0 or less; any other pairing returns unchanged.
            if ((alignPostion == Gravity.RIGHT && floatingView.getLeft() <= 0)
                    || (alignPostion != Gravity.RIGHT && (alignPostion != Gravity.LEFT || floatingView.getLeft() > 0))) {
                return;
            }
            View lockWidget = getEntryWidgetLay();
            int lockHeight = lockWidget.getMeasuredHeight();
            int lockWidth = lockWidget.getMeasuredWidth();
            int maxWidth = ScreenUtils.getScreenWidth(getContext());
            int tmpLeft = lockWidget.getLeft(), tmpRight = lockWidget.getRight();
            // The test rectangle covers the whole half of the screen on the chosen side rather
            // than the widget's own width, so any overlap within that half counts.
            switch (alignPostion) {
                case Gravity.LEFT:
                    tmpRight = maxWidth / 2;
                    tmpLeft = 0;
                    lastLeft = 0;
                    lastRight = lockWidth;
                    break;
                case Gravity.RIGHT:
                    tmpLeft = maxWidth / 2;
                    tmpRight = maxWidth;
                    lastRight = maxWidth;
                    lastLeft = maxWidth - lockWidth;
                    break;
                default:
                    lastLeft = 0;
                    lastRight = lockWidth;
                    break;
            }
            Rect lockRect = new Rect(tmpLeft, lockWidget.getTop(), tmpRight, lockWidget.getBottom());
            Rect floatingRect = new Rect(floatingView.getLeft(), floatingView.getTop(), floatingView.getRight(), floatingView.getBottom());
            // Example: floating view top 200, bottom 400, widget height 120, root height 1000
            // gives top 400, bottom 520; with floating bottom 950, 1070 passes 1000, so top
            // becomes 830 - 120 = 710 and bottom 830.
            if (Rect.intersects(floatingRect, lockRect)) {
                lastTop = floatingView.getBottom();
                lastBottom = lastTop + lockHeight;
                int maxHeight = rootView.getHeight();
                if (lastBottom > maxHeight) {
                    lastTop = floatingView.getTop() - lockHeight;
                    lastBottom = lastTop + lockHeight;
                }
            }
        }
    }

    /**
     * Reads the current match state on each call: at stage 2 the status label shows only while the
     * game room is in the foreground and no chat room is active; at stage 1 it starts observing
     * room state for the download text.
     */
    private void refreshStatus() {
        if (GameMatchManager.getMatchLiveData().getValue() != null && GameMatchManager.getMatchLiveData().getValue().getValue() != null && GameMatchManager.getMatchLiveData().getValue().getValue().getStage() == 2) {
            if (GameRoomManager.isInForeground() && !ChatRoomManager.isInRoomActive()) {
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.INVISIBLE);
            }
        }
        if (GameMatchManager.getMatchLiveData().getValue() != null && GameMatchManager.getMatchLiveData().getValue().getValue() != null && GameMatchManager.getMatchLiveData().getValue().getValue().getStage() == 1) {
            observeStatus();
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.lay_entry_widget, this);
        entryWidgetLay = findViewById(R.id.entry_widget_lay);
        entryWidgetImg = findViewById(R.id.entry_widget_lay_img2);
        entryWidgetClose = findViewById(R.id.entry_widget_lay_close);
        entryWidgetText = findViewById(R.id.entry_widget_lay_text);
        rootView = findViewById(R.id.root);
        circleWidgetLay = findViewById(R.id.entry_widget_circle_lay);
        // Padding and bottom margin of the circle layout are forced to zero so its bounds match
        // the widget's bounds used for snapping and clamping.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleWidgetLay.getLayoutParams();
        circleWidgetLay.setPadding(0, 0, 0, 0);
        params.bottomMargin = ViewHelper.dp2px(0);
        circleWidgetLay.setLayoutParams(params);
        circleWidgetImg = findViewById(R.id.entry_widget_circle_lay_img2);
        circleAltImg = findViewById(R.id.entry_widget_circle_alt_img2);
        downloadProgressText = findViewById(R.id.entry_fast_game_download_progress);
        statusText = findViewById(R.id.tv_current_status);
        setupListeners();
    }

    /**
     * The val argument only goes to the log; the widget moves only when a previous shiftLayout
     * left a positive offsetY, and then by exactly that amount.
     */
    private void moveByOffset(int val) {
        Logger2.debug("EntryWidget addNum val :" + val);
        Logger2.debug("EntryWidget addNum mLastTop: " + lastTop +
                ", mLastBottom: " + lastBottom +
                ",height:" + getEntryWidgetLay().getHeight());

        if (lastTop == -1 || lastBottom == -1) {

        } else {
            Logger2.debug("EntryWidget delNum mOffsetY :" + offsetY);
            // Example: after shiftLayout stored offsetY 200 with bottom 1500 and height 150,
            // bottom goes back to 1700 and top to 1550, then offsetY is cleared so the undo
            // happens once.
            if (offsetY > 0) {
                lastBottom +=offsetY;
                lastTop = lastBottom - getEntryWidgetLay().getHeight();
                offsetY = 0;
            }
            clampToScreen(getEntryWidgetLay());
            getEntryWidgetLay().layout(lastLeft, lastTop, lastRight, lastBottom);
        }
    }

    /**
     * Lifts the widget by val only when its bottom reaches or passes maxHeight, and never higher
     * than having its bottom at maxHeight; the distance actually moved goes to offsetY for
     * moveByOffset.
     */
    private void shiftLayout(int val, int maxHeight) {
        Logger2.debug("EntryWidget delNum val :" + val);
        Logger2.debug("EntryWidget delNum mLastTop: " + lastTop +
                ", mLastBottom: " + lastBottom);

        if (lastTop == -1 || lastBottom == -1) {

        } else {
            offsetY = 0;
            // Example: bottom 1700, height 150, val 300, maxHeight 1500: bottom 1400 is below
            // 1500, so bottom becomes 1500, top 1350, and offsetY = 1700 - 1500 = 200.
            if (lastBottom >= maxHeight) {
                int oldBottom = lastBottom;
                lastTop -= val;
                lastBottom -= val;
                if (lastBottom < maxHeight) {
                    lastBottom = maxHeight;
                    lastTop = lastBottom - getEntryWidgetLay().getHeight();
                }
                offsetY = oldBottom - lastBottom;
                clampToScreen(getEntryWidgetLay());
                getEntryWidgetLay().layout(lastLeft, lastTop, lastRight, lastBottom);
            }
        }
    }

    /**
     * Clamps the stored bounds to this view's height, then places the given view at them.
     */
    private void layoutView(View v) {
        clampToScreen(v);
        v.layout(lastLeft, lastTop, lastRight, lastBottom);
    }

    /**
     * Clamping runs on the stored bounds before the 70 dp downward shift is added, so the shifted
     * bounds are not clamped again.
     */
    private void layoutViewOffset(View v) {
        clampToScreen(v);
        v.layout(lastLeft, lastTop + ViewHelper.dp2px(70), lastRight, lastBottom + ViewHelper.dp2px(70));
    }

    /**
     * Runs on every global layout pass; without it a parent layout would put the widget back at
     * its layout-rule position and drop the dragged position.
     */
    private void relayout() {
        if (lastLeft == -1 || lastTop == -1 || lastRight == -1 || lastBottom == -1) {
        } else {
            getEntryWidgetLay().layout(lastLeft, lastTop, lastRight, lastBottom);
        }
    }

    /**
     * 自动吸取到大约屏幕两边的最近距离，从而不遮挡界面内容
     */
    private void leave2Outside(View v, boolean animator) {
        // Snaps by the widget's horizontal centre. Example: screen 1080, width 200, lastLeft 500
        // gives centre 600 >= 540, so left 880 and right 1080; lastLeft 300 gives centre 400, so
        // left 0 and right 200.
        int vWidth = v.getWidth();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int splitVal = screenWidth / 2;
        int location = lastLeft + vWidth / 2;
        Logger2.debug("EntryWidgetView leave2Outside location:" + location + ",splitVal:" + splitVal);
        if (location >= splitVal) {
            lastRight = screenWidth;
            lastLeft = screenWidth - vWidth;
            // alignToEdge may then change lastTop and lastBottom to clear the floating view, so
            // the bounds are stored only after it has run.
            alignToEdge(Gravity.RIGHT);
        } else {
            lastLeft = 0;
            lastRight = vWidth;
            alignToEdge(Gravity.LEFT);
        }

        storeLocation();
        v.layout(lastLeft, lastTop, lastRight, lastBottom);
        // Only drags get the spring; a tap snaps without animation. The spring starts translationX
        // at 4000 px/s toward 0, so the widget overshoots and settles back at the snapped bounds.
        if (animator) {
            // 添加惯性回弹效果
            SpringAnimation springAnimX = new SpringAnimation(v, DynamicAnimation.TRANSLATION_X, 0);
            //这里设置越大达到0的越快，意味着偏移量越大回弹越快越猛烈
            springAnimX.getSpring().setStiffness(1500);
            //阻尼系数 0.75就好
            springAnimX.getSpring().setDampingRatio(0.75f);
            //开始速度 4000差不多
            springAnimX.setStartVelocity(4000);
            springAnimX.start();
        }
    }

    /**
     * The lower limit is this view's own bottom, and it is skipped while that is 0, before layout.
     * The top check runs first, so when the widget is taller than the space the bottom rule wins.
     * Each call also stores the result.
     */
    private void clampToScreen(View view) {
        int v_height = view.getHeight();
        int max_bottom = getBottom();
        Logger2.debug("EntryWidgetView max_bottom:" + max_bottom + ",mLastBottom:" + lastBottom
                + ",mLastTop:" + lastTop + ",v_height:" + v_height);
        if (lastTop <= 0) {
            lastTop = 0;
            lastBottom = v_height;
        }
        if (lastBottom >= max_bottom && max_bottom > 0) {
            lastBottom = max_bottom;
            lastTop = max_bottom - v_height;
        }

        Logger2.debug("EntryWidgetView processOverUi l:" + lastLeft + ",r:" + lastRight + ",t:" + lastTop + ",b:" + lastBottom);
        storeLocation();
    }

    /**
     * Drag handler on the current layout: ACTION_MOVE moves it with the finger inside the root
     * view's right edge and this view's bottom, and ACTION_UP either clicks or snaps it to a side.
     */
    private View.OnTouchListener touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Local coordinates are relative to the view, which moves on every ACTION_MOVE, so the
            // delta since the down point gives the step to apply to the current bounds.
            int x = (int) event.getX();
            int y = (int) event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchDownX = x;
                    touchDownY = y;
                    moved = false;
                    rawDownX = event.getRawX();
                    rawDownY = event.getRawY();
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // Keeps ancestors such as scrolling containers from taking the gesture over
                    // while the widget is dragged.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    float currentX = event.getRawX();
                    float currentY = event.getRawY();
                    // Raw screen coordinates do not shift as the view moves, so they measure the
                    // total travel from the down point against touchSlop.
                    float mDisX = Math.abs(currentX - rawDownX);
                    float mDisY = Math.abs(currentY - rawDownY);
                    if (mDisX > touchSlop || mDisY > touchSlop) {
                        moved = true;
                    }
                    Logger2.debug("EntryWidgetView onTouchEvent mDisX:" + mDisX + ",mDisY:" + mDisY + ",mSlop:" + touchSlop + ",isMoved:" + moved);
                    int deltaX = x - touchDownX, deltaY = y - touchDownY;
                    lastLeft = v.getLeft() + deltaX;
                    lastTop = v.getTop() + deltaY;
                    lastRight = v.getRight() + deltaX;
                    lastBottom = v.getBottom() + deltaY;

                    // Left and top are clamped at 0 first, then right and bottom, keeping width
                    // and height unchanged in each case.
                    int maxRight = v.getRootView().getRight();
                    int maxBottom = getBottom();
                    int mWidth = v.getWidth();
                    int mHeight = v.getHeight();
                    if (lastLeft <= 0) {
                        lastLeft = 0;
                        lastRight = mWidth;
                    }
                    if (lastTop <= 0) {
                        lastTop = 0;
                        lastBottom = mHeight;
                    }

                    if (lastRight >= maxRight) {
                        lastRight = maxRight;
                        lastLeft = lastRight - mWidth;
                    }
                    if (lastBottom >= maxBottom) {
                        lastBottom = maxBottom;
                        lastTop = lastBottom - mHeight;
                    }
                    v.layout(lastLeft, lastTop, lastRight, lastBottom);
                    Logger2.debug("EntryWidgetView onTouchEvent l:" + lastLeft + ",r:" + lastRight + ",t:" + lastTop + ",b:" + lastBottom);
                    storeLocation();
                }
                break;
                case MotionEvent.ACTION_UP: {
                    // The listener consumes all events, so the view's click listener would not
                    // fire unless performClick is called here; the current bounds are then
                    // reloaded before snapping.
                    if (!moved) {
                        v.performClick();
                        lastLeft = v.getLeft();
                        lastTop = v.getTop();
                        lastBottom = v.getBottom();
                        lastRight = v.getRight();
                        leave2Outside(v, false);
                    } else {
                        // A drag drops any pending shiftLayout offset, so a later moveByOffset
                        // does not move the widget again.
                        offsetY = 0;
                        leave2Outside(v, true);
                    }
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
            // Always consumed, so the layout receives no other touch handling.
            return true;
        }
    };

    /**
     * Clears the shared bounds and the -1 sentinel so the widget goes back to its initial
     * alignment rules, and reattaches the touch listener to whichever layout is current.
     */
    private void reset() {
        statusText.setVisibility(View.INVISIBLE);
        EntryWidgetHelper.setEntryBounds(null);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getEntryWidgetLay().getLayoutParams();
        lp.addRule(initialHorizontalVerb);
        lp.addRule(initialVerticalVerb);
        getEntryWidgetLay().setLayoutParams(lp);
        getEntryWidgetLay().setOnTouchListener(touchListener);
        lastLeft = -1;
        lastRight = -1;
        lastTop = -1;
        lastBottom = -1;
        offsetY = 0;
    }

    /**
     * Creates the shared bounds object on first use; note that setBounds takes left, right, top,
     * bottom in that order.
     */
    private void storeLocation() {
        if (EntryWidgetHelper.getEntryBounds() == null) {
            EntryWidgetHelper.setEntryBounds(new EntryWidgetHelper.EntryBounds());
        }
        EntryWidgetHelper.getEntryBounds().setBounds(lastLeft, lastRight, lastTop, lastBottom);
    }

    private void setupListeners() {
        // Removing first keeps a single registration, since setCircleMode calls this again on
        // every mode change.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        getEntryWidgetLay().setOnTouchListener(touchListener);
    }

    /**
     * The only work on each global layout pass is to reapply the stored bounds.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::relayout;

    /**
     * 开始监听当前的状态
     */
    private void observeStatus() {
        // observeForever is not tied to a lifecycle, so the observer stays until
        // onDetachedFromWindow removes it.
        GameRoomManager.getRoomStateLiveData().observeForever(statusObserver);
    }

    /**
     * Posted so the change runs on the UI thread after work already queued, such as a pending
     * layout.
     */
    public void postMoveByOffset(int val) {
        post(() -> moveByOffset(val));
    }

    public void postShift(int val, int maxHeight) {
        post(() -> shiftLayout(val, maxHeight));
    }

    /**
     * Does nothing when no bounds have been stored or the container is null.
     */
    public void restoreLocation(View container, boolean isInGame) {
        if (EntryWidgetHelper.getEntryBounds() == null || container == null) {
            return;
        }
        int left = EntryWidgetHelper.getEntryBounds().getLeft();
        int top = EntryWidgetHelper.getEntryBounds().getTop();
        int right = EntryWidgetHelper.getEntryBounds().getRight();
        int bottom = EntryWidgetHelper.getEntryBounds().getBottom();
        lastLeft = left;
        lastRight = top;
        lastTop = right;
        lastBottom = bottom;
        Logger2.debug("EntryWidgetView initLocation l:" + left + ",r:" + top + ",t:" + right + ",b:" + bottom);
        // In a game the layout is posted to the container's queue; otherwise it is clamped and
        // placed at once.
        if (isInGame) {
            container.post(() -> layoutView(container));
        } else {
            clampToScreen(container);
            container.layout(lastLeft, lastTop, lastRight, lastBottom);
        }
    }

    /**
     * Same as restoreLocation, except that the in-game path places the container 70 dp below the
     * stored bounds.
     */
    public void restoreLocationOutside(View container, boolean isInGame) {
        if (EntryWidgetHelper.getEntryBounds() == null || container == null) {
            return;
        }
        int left = EntryWidgetHelper.getEntryBounds().getLeft();
        int top = EntryWidgetHelper.getEntryBounds().getTop();
        int right = EntryWidgetHelper.getEntryBounds().getRight();
        int bootom = EntryWidgetHelper.getEntryBounds().getBottom();
        lastLeft = left;
        lastRight = top;
        lastTop = right;
        lastBottom = bootom;
        Logger2.debug("EntryWidgetView initLocation l:" + left + ",r:" + top + ",t:" + right + ",b:" + bootom);
        if (isInGame) {
            container.post(() -> layoutViewOffset(container));
        } else {
            clampToScreen(container);
            container.layout(lastLeft, lastTop, lastRight, lastBottom);
        }
    }

    public boolean isCircleAltVisible() {
        return circleAltImg.getVisibility() == VISIBLE;
    }

    public boolean isCircleMode() {
        return circleMode;
    }

    /**
     * The badge shows only for a non-null user whom MasterManager reports as a master; a null user
     * hides it.
     */
    public void updateMasterBadge(AltData.AltUser user) {
        if (user == null) {
            circleAltImg.setVisibility(GONE);
        } else {
            if (MasterManager.isMaster(user.userId)) {
                circleAltImg.setVisibility(View.VISIBLE);
            } else {
                circleAltImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The animator is built once and reused: one full turn every 8 seconds, linear, repeating
     * without end.
     */
    public void startRotation() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(circleWidgetImg, "rotation", 0, 360);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setDuration(8000);
        }
        // The isRunning check keeps repeated calls from restarting the rotation from 0 degrees.
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    /**
     * Cancel stops the rotation but keeps the animator, so startRotation can reuse it.
     */
    public void stopRotation() {
        Animator animator = rotateAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    public ImageView getEntryWidgetClose() {
        return entryWidgetClose;
    }

    /**
     * Both getters follow circleMode, so which view is dragged, clamped and stored changes with
     * setCircleMode.
     */
    public WebImageProxyView getEntryWidgetImg() {
        if (isCircleMode()) {
            return circleWidgetImg;
        }
        return entryWidgetImg;
    }

    public View getEntryWidgetLay() {
        if (isCircleMode()) {
            return circleWidgetLay;
        }
        return entryWidgetLay;
    }

    public void setRandomMatchFloating(RandomMatchFloatingView randomMatchFloating) {
        this.randomMatchFloating = randomMatchFloating;
    }

    public void setInitialVerticalVerb(int initialVerticalVerb) {
        this.initialVerticalVerb = initialVerticalVerb;
    }

    public void setInitialHorizontalVerb(int initialHorizontalVerb) {
        this.initialHorizontalVerb = initialHorizontalVerb;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the observer added by observeStatus, which observeForever would otherwise keep
        // registered.
        GameRoomManager.getRoomStateLiveData().removeObserver(statusObserver);
    }

    /**
     * Reacts to game room state changes to show or hide the download percentage.
     */
    private final Observer<OnceHolder<GameRoomResState>> statusObserver = new Observer<OnceHolder<GameRoomResState>>() {
        @Override
        public void onChanged(OnceHolder<GameRoomResState> gameRoomResStateOnceHolder) {
            handleStatus(gameRoomResStateOnceHolder);
        }

        // Shows the text only when no chat room is active, the match state is present and at stage
        // 1, and the room state is present at stage 97 or 96; every other case hides it.
        private void handleStatus(OnceHolder<GameRoomResState> holder) {
            GameRoomResState currentState = holder.getValue();
            OnceHolder<GameRoomMatchState> matchStateOnceHolder = GameMatchManager.getMatchLiveData().getValue();
            if (ChatRoomManager.isInRoomActive()) {
                downloadProgressText.setVisibility(GONE);
                return;
            }
            if (matchStateOnceHolder == null) {
                downloadProgressText.setVisibility(GONE);
                return;
            }
            GameRoomMatchState matchState = matchStateOnceHolder.getValue();
            if (matchState == null) {
                downloadProgressText.setVisibility(GONE);
                return;
            }
            if (matchState.getStage() != 1) {
                downloadProgressText.setVisibility(GONE);
                return;
            }
            if (currentState == null) {
                downloadProgressText.setVisibility(GONE);
                return;
            }
            if (currentState.getStage() == 97) {
                downloadProgressText.setVisibility(VISIBLE);
                downloadProgressText.setText("0%");
                return;
            }
            if (currentState.getStage() == 96) {
                downloadProgressText.setVisibility(VISIBLE);
                // Progress is taken as a fraction and truncated: 0.456 becomes 45.6, then 45,
                // shown as "45%".
                downloadProgressText.setText((int) (currentState.getProgress() * 100) + "%");

            } else {
                downloadProgressText.setVisibility(GONE);
            }
        }
    };

    /**
     * Swaps which layout is visible, starts the circle rotation when entering circle mode, and
     * moves the touch listener to the now current layout.
     */
    public void setCircleMode(boolean circleMode) {
        this.circleMode = circleMode;
        if (circleMode) {
            entryWidgetLay.setVisibility(GONE);
            circleWidgetLay.setVisibility(VISIBLE);
            startRotation();
        } else {
            circleWidgetLay.setVisibility(GONE);
            entryWidgetLay.setVisibility(VISIBLE);
        }
        setupListeners();
    }

    /**
     * Null or empty text leaves the current label unchanged; text over 4 characters is cut, so
     * "abcdefg" shows as "abcd...".
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 4) {
                text = text.substring(0, 4) + "...";
            }
            entryWidgetText.setText(text);
        }
    }

    /**
     * GONE stops the rotation and clears the stored position; INVISIBLE changes neither. VISIBLE
     * rechecks the status and resumes the rotation in circle mode.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.GONE) {
            stopRotation();
            reset();
        } else if (visibility == View.VISIBLE) {
            refreshStatus();
            if (isCircleMode()) {
                startRotation();
            }
        }
    }
}
