/*
 * Checks whether a friend application's voice file exists locally. The remark is parsed as JSON,
 * and only when mt is 1 is the name f joined to voiceFriendApplyDir and stored as the local path
 * before the check.
 */
package app.friend.manager;

import friend.model.FriendApplyInfo;

import java.io.File;

import org.json.JSONObject;

import app.analytics.CachePaths;

public abstract class MomentFileHelper {

    public static boolean checkLocalFile(FriendApplyInfo friendApplyInfo) {
        try {
            JSONObject json = new JSONObject(friendApplyInfo.getRemark());
            if (json.getInt("mt") == 1) {
                String fileName = json.getString("f");
                friendApplyInfo.setLocalPath(CachePaths.voiceFriendApplyDir() + "/" + fileName);
                File file = new File(friendApplyInfo.getLocalPath());
                return file.exists();
            }
        } catch (Exception e) {
            // A remark that is not JSON, or that lacks a key, gives false.
            return false;
        }
        return false;
    }
}
