/*
 * Binds the generic top-three rank layout to RoomContributionInfo items and adds nothing beyond
 * the parent's context constructor.
 */
package chatroom.roomrank.widget;

import roominfo.RoomContributionInfo;

import android.content.Context;

import common.widget.RankTopThreeLayout;

public class RoomContributionTopThreeLayout extends RankTopThreeLayout<RoomContributionInfo> {

    public RoomContributionTopThreeLayout(Context context) {
        super(context);
    }
}
