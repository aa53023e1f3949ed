/*
 * Track page of type 1 that opens a user's home screen for a tapped track.
 */
package friend;

import friend.adapter2.TrackListAdapter;

import common.ui.BaseListAdapter;

import friend.model.TrackInfo;

import java.util.ArrayList;

public class UserTrackFrag extends TrackBaseFragment {

    public UserTrackFrag() {

    }

    @Override
    protected BaseListAdapter getAdapter() {
        // TrackBaseFragment.onCreate reads mTrackType right after getAdapter, so type 1 must be
        // set here.
        mTrackType = 1;
        return new TrackListAdapter(getActivity(),new ArrayList<TrackInfo>());
    }
    @Override
    protected void onClickTrack(TrackInfo trackInfo) {
        // Skips the launch when the fragment has no activity. The activity's simple class name is
        // passed as the last argument.
        if(trackInfo!=null&& getActivity()!=null) {
            FriendHomeUI.startActivity(getActivity(), trackInfo.getSrcId(),
                    25, 2, getActivity().getClass().getSimpleName());
        }
    }
}
