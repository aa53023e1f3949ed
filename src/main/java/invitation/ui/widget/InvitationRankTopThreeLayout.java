/*
 * Specializes the shared top-three ranking layout for InvitationRankInfo entries, adding only a
 * Context constructor.
 */
package invitation.ui.widget;

import android.content.Context;

import common.widget.RankTopThreeLayout;

import invitation.model.bean.InvitationRankInfo;

public class InvitationRankTopThreeLayout extends RankTopThreeLayout<InvitationRankInfo> {
    public InvitationRankTopThreeLayout(Context context) {
        super(context);
    }
}
