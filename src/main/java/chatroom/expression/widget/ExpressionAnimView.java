/*
 * Shows one seat's current expression: a loaded animated expression, a dice or rock-paper-scissors
 * animation followed by its result, a three-digit rolling number machine, or a static quick
 * expression. showExpression reads the seat's MemberExpressionModel from the chat manager and
 * picks one of these paths. Each timed path posts a runnable on this view that later hides the
 * display, sets the model's common expression to null, stores the model back and sends a message
 * with the seat index. Every path that posts a runnable first removes pending ones through
 * cancelCallbacks, so an older sequence cannot reset a newer one. The two number machines come
 * from ViewStubs, inflated on first use and captured in onInflate.
 */
package chatroom.expression.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.expression.ExpressionItem;

import chatroom.expression.model.ExpressionGameMode;
import chatroom.expression.model.ExpressionModel;
import chatroom.expression.model.ExpressionSeatModel;
import chatroom.expression.model.MemberExpressionModel;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import logging.Logger2;

/**
 * 表情控制view
 *
 */
public class ExpressionAnimView extends RelativeLayout implements ViewStub.OnInflateListener {
    private ImageView animImage;
    /**
     * How long a game result or a finished number machine stays on screen before its reset
     * runnable runs.
     */
    private final int timeoutMillis = 9000;
    /**
     * Reported by isShowing; showSeatExpression sets it true for a static quick expression, and
     * the animated paths set it false.
     */
    private boolean showing;
    /**
     * gameRunnable swaps the game animation for its result, resetRunnable ends a game result or
     * number machine, and expressionRunnable ends a loaded expression; all three are posted on
     * this view and removed together by cancelCallbacks.
     */
    private Runnable gameRunnable, expressionRunnable, resetRunnable;
    private SeatOctopusMachineView seatOctopusMachine;
    private RoomOwnerOctopusMachineView roomOwnerOctopusMachine;

    public ExpressionAnimView(Context context) {
        this(context, null);
    }

    public ExpressionAnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressionAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Null checks are needed because each machine field stays null until its stub has been
     * inflated.
     */
    private void hideOctopusMachines() {
        if (roomOwnerOctopusMachine != null) {
            roomOwnerOctopusMachine.stopRolling();
            roomOwnerOctopusMachine.setVisibility(INVISIBLE);
        }
        if (seatOctopusMachine != null) {
            seatOctopusMachine.stopRolling();
            seatOctopusMachine.setVisibility(INVISIBLE);
        }
    }

    /**
     * Registers this view as the stub's inflate listener; it must run before the stub is inflated,
     * or onInflate never fills the machine field.
     */
    private void bindStub(int stubResId) {
        ViewStub stub = findViewById(stubResId);
        stub.setOnInflateListener(this);
    }

    private void cancelCallbacks() {
        if (resetRunnable != null) {
            removeCallbacks(resetRunnable);
        }
        if (gameRunnable != null) {
            removeCallbacks(gameRunnable);
        }
        if (expressionRunnable != null) {
            removeCallbacks(expressionRunnable);
        }
    }

    /**
     * Runs the game animation from the atlas resource, which must be an AnimationDrawable for the
     * cast below to succeed. After animTime seconds playGameResult replaces it with the result
     * image. For example, animTime 3 posts gameRunnable at 3000 ms, and the result then stays 9000
     * ms more.
     */
    private void showGameAnim(int atlas, int seatIndex, ExpressionGameMode mode, MemberExpressionModel expressionModel, boolean isMainView) {
        hideOctopusMachines();
        cancelCallbacks();
        int type = mode.getGameType();
        int resultNum = mode.getResultNum();
        // Dice (type 1) is drawn at 0.6 scale and the finger game (type 2) at 0.75; any other type
        // resets to 1.
        if (type == 1) {
            animImage.setScaleX(0.6f);
            animImage.setScaleY(0.6f);
        } else if (type == 2) {
            animImage.setScaleX(0.75f);
            animImage.setScaleY(0.75f);
        } else {
            animImage.setScaleY(1f);
            animImage.setScaleX(1f);
        }
        animImage.setVisibility(VISIBLE);
        setShowing(false);
        animImage.setImageResource(atlas);
        AnimationDrawable drawable = (AnimationDrawable) animImage.getDrawable();
        drawable.start();
        Logger2.log("ExpressionManagerAnim : ", "ExpressionGameMode =getMaxNum  " + mode.toString());
        gameRunnable = () -> playGameResult(drawable, type, resultNum, expressionModel, seatIndex);
        int time = mode.getAnimTime() * 1000;
        postDelayed(gameRunnable, time);
    }

    /**
     * requestDrawable delivers the drawable through a callback, and loadExpressionAnim moves
     * playback onto the UI thread before the view is touched.
     */
    private void showLoadedExpression(ExpressionModel expressionModel, int seatIndex, MemberExpressionModel finalModel) {
        RoomManagerHub.getSessionManager().requestDrawable(expressionModel, animationDrawable ->
                loadExpressionAnim(finalModel, seatIndex, expressionModel, animationDrawable));
    }

    /**
     * Posts no timer, so the quick expression stays until the next showExpression or
     * clearExpression call.
     */
    private void showSeatExpression(ExpressionSeatModel oftenModel, boolean isMainView) {
        hideOctopusMachines();
        cancelCallbacks();
        animImage.setVisibility(VISIBLE);
        animImage.setScaleY(0.8f);
        animImage.setScaleX(0.8f);
        setShowing(true);
        animImage.setImageResource(oftenModel.getResId());
    }

    private void showRoomOwnerOctopus(ExpressionGameMode mode, int seatIndex, MemberExpressionModel model) {
        // Inflating first makes onInflate set roomOwnerOctopusMachine before the next lines use
        // it.
        inflateStub(R.id.stub_expression_room_owner_octopus_machine);
        animImage.setVisibility(GONE);
        setShowing(false);
        animImage.setImageDrawable(null);
        roomOwnerOctopusMachine.setVisibility(VISIBLE);
        roomOwnerOctopusMachine.startRolling(mode.getAnimTime() * 1000, String.valueOf(mode.getResultNum()));
        cancelCallbacks();
        resetRunnable = () -> finishRoomOwnerOctopus(model, seatIndex);
        // The reset waits for the roll plus the hold time: animTime 4 stops the last column at
        // 4000 ms and resets at 4000 + 9000 = 13000 ms.
        int postTime = mode.getAnimTime() * 1000 + timeoutMillis;
        postDelayed(resetRunnable, postTime);
    }

    private void showSeatOctopus(ExpressionGameMode mode, int seatIndex, MemberExpressionModel model) {
        // Inflating first makes onInflate set seatOctopusMachine before the next lines use it.
        inflateStub(R.id.stub_expression_seat_octopus_machine);
        animImage.setVisibility(GONE);
        setShowing(false);
        animImage.setImageDrawable(null);
        seatOctopusMachine.setVisibility(VISIBLE);
        seatOctopusMachine.startRolling(mode.getAnimTime() * 1000, String.valueOf(mode.getResultNum()));
        cancelCallbacks();
        resetRunnable = () -> finishSeatOctopus(model, seatIndex);
        // Same timing as the room-owner machine: animTime seconds of rolling plus 9000 ms of hold.
        int postTime = mode.getAnimTime() * 1000 + timeoutMillis;
        postDelayed(resetRunnable, postTime);
    }

    /**
     * Maps 1 to 6 to the matching face. Any other value leaves the image unchanged, and because
     * stopAndShowResult has just cleared it, nothing is shown.
     */
    private void showDiceResult(int resultNum) {
        switch (resultNum) {
            case 1:
                animImage.setImageResource(R.drawable.chat_room_dice_game_result_1);
                break;
            case 2:
                animImage.setImageResource(R.drawable.chat_room_dice_game_result_2);
                break;
            case 3:
                animImage.setImageResource(R.drawable.chat_room_dice_game_result_3);
                break;
            case 4:
                animImage.setImageResource(R.drawable.chat_room_dice_game_result_4);
                break;
            case 5:
                animImage.setImageResource(R.drawable.chat_room_dice_game_result_5);
                break;
            case 6:
                animImage.setImageResource(R.drawable.chat_room_dice_game_result_6);
                break;
            default:
                break;
        }
    }

    /**
     * 1 is scissors, 2 rock and 3 paper; any other value leaves the cleared image empty.
     */
    private void showChallengeResult(int resultNum) {
        switch (resultNum) {
            case 1:
                animImage.setImageResource(R.drawable.chat_room_challenge_scissors_icon);
                break;
            case 2:
                animImage.setImageResource(R.drawable.chat_room_challenge_rock_icon);
                break;
            case 3:
                animImage.setImageResource(R.drawable.chat_room_challenge_paper_icon);
                break;
            default:
                break;
        }
    }

    /**
     * 按需加载 ViewStub
     */
    private void inflateStub(int stubResId) {
        // ViewHelper.inflateViewStubIfNeed is given the stub found by id, and inflation then
        // reaches onInflate through the listener set in bindStub.
        ViewStub stub = findViewById(stubResId);
        ViewHelper.inflateViewStubIfNeed(stub);
    }

    /**
     * 初始化表情view
     */
    private void initView() {
        // Inflates the layout into this view, starts with the image hidden, and binds both stubs
        // before anything can inflate them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_expression_anim_view, this);
        animImage = findViewById(R.id.anim_imageview);
        setShowing(false);
        animImage.setVisibility(GONE);
        bindStub(R.id.stub_expression_room_owner_octopus_machine);
        bindStub(R.id.stub_expression_seat_octopus_machine);
        // Turning off clipping lets children scaled above 1, such as the 1.3 loaded expression,
        // draw beyond this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Stops the frame animation and clears it before the result image is set, so an unmapped
     * result shows an empty image instead of a frozen frame.
     */
    private void stopAndShowResult(AnimationDrawable finalDrawable, int type, int resultNum) {
        if (animImage != null) {
            finalDrawable.stop();
            animImage.setImageDrawable(null);
            animImage.setVisibility(VISIBLE);
            if (type == 2) {
                showChallengeResult(resultNum);
            } else if (type == 1) {
                showDiceResult(resultNum);
            }
        }
    }

    /**
     * Unlike resetAnimImage, it keeps the current scale.
     */
    private void clearAnimImage() {
        if (animImage != null) {
            animImage.setImageDrawable(null);
            animImage.setVisibility(GONE);
        }
    }

    /**
     * After the common expression is nulled and stored, a later showExpression for this seat falls
     * back to the quick expression or shows nothing.
     */
    private void finishGameExpression(MemberExpressionModel finalModel, int seatIndex) {
        Dispatcher.runOnUiThread(ExpressionAnimView.this::clearAnimImage);
        finalModel.setCommonExpression(null);
        RoomManagerHub.getChatManager().putMemberExpression(seatIndex, finalModel);
        MessageProxy.sendMessage(40120269, seatIndex);
    }

    /**
     * Shows the result on the UI thread, then posts the final reset timeoutMillis later, e.g. 9000
     * ms after the result appears.
     */
    private void playGameResult(AnimationDrawable finalDrawable, int type, int resultNum, MemberExpressionModel finalModel, int seatIndex) {
        Dispatcher.runOnUiThread(() -> stopAndShowResult(finalDrawable, type, resultNum));
        resetRunnable = () -> finishGameExpression(finalModel, seatIndex);
        postDelayed(resetRunnable, timeoutMillis);
    }

    /**
     * Also restores scale 1 so the 1.3 used by playExpressionAnim does not carry over.
     */
    private void resetAnimImage() {
        if (animImage != null) {
            animImage.setScaleY(1f);
            animImage.setScaleX(1f);
            animImage.setImageDrawable(null);
            animImage.setVisibility(GONE);
        }
    }

    /**
     * Clearing and storing the model here stops a later showExpression from replaying the same
     * expression.
     */
    private void finishCommonExpression(MemberExpressionModel finalModel, int seatIndex) {
        Dispatcher.runOnUiThread(ExpressionAnimView.this::resetAnimImage);
        finalModel.setCommonExpression(null);
        RoomManagerHub.getChatManager().putMemberExpression(seatIndex, finalModel);
        MessageProxy.sendMessage(40120269, seatIndex);
    }

    /**
     * A null drawable returns before anything changes, so whatever was shown stays and no finish
     * timer is posted.
     */
    private void playExpressionAnim(AnimationDrawable finalAnimationDrawable, MemberExpressionModel finalModel, int seatIndex, ExpressionModel expressionModel) {
        if (finalAnimationDrawable == null)
            return;
        hideOctopusMachines();
        setShowing(false);
        animImage.setScaleX(1.3f);
        animImage.setScaleY(1.3f);
        animImage.setImageDrawable(finalAnimationDrawable);
        finalAnimationDrawable.start();
        cancelCallbacks();
        animImage.setVisibility(VISIBLE);
        expressionRunnable = () -> finishCommonExpression(finalModel, seatIndex);
        // getTime is in seconds, e.g. 5 gives 5000 ms before finishCommonExpression runs.
        int duration = expressionModel.getTime() * 1000;
        postDelayed(expressionRunnable, duration);
    }

    private void loadExpressionAnim(MemberExpressionModel finalModel, int seatIndex, ExpressionModel expressionModel, AnimationDrawable animationDrawable) {
        Dispatcher.runOnUiThread(() -> playExpressionAnim(animationDrawable, finalModel, seatIndex, expressionModel));
    }

    /**
     * Reached only from the runnable that showRoomOwnerOctopus posts after inflating the stub, so
     * the field is set.
     */
    private void hideRoomOwnerOctopus() {
        roomOwnerOctopusMachine.setVisibility(View.INVISIBLE);
        roomOwnerOctopusMachine.stopRolling();
    }

    /**
     * Hides the machine on the UI thread, then clears and stores the model and notifies with the
     * seat index, like the other finish paths.
     */
    private void finishRoomOwnerOctopus(MemberExpressionModel model, int index) {
        Dispatcher.runOnUiThread(ExpressionAnimView.this::hideRoomOwnerOctopus);
        model.setCommonExpression(null);
        RoomManagerHub.getChatManager().putMemberExpression(index, model);
        MessageProxy.sendMessage(40120269, index);
    }

    /**
     * Reached only from the runnable that showSeatOctopus posts after inflating the stub, so the
     * field is set.
     */
    private void hideSeatOctopus() {
        seatOctopusMachine.setVisibility(View.INVISIBLE);
        seatOctopusMachine.stopRolling();
    }

    private void finishSeatOctopus(MemberExpressionModel model, int index) {
        Dispatcher.runOnUiThread(ExpressionAnimView.this::hideSeatOctopus);
        model.setCommonExpression(null);
        RoomManagerHub.getChatManager().putMemberExpression(index, model);
        MessageProxy.sendMessage(40120269, index);
    }

    /**
     * Removes pending runnables first, so no queued reset reappears after the view is cleared.
     */
    public void clearExpression() {
        cancelCallbacks();
        if (roomOwnerOctopusMachine != null) {
            roomOwnerOctopusMachine.stopRolling();
            roomOwnerOctopusMachine.setVisibility(INVISIBLE);
        }
        if (seatOctopusMachine != null) {
            seatOctopusMachine.stopRolling();
            seatOctopusMachine.setVisibility(INVISIBLE);
        }
        animImage.setImageDrawable(null);
        animImage.setVisibility(GONE);
        setShowing(false);
    }

    /**
     * Entry point: when the common expression is set it wins over the quick expression, and a seat
     * with no model is cleared and its entry removed without notification.
     */
    public void showExpression(int seatIndex, boolean isMainView) {
        // While RoomUIManager.isCalteZaActive() is true, everything is hidden and pending
        // runnables are removed, without changing this view's own visibility.
        if (RoomUIManager.isCalteZaActive()) {
            animImage.setImageDrawable(null);
            animImage.setVisibility(GONE);
            setShowing(false);
            hideOctopusMachines();
            cancelCallbacks();
            return;
        }
        setVisibility(VISIBLE);
        MemberExpressionModel expressionModel = RoomManagerHub.getChatManager().getMemberExpression(seatIndex);
        if (expressionModel != null) {
            ExpressionItem item = expressionModel.getCommonExpression();
            ExpressionItem seatModel = expressionModel.getOftenShowExpression();
            if (null != item) {
                setShowing(true);
                if (item instanceof ExpressionModel) {
                    //普通表情
                    setShowing(false);
                    showLoadedExpression((ExpressionModel) item, seatIndex, expressionModel);
                } else if (item instanceof ExpressionGameMode) {
                    //游戏表情
                    ExpressionGameMode gameMode = (ExpressionGameMode) item;
                    if (gameMode.getGameType() == 1) {
                        showGameAnim(R.drawable.anim_list_chat_room_dice, seatIndex, gameMode, expressionModel, isMainView);
                    } else if (gameMode.getGameType() == 2) {
                        showGameAnim(R.drawable.anim_expression_finger_game, seatIndex, gameMode, expressionModel, isMainView);
                    } else if (gameMode.getGameType() == 3) {
                        // Game type 3 always uses the room-owner machine when
                        // ChatRoomManager.isRoomTypeTwo() is true; otherwise the main view uses it
                        // and other views use the seat machine.
                        if (ChatRoomManager.isRoomTypeTwo()) {
                            showRoomOwnerOctopus(gameMode, seatIndex, expressionModel);
                        } else {
                            if (isMainView) {
                                showRoomOwnerOctopus(gameMode, seatIndex, expressionModel);
                            } else {
                                showSeatOctopus(gameMode, seatIndex, expressionModel);
                            }
                        }
                    }
                }
            } else if (null != seatModel) {
                //快捷表情
                ExpressionSeatModel seatModel1 = (ExpressionSeatModel) seatModel;
                // An expression id of 0 only hides the image; any other id shows its resource
                // through showSeatExpression.
                if (seatModel1.getExpressionId() == 0) {
                    animImage.setImageDrawable(null);
                    animImage.setVisibility(GONE);
                } else
                    showSeatExpression(seatModel1, isMainView);
            }
        } else {
            clearExpression();
            RoomManagerHub.getChatManager().removeMemberExpressionSilently(seatIndex);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending runnables so none of them updates the view or the stored model after
        // detach; each machine removes its own runnables in its own onDetachedFromWindow.
        cancelCallbacks();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // Both stubs report to this one listener, so the stub id tells which machine field to
        // fill; each machine starts invisible until a show path reveals it.
        int id = stub.getId();
        if (id == R.id.stub_expression_room_owner_octopus_machine) {
            roomOwnerOctopusMachine = findViewById(R.id.anim_room_owner_octopus_machine);
            roomOwnerOctopusMachine.setVisibility(INVISIBLE);
        } else if (id == R.id.stub_expression_seat_octopus_machine) {
            seatOctopusMachine = findViewById(R.id.anim_seat_octopus_machine);
            seatOctopusMachine.setVisibility(INVISIBLE);
        }
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
