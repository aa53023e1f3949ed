/*
 * Adds nothing to BasePresenter; it only passes the container to the constructor.
 */
package chatroom.roomrank;

import common.ui.BasePresenter;
import common.ui.PresenterContainer;

public class RoomRankPresenter extends BasePresenter<PresenterContainer> {
    public RoomRankPresenter(PresenterContainer container) {
        super(container);
    }
}
