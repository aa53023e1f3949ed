package app.couple;

/**
 * One use of the room's magic finger ("CalteZa" scrawl), as the server announces it
 * (api.cpp.response.ChatRoomResponse.onMemberCalteZa): who used it ({@code _userID/_userName}) on
 * whom ({@code _peerID/_peerName}), which finger ({@code _fingerID}), how long the scrawl lasts
 * ({@code _duration}, seconds; RoomUIManager counts it down) and the drawing channel the users join
 * ({@code _channelID}, {@code _ssrc}, {@code _gdsIP}, {@code _gdsPort}).
 *
 * <p>Every field stays null or 0 until its setter is called; no setter checks its value.
 *
 * <p>The older readers use the generic names this class had before; they are kept as aliases of
 * the protocol fields: score / fromUserId = userId (the one who used the finger), rank / toUserId =
 * peerId (the target), totalCount / fingerType = fingerId, count = duration, label = channelId,
 * icon = gdsIp, level = gdsPort, flags = ssrc, nickname = userName.
 */
public class RankEntry {
    private int peerId;
    private String peerName;
    private int userId;
    private String userName;
    private int fingerId;
    private int duration;
    private String channelId;
    private int ssrc;
    private String gdsIp;
    private int gdsPort;
    private String avatarUrl;

    // ---- protocol names ---------------------------------------------------------------------

    public int getPeerId() {
        return peerId;
    }

    public void setPeerId(int peerId) {
        this.peerId = peerId;
    }

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getFingerId() {
        return fingerId;
    }

    public void setFingerId(int fingerId) {
        this.fingerId = fingerId;
    }

    /** Seconds of scrawling left. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getSsrc() {
        return ssrc;
    }

    public void setSsrc(int ssrc) {
        this.ssrc = ssrc;
    }

    public String getGdsIp() {
        return gdsIp;
    }

    public void setGdsIp(String gdsIp) {
        this.gdsIp = gdsIp;
    }

    public int getGdsPort() {
        return gdsPort;
    }

    public void setGdsPort(int gdsPort) {
        this.gdsPort = gdsPort;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    // ---- older names (aliases, see the class comment) ----------------------------------------

    public int getFromUserId() {
        return userId;
    }

    public int getToUserId() {
        return peerId;
    }

    public int getFingerType() {
        return fingerId;
    }

    public int getScore() {
        return userId;
    }

    public void setScore(int score) {
        this.userId = score;
    }

    public int getRank() {
        return peerId;
    }

    public void setRank(int rank) {
        this.peerId = rank;
    }

    public int getTotalCount() {
        return fingerId;
    }

    public void setTotalCount(int totalCount) {
        this.fingerId = totalCount;
    }

    public int getCount() {
        return duration;
    }

    public void setCount(int count) {
        this.duration = count;
    }

    public String getLabel() {
        return channelId;
    }

    public void setLabel(String label) {
        this.channelId = label;
    }

    public String getIcon() {
        return gdsIp;
    }

    public void setIcon(String icon) {
        this.gdsIp = icon;
    }

    public int getLevel() {
        return gdsPort;
    }

    public void setLevel(int level) {
        this.gdsPort = level;
    }

    public int getFlags() {
        return ssrc;
    }

    public void setFlags(int flags) {
        this.ssrc = flags;
    }

    public String getNickname() {
        return userName;
    }

    public void setNickname(String nickname) {
        this.userName = nickname;
    }
}
