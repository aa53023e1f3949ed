/*
 * Marker type whose three empty nested classes differ only by class and carry no data.
 */
package chatroom.core.model;

public interface IRoomSeat {
    class EmptySeat implements IRoomSeat{

    }

    class OpenSoonSeat implements IRoomSeat{

    }

    class NoneSeat implements IRoomSeat{

    }
}
