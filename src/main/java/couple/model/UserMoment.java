/*
 * Wraps one MomentInfo with the placement flags a timeline needs: year and day labels, whether it
 * opens a year or a day, ends a day, is pinned, and whether the year header should show. The class
 * only stores these values; which flags are true is decided by whoever builds the instance.
 * setUserMoment lets an existing instance take over every field of another.
 */
package couple.model;

import java.io.Serializable;

import moment.model.MomentInfo;

public class UserMoment implements Serializable {

    /**
     * Fixed at 1 so the serialized form does not depend on a computed UID; a non-null moment must
     * itself be Serializable, or writing the object fails.
     */
    private static final long serialVersionUID = 1L;
    
    /**年份**/
    private String year;
    /**日**/
    private String day;
    /**动态**/
    private MomentInfo moment;
    /**是否是年份第一个动态**/
    private boolean isTopYear;
    /**是否是日子第一个动态**/
    private boolean isTopDay;
    /**是否是当前日子的最后个动态**/
    private boolean isLastOfDay;
    /**是否置顶**/
    private boolean isPinned;
    /**判断是否需要展示年份**/
    private boolean needShowTop;
    
    public UserMoment() {
    }
    
    public UserMoment(String year, String day, MomentInfo moment, boolean isTopYear, boolean isTopDay, boolean isLastOfDay, boolean isPinned, boolean needShowTop) {
        // Only this constructor turns a null year or day into an empty string; the no-arg
        // constructor, setYear and setDay can still leave them null.
        this.year = year == null ? "" : year;
        this.day = day == null ? "" :  day;
        this.moment = moment;
        this.isTopYear = isTopYear;
        this.isTopDay = isTopDay;
        this.isLastOfDay = isLastOfDay;
        this.isPinned = isPinned;
        this.needShowTop = needShowTop;
    }

    public String getYear() {
        return year;
    }

    public String getDay() {
        return day;
    }

    public MomentInfo getMoment() {
        return moment;
    }
    
    public boolean isTopYear() {
        return isTopYear;
    }

    public boolean isTopDay() {
        return isTopDay;
    }

    public boolean isLastOfDay() {
        return isLastOfDay;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public boolean isNeedShowTop() {
        return needShowTop;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMoment(MomentInfo moment) {
        this.moment = moment;
    }

    public void setTopYear(boolean isTopYear) {
        this.isTopYear = isTopYear;
    }

    public void setTopDay(boolean isTopDay) {
        this.isTopDay = isTopDay;
    }

    public void setLastOfDay(boolean isLastOfDay) {
        this.isLastOfDay = isLastOfDay;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    public void setNeedShowTop(boolean needShowTop) {
        this.needShowTop = needShowTop;
    }
    
    /**
     * Copies all eight fields from the given instance, sharing its MomentInfo object instead of
     * copying it; a null argument throws NullPointerException on the first field read.
     */
    public void setUserMoment(UserMoment userMoment) {
        this.year = userMoment.year;
        this.day = userMoment.day;
        this.moment = userMoment.moment;
        this.isTopYear = userMoment.isTopYear;
        this.isTopDay = userMoment.isTopDay;
        this.isLastOfDay = userMoment.isLastOfDay;
        this.isPinned = userMoment.isPinned;
        this.needShowTop = userMoment.needShowTop;
    }
}
