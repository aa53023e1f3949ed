/*
 * Observes web-image prefetch results and is built with a RoomStateResponse that it keeps in a
 * field; both callbacks receive the tag of the load.
 */
package app.chatroom.room;

import cn.velmeria.common.torvedor.webimage.framework.IWebImagePrefetchResultObserver;

class PrefetchResultObserver implements IWebImagePrefetchResultObserver {
    final RoomStateResponse roomStateResponse;

    PrefetchResultObserver(RoomStateResponse roomStateResponse){
        this.roomStateResponse = roomStateResponse;
    }

    @Override
    public void onLoadSuccess(Object tag) {

    }

    @Override
    public void onLoadError(Object tag) {

    }
}
