package app.couple;

/**
 * A mutable holder. Every field stays null or 0 until its setter is called, and no setter checks
 * its value.
 */
public class RankEntry {
    private String label;
    private int count;
    private int totalCount;
    private String icon;
    private int level;
    private int rank;
    /**
     * Holds the bits as given; no bit is interpreted here.
     */
    private int flags;
    private int score;

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getIcon() {
        return icon;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public int getFlags() {
        return flags;
    }

    public int getScore() {
        return score;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * nickname and avatarUrl are declared below the methods and are only written here.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    private String nickname;
    private String avatarUrl;
}
