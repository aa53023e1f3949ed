/*
 * Lays out a set of seat widgets in rows or columns and sends room-wide updates out to each of
 * them. Orientation, seat count, row count and spacing come from XML attributes or setters, but
 * they take effect only when bindSeatClass rebuilds the children. bindSeatClass picks the seat
 * type and first index, builds nested LinearLayouts and lets addSeatViews create the seats. Each
 * seat is keyed by its index in seatViews and tagged with that index, so refreshSeats and
 * removeSeatView can ask RoomManagerHub for the member there and rebind. A seat supplied from
 * outside can join the map without being placed in this layout. Most methods loop over the map
 * after checking that it exists.
 */
package chatroom.seatview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import chatroom.core.model.MemberInfo;
import chatroom.core.model.SeatBean;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import app.chatroom.room.RoomManagerHub;

public class SeatViewLinearLayout extends LinearLayout implements SeatView {

    /**
     * Defaults that stay in use until an attribute or a setter overrides them.
     */
    private final int defaultMaxSeat = 8;
    private final int defaultRows = 1;
    private int maxSeat = defaultMaxSeat;
    private boolean vertical = false;
    /**
     * bindSeatClass sets this before seats are built, and addSeatViews reads it to pick each row's
     * end index, so it must be set first.
     */
    private boolean musicMode = false;
    private int numRows = defaultRows;
    /**
     * Spacing comes in pixels from attributes only and is zero when absent; each seat gets half of
     * it on every side.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    private SkinConfig skinConfig;
    /**
     * Maps seat index to seat view. It is replaced by a new map on every bindSeatClass and is null
     * before the first call, which is why the loops check it. normalSeat is stored here too.
     */
    private SparseArray seatViews;
    /**
     * Seat supplied through setNormalSeat10. It is put into seatViews and rebound by refreshSeats,
     * but it is never added as a child here.
     */
    private SeatCommonBaseView normalSeat;
    private DisplayOptions displayOptions;
    /**
     * Holds the video containers of the SeatNormalView seats built here, in creation order;
     * normalSeat's container is not included.
     */
    private final List videoContainers = new ArrayList<>();
    /**
     * Seats created by addSeatViews, in creation order. Unlike seatViews it leaves out normalSeat,
     * and it is created only once, in readAttributes.
     */
    private List seatList;

    public SeatViewLinearLayout(Context context) {
        this(context, null);
    }

    public SeatViewLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatViewLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Creates seatList, then reads each attribute as a string. An empty string keeps the default.
     * Numbers go through Integer.parseInt, which throws NumberFormatException on text that is not
     * an integer. vertical becomes true only for the text true, in any case.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        seatList = new ArrayList<>();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SeatViewLinearLayout, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.SeatViewLinearLayout_maxSeat) {
                String value = a.getString(attr);
                if (!value.isEmpty()) {
                    maxSeat = Integer.parseInt(value);
                }
            } else if (attr == R.styleable.SeatViewLinearLayout_vertical) {
                String value = a.getString(attr);
                if (!value.isEmpty()) {
                    vertical = Boolean.parseBoolean(value);
                }
            } else if (attr == R.styleable.SeatViewLinearLayout_numRows) {
                String value = a.getString(attr);
                if (!value.isEmpty()) {
                    numRows = Integer.parseInt(value);
                }
            } else if (attr == R.styleable.SeatViewLinearLayout_horizontalSpacing) {
                String value = a.getString(attr);
                if (!value.isEmpty()) {
                    horizontalSpacing = Integer.parseInt(value);
                }
            } else if (attr == R.styleable.SeatViewLinearLayout_verticalSpacing) {
                String value = a.getString(attr);
                if (!value.isEmpty()) {
                    verticalSpacing = Integer.parseInt(value);
                }
            }
        }
        // The TypedArray is recycled after the last read.
        a.recycle();
    }

    /**
     * Creates seats from seatIndex up to an exclusive end. Rows continue one shared numbering, so
     * indexes never repeat across rows.
     */
    private void addSeatViews(LinearLayout linearLayout, int seatIndex, int maxSeatPerRow, int row, Class clazz) {
        // One LayoutParams instance is shared by every seat added in this call, and it sizes the
        // seats by weight along the container's orientation.
        LinearLayout.LayoutParams layoutParams = linearLayout.getOrientation() == VERTICAL
                ? new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1.0f)
                : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        // Half the spacing on each side gives a full gap between neighbours. Integer halving drops
        // odd pixels: a spacing of 5 becomes 2 per side and a gap of 4.
        layoutParams.setMargins(horizontalSpacing / 2, verticalSpacing / 2, horizontalSpacing / 2, verticalSpacing / 2);

        // Each seat has zero size along the orientation and weight 1, so a weight sum equal to the
        // seat count gives every seat an equal share of the row or column.
        linearLayout.setWeightSum(maxSeatPerRow);

        // exclusive end of the seat indexes created for this row
        int seatCount = maxSeatPerRow * row;
        // The offset added to seatCount must equal the first index bindSeatClass chose: 2
        // normally, 3 for twelve normal seats, 1 in music mode. That way each row gets exactly
        // maxSeatPerRow seats. Example with eight normal seats in two rows of 4: row 1 runs from 2
        // up to 6, and row 2 from 6 up to 10.
        int end = seatCount + 2;
        if (this.maxSeat == 12 && !musicMode) {
            end = seatCount + 3;
        }
        // This check comes last, so music mode always uses offset 1, even with twelve seats.
        if (musicMode) {
            end = seatCount + 1;
        }
        View seat = null;
        for (; seatIndex < end; seatIndex++) {
            // isAssignableFrom is true when clazz is SeatMusicView or one of its supertypes, so a
            // supertype shared with SeatNormalView takes this branch. Any other class creates
            // nothing, but the index still advances.
            if (clazz.isAssignableFrom(SeatMusicView.class)) {
                seat = new SeatMusicView(getContext());
            } else if (clazz.isAssignableFrom(SeatNormalView.class)) {
                seat = new SeatNormalView(getContext());
            } else {
                continue;
            }
            // Keeps each seat's own content left-to-right whatever direction this container uses.
            seat.setLayoutDirection(LAYOUT_DIRECTION_LTR);
            // The tag holds the seat index as an Integer, and refreshSeats unboxes it to look up
            // the member.
            seat.setTag(seatIndex);
            linearLayout.addView(seat, layoutParams);
            seatViews.put(seatIndex, seat);
            seatList.add(seat);
            if (seat instanceof SeatNormalView) {
                videoContainers.add(((SeatNormalView) seat).getVideoContainer());
            }
        }
    }

    private void applySkinToChildren(SkinConfig config) {
        // Iterates the same map as getAllView, so normalSeat is skinned too once bindSeatClass has
        // put it there.
        SparseArray<SeatCommonBaseView> allViewMap = getAllView();
        if (allViewMap != null) {
            int count = allViewMap.size();
            for (int i = 0; i < count; i++) {
                SeatCommonBaseView childView = allViewMap.valueAt(i);
                childView.applySkin(config);
            }
        }
    }

    @Override
    public void applySkin(SkinConfig skinConfig) {
        // Stored so that bindSeatClass can skin the seats it creates later.
        this.skinConfig = skinConfig;
        applySkinToChildren(skinConfig);
    }

    @Override
    public void setSeatIndex(int index) {
    }

    @Override
    public void setSeatPositions(List<SeatBean> positions) {
    }

    @Override
    public void setSeatStyle(int styleId) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void removeSeatView(int index) {
        // Indexes 0 and 1 are ignored. For any other index the view stays in place and is rebound
        // to the manager's member there, or to the default member when there is none. seatViews
        // must already exist.
        if (index > 1) {
            SeatBaseView view = (SeatCommonBaseView) seatViews.get(index);
            if (view != null) {
                MemberInfo memberInfo = RoomManagerHub.getZenlaRioManager().getSeatMember(index);
                if (memberInfo != null) {
                    view.bindSeat(memberInfo, displayOptions);
                    return;
                }
                view.bindSeat(RoomManagerHub.getZenlaRioManager().getDefaultSeatMember(index), displayOptions);
            }
        }
    }

    @Override
    public void clearSeats() {
        // Calls updateProvokeAvatar on every seat in the map, normalSeat included; no view is
        // removed.
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateProvokeAvatar();
            }
        }

    }

    @Override
    public View getSeatView(int seatId) {
        // SparseArray.get returns null for an unknown id, but seatViews itself must already exist.
        return (View) seatViews.get(seatId);
    }

    @Override
    public void refreshSeats() {
        // Rebinds every created seat by its tag. When the manager has no member at that index, the
        // seat gets the default seat member instead.
        if (!seatList.isEmpty()) {
            for (Object seat : seatList) {
                if (seat == null) {
                    continue;
                }
                View view = (View) seat;
                int seatId = (int) view.getTag();
                MemberInfo member = RoomManagerHub.getZenlaRioManager().getSeatMember(seatId);
                if (member != null) {
                    ((SeatCommonBaseView) view).bindSeat(member, displayOptions);
                } else {
                    ((SeatCommonBaseView) view).bindSeat(RoomManagerHub.getZenlaRioManager().getDefaultSeatMember(seatId), displayOptions);
                }
            }
        }

        // normalSeat is not in seatList, so it is rebound separately. Its tag must hold an
        // Integer, or unboxing fails.
        if (normalSeat != null) {
            int seatId = (int) normalSeat.getTag();
            MemberInfo member = RoomManagerHub.getZenlaRioManager().getSeatMember(seatId);
            if (member != null) {
                normalSeat.bindSeat(member, displayOptions);
                return;
            }
            normalSeat.bindSeat(RoomManagerHub.getZenlaRioManager().getDefaultSeatMember(seatId), displayOptions);
        }
    }

    public SparseArray<SeatCommonBaseView> getAllView() {
        // Returns the live map, not a copy. It is null before the first bindSeatClass and a
        // different object after each one.
        return seatViews;
    }

    public List<RelativeLayout> getVideoContainerList() {
        // Returns the live list, which bindSeatClass clears and refills.
        return videoContainers;
    }

    @Override
    public void setSeatBadge(int seatId) {
        // Passes the same seatId to updateVoice on every seat, rather than looking up a single
        // seat.
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateVoice(seatId);
            }
        }
    }

    @Override
    public void setSeatState(int seatId) {
        // Only the seat keyed by seatId is touched; an unknown id updates nothing.
        SeatCommonBaseView seatView = (SeatCommonBaseView) getSeatView(seatId);
        if (seatView != null) {
            seatView.updateExpression();
        }
    }

    public void resetSeatByUserId(int userId) {
        // Stops at the first seat in key order whose getUserID equals userId, so later seats with
        // the same id are not reached.
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView seatCommonBaseView = (SeatCommonBaseView) seatViews.valueAt(i);
                if (seatCommonBaseView.getUserID() == userId) {
                    seatCommonBaseView.hideProvokeAvatarIfShown();
                    return;
                }
            }
        }

    }

    @Override
    public void bindSeatClass(Class<? extends SeatBaseView> clazz) {
        // If the master's member reports seat change animation state 2, that animation is stopped
        // before the old seat views go away.
        MemberInfo member = RoomManagerHub.getZenlaRioManager().getMember(MasterManager.getMasterId());
        if (member != null && member.getSeatChgAnimState() == 2) {
            RoomManagerHub.getZenlaRioManager().stopSeatChangeAnim(MasterManager.getMasterId());
        }
        // Old children, the seat list and the video containers are all cleared before rebuilding,
        // so repeated calls do not pile up seats.
        videoContainers.clear();
        removeAllViews();
        seatList.clear();
        int from;
        // Music seats start at index 1 and other seat types at 2. As in addSeatViews,
        // isAssignableFrom also matches supertypes of SeatMusicView.
        if (clazz.isAssignableFrom(SeatMusicView.class)) {
            from = 1;
            musicMode = true;
        } else {
            from = 2;
            musicMode = false;
        }

        // Twelve non-music seats start at 3 and so occupy indexes 3 to 14.
        if (this.maxSeat == 12 && from == 2) {
            from++;
        }

        // A fresh map drops the previous seats; normalSeat is added back below.
        seatViews = new SparseArray();

        // A maxSeat of zero or less builds no seats, which leaves only normalSeat in the map.
        if (maxSeat > 0) {
            if (vertical) {
                if (numRows == 1) {
                    setOrientation(VERTICAL);
                    addSeatViews(this, from, maxSeat, 1, clazz);
                } else {
                    // With several columns, this layout runs horizontally and each child column
                    // stacks its seats vertically.
                    setOrientation(HORIZONTAL);
                    // Integer division drops any remainder, and a numRows of 0 throws
                    // ArithmeticException here. With 10 normal seats in 3 columns, each column
                    // gets 3: indexes 2 to 4, 5 to 7 and 8 to 10, so one seat is never created.
                    int maxSeatPerRow = maxSeat / numRows;

                    for (int row = 1; row < numRows + 1; row++) {
                        LinearLayout linearLayout = new LinearLayout(getContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(3, 3, 3, 5);
                        // Clipping is turned off so seat content can draw past the column's
                        // bounds.
                        linearLayout.setClipChildren(false);
                        linearLayout.setClipToPadding(false);
                        linearLayout.setLayoutParams(layoutParams);
                        linearLayout.setOrientation(VERTICAL);
                        // newFrom plus maxSeatPerRow equals the end that addSeatViews computes for
                        // this row.
                        int newFrom = from + (row - 1) * maxSeatPerRow;
                        addSeatViews(linearLayout, newFrom, maxSeatPerRow, row, clazz);
                        addView(linearLayout);
                    }
                }
            } else {
                // The horizontal case mirrors the vertical one: a single row sits directly in this
                // layout, or horizontal rows with 5-pixel margins are stacked vertically.
                if (numRows == 1) {
                    setOrientation(HORIZONTAL);
                    addSeatViews(this, from, maxSeat, 1, clazz);
                } else {
                    setOrientation(VERTICAL);
                    int maxSeatPerRow = maxSeat / numRows;

                    for (int row = 1; row < numRows + 1; row++) {
                        LinearLayout linearLayout = new LinearLayout(getContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(5, 5, 5, 5);
                        linearLayout.setClipChildren(false);
                        linearLayout.setClipToPadding(false);
                        linearLayout.setLayoutParams(layoutParams);
                        linearLayout.setOrientation(HORIZONTAL);
                        int newFrom = from + (row - 1) * maxSeatPerRow;
                        addSeatViews(linearLayout, newFrom, maxSeatPerRow, row, clazz);
                        addView(linearLayout);
                    }
                }
            }
        }

        // normalSeat is stored under its own tag. If that tag equals an index created above, it
        // replaces that map entry, while the created view stays in the layout and in seatList.
        if (normalSeat != null) {
            seatViews.put((int) normalSeat.getTag(), normalSeat);
        }

        // New seats pick up a skin that was applied earlier.
        if (skinConfig != null) {
            applySkinToChildren(skinConfig);
        }

        requestLayout();
    }

    public void clearNormalSeatOrnament(int seatId) {
        // seatId is used through valueAt as a position in the key-ordered map, not as a key: with
        // seats 2 to 9, passing 0 reaches seat 2. Only SeatNormalView seats are cleared.
        SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(seatId);
        if (view instanceof SeatNormalView) {
            ((SeatNormalView) view).clearOrnament();
        }

    }

    public void updateAllExpressions() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView seatView = (SeatCommonBaseView) seatViews.valueAt(i);
                seatView.updateExpression();
            }
        }
    }

    public void setAllNormalVideoVisible(boolean visible) {
        if (seatViews != null && seatViews.size() > 0) {
            // Every position in key order is visited; only normal seats are toggled.
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                if (view instanceof SeatNormalView) {
                    ((SeatNormalView) view).setVideoEnabled(visible);
                }
            }
        }
    }

    public void updateAllSeatDisplay() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView seatView = (SeatCommonBaseView) seatViews.valueAt(i);
                seatView.updateCoupleSeatMark();
            }
        }
    }

    @Override
    public void recycleSeats() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                // Refreshes the manager icon on the three seat types named here; views of any
                // other type are left alone.
                if (seatViews.valueAt(i) instanceof SeatNormalView) {
                    ((SeatNormalView) seatViews.valueAt(i)).updateManagerIcon();
                } else if (seatViews.valueAt(i) instanceof SeatNormalNeighborView) {
                    ((SeatNormalNeighborView) seatViews.valueAt(i)).updateManagerIcon();
                } else if (seatViews.valueAt(i) instanceof SeatMusicView) {
                    ((SeatMusicView) seatViews.valueAt(i)).updateManagerIcon();
                }
            }

        }
    }

    @Override
    public void showSeats() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.hideProvokeAvatarIfShown();
            }
        }
    }

    @Override
    public void setDisplayOptions(DisplayOptions options) {
        displayOptions = options;
    }

    public void setNormalSeat10(SeatCommonBaseView seat) {
        // Takes effect in seatViews at the next bindSeatClass, while refreshSeats uses it at once.
        // The seat is not added as a child.
        normalSeat = seat;
    }

    public void setmMaxSeat(int max) {
        // This setter and setmNumRows change counts only for the next bindSeatClass; existing
        // seats are untouched.
        maxSeat = max;
    }

    public void setmNumRows(int row) {
        numRows = row;
    }

    public void updateAllSoloIcons() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateSoloStateIcon();
            }
        }
    }

    public void updateAllVideoIcons() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateVideoIcon();
            }
        }
    }

    /**
     * Like the other update methods, forwards one call to every seat in key order, normalSeat
     * included.
     */
    @Override
    public void updateDiceGame() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateDiceGame();
            }
        }
    }

    @Override
    public void updateForbidIcon() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateForbidIcon();
                // Besides the forbid icon, each seat's solo icon and time limit are refreshed in
                // the same pass.
                view.updateSoloStateIcon();
                view.updateTimeLimit();
            }
        }
    }

    @Override
    public void updateGift() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateGift();
            }
        }
    }

    @Override
    public void updateMagic() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateMagic();
            }
        }
    }

    @Override
    public void updateScrawlDotsView() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateScrawlDotsView();
            }
        }
    }

    @Override
    public void updateSeatBestFriend() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateSeatBestFriend();
            }
        }
    }

    @Override
    public void updateVote() {
        if (seatViews != null && seatViews.size() > 0) {
            for (int i = 0; i < seatViews.size(); i++) {
                SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
                view.updateVote();
            }
        }
    }

    public void setAllSeatsRelationVisible(boolean isShow) {
        // Unlike the other loops this one has no null check, so bindSeatClass must have run first.
        // Normal seats toggle relation visibility, and neighbour seats get the flag through
        // setNeighborFlag.
        for (int i = 0; i < seatViews.size(); i++) {
            SeatCommonBaseView view = (SeatCommonBaseView) seatViews.valueAt(i);
            if (view instanceof SeatNormalView) {
                ((SeatNormalView) view).setRelationVisible(isShow);
            } else if (view instanceof SeatNormalNeighborView) {
                ((SeatNormalNeighborView) view).setNeighborFlag(isShow);
            }
        }
    }
}
