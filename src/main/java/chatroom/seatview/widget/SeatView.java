/*
 * Contract for a widget that holds a room's seats: it takes the seat list, display options and
 * per-seat view class, shows, refreshes, clears or recycles the seats, and has one update call for
 * each overlay, such as gifts, votes, dice, magic and scrawl dots.
 */
package chatroom.seatview.widget;

import android.view.View;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;

import java.util.List;

import chatroom.core.model.SeatBean;

import app.skin.Skinnable;

public interface SeatView extends Skinnable {

    View getSeatView(int index);

    void showSeats();

    void setDisplayOptions(DisplayOptions displayOptions);

    void refreshSeats();

    void clearSeats();

    void setSeatIndex(int seatIndex);

    void setSeatPositions(List<SeatBean> seatPositions);

    void updateGift();

    void bindSeatClass(Class<? extends SeatBaseView> clz);

    void removeSeatView(int role);

    void updateVote();

    void updateForbidIcon();

    void updateDiceGame();

    void updateMagic();

    void updateSeatBestFriend();

    void updateScrawlDotsView();

    void setSeatStyle(int locationStyle);

    void setSeatBadge(int seatBadge);

    void recycleSeats();

    void setSeatState(int state);
}
