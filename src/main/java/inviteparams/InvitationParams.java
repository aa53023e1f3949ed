package inviteparams;

import java.util.HashMap;

/**
 * Parameters of an invitation share, handed to InvitationMainUI as its "params" extra and reported
 * with the share (MasterInviteApi.reportShareInfo reads share_type and share_entry).
 */
public final class InvitationParams {

    private InvitationParams() {
    }

    /**
     * @param shareType    kind of share (2: invitation)
     * @param shareEntry   where the share was started (1 invitation page, 2 invitation list,
     *                     3 invitation main page, 4 settings)
     * @param shareChannel channel, 0 until the user picks one
     * @param taskId       share task
     * @param picId        picture shared with it
     */
    public static HashMap<String, Object> create(int shareType, int shareEntry, int shareChannel, int taskId, String picId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("share_type", shareType);
        params.put("share_entry", shareEntry);
        params.put("share_channel", shareChannel);
        params.put("task_id", taskId);
        params.put("pic_id", picId);
        return params;
    }
}
