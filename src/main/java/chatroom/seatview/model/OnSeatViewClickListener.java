/*
 * Callbacks for taps on an empty seat and on an occupied seat.
 */
package chatroom.seatview.model;

import chatroom.seatview.widget.SeatBaseView;

public interface OnSeatViewClickListener<T> {

    void onEmptyListener(SeatBaseView baseView, int position);

    void onOpenSomeoneSeat(SeatBaseView baseView, T view);
}
