/*
 * Holds the data of one goods entry as a serializable bean with getters and setters. Several
 * accessors under other names read and write the same fields: gold count is the price, use
 * begin/end dates are the buy begin/end times, and insert timestamp is the insert count. equals
 * and hashCode depend only on the goods id. toString writes a one-line summary, including fields
 * that only it reads.
 */
package shop2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class GoodsItem implements Serializable {
    private String subtitle;
    private String title;
    private int goodsId;
    private String remark;
    private int available ;
    private String shopAddress;
    private String description;
    private boolean enabled;
    private String iconUrl;
    private String pictureUrl;
    /**
     * buyBegin and buyEnd also serve as the use begin and end times in ms through the UseBeginDt
     * and UseEndDt accessors.
     */
    private long buyBegin, buyEnd, beginTime, endTime;
    private String color, borderColor, atColor, barrageTimestamp;
    /**
     * Stored and read through setGoldCount and getGoldCount; toString prints it as price.
     */
    private int price;
    private boolean isTimelimit;
    private int buyCount, maxBuy;
    private int timeLeft;
    private boolean inStock;
    private String name;
    private int limit;
    private String brand;
    /**
     * insertCount is shared by setInsertCount and setInsertTimestamp, so the last call wins:
     * setInsertCount(5) followed by setInsertTimestamp(42) makes getInsertCount() return 42.
     */
    private long updateTime, insertCount;
    private String shopName;
    /**
     * Starting values: an item that never calls setPayType reports type 1, and toString shows
     * mpaytype -1 and showType 1.
     */
    private int payType = 1;
    private int payMethod = -1;
    private int showType = 1;
    private boolean newFlag;
    /**
     * Created once per item. getOptions hands out this same list, so callers add to it in place;
     * the raw type accepts any element.
     */
    private final List options = new ArrayList();
    private int soldCount;
    private int haveCount;

    public final void setAvailable(int s) { available=s; }
    public final void setTitle(String l) { title=l;  }
    public final void setBeginTime(long z) { beginTime=z;  }
    public final void setShopAddress(String w) { shopAddress=w; }
    public final void setBuyCount(int i) { buyCount=i;  }
    public final void setBuyBegin(long l) { buyBegin=l;  }
    public final void setBuyEnd(long t) { buyEnd=t;  }
    public final void setColor(String v) { color=v;  }
    public final void setEndTime(long l) { endTime=l;  }
    public final void setGoodsId(int a1) { goodsId=a1;  }
    public final void setInsertCount(long l) { insertCount=l; }
    public final void setDescription(String m) { description=m; }
    public final void setBrand(String j) { brand=j; }
    public final void setUpdateTime(long y) { updateTime=y; }
    public final void setName(String b) { name=b; }
    public final void setHaveCount(int d) { haveCount=d; }
    public final void setLimit(int e) { limit=e; }
    public final void setMaxBuy(int f) { maxBuy=f; }
    public final void setSoldCount(int g) { soldCount=g; }
    public final void setIconUrl(String h) { iconUrl=h; }
    public final void setPictureUrl(String i) { pictureUrl=i; }
    public final void setRemark(String n) { remark=n; }
    public final void setShopName(String k) { shopName=k; }
    public final void setTimeLeft(int u) { timeLeft=u; }
    public final void setPayType(int q) { payType=q;  }
    public final void setSubtitle(String x) { subtitle=x; }
    /** The gold price (gold_cnt). */
    public final void setGoldCount(int c) { price=c; }
    /**
     * Writes the same field as setInsertCount.
     */
    public final void setInsertTimestamp(long t) { insertCount=t; }
    public final void setBorderColor(String c) { borderColor=c; }
    public final void setAtColor(String c) { atColor=c; }
    public final void setBarrageTimestamp(String t) { barrageTimestamp=t; }
    /** The time the user's bubble took effect (use_begin_dt, in ms). */
    public final void setUseBeginDt(long t) { buyBegin=t; }
    /** The time the user's bubble runs out (use_end_dt, in ms). */
    public final void setUseEndDt(long t) { buyEnd=t; }

    public final String getSubtitle() { return subtitle;  }
    public final int getAvailable() { return available;  }
    public final String getTitle() { return title;  }
    public final long getBeginTime() { return beginTime;  }
    public final String getShopAddress() { return shopAddress;  }
    public final int getBuyCount() { return buyCount;  }
    public final long getBuyBegin() { return buyBegin;  }
    public final long getBuyEnd() { return buyEnd;  }
    public final String getColor() { return color;  }
    public final long getEndTime() { return endTime;  }
    public final int getGoodsId() {return goodsId;}
    public final long getInsertCount() { return insertCount;  }
    public final String getDescription() {return description;}
    public final String getBrand() {return brand;}
    public final long getUpdateTime() {return updateTime;}
    public final int getHaveCount() {return haveCount;}
    public final int getLimit() {return limit;}
    public final int getMaxBuy() {return maxBuy;}
    public final int getSoldCount() {return soldCount;}
    public final String getIconUrl() {return iconUrl;}
    public final String getPictureUrl() {return pictureUrl;}
    public final String getRemark() {return remark;}
    public final String getShopName() {return shopName;}
    public final int getTimeLeft() {return timeLeft;}
    public final int getPayType() {return payType;}
    /**
     * Returns the value stored by setGoldCount.
     */
    public final int getGoldCount() {return price;}
    /**
     * Returns the same value as getInsertCount.
     */
    public final long getInsertTimestamp() {return insertCount;}
    public final String getBorderColor() {return borderColor;}
    public final String getAtColor() {return atColor;}
    public final String getBarrageTimestamp() {return barrageTimestamp;}
    public final long getUseBeginDt() {return buyBegin;}
    public final long getUseEndDt() {return buyEnd;}
    public final void setNew(boolean z) { newFlag=z; }
    public final String getName() { return name; }
    /**
     * Returns the live list rather than a copy.
     */
    public final List getOptions() { return options; }
    public final boolean isNew() {return newFlag;}
    /**
     * Two items with the same goodsId are equal even if every other field differs. Any other
     * argument falls back to Object.equals, so null gives false.
     */
    public boolean equals(Object v) { return v instanceof GoodsItem?((GoodsItem)v).goodsId==goodsId:super.equals(v); }
    /**
     * Matches equals: an item with id 42 hashes to 42. Changing goodsId after adding the item to a
     * hash-based collection moves it to another bucket, so a later lookup can miss it.
     */
    public int hashCode() { return goodsId; }
    /**
     * Labels differ from the field names: inStock prints as ishave, enabled as isuse, payMethod as
     * mpaytype and payType as type; title, description and the URLs are left out.
     */
    public String toString(){
        return "id "+goodsId+" available "+available+" beginTime "+beginTime+" endTime "+endTime+" buybegin "+buyBegin+" buyend "+buyEnd+" color "+color+" insert "+insertCount
                +" ishave "+inStock+" isTimelimit "+isTimelimit+" isuse "+enabled+" name "+name+" mpaytype "+payMethod+" price "+price+" showType "+showType+" type "+payType+" timeLeft "+timeLeft;
    }
}
