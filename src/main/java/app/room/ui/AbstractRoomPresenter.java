/*
 * Abstract base for room presenters; builds the parent Presenter with a null container.
 */
package app.room.ui;

import common.ui.Presenter;

public abstract class AbstractRoomPresenter extends Presenter {
    protected AbstractRoomPresenter() {
        super(null);
    }
}
