/*
 * Builds and refreshes a grid of GameSeatView children for a game room. Layout settings come from
 * the SeatViewLinearLayout attributes or the setters. rebuildSeats turns them into one line of
 * seats or into several rows or columns, numbering seats from 1 and storing each view both in
 * seatList and in the seatViews map by index. The refresh methods then look up each index in
 * ZenlaRioManager and bind the seated member or, failing that, the seat lock. getSeatView and
 * refreshSeat need rebuildSeats to have run first, since seatViews stays null until then.
 */
package chatroom.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import chatroom.core.model.MemberInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.RoomManagerHub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameSeatViewLinearLayout
    extends LinearLayout {

    /**
     * Defaults to 8 and is read at the next rebuildSeats.
     */
    private int maxSeat;

    private boolean vertical;
    /**
     * Rows when horizontal and columns when vertical; defaults to 1.
     */
    private int numRows;
    /**
     * Parsed from the attribute string and used unscaled as margin pixels, half on each side of a
     * seat.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    private final int defaultMaxSeat = 8;
    private final int defaultNumRows = 1;
    private DisplayOptions displayOptions;
    /**
     * Maps seat index to view. Null until the first rebuildSeats, then replaced by a new map on
     * each rebuild.
     */
    private SparseArray seatViews;
    private boolean pendingRefresh = false;
    /**
     * Holds the same views as seatViews in creation order. Created once and cleared on each
     * rebuild.
     */
    private List seatList;

    public GameSeatViewLinearLayout(Context context) {
        this(context, null);
    }

    public GameSeatViewLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSeatViewLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.maxSeat = defaultMaxSeat;
        this.vertical = false;
        this.numRows = defaultNumRows;
        readAttributes(context, attrs, defStyle);
    }

    /**
     * Reads each attribute as a string, so an empty value keeps the default. Integer.parseInt
     * throws on a non-numeric value. Boolean.parseBoolean gives true only for "true", in any
     * letter case.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        seatList = new ArrayList<>();
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SeatViewLinearLayout, defStyle, 0);
        int attrCount = typedArray.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.SeatViewLinearLayout_maxSeat) {
                String maxSeatString = typedArray.getString(index);
                if (!maxSeatString.isEmpty()) {
                    this.maxSeat = Integer.parseInt(maxSeatString);
                }
            } else if (index == R.styleable.SeatViewLinearLayout_vertical) {
                String verticalString = typedArray.getString(index);
                if (!verticalString.isEmpty()) {
                    this.vertical = Boolean.parseBoolean(verticalString);
                }
            } else if (index == R.styleable.SeatViewLinearLayout_numRows) {
                String numRowsString = typedArray.getString(index);
                if (!numRowsString.isEmpty()) {
                    this.numRows = Integer.parseInt(numRowsString);
                }
            } else if (index == R.styleable.SeatViewLinearLayout_horizontalSpacing) {
                String horizontalSpacingString = typedArray.getString(index);
                if (!horizontalSpacingString.isEmpty()) {
                    this.horizontalSpacing = Integer.parseInt(horizontalSpacingString);
                }
            } else if (index == R.styleable.SeatViewLinearLayout_verticalSpacing) {
                String verticalSpacingString = typedArray.getString(index);
                if (!verticalSpacingString.isEmpty()) {
                    this.verticalSpacing = Integer.parseInt(verticalSpacingString);
                }
            }
        }
        typedArray.recycle();
    }

    /**
     * Adds seatsNum seats numbered from startSeat, each with weight 1 along the layout's
     * orientation, so every seat takes an equal share. For example, row 2 of 4 seats runs from 5
     * to 8, because the loop stops before seatsNum * rowIndex + 1 = 9. seatClass is not used.
     */
    private void addSeatsToLayout(LinearLayout layout, int startSeat, int seatsNum, int rowIndex, Class seatClass) {
        LinearLayout.LayoutParams lp = layout.getOrientation() == LinearLayout.VERTICAL
                ? new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0f)
                : new LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        // Half the spacing on each side puts the full spacing between neighbours. For example, 10
        // gives 5 per side, 10 between two seats and 5 at the outer edges.
        lp.setMargins(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2);
        layout.setWeightSum(seatsNum);
        for (int seatIndex = startSeat; seatIndex < seatsNum * rowIndex + 1; seatIndex++) {
            View seatView;
            seatView = new GameSeatView(getContext());
            seatView.setLayoutDirection(LAYOUT_DIRECTION_LTR);
            // GameSeatView reads this tag back as its seat index for seat requests and dialogs.
            seatView.setTag(seatIndex);
            layout.addView(seatView, lp);
            seatViews.put(seatIndex, seatView);
            seatList.add(seatView);
        }
    }

    /**
     * Get the seat view using the seat index
     *
     * @param seatIndex index of seat view to retrieve
     * @return SeatBaseView instance corresponds to the given seatIndex
     */
    public View getSeatView(int seatIndex) {
        return (View) seatViews.get(seatIndex);
    }

    /**
     * Resets seats layout
     *
     * @param seatClass not used; the seats are always built as GameSeatView
     */
    public void rebuildSeats(Class seatClass) {
        // If the current user's seat-change animation is in state 2, it is stopped before the
        // views are removed.
        MemberInfo current = RoomManagerHub.getZenlaRioManager().getMember(MasterManager.getMasterId());
        if (current != null && current.getSeatChgAnimState() == 2) {
            RoomManagerHub.getZenlaRioManager().stopSeatChangeAnim(MasterManager.getMasterId());
        }
        removeAllViews();
        seatList.clear();
        seatViews = new SparseArray();
        // A maxSeat of zero or less leaves the layout empty.
        if (maxSeat > 0) {
            if (vertical) {
                if (numRows == 1) {
                    setOrientation(LinearLayout.VERTICAL);
                    addSeatsToLayout(this, 1, maxSeat, 1, seatClass);
                } else {
                    setOrientation(LinearLayout.HORIZONTAL);
                    // Seats per column come from integer division; for example, 8 seats in 2
                    // columns give 4 each.
                    int seatsInRowNum = maxSeat / numRows;
                    for (int rowIndex = 1; rowIndex < numRows + 1; rowIndex++) {
                        LinearLayout layout = new LinearLayout(getContext());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
                        // These margins are fixed pixels, not the configured spacing.
                        lp.setMargins(3, 3, 3, 5);
                        layout.setClipChildren(false);
                        layout.setClipToPadding(false);
                        layout.setLayoutParams(lp);
                        layout.setOrientation(LinearLayout.VERTICAL);
                        addSeatsToLayout(layout, 1 + (rowIndex - 1) * seatsInRowNum, seatsInRowNum, rowIndex, seatClass);
                        addView(layout);
                    }
                }
            } else {
                if (numRows == 1) {
                    setOrientation(LinearLayout.HORIZONTAL);
                    addSeatsToLayout(this, 1, maxSeat, 1, seatClass);
                } else {
                    setOrientation(LinearLayout.VERTICAL);
                    // Seats per row come from integer division; for example, 8 seats in 2 rows
                    // give 4 each.
                    int seatsInRowNum = maxSeat / numRows;
                    for (int rowIndex = 1; rowIndex < numRows + 1; rowIndex++) {
                        LinearLayout layout = new LinearLayout(getContext());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(5, 5, 5, 5);
                        layout.setClipChildren(false);
                        layout.setClipToPadding(false);
                        layout.setLayoutParams(lp);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        addSeatsToLayout(layout, 1 + (rowIndex - 1) * seatsInRowNum, seatsInRowNum, rowIndex, seatClass);
                        addView(layout);
                    }
                }
            }
        }
        requestLayout();
    }

    /**
     * Refresh all seats layouts
     */
    public void refreshAllSeats() {
        // Rebinds every built seat in creation order, using the member on that index if there is
        // one, or else its lock. If getSeatLock gives null, bindSeat's last branch clears the
        // seat.
        if (!seatList.isEmpty()) {
            Iterator iterator = seatList.iterator();
            while (iterator.hasNext()) {
                View seatView = (View) iterator.next();
                if (null != seatView) {
                    // The tag set in addSeatsToLayout is the seat index.
                    int seatIndex = (int) seatView.getTag();
                    MemberInfo m = RoomManagerHub.getZenlaRioManager().getSeatMember(seatIndex);
                    if (m != null) {
                        ((GameSeatView) seatView).bindSeat(m, displayOptions);
                    } else {
                        ((GameSeatView) seatView).bindSeat(RoomManagerHub.getZenlaRioManager().getSeatLock(seatIndex), displayOptions);
                    }
                }
            }
        }
    }


    /**
     * Refresh the forbid icons and time limits of all the seats.
     */
    public void refreshTimeLimits() {
        // Does nothing before rebuildSeats has created the map.
        if (null != seatViews && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                GameSeatView seatView = (GameSeatView) seatViews.valueAt(i);
                seatView.updateForbidIcon2();
                seatView.updateTimeLimit();
            }
        }
    }

    /**
     * Refresh a single seat
     *
     * @param seatIndex index of seat view to refresh
     */
    public void refreshSeat(int seatIndex) {
        // Indices 1 and below are left as they are, so only seats from 2 up are rebound here.
        // refreshAllSeats covers seat 1 as well.
        if (seatIndex <= 1) {
            return;
        }
        GameSeatView seatView = (GameSeatView) seatViews.get(seatIndex);
        if (seatView != null) {
            MemberInfo m = RoomManagerHub.getZenlaRioManager().getSeatMember(seatIndex);
            if (m != null) {
                seatView.bindSeat(m, displayOptions);
            } else {
                seatView.bindSeat(RoomManagerHub.getZenlaRioManager().getSeatLock(seatIndex), displayOptions);
            }
        }
    }

    /**
     * Get all seat view in this linear layout.
     *
     * @return a SparseArray containing the seat views
     */
    public SparseArray<GameSeatView> getAllView() {
        // Returns the field itself: it is null before the first rebuildSeats, and a rebuild swaps
        // in a new map.
        return seatViews;
    }

    public void updateVoiceLevel(int voiceTimeLength) {
        if (null != seatViews && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                GameSeatView seatView = (GameSeatView) seatViews.valueAt(i);
                seatView.updateVoice(voiceTimeLength);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    public void setDisplayOptions(DisplayOptions displayOptions) {
        // Passed to every bindSeat call from the refresh methods; null until it is set.
        this.displayOptions = displayOptions;
    }

    /**
     * Set the maxSeat field of this instance.
     *
     * @param maxSeat the maximum number of seats to build.
     */
    public void setmMaxSeat(int maxSeat) {
        // Takes effect only at the next rebuildSeats.
        this.maxSeat = maxSeat;
    }

    /**
     * Set The preferable number of rows to build when rebuilding all seats.
     *
     * @param numRows numRows field to be set.
     */
    public void setmNumRows(int numRows) {
        // Takes effect only at the next rebuildSeats.
        this.numRows = numRows;
    }
}
