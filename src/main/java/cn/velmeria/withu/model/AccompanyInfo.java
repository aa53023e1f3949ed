package cn.velmeria.withu.model;

/**
 * How long the master has accompanied a user: the accompany value in minutes, and the share of
 * users beaten (in tenths of a percent).
 */
public class AccompanyInfo {

    private final int userId;
    private final int accompanyValue;
    private final int defeatNum;

    public AccompanyInfo(int userId, int accompanyValue, int defeatNum) {
        this.userId = userId;
        this.accompanyValue = accompanyValue;
        this.defeatNum = defeatNum;
    }

    public int getUserId() {
        return userId;
    }

    public int getAccompanyValue() {
        return accompanyValue;
    }

    public int getDefeatNum() {
        return defeatNum;
    }
}
