package callback;

import java.util.List;

import profile.model.BestFriendSeatEffectBean;

/**
 * Answer of RoomBestFriendManager's seat-effect queries: whether the peer's best-friend seat effect
 * applies, the effect, and the bond cards that came with it.
 */
public interface SeatEffectCallback {

    void onResult(boolean isSeatEffect, BestFriendSeatEffectBean bean, List<?> bondCardData);
}
