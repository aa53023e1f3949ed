/*
 * Turns check-in records into calendar-library Calendar objects, so a CalendarView can mark each
 * day with a color and a type code. Every builder fills CoupleCalendarModel instances, classifies
 * each into one of the six type codes and converts it through getSchemeCalendar.
 * punchDataBeans2CoupleCalendarModel compares each record's date with the view's current day.
 * updateSupplement rewrites a single day in an existing map. Maps are keyed by
 * Calendar.toString(), so two calendars that stringify alike collapse into one entry and the later
 * put wins.
 */
package couple.model;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import app.common.util.TimeFormatter;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CoupleCalendarModel
 */
@SuppressWarnings({"WeakerAccess"})
public class CoupleCalendarModel {

    /**
     * 两人打卡，日期在今天之前
     */
    public static final String TYPE_NORMAL_BOTH = "2";
    /**
     * 两人都未打卡
     */
    public static final String TYPE_BOTH_NOT = "5";
    /**
     * 自己打卡，对方未打卡，日期在今天之前
     */
    public static final String TYPE_NORMAL_ONLY_ONE = "3";
    /**
     * 对方打卡，自己未打卡
     */
    public static final String TYPE_NORMAL_ONLY_ONE_RIGHT = "4";
    /**
     * 今天两人都打卡
     */
    public static final String TYPE_CURRENT_BOTH = "0";
    /**
     * 今天自己打卡
     */
    public static final String TYPE_CURRENT_ONLY_ONE = "1";

    private int year;
    private int month;
    private int day;
    // Default scheme color as an opaque ARGB int. Only the five-argument constructor or setColor
    // changes it, and every static builder here keeps the default.
    private int color = 0xff40db25;
    @CpCalendarModelType
    private String type;

    // A null list yields an empty map. Each element must be non-null, because getSchemeCalendar
    // reads its fields directly.
    public static Map<String, Calendar> change2Hash(List<CoupleCalendarModel> list) {
        Map<String, Calendar> hashMap = new HashMap<>();

        if (list != null) {
            for (CoupleCalendarModel model : list) {
                Calendar calendar = getSchemeCalendar(model);
                hashMap.put(calendar.toString(), calendar);
            }
        }

        return hashMap;
    }

    // Builds 20 fixed sample days, days 5 through 24 of a hard-coded year and month, bucketed by
    // index. Indices 0–4 get TYPE_CURRENT_BOTH, 5–9 TYPE_CURRENT_ONLY_ONE, 10–14 TYPE_NORMAL_BOTH,
    // 15–16 TYPE_NORMAL_ONLY_ONE, 17 TYPE_NORMAL_ONLY_ONE_RIGHT, and 18–19 TYPE_BOTH_NOT. For
    // example, i = 16 gives day 21 with TYPE_NORMAL_ONLY_ONE.
    public static Map<String, Calendar> getDefaultModel() {
        Map<String, Calendar> hashMap = new HashMap<>();
        int size = 20;
        for (int i = 0; i < size; i++) {
            CoupleCalendarModel model;
            if(i < 5){
                model = new CoupleCalendarModel(2018, 11, i + 5, CoupleCalendarModel.TYPE_CURRENT_BOTH);

            }else if(i <10){
                model = new CoupleCalendarModel(2018, 11, i + 5, CoupleCalendarModel.TYPE_CURRENT_ONLY_ONE);

            }else if(i <15){
                model = new CoupleCalendarModel(2018, 11, i + 5, CoupleCalendarModel.TYPE_NORMAL_BOTH);

            }else if(i < 17){
                model = new CoupleCalendarModel(2018, 11, i + 5, CoupleCalendarModel.TYPE_NORMAL_ONLY_ONE);

            }else if(i < 18){
                model = new CoupleCalendarModel(2018, 11, i + 5, CoupleCalendarModel.TYPE_NORMAL_ONLY_ONE_RIGHT);

            }else {
                model = new CoupleCalendarModel(2018, 11, i + 5, CoupleCalendarModel.TYPE_BOTH_NOT);

            }
            Calendar calendar = getSchemeCalendar(model);
            hashMap.put(calendar.toString(), calendar);
        }
        return hashMap;
    }

    // Copies the date, color and type onto a fresh Calendar. The type string is stored as the
    // Calendar's scheme, so it travels with the day to the view.
    public static Calendar getSchemeCalendar(CoupleCalendarModel model) {
        Calendar calendar = new Calendar();
        calendar.setYear(model.getYear());
        calendar.setMonth(model.getMonth());
        calendar.setDay(model.getDay());
        calendar.setSchemeColor(model.getColor());
        calendar.setScheme(model.getType());
        return calendar;
    }

    // beanList must not be null. The first three hyphen-separated parts of each clockDT are parsed
    // as year, month and day. Fewer than three parts, or a non-numeric part, throws instead of
    // skipping the record.
    public static Map<String, Calendar> punchDataBeans2CoupleCalendarModel(List<PunchDataBean> beanList, CalendarView calView) {
        Map<String,Calendar> hashMap = new HashMap<>();
        String tempTimeStamp = "";
        for (PunchDataBean bean : beanList) {
            CoupleCalendarModel model = new CoupleCalendarModel();
            tempTimeStamp = bean.getClockDT();
            String[] times = tempTimeStamp.split("-");
            model.setYear(Integer.parseInt(times[0]));
            model.setMonth(Integer.parseInt(times[1]));
            model.setDay(Integer.parseInt(times[2]));
            // Records for the view's current date use the CURRENT codes; every other date uses the
            // NORMAL codes.
            if (model.getYear() == calView.getCurYear() && model.getMonth() == calView.getCurMonth() && model.getDay() == calView.getCurDay()) {
                if (bean.isCpClock() && bean.isSelfClock()) {
                    model.setType(TYPE_CURRENT_BOTH);
                } else if (bean.isCpClock() && !bean.isSelfClock()) {
                    // A partner-only check-in maps to TYPE_NORMAL_ONLY_ONE_RIGHT whether or not
                    // the day is today, since no current variant of it is defined. The same holds
                    // for TYPE_BOTH_NOT below.
                    model.setType(TYPE_NORMAL_ONLY_ONE_RIGHT);
                }else if (!bean.isCpClock() && bean.isSelfClock()) {
                    model.setType(TYPE_CURRENT_ONLY_ONE);
                } else {
                    model.setType(TYPE_BOTH_NOT);
                }
            } else {
                if (bean.isCpClock() && bean.isSelfClock()) {
                    model.setType(TYPE_NORMAL_BOTH);
                } else if (bean.isCpClock() && !bean.isSelfClock()) {
                    model.setType(TYPE_NORMAL_ONLY_ONE_RIGHT);
                } else if (!bean.isCpClock() && bean.isSelfClock()) {
                    model.setType(TYPE_NORMAL_ONLY_ONE);
                } else {
                    model.setType(TYPE_BOTH_NOT);
                }
            }

            if (!TextUtils.isEmpty(model.getType())) {
                Calendar calendar = getSchemeCalendar(model);
                hashMap.put(calendar.toString(), calendar);
            }
        }
        return hashMap;
    }

    // The timestamp is in seconds and is multiplied by 1000 before formatting. The formatted text
    // must split on hyphens into year, month and day. type must be non-null. Only two prior types
    // are upgraded: partner-only becomes both, and neither becomes self-only. Any other type
    // leaves the model's type null, yet the entry is still put.
    public static void updateSupplement(long timestamp, Map<String, Calendar> hashMap, String type){
        CoupleCalendarModel model = new CoupleCalendarModel();
        String []date = TimeFormatter.formatYmd(timestamp * 1000).split("-");
        model.setYear(Integer.parseInt(date[0]));
        model.setMonth(Integer.parseInt(date[1]));
        model.setDay(Integer.parseInt(date[2]));

        // Example: a day passed in with "4" is put back with "2"; a day passed in with "5" is put
        // back with "1".
        if(type.equals(CoupleCalendarModel.TYPE_NORMAL_ONLY_ONE_RIGHT)){
            model.setType(TYPE_NORMAL_BOTH);
        }else if(type.equals(CoupleCalendarModel.TYPE_BOTH_NOT)){
            model.setType(TYPE_CURRENT_ONLY_ONE);
        }
        Calendar calendar = getSchemeCalendar(model);
        // The put overwrites the caller's existing entry for the same date key, so the change is
        // visible in the caller's map in place.
        hashMap.put(calendar.toString(), calendar);

    }

    public int getColor() {
        return color;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public String getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYear(int year) {
        this.year = year;
    }

    // Leaves color at its default value.
    public CoupleCalendarModel(int year, int month, int day, @CpCalendarModelType String type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.type = type;
    }

    public CoupleCalendarModel(int year, int month, int day, int color, @CpCalendarModelType String type) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.color = color;
        this.type = type;
    }

    public CoupleCalendarModel() {
    }

    // Lint-only constraint that limits annotated String values to the six type codes. It is not
    // checked at runtime, and setType is not annotated, so setType accepts any string.
    @StringDef({
            TYPE_CURRENT_BOTH,
            TYPE_CURRENT_ONLY_ONE,
            TYPE_NORMAL_BOTH,
            TYPE_NORMAL_ONLY_ONE,
            TYPE_BOTH_NOT,
            TYPE_NORMAL_ONLY_ONE_RIGHT
    })
    public @interface CpCalendarModelType {
    }
}
