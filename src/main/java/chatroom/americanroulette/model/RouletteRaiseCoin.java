package chatroom.americanroulette.model;

import com.google.gson.annotations.SerializedName;

/**
 * A bet plus the gold staked on it. The inherited same() still ignores the count.
 */
public class RouletteRaiseCoin extends RouletteRaise {
    @SerializedName("_cnt") private int cnt;

    public RouletteRaiseCoin(int numType, int num, int cnt) {
        super(numType, num);
        this.cnt = cnt;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }
}
