/*
 * Track page of type 0 that opens a room's offline info screen for a tapped track, passing the
 * track's source id.
 */
package friend;

import friend.adapter2.TrackListAdapter;

import chatroom.core.RoomOfflineInfoUI;

import common.ui.BaseListAdapter;

import friend.model.TrackInfo;

import java.util.ArrayList;

public class RoomTrackFrag extends TrackBaseFragment {

    public RoomTrackFrag() {

    }
    @Override
    protected BaseListAdapter getAdapter() {
        // TrackBaseFragment.onCreate calls getAdapter before loadTrackList, so setting mTrackType
        // here makes the first load use type 0.
        mTrackType = 0;
        return new TrackListAdapter(getActivity(), new ArrayList<TrackInfo>());
    }
    @Override
    protected void onClickTrack(TrackInfo trackInfo) {
        RoomOfflineInfoUI.startActivity(getActivity(), trackInfo.getSrcId(), RoomTrackFrag.class);
    }
}
