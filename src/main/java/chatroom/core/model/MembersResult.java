/*
 * Public-field result: status code, op type, last sequence id, finished flag and members.
 */
package chatroom.core.model;

import java.util.List;

public class MembersResult {

    public long lastSeqID;
    public int result;
    public int opType;
    public boolean isFinished;
    public List<MemberInfo> members;//获取当前房间的成员信息
}
