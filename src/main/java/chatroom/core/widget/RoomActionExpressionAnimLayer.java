package chatroom.core.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.analytics.CachePaths;
import app.chatroom.room.RoomManagerHub;
import chatroom.expression.model.ActionExpressionAnimInfo;
import chatroom.seatview.model.SeatLocation;

/**
 * The room layer for action expressions (one member acts on another, e.g. throws something at a
 * seat): the expression's frames play in a square that flies from the sender's seat to the
 * receiver's seat and stays there until the frames have run. The seat positions are the ones
 * app.room.ui.SeatExpressionAnimPanel stored with SeatManager.saveSeatLocation, keyed by user id.
 */
public class RoomActionExpressionAnimLayer extends FrameLayout {

    /** The part of the animation spent flying; the rest plays on the receiver's seat. */
    private static final float FLY_PART = 0.4f;

    private final List<ImageView> playing = new ArrayList<>();

    public RoomActionExpressionAnimLayer(Context context) {
        super(context);
    }

    public RoomActionExpressionAnimLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomActionExpressionAnimLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Seats changed (40120009): the stored positions no longer match the members, so running
     * animations end.
     */
    public void onAnimMessage(Message msg) {
        clearAnims();
    }

    /**
     * Plays one action expression. The frame files (names inside the expression's folder) and the
     * duration of one frame come from ExpressionDrawableManager.requestFrames.
     */
    public void playAnim(ActionExpressionAnimInfo info) {
        if (info == null || info.getAnimFileList() == null || info.getAnimFileList().isEmpty()) {
            return;
        }
        SeatLocation from = RoomManagerHub.getZenlaRioManager().getSeatLocation(info.getUserID());
        SeatLocation to = RoomManagerHub.getZenlaRioManager().getSeatLocation(info.getPeerID());
        if (from == null || to == null) {
            return;
        }
        AnimationDrawable frames = buildFrames(info);
        if (frames == null) {
            return;
        }
        int size = getResources().getDimensionPixelOffset(com.torvedor.smallest_width.R.dimen.seat_effect_size_middle);
        int[] origin = new int[2];
        getLocationInWindow(origin);

        ImageView view = new ImageView(getContext());
        view.setImageDrawable(frames);
        addView(view, new LayoutParams(size, size));
        playing.add(view);
        view.setX(from.getX() - origin[0]);
        view.setY(from.getY() - origin[1]);

        long total = 0;
        for (int i = 0; i < frames.getNumberOfFrames(); i++) {
            total += frames.getDuration(i);
        }
        frames.setOneShot(true);
        frames.start();
        view.animate()
                .x(to.getX() - origin[0])
                .y(to.getY() - origin[1])
                .setDuration((long) (total * FLY_PART))
                .start();
        view.postDelayed(() -> removeAnim(view), total);
    }

    private AnimationDrawable buildFrames(ActionExpressionAnimInfo info) {
        int expressionId = info.getModel() != null ? info.getModel().getExpressionID() : info.getExpressionID();
        String dir = CachePaths.chatroomExpressionItemDir(expressionId);
        int frameDuration = Math.max(info.getDuration(), 1);
        AnimationDrawable frames = new AnimationDrawable();
        for (String name : info.getAnimFileList()) {
            Drawable frame = Drawable.createFromPath(dir + File.separator + name);
            if (frame != null) {
                frames.addFrame(frame, frameDuration);
            }
        }
        return frames.getNumberOfFrames() > 0 ? frames : null;
    }

    private void removeAnim(ImageView view) {
        view.animate().cancel();
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        playing.remove(view);
        removeView(view);
    }

    private void clearAnims() {
        for (ImageView view : new ArrayList<>(playing)) {
            removeAnim(view);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnims();
        super.onDetachedFromWindow();
    }
}
