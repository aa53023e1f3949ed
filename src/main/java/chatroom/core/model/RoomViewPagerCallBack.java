/*
 * Lets a room view pager's host report which screen is showing and switch paging and the indicator
 * on or off.
 */
package chatroom.core.model;

public interface RoomViewPagerCallBack {

    boolean isLeftScreen();

    boolean isRightScreen();

    boolean isMainScreen();

    boolean isViewPagerCanScrollble();

    void setViewPagerCanScrollable(boolean canScrollable);

    void setIndicatorVisible(boolean isVisible);

}
